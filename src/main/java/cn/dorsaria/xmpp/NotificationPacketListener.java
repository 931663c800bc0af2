package cn.dorsaria.xmpp;

import android.content.Intent;
import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

import unnamed.LogUtils;

/**
 * 用于处理接收到的通知消息。
 * 
 */
public class NotificationPacketListener implements PacketListener {

	private static final String logTag = LogUtils
			.makeLogTag(NotificationPacketListener.class);
	
	private final XmppManager xmppManager;

	public NotificationPacketListener(XmppManager xmppManager) {
		this.xmppManager = xmppManager;
	}

	/**
	 * Runs for every packet the listener is registered for. Anything that is not a
	 * NotificationPacket carrying the androidpn:iq:notification namespace is dropped, and nothing
	 * is broadcast for it.
	 */
	public void processPacket(Packet packet) {
		Log.d(logTag, "NotificationPacketListener.processPacket()...");
		Log.d(logTag, "Receive XML = " + packet.toXML());

		if (packet instanceof NotificationPacket) {
			NotificationPacket notificationPacket = (NotificationPacket) packet;
			// This is a substring test on the child XML, so the namespace matches wherever it
			// appears in that text.
			if (notificationPacket.getChildElementXML().contains(
					"androidpn:iq:notification")) {

				String notificationId = notificationPacket.getId();
				String notificationApiKey = notificationPacket.getApiKey();
				String notificationTitle = notificationPacket.getTitle();
				String notificationMessage = notificationPacket.getMessage();
				String notificationUri = notificationPacket.getUri();
				String notificationFromUser = notificationPacket.getFromUser();
				String notificationHeaderUri = notificationPacket.getHeaderUri();
				String notificationNickName = notificationPacket.getNickName();
				String notificationFromTime = notificationPacket.getFromTime();
				

				// Broadcast the notification to the registered notification receiver.
				Intent intent=new Intent("org.androidpn.client.SHOW_NOTIFICATION");
				// Restricts delivery to this app's own receivers. The action must match the filter
				// in freeNotificationService.registerNotificationReceiver, and the extra keys
				// below are what that receiver gets; renaming one changes what it reads.
				intent.setPackage(xmppManager.getContext().getPackageName());
				intent.putExtra("NOTIFICATION_ID",notificationId);
				intent.putExtra("NOTIFICATION_API_KEY", notificationApiKey);
				intent.putExtra("NOTIFICATION_TITLE", notificationTitle);
				intent.putExtra("NOTIFICATION_MESSAGE", notificationMessage);
				intent.putExtra("NOTIFICATION_URI", notificationUri);
				intent.putExtra("NOTIFICATION_FROMUSER",notificationFromUser);
				intent.putExtra("NOTIFICATION_HEADERURI",notificationHeaderUri);
				intent.putExtra("NOTIFICATION_FROMNICKNAME",notificationNickName);
				intent.putExtra("NOTIFICATION_FROMTIME", notificationFromTime);
				
				xmppManager.getContext().sendBroadcast(intent);
			}
		}
	}

}
