package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal fling longer than minDistance px and faster than threshold px/s calls
 * applyRotation(true) when the finger moved right to left, applyRotation(false) when left to
 * right. A touch down calls onTouchToHideView. Touches are never consumed.
 */
public class SwipeGestureListener implements View.OnTouchListener {
	public GestureDetector gestureDetector;

	public <T extends Context & PanelCallback> SwipeGestureListener(final T panel, final int minDistance, final int threshold) {
		gestureDetector = new GestureDetector(panel, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				panel.onTouchToHideView();
				return false;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				float dx = e1 == null ? 0 : e1.getX() - e2.getX();
				if (Math.abs(dx) <= minDistance || Math.abs(velocityX) <= threshold) {
					return false;
				}
				panel.applyRotation(dx > 0);
				return true;
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return false;
	}
}
