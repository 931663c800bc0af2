package cn.dorsaria.xmpp;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.dorsaria.basic.BasicApplication;

/**
 * Handles SHOW_NOTIFICATION from NotificationPacketListener. The title is a MessageType name; the
 * application stores the message and its state says whether to notify (the service pushes SYSTEM
 * and LOOKME only to users whose setting asks for them).
 */
public class NotificationReceiver extends BroadcastReceiver {

	private static BasicApplication basicApp;

	public static void setBasicApp(BasicApplication app) {
		basicApp = app;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String title = intent.getStringExtra("NOTIFICATION_TITLE");
		if (basicApp == null || title == null || !"org.androidpn.client.SHOW_NOTIFICATION".equals(intent.getAction()))
			return;
		String message = intent.getStringExtra("NOTIFICATION_MESSAGE");
		String fromUser = intent.getStringExtra("NOTIFICATION_FROMUSER");
		String headerUri = intent.getStringExtra("NOTIFICATION_HEADERURI");
		NotificationHelper helper = new NotificationHelper(basicApp,
				(NotificationManager) basicApp.getSystemService(Context.NOTIFICATION_SERVICE));
		switch (title) {
		case "USER":
		case "FEE":
			// 1 opens the list, 2 this chat; 0 and 3 mean the message is already shown in the app.
			int state = basicApp.UserMsgDeal(fromUser, headerUri, message,
					intent.getStringExtra("NOTIFICATION_FROMNICKNAME"), intent.getStringExtra("NOTIFICATION_FROMTIME"),
					title.equals("FEE") ? "1" : "0");
			if (state == 1 || state == 2)
				helper.notifyUserMsg(message, fromUser, headerUri, basicApp, state);
			break;
		case "INVITE":
			if (basicApp.InventDeal() != 0)
				helper.notifyInvite(message, basicApp);
			break;
		case "SYSTEM":
			if (basicApp.SystemMsgDeal(message) != 0)
				helper.notifySystemMsg(message, basicApp);
			break;
		case "LOOKME":
			if (basicApp.LookMeDeal() != 0)
				helper.notifyLookMe(message, basicApp);
			break;
		case "GIFT":
			helper.notifyGift(message, basicApp);
			break;
		}
	}
}
