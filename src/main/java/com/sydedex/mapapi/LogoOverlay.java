/*
 * Anchors a bitmap overlay at x 0 and y = view height − bitmap height − 10; for example 800 − 40 −
 * 10 = 750.
 */
package com.sydedex.mapapi;

import android.graphics.Bitmap;
import android.graphics.Point;

final class LogoOverlay extends BitmapOverlay
{
	public LogoOverlay(Bitmap bm)
	{
		super(bm);
	}	
	
	@Override
	protected final Point getAnchor()
	{
		Point point = new Point(0, MapConfig.getsViewHeight()-bitmap.getHeight()-10);
		return point;
	}
}
