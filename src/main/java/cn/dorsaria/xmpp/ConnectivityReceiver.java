package cn.dorsaria.xmpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.NetworkUtils;

/**
 * Reconnects when the network comes back. A lost network is left to the connection listener and
 * the monitor: XmppManager.disconnect would stop the monitor thread for good.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

	private final freeNotificationService service;

	public ConnectivityReceiver(freeNotificationService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (NetworkUtils.networkIsAvailable(context))
			service.connect();
	}
}
