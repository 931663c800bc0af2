package cn.dorsaria.xmpp;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Reconnects when the mobile data connection comes up.
 */
public class PhoneStateHandler extends PhoneStateListener {

	private final freeNotificationService service;

	public PhoneStateHandler(freeNotificationService service) {
		this.service = service;
	}

	@Override
	public void onDataConnectionStateChanged(int state) {
		if (state == TelephonyManager.DATA_CONNECTED)
			service.connect();
	}
}
