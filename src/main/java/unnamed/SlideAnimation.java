/*
 * TranslateAnimation with no added behaviour; the constructor forwards the four deltas unchanged,
 * as absolute pixel offsets.
 */
package unnamed;

import android.view.animation.TranslateAnimation;

public class SlideAnimation extends TranslateAnimation {

  public SlideAnimation(final float fromXDelta, final float toXDelta, 
      final float fromYDelta, final float toYDelta) {
    super(fromXDelta, toXDelta, fromYDelta, toYDelta);
  }

}
