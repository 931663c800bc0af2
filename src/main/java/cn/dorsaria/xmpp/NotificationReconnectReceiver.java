package cn.dorsaria.xmpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reconnects on the cn.dorsaria.xmpp.notifyReconnectAct broadcast sent after a silent re-login.
 */
public class NotificationReconnectReceiver extends BroadcastReceiver {

	private final freeNotificationService service;

	public NotificationReconnectReceiver(freeNotificationService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.connect();
	}
}
