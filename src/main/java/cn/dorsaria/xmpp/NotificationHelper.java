package cn.dorsaria.xmpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import cn.dorsaria.activity.LookMeActivity;
import cn.dorsaria.activity.MainActivity;
import cn.dorsaria.activity.MessageActivity;
import cn.dorsaria.activity.MessageListActivity;
import cn.dorsaria.activity.PresentBoxActivity;
import cn.dorsaria.activity.R;
import cn.dorsaria.activity.SysMsgActivity;
import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.tools.CountdownTimer;
import cn.dorsaria.tools.FileUtil;

import java.util.Random;

import unnamed.AccountInfo2;
import unnamed.LogUtils;
import unnamed.MsgNotifySettings;

/**
 * 显示通知
 */
public class NotificationHelper {

	private static final String logTag = LogUtils.makeLogTag(NotificationHelper.class);

	private static final Random random = new Random(System.currentTimeMillis());

	private Context context;

	private SharedPreferences preferences;

	private NotificationManager notificationManager;
	
	private CountdownTimer timerThread;

	/**
	 * Constructor.
	 */
	public NotificationHelper(Context context, NotificationManager notify) {
		this.context = context;
		// This is the same preferences file the service opens, so the SETTINGS_* switches read
		// below are shared with it.
		this.preferences = context.getSharedPreferences("client_preferences",Context.MODE_PRIVATE);
		this.notificationManager = notify;
	}

	/**
	 * Shows a notification message.
	 */
	public void notifyUserMsg(String message, String pFromUser, String pHeaderUrl, Context cntx, int nActType) {
		String strNickName = getUserNickName(((BasicApplication)cntx).getUserInfoMy());
		int mUnReadMsgCount = ((BasicApplication)cntx).getUnReadMsgCount();
		
		if (isNotificationEnabled()) {
			if (isToastEnabled()) {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
			
			Notification notification = new Notification();
			notification.icon = R.drawable.msg_notify;
			// Set before applyAlerts because that method ORs sound and vibrate into defaults;
			// assigning it afterwards would wipe them.
			notification.defaults = Notification.DEFAULT_LIGHTS;
			// Sound type 3 selects notification_dialog1.mp3.
			applyAlerts(notification, cntx, 3);
			// Tapping the notification also dismisses it.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.when = System.currentTimeMillis();
			notification.tickerText = message;

			Bundle pBundle = new Bundle();
			
			Intent intent;
			// Type 2 opens the chat with pFromUser, 1 opens the message list, and any other value
			// opens the main screen. Only type 2 fills the bundle.
			if(2 == nActType)
			{
				intent = new Intent(context, MessageActivity.class);
				pBundle.putBoolean("isUnRead",true);
				pBundle.putString("username", pFromUser);
				pBundle.putString("headurl", pHeaderUrl);
			}
			else if(1 == nActType)
			{
				intent = new Intent(context, MessageListActivity.class);
			}
			else
			{
				intent = new Intent(context, MainActivity.class);
			}
			
			intent.putExtras(pBundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			// Request code 0 with FLAG_UPDATE_CURRENT means a later notification for the same
			// activity replaces the extras of the pending one, so tapping opens the latest sender.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
			// The count is used as stored, e.g. 4 unread gives "您有4条未读消息".
			String strInfo = "您有"+mUnReadMsgCount+"条未读消息";
			notification.setLatestEventInfo(context, strNickName, strInfo, contentIntent);
	
			notificationManager.notify(0, notification);
		}else {
			Log.w(logTag, "Notificaitons disabled.");
		}
	}
	
	/**
	 * Shows a notification message.
	 */
	public void notifyInvite(String message, Context cntx) {
		String strNickName = getUserNickName(((BasicApplication)cntx).getUserInfoMy());
		
		if (isNotificationEnabled()) {
			if (isToastEnabled()) {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
			
			Notification notification = new Notification();
			notification.icon = R.drawable.msg_notify;
			notification.defaults = Notification.DEFAULT_LIGHTS;
			// Type 2 is the sound shared by invites and gifts.
			applyAlerts(notification, cntx, 2);
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.when = System.currentTimeMillis();
			notification.tickerText = message;

			Bundle pBundle = new Bundle();
			Intent intent = new Intent(context, MainActivity.class);
			intent.putExtras(pBundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
			String strInfo = "您收到1个约会邀请，赶快去看看是谁那么喜欢您~";
			notification.setLatestEventInfo(context, strNickName, strInfo, contentIntent);
	
			notificationManager.notify(1, notification);
		}else {
			Log.w(logTag, "Notificaitons disabled.");
		}
	}
	
	/**
	 * Shows a notification message.
	 */
	public void notifySystemMsg(String message, Context cntx) {
		String strNickName = getUserNickName(((BasicApplication)cntx).getUserInfoMy());
		int mUnReadSytemMsgCount = ((BasicApplication)cntx).getUnReadSytemMsgCount();
		
		if (isNotificationEnabled()) {
			if (isToastEnabled()) {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
			
			Notification notification = new Notification();
			notification.icon = R.drawable.msg_notify;
			getNotificationIcon();
			notification.defaults = Notification.DEFAULT_LIGHTS;
			// Type 5 selects notification_sysmsg.ogg.
			applyAlerts(notification, cntx, 5);
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.when = System.currentTimeMillis();
			notification.tickerText = message;

			Bundle pBundle = new Bundle();
			Intent intent = new Intent(context, SysMsgActivity.class);
			intent.putExtras(pBundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
			// One is added to the stored count, e.g. 2 stored system messages are shown as 3.
			String strInfo = "您有"+(1+mUnReadSytemMsgCount)+"个系统消息";
			notification.setLatestEventInfo(context, strNickName, strInfo, contentIntent);
	
			notificationManager.notify(2, notification);
		}else {
			Log.w(logTag, "Notificaitons disabled.");
		}
	}
	
	/**
	 * Shows a notification message.
	 */
	public void notifyLookMe(String message, Context cntx) {
		String strNickName = getUserNickName(((BasicApplication)cntx).getUserInfoMy());
		
		if (isNotificationEnabled()) {
			if (isToastEnabled()) {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
			
			Notification notification = new Notification();
			notification.icon = R.drawable.msg_notify;
			getNotificationIcon();
			notification.defaults = Notification.DEFAULT_LIGHTS;
			// Type 4 selects notification_lookme1.ogg.
			applyAlerts(notification, cntx, 4);
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.when = System.currentTimeMillis();
			notification.tickerText = message;

			Bundle pBundle = new Bundle();
			Intent intent = new Intent(context, LookMeActivity.class);
			intent.putExtras(pBundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(context, strNickName, message, contentIntent);
			
			notificationManager.notify(3, notification);
		}else {
			Log.w(logTag, "Notificaitons disabled.");
		}
	}

	/**
	 * Shows a notification message.
	 */
	public void notifyGift(String message, Context cntx) {
		String strNickName = getUserNickName(((BasicApplication)cntx).getUserInfoMy());
		
		if (isNotificationEnabled()) {
			if (isToastEnabled()) {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
			
			Notification notification = new Notification();
			notification.icon = R.drawable.msg_notify;
			getNotificationIcon();
			notification.defaults = Notification.DEFAULT_LIGHTS;
			applyAlerts(notification, cntx, 2);
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.when = System.currentTimeMillis();
			notification.tickerText = message;

			Bundle pBundle = new Bundle();
			Intent intent = new Intent(context, PresentBoxActivity.class);
			intent.putExtras(pBundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(context, strNickName, message, contentIntent);
			
			notificationManager.notify(4, notification);
		}else {
			Log.w(logTag, "Notificaitons disabled.");
		}
	}
	
	private int getNotificationIcon() {
		return preferences.getInt("NOTIFICATION_ICON", 0);
	}

	private boolean isNotificationEnabled() {
		return preferences.getBoolean(
				"SETTINGS_NOTIFICATION_ENABLED", true);
	}

	private boolean isSoundEnabled() {
		return preferences.getBoolean("SETTINGS_SOUND_ENABLED", true);
	}

	private boolean isVibrateEnabled() {
		return preferences.getBoolean("SETTINGS_VIBRATE_ENABLED", true);
	}

	/**
	 * Unlike the other switches, toasts stay off unless the setting has been stored as true.
	 */
	private boolean isToastEnabled() {
		return preferences.getBoolean("SETTINGS_TOAST_ENABLED", false);
	}

	private void startTimer(int nMinSec){
		if(null == timerThread)
		{
			Runnable runable = new Runnable() {
				@Override
				public void run() {
				}};
				
			timerThread = new CountdownTimer(nMinSec, runable);
			timerThread.start();
		}
	}
	
	/**
	 * Returns an empty string, never null, when there is no account or no nickname. The result
	 * becomes the notification title.
	 */
	private String getUserNickName(AccountInfo2 pUserInfoMy)
	{
		String strNickName = "";
		if(null != pUserInfoMy)
		{
			strNickName = pUserInfoMy.getNickName();
			if(null == strNickName)
				strNickName = ""; 
		}
		
		return strNickName;
	}
	
	/**
	 * 用于设置提示声音
	 * @param pNotification
	 * @param cntx 上文类
	 * @param nSoundTypeFlag 提示声音的标志
	 */
	private void applyAlerts(Notification pNotification, Context cntx, int nSoundTypeFlag) {
		// Sound requires the SETTINGS_SOUND_ENABLED preference and a false getCloseMsgSoundFlag().
		// Vibration likewise pairs SETTINGS_VIBRATE_ENABLED with getCloseMsgShakeFlag().
		MsgNotifySettings pPushSetData = ((BasicApplication)cntx).getPushSet();
		boolean bCloseMsgSoundFlag = pPushSetData.getCloseMsgSoundFlag();
		boolean bCloseMsgShakeFlag = pPushSetData.getCloseMsgShakeFlag();

		if (isSoundEnabled() && !bCloseMsgSoundFlag) {
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				String strFileName = "";
				// The methods in this class pass 2 to 5; types 0 and 1 are accepted but not used
				// by them.
				switch(nSoundTypeFlag)
				{
				case 0:  //会话消息提示声
					strFileName = ((BasicApplication)cntx).getCatchPath(false)+"notification_dialog.ogg";
					FileUtil.WriteRawResFile(cntx, strFileName, R.raw.notification_dialog);
					break;
				case 1:  //看过我提示声
					strFileName = ((BasicApplication)cntx).getCatchPath(false)+"notification_lookme.ogg";
					FileUtil.WriteRawResFile(cntx, strFileName, R.raw.notification_lookme);
					break;
				case 2:  //收到红包和被约会提示声
					strFileName = ((BasicApplication)cntx).getCatchPath(false)+"notification_gift_invit.mp3";
					FileUtil.WriteRawResFile(cntx, strFileName, R.raw.notification_gift_invit);
					break;
				case 3:  //会话消息提示声
					strFileName = ((BasicApplication)cntx).getCatchPath(false)+"notification_dialog1.mp3";
					FileUtil.WriteRawResFile(cntx, strFileName, R.raw.notification_dialog1);
					break;
				case 4:  //看过我提示声
					strFileName = ((BasicApplication)cntx).getCatchPath(false)+"notification_lookme1.ogg";
					FileUtil.WriteRawResFile(cntx, strFileName, R.raw.notification_lookme1);
					break;
				case 5:  //系统消息提示声
					strFileName = ((BasicApplication)cntx).getCatchPath(false)+"notification_sysmsg.ogg";
					FileUtil.WriteRawResFile(cntx, strFileName, R.raw.notification_sysmsg);
					break;
				default:
					break;
				}
				
				pNotification.sound=Uri.parse("file://"+strFileName);
			}
			else
			{
				pNotification.defaults |= Notification.DEFAULT_SOUND;
			}
		}

		if (isVibrateEnabled() && !bCloseMsgShakeFlag) {
			pNotification.defaults |= Notification.DEFAULT_VIBRATE;
		}

	}

}
