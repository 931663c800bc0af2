/*
 * Turns raw touch events into drag and pinch-zoom callbacks on the listener inherited from
 * MultiTouchController. With one finger (mode 1), matrix is rebuilt from savedMatrix plus the
 * total offset since touch-down, and the incremental move is also reported. With a second finger
 * (mode 2), the starting finger distance is recorded, and each later move reports scale = current
 * distance / starting distance, both as a number and as a matrix scaled about the midpoint
 * captured at pointer-down. Coordinates of both pointers are read through the reflected getXMethod
 * and getYMethod. No event is handled unless hasMultiTouchSupport is set.
 */
package com.sydedex.mapapi;

import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;

final class MultiTouchHandler extends MultiTouchController {
  private float lastX;
  private float lastY;
  private float midX;
  private float midY;

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    boolean handled = false;
    MultiTouchController.log(event);
    if (MultiTouchController.hasMultiTouchSupport) {
      // Masked action codes are the standard MotionEvent values: 0 down, 1 up, 2 move, 5 extra
      // pointer down, 6 pointer up.
      switch (event.getAction() & 255) {
      case 0:
        this.lastX = event.getX();
        this.lastY = event.getY();
        // Saving the matrix at touch-down gives later moves a fixed base to apply the whole offset
        // to.
        this.savedMatrix.set(this.matrix);
        this.startPoint.set(this.lastX, this.lastY);
        this.mode = 1;
        break;
      case 2:
        if (this.mode == 1) {
            float x = event.getX();
            float y = event.getY();
            this.matrix.set(this.savedMatrix);
            // The matrix gets the total offset since touch-down, while onDrag gets only the step
            // since the previous move. For example, a touch down at (100,100) that is now at
            // (130,90) is translated by (30,-10).
            this.matrix.postTranslate(event.getX() - this.startPoint.x, event.getY() - this.startPoint.y);
            handled |= this.listener.onDrag(x - this.lastX, y - this.lastY);
            this.lastX = x;
            this.lastY = y;
            handled |= this.listener.onDrag(this.matrix);
          } else if (this.mode == 2) {
            float spacing = spacing(event);
            // Distances of 10 or less are ignored, which keeps near-coincident fingers from
            // producing extreme ratios.
            if (spacing > 10.0F) {
                this.matrix.set(this.savedMatrix);
                // For example, a start spacing of 200 and a current spacing of 100 give a scale of
                // 0.5; a current spacing of 50 gives 0.25, which is raised to 0.5.
                this.scale = (spacing / this.startScale);
                // Past either limit, the movement of the current finger midpoint is also reported
                // as a drag, so pinching beyond the range pans the map. Only the lower limit is
                // clamped.
                if (this.scale < 0.5F)	{
                    this.scale = 0.5F;
                    midpoint(this.zoomMidPoint, event);
                    handled |= this.listener.onDrag(this.zoomMidPoint.x - this.midX, this.zoomMidPoint.y - this.midY);
                    this.midX = this.zoomMidPoint.x;
                    this.midY = this.zoomMidPoint.y;
                } else if (this.scale > 2.0F) {
                    midpoint(this.zoomMidPoint, event);
                    handled |= this.listener.onDrag(this.zoomMidPoint.x - this.midX, this.zoomMidPoint.y - this.midY);
                    this.midX = this.zoomMidPoint.x;
                    this.midY = this.zoomMidPoint.y;	
              }
              // Scaling pivots on midPoint, which is fixed when the second finger lands rather
              // than following the fingers.
              this.matrix.postScale(this.scale, this.scale, this.midPoint.x, this.midPoint.y);
              handled |= this.listener.onScale(this.scale);
              handled |= this.listener.onScale(this.matrix);
            }
          }
        break;
      case 5:
        // The starting spacing becomes the divisor for later scales. Mode 2 is entered only when
        // it exceeds 10, so closer fingers leave the current mode unchanged.
        this.startScale = spacing(event);
        if (this.startScale > 10.0F) {
            // Both matrices start from identity, so the scale matrix describes only this pinch.
            this.matrix.reset();
            this.savedMatrix.reset();
            this.savedMatrix.set(this.matrix);
            midpoint(this.midPoint, event);
            this.mode = 2;
            this.multiTouching = true;
            // startScale is given the first finger's down point, while midX and midY are seeded
            // from the pinch midpoint for later drag deltas.
            handled |= this.listener.startScale(this.startPoint);
            this.midX = this.midPoint.x;
            this.midY = this.midPoint.y;
        }
        break;
      case 6:
        // The multiTouching flag makes endScale fire once per pinch, with the last scale and the
        // initial midpoint.
        if (this.multiTouching) {
            this.multiTouching = false;
            handled |= this.listener.endScale(this.scale, this.midPoint);
            this.mode = 0;
        }
        break;
      case 1:
        // Lifting the last finger resets the mode even when no pointer-up was seen.
        this.multiTouching = false;
        this.mode = 0;
        break;
      default:
        break;
      }
    }
    return handled;
  }

  /**
   * This is the Euclidean distance between pointers 0 and 1. For example, (10,20) and (40,60) give
   * dx -30 and dy -40, so the result is 50. If a reflective call throws, that axis counts as 0.
   */
  private static float spacing(MotionEvent event) {
    float x = 0.0F;
    float y = 0.0F;
    try {
      x = ((Float)MultiTouchController.getXMethod.invoke(event, new Object[] { Integer.valueOf(0) }))
          .floatValue() - 
          ((Float)MultiTouchController.getXMethod.invoke(event, new Object[] { Integer.valueOf(1) }))
          .floatValue();
    } catch (IllegalArgumentException e1) {
      e1.printStackTrace();
    } catch (IllegalAccessException e1) {
      e1.printStackTrace();
    } catch (InvocationTargetException e1) {
      e1.printStackTrace();
    } 
    try {
      y = ((Float)MultiTouchController.getYMethod.invoke(event, new Object[] { Integer.valueOf(0) }))
          .floatValue() - 
          ((Float)MultiTouchController.getYMethod.invoke(event, new Object[] { Integer.valueOf(1) }))
          .floatValue();
    } catch (IllegalArgumentException e1) {
      e1.printStackTrace();
    } catch (IllegalAccessException e1) {
      e1.printStackTrace();
    } catch (InvocationTargetException e1) {
      e1.printStackTrace();
    }
    return FloatMath.sqrt(x*x+y*y);
  }

  /**
   * Stores the average of pointers 0 and 1 into point. For example, (10,20) and (40,60) give
   * (25,40). A failed axis is left at 0 before halving.
   */
  private static void midpoint(PointF point, MotionEvent event) {
    float x = 0.0F;
    float y = 0.0F;
    try {
      x = ((Float) MultiTouchController.getXMethod.invoke(event, new Object[] { Integer.valueOf(0) }))
          .floatValue() + 
          ((Float) MultiTouchController.getXMethod.invoke(event, new Object[] { Integer.valueOf(1) }))
          .floatValue();
    } catch (IllegalArgumentException e1) {
      e1.printStackTrace();
    } catch (IllegalAccessException e1) {
      e1.printStackTrace();
    } catch (InvocationTargetException e1) {
      e1.printStackTrace();
    }
    try {
      y = ((Float) MultiTouchController.getYMethod.invoke(event, new Object[] { Integer.valueOf(0) }))
          .floatValue() + 
          ((Float)MultiTouchController.getYMethod.invoke(event, new Object[] { Integer.valueOf(1) }))
          .floatValue();
    } catch (IllegalArgumentException e1) {
      e1.printStackTrace();
    } catch (IllegalAccessException e1) {
      e1.printStackTrace();
    } catch (InvocationTargetException e1) {
      e1.printStackTrace();
    }
    point.set(x / 2.0F, y / 2.0F);
  }
}
