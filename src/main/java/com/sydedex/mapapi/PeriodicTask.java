/*
 * Repeats doWork on an Android Handler: each tick reposts itself before working, then sleeps out
 * the rest of the interval on the handler's thread. When running is cleared or elapsed passes
 * maxDuration, the next tick removes itself, drops the handler and calls onFinish. A maxDuration
 * of -1 means no limit. start must come before stop, since only start creates the handler, on the
 * calling thread's Looper.
 */
package com.sydedex.mapapi;

import android.os.Handler;

abstract class PeriodicTask
{

    public PeriodicTask(int maxDuration, int interval)
    {
        handler = null;
        elapsed = 0;
        running = false;
        tick = new Runnable() {
            public final void run()
            {
                // elapsed grows by the nominal interval per tick, not by the measured time.
                elapsed += PeriodicTask.this.interval;
                if(PeriodicTask.this.maxDuration != -1 && elapsed > PeriodicTask.this.maxDuration)
                    running = false;
                if(!isRunning())
                {
                    handler.removeCallbacks(this);
                    handler = null;
                    onFinish();
                } else
                if(MapConfig.issIsRuning())
                {
                	long begintimemillis = System.currentTimeMillis();
                    schedule();
                    doWork();
                    long endtimemillis = System.currentTimeMillis();
            	
	                // For example, with an interval of 100 and doWork taking 30, the tick sleeps
	                // 70, which blocks the handler's thread.
	                if(endtimemillis-begintimemillis < PeriodicTask.this.interval)
	                	try {
							Thread.sleep(PeriodicTask.this.interval-(endtimemillis-begintimemillis));
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
                }
            }
        }

;
        this.maxDuration = maxDuration;
        this.interval = interval;
    }

    public final void start()
    {
        if(!running)
        {
            handler = new Handler();
            running = true;
            elapsed = 0;
        }
        // schedule runs even when the task is already running, so a repeated start posts an extra
        // tick without resetting elapsed.
        schedule();
    }

    public final void stop()
    {
        running = false;
        // Running the tick directly with running false performs the finish path at once.
        tick.run();
    }

    public final boolean isRunning()
    {
        return running;
    }

    protected final void schedule()
    {
        handler.post(tick);
    }

    protected abstract void doWork();

    protected abstract void onFinish();

    private Handler handler;
    protected int maxDuration;
    protected int interval;
    private int elapsed;
    private boolean running;
    private Runnable tick;
}
