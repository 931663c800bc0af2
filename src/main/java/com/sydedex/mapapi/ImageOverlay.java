/*
 * Draws one bitmap with its top-left corner at the anchor a subclass supplies, substituting the
 * watermark bitmap when none is drawable.
 */
package com.sydedex.mapapi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

abstract class ImageOverlay extends BaseOverlay {

    protected Bitmap bitmap;


    /**
     * 创建图标（和图片图层）
     *
     * @param image 用于显示的图片
     */
    public ImageOverlay(Bitmap image) {
        super();
        this.bitmap = image;
    }

    /**
     * 取得自身位置与大小的Rect
     *
     * @return 矩形
     */
    protected final Rect getBounds() {
        // The bounds span the bitmap's size from the anchor: anchor (10,20) with a 32x16 bitmap
        // gives Rect(10,20,42,36).
        Point point = getAnchor();
        return new Rect(point.x, point.y, point.x + bitmap.getWidth(), point.y + bitmap.getHeight());
    }

    protected abstract Point getAnchor();

    @Override
    public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
        if (bitmap != null && bitmap.isRecycled()) {
            //重新加载水印图
            BitmapProvider.BitmapType wm = null;
            // A recycled bitmap cannot be drawn, so it is swapped; the static constant is read
            // through the null local without throwing.
            bitmap = BitmapProvider.getBitmap(wm.ewatermark.ordinal());
        }
        if (bitmap == null) {
            BitmapProvider.BitmapType wm = null;
            bitmap = BitmapProvider.getBitmap(wm.ewatermark.ordinal());
        }
        canvas.drawBitmap(bitmap, getBounds().left, getBounds().top, null);
        return true;
    }
}
