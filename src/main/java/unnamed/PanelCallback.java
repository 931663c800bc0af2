/*
 * Two callbacks: a rotation taking a left-or-right flag, and a touch-to-hide notice.
 */
package unnamed;

public interface PanelCallback {

  public void applyRotation(final boolean isLeft);
  public void onTouchToHideView();

}
