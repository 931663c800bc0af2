/*
 * Wraps SensorManager with the legacy SensorListener API for a single listener. The listener is
 * kept across onPause and onResume, so it is detached on pause and reattached on resume. Failures
 * from the manager are swallowed.
 */
package com.sydedex.mapapi;

import android.content.Context;
import android.hardware.SensorListener;
import android.hardware.SensorManager;

final class SensorController extends SensorBase
{

    public SensorController(MapEngine mc, Context context)
    {
        super(mc, context);
        listener = null;
        sensorManager = (SensorManager)context.getSystemService("sensor");
    }

    public final boolean register(SensorListener listener)
    {
        // The previous listener is detached first, so at most one listener is registered at a
        // time.
        unregisterSensor();
        this.listener = listener;
        return registerSensor();
    }

    public final void unregister()
    {
        unregisterSensor();
        // Clearing the listener after detaching stops onResume from reattaching it.
        listener = null;
    }

    @Override
    public final void onResume()
    {
        registerSensor();
    }

    @Override
    public final void onPause()
    {
        unregisterSensor();
    }

    private void unregisterSensor()
    {
        if(listener != null)
            try
            {
                sensorManager.unregisterListener(listener);
            }
            catch(Exception exception) { }
    }

    /**
     * Returns false when there is no listener or when registration throws; otherwise it returns
     * the manager's own result.
     */
    private boolean registerSensor()
    {
        boolean flag = false;
        if(listener != null)
            try
            {
                flag = sensorManager.registerListener(listener, 1, 1);
            }
            catch(Exception exception) { }
        return flag;
    }

    private SensorListener listener;
    private SensorManager sensorManager;
}
