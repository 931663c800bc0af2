/*
 * Abstract touch handler that reports drags and scales to a listener of type C.a, given as Matrix
 * deltas or plain floats and points. newInstance is the only factory shown; it always builds the
 * subclass ai and attaches the listener. The static flags record whether MotionEvent was checked
 * for indexed getX/getY and whether both methods were found. The Method handles are cached in k
 * and l for the whole process. Each instance starts with two identity matrices, three zero points,
 * b at 0, h and i at 1.0 and j false.
 */
package com.sydedex.mapapi;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.lang.reflect.Method;

public abstract class C {
	/**
	 * Set before the reflective lookup, so the lookup is tried at most once per process, even when
	 * it throws.
	 */
	static boolean n;
	/**
	 * True only when both getX(int) and getY(int) were found.
	 */
	static boolean m;
	
	static Method k;
	static Method l;

	a a;
	int b;
	Matrix c;
	Matrix d;
	PointF e;
	PointF f;
	PointF g;
	float h;
	float i;
	boolean j;

	static {
		C.n = false;
		C.m = false;
	}

	public C() {
		this.b = 0;
		this.c = new Matrix();
		this.d = new Matrix();
		this.e = new PointF();
		this.f = new PointF();
		this.g = new PointF();
		this.h = 1.0f;
		this.i = 1.0f;
		this.j = false;
	}

	// Looks up MotionEvent.getX(int)/getY(int) once to detect multi-touch support.
	static void access$500(final MotionEvent event) {
		if (!n) {
			n = true;
			try {
				k = event.getClass().getMethod("getX", int.class);
				l = event.getClass().getMethod("getY", int.class);
				if (k != null && l != null) {
					m = true;
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * The context argument is not used. The returned handler reports nothing until a listener is
	 * set, which this method does.
	 */
	public static C newInstance(final Context context,
			final a listener) {
		C instance = new ai();
		instance.a = listener;
		return instance;
	}

	public boolean isMultiTouch() {
		return this.j;
	}

	public abstract boolean onTouchEvent(final MotionEvent p0);

	/**
	 * Callbacks receive either Matrix deltas or raw floats and points. Each returns a boolean
	 * result.
	 */
	public interface a {
		boolean onDrag(final float p0, final float p1);

		boolean onDrag(final Matrix p0);

		boolean onScale(final float p0);

		boolean onScale(final Matrix p0);

		boolean startScale(final PointF p0);

		boolean endScale(final float p0, final PointF p1);
	}

	final class a_2 {
		float a;
		float b;
		float c;
		float d;
	}
}
