/*
 * Base map overlay whose input hooks all return false, which means the event was not handled. The
 * timed draw delegates to the three-argument draw and returns false. Subclasses override only what
 * they need. The static helpers draw a Drawable shifted by a pixel offset. The first can swap in a
 * copy of the Drawable, made by ae, before shifting. Interface a lets an overlay offer a point to
 * snap to, as D does.
 */
package com.sydedex.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class G
{
    protected static final float a_3 = -0.9f;
    protected static final float b = 0.5f;

    public G() {
        super();
    }

    public boolean onKeyDown(final int keyCode, final KeyEvent event, final MapView mapView) {
        return false;
    }

    public boolean onKeyUp(final int keyCode, final KeyEvent event, final MapView mapView) {
        return false;
    }

    public boolean onTrackballEvent(final MotionEvent event, final MapView mapView) {
        return false;
    }

    public boolean onTouchEvent(final MotionEvent event, final MapView mapView) {
        return false;
    }

    public boolean onTap(final o geoPoint, final MapView mapView) {
        return false;
    }

    public void draw(final Canvas canvas, final MapView mapView, final boolean shadow) {
    }

    /**
     * Subclasses overriding only the three-argument draw are still called through this path.
     */
    public boolean draw(final Canvas canvas, final MapView mapView, final boolean shadow, final long when) {
        this.draw(canvas, mapView, shadow);
        return false;
    }

    /**
     * When wrap is true, the copy from helper.a, after ae.a(copy, drawable), is what gets shifted
     * and drawn.
     */
    protected static void a(final Canvas canvas, Drawable drawable, final int dx, final int dy, final boolean wrap) {
        if (wrap) {
            final ae helper = new ae();
            final Drawable copy = helper.a(drawable);
            ae.a(copy, drawable);
            drawable = copy;
        }
        a(canvas, drawable, dx, dy);
    }

    /**
     * Bounds are shifted for the draw, then the offsets are subtracted again. Bounds (0,0,10,10)
     * with dx=5, dy=0 are drawn at (5,0,15,10).
     */
    static void a(final Canvas canvas, final Drawable drawable, final int dx, final int dy) {
        final Rect bounds = drawable.getBounds();
        drawable.setBounds(bounds.left + dx, bounds.top + dy, bounds.right + dx, bounds.bottom + dy);
        drawable.draw(canvas);
        drawable.setBounds(bounds.left - dx, bounds.top - dy, bounds.right - dx, bounds.bottom - dy);
    }

    public interface a
    {
        boolean onSnapToItem(final int p0, final int p1, final Point p2, final MapView p3);
    }
}
