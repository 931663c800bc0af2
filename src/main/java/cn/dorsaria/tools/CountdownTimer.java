package cn.dorsaria.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * One-shot timer: runs the Runnable once on the main thread minSec milliseconds after start(),
 * unless stop() comes first.
 */
public class CountdownTimer {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int minSec;
	private final Runnable runnable;

	public CountdownTimer(int minSec, Runnable runnable) {
		this.minSec = minSec;
		this.runnable = runnable;
	}

	public void start() {
		handler.postDelayed(runnable, minSec);
	}

	public void stop() {
		handler.removeCallbacks(runnable);
	}
}
