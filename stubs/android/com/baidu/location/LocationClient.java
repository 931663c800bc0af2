// Stand-in for the Baidu location SDK's client (the SDK is on no registry, and ships native code).
// While started it reports, on the main thread, the fix given by the system properties
// baidu.latitude / baidu.longitude: once at start(), then every scan span (if > 0). With either
// property unset it reports nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			String lat = System.getProperty("baidu.latitude"), lng = System.getProperty("baidu.longitude");
			if (lat != null && lng != null) {
				BDLocation loc = new BDLocation();
				loc.setLatitude(Double.parseDouble(lat));
				loc.setLongitude(Double.parseDouble(lng));
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					l.onReceiveLocation(loc);
				}
			}
			if (option.scanSpan > 0) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		handler.removeCallbacks(report);
		handler.post(report);
	}

	public void stop() {
		handler.removeCallbacks(report);
	}
}
