/*
 * Map overlay that draws the device position and a compass, fed by location and orientation sensor
 * callbacks. The constructor takes two helpers from the map's bb: bf in slot 1 for location and aq
 * in slot 2 for the compass. It then starts with both features disabled. f and g_2 gate what draw
 * paints, h keeps the latest heading, and k holds runnables passed to runOnFirstFix. Those
 * runnables wait until the next location update. Painting goes from draw, or from the split
 * drawSupressed and drawAfterSupressed pair, into the two protected a methods.
 */
package com.sydedex.mapapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.SensorListener;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.util.Iterator;
import java.util.LinkedList;

public class D extends G implements SensorListener,
		LocationListener,
		G.a {
	private bb c;
	private bf d;
	private aq e;
	private boolean f;
	private boolean g_2;
	private bs j;
	private aG i;
	private float h;
	/**
	 * Runnables waiting for a fix. They are started and then removed in onLocationChanged.
	 */
	private final LinkedList<Runnable> k;

	public D(final Context context, final MapView mapView) {
		f = false;
		g_2 = false;
		h = Float.NaN;
		k = new LinkedList<Runnable>();
		// The check runs before mapView.b() is called, so a null map fails with a clear message.
		if (mapView == null) {
			throw new IllegalArgumentException("mapView = null");
		}
		c = mapView.b();
		d = (bf) c.e_2
				.a(1);
		e = (aq) c.e_2
				.a(2);
		// Until the first sensor update, getOrientation returns 0 rather than NaN.
		h = 0.0f;
		i = new aG();
		j = new bs(
				c,
				new Bitmap[] { g
						.a(((g.a) null).eloc1
								.ordinal()),
						g
								.a(((g.a) null).eloc2
										.ordinal()) });
		disableMyLocation();
		f = false;
		disableCompass();
		g_2 = false;
		// Any exception from d.h() is ignored, so construction still completes.
		try {
			d.h();
		} catch (Exception ex) {
		}
	}

	public boolean enableMyLocation() {
		// The flag is set only when d accepts this listener. On refusal, f keeps its previous
		// value.
		if (d.a(this)) {
			f = true;
			return true;
		}
		return false;
	}

	public void disableMyLocation() {
		d.f();
		f = false;
	}

	/**
	 * c.d_2.h() runs on every update. The location is handed to d only inside the loop, once for
	 * each non-null queued runnable. Clearing the queue afterwards makes each runnable start at
	 * most once.
	 */
	public void onLocationChanged(final Location location) {
		c.d_2.h();

		if (k != null && k.size() > 0) {

			Iterator<Runnable> it = k.iterator();
			while (it.hasNext()) {
				Runnable action = it.next();
				if (action != null) {
					d.onLocationChanged(location);
					new Thread(action).start();
				}
			}
			k.clear();
		}

	}

	/**
	 * Drawing of the position stops here without d being disabled. onProviderEnabled turns it back
	 * on the same way.
	 */
	public void onProviderDisabled(final String provider) {
		f = false;
	}

	public void onProviderEnabled(final String provider) {
		f = true;
	}

	public void onStatusChanged(final String provider, final int status,
			final Bundle extras) {

	}

	public Location getLastFix() {
		return d.g();
	}

	public o getMyLocation() {
		return a(d.g());
	}

	/**
	 * Both coordinates go through bt.a before building the o. A null location gives a null result.
	 */
	private static o a(
			final Location location) {
		return (location != null) ? new o(bt.a(location
				.getLatitude()), bt.a(location
				.getLongitude())) : null;
	}

	/**
	 * With a fix already known, the runnable starts at once on a new thread and the method returns
	 * true. Otherwise it is queued and false is returned.
	 */
	public boolean runOnFirstFix(final Runnable runnable) {
		if (this.getLastFix() != null) {
			new Thread(runnable).start();
			return true;
		}
		k.addLast(runnable);
		return false;
	}

	public boolean onSnapToItem(final int x, final int y,
			final Point snapJPoint, final MapView mapView) {
		// snapJPoint receives the location's pixel position whenever a location exists, even when
		// the result is false.
		boolean snapped = false;
		final o myLocation = getMyLocation();
		if (myLocation != null) {
			final Point pixels = mapView.getProjection().toPixels(
					myLocation, null);
			snapJPoint.x = pixels.x;
			snapJPoint.y = pixels.y;
			final double dx = x - pixels.x;
			final double dy = y - pixels.y;
			// Snaps within 8 pixels, compared squared. A touch at (105,106) against (100,100)
			// gives 25+36=61, which snaps; (106,106) gives 72, which does not.
			if (dx * dx + dy * dy < 64.0) {
				snapped = true;
			}
		}
		return snapped;
	}

	public void onSensorChanged(final int sensor, final float[] values) {
		// values[0] becomes the heading. The compass's current left/top and bitmap size are then
		// passed to c.d_2.a.
		h = values[0];

		c.d_2.a(i.b().left, i.b().top,
				i.c.getWidth(), i.c.getHeight());

	}

	public void onAccuracyChanged(final int sensor, final int accuracy) {
	}

	/**
	 * Nothing is painted on the shadow pass. The position is drawn before the compass, so the
	 * compass lies on top. The method always returns false.
	 */
	public boolean draw(final Canvas canvas, final MapView mapView,
			final boolean shadow, final long when) {
		if (!shadow) {
			if (f) {
				final Location lastFix = d.g();
				if (lastFix != null) {
					this.a(canvas, c.b.f(),
							lastFix, a(lastFix), when);
				}
			}
			if (g_2) {
				this.a(canvas, h);
			}
		}
		return false;
	}

	/**
	 * Draws only the position. drawAfterSupressed draws only the compass, so other layers can be
	 * painted in between.
	 */
	public boolean drawSupressed(final Canvas canvas,
			final MapView mapView, final boolean shadow, final long when) {
		if (!shadow && f) {
			final Location lastFix = d.g();
			if (lastFix != null) {
				this.a(canvas, c.b.f(),
						lastFix, a(lastFix), when);
			}
		}
		return false;
	}

	public boolean drawAfterSupressed(final Canvas canvas, final MapView mapView,
			final boolean shadow, final long when) {
		if (!shadow && g_2) {
			this.a(canvas, h);
		}
		return false;
	}

	protected void a(final Canvas canvas, final MapView mapView,
			final Location location, final o geoPoint,
			final long when) {
		// The centre comes from c.a_3, while the radius comes from the projection of the mapView
		// argument. draw passes c.b.f() as that argument.
		final Point pixels = c.a_3.toPixels(geoPoint,
				null);
		// 500 m is used for the provider "SydeDexNetwork" and for fixes with no positive accuracy.
		// A fix from another provider with accuracy 20 gets a 20 m radius.
		float accuracy = 500.0f;
		final Paint paint = new Paint();
		paint.setColor(Color.BLUE);
		paint.setAlpha(40);
		if (!"SydeDexNetwork".equals(location.getProvider()) && location.hasAccuracy()
				&& location.getAccuracy() > 0.0f) {
			accuracy = location.getAccuracy();
		}
		canvas.drawCircle(pixels.x, pixels.y, (int) mapView.getProjection()
				.metersToEquatorPixels(accuracy), paint);
		// The same circle is then outlined at full opacity, with antialiasing, over the
		// translucent fill.
		paint.setAlpha(255);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		canvas.drawCircle(pixels.x, pixels.y, (int) mapView.getProjection()
				.metersToEquatorPixels(accuracy), paint);
		// The marker bitmap is drawn only when bt.a accepts the point against the view-sized rect.
		final Rect rect = new Rect(0, 0, q.getsViewWidth(), q.getsViewHeight());
		if (bt.a(rect, pixels)) {
			j.a(canvas, pixels.x, pixels.y);
		}
	}

	protected void a(final Canvas canvas, final float orientation) {
		// g_2 is checked again, so direct callers also draw nothing while the compass is off.
		if (g_2) {
			i.a(orientation);
			i.draw(canvas, c.b.f(),
					false, 0L);
		}
	}

	public boolean enableCompass() {
		if (e.a(this)) {
			g_2 = true;
			return true;
		}
		return false;
	}

	public void disableCompass() {
		e.c();
		g_2 = false;
	}

	public boolean isMyLocationEnabled() {
		return f;
	}

	public boolean isCompassEnabled() {
		return g_2;
	}

	public float getOrientation() {
		return h;
	}

	/**
	 * Tap hook returning false. onTap returns its result, so subclasses decide whether a tap on
	 * the marker counts as handled.
	 */
	protected boolean a() {
		return false;
	}

	/**
	 * When location is on and known, builds a marker-sized rect centred on it. A 20x30 marker at
	 * (100,100) gives (90,85)-(110,115). The tapped point is projected and tested against that
	 * rect.
	 */
	@Override
	public boolean onTap(final o geoPoint,
			final MapView mapView) {
		boolean handled = false;
		if (f) {
			Rect bounds = null;
			final o myLocation = getMyLocation();
			if (myLocation != null) {
				final int halfWidth = j.a() / 2;
				final int halfHeight = j.b() / 2;
				final Point pixels = c.a_3
						.toPixels(myLocation, null);
				bounds = new Rect(pixels.x - halfWidth, pixels.y - halfHeight, pixels.x + halfWidth,
						pixels.y + halfHeight);
			}
			if (bounds != null) {
				final Point pixels2 = c.a_3
						.toPixels(geoPoint, null);
				if (bounds.contains(pixels2.x, pixels2.y)) {
					handled = this.a();
				}
			}
		}
		return handled;
	}
}
