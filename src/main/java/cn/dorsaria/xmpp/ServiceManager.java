package cn.dorsaria.xmpp;

import android.content.Context;
import android.content.Intent;

/**
 * Starts and stops freeNotificationService. The icon goes to the preferences NotificationHelper reads.
 */
public class ServiceManager {

	private final Context context;

	public ServiceManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setNotificationIcon(int iconId) {
		context.getSharedPreferences("client_preferences", Context.MODE_PRIVATE).edit()
				.putInt("NOTIFICATION_ICON", iconId).commit();
	}

	public void startService() {
		context.startService(serviceIntent());
	}

	public void stopService() {
		context.stopService(serviceIntent());
	}

	// An implicit service intent must name its package on newer Android.
	private Intent serviceIntent() {
		return freeNotificationService.getIntent().setPackage(context.getPackageName());
	}
}
