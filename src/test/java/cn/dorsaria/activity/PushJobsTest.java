package cn.dorsaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.zenbelor.dorsaria.pojo.user.requests.SendLookingInfoRequest;

import java.net.Socket;
import java.time.Duration;
import java.util.List;

import org.jivesoftware.smack.XMPPConnection;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import cn.dorsaria.xmpp.freeNotificationService;
import unnamed.UserApi;
import unnamed.UserMsgData;

public class PushJobsTest extends JobTest {
	private ServiceController<freeNotificationService> service;

	@After
	public void stopPush() {
		if (service != null)
			service.destroy();
	}

	/** The push service that the app started after login, once it has logged in to the push server. */
	freeNotificationService push() {
		waitFor("service started", () -> shadowOf(app()).peekNextStartedService() != null);
		freeNotificationService s = (service = Robolectric.buildService(freeNotificationService.class, shadowOf(app()).getNextStartedService()).create()).get();
		waitFor("push login", () -> {
			XMPPConnection c = s.getXmppManager().getConnection();
			return c != null && c.isAuthenticated();
		});
		return s;
	}

	static ShadowNotificationManager bar() {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	static String first(ListView list) {
		return ((UserMsgData) list.getAdapter().getItem(0)).getUserName();
	}

	@Test
	public void aChatLineFromAnotherUserReachesTheBarOrTheOpenChat() {
		String her = register(R.id.radioFemale, "小红");
		String me = register(R.id.radioMale, "小明");
		push();
		say(session(her), me, "在吗");
		waitFor("notification", () -> bar().getNotification(0) != null);
		assertEquals(".MessageListActivity", shadowOf(bar().getNotification(0).contentIntent).getSavedIntent().getComponent().getShortClassName());
		main();
		MessageActivity chat = start(MessageActivity.class, chat(her));
		assertEquals(0, bar().size());
		say(session(her), me, "你好呀</#f007>");
		ListView list = chat.findViewById(R.id.messageLvMsgContent);
		waitFor("pushed line", () -> list.getAdapter().getCount() == 2);
		assertEquals("你好呀</#f007>", lines(her).get(1).getMsgContent());
		assertEquals(0, bar().size());
	}

	@Test
	public void aChatLineInTheBackgroundOnTheHomeTabNotifies() {
		String her = register(R.id.radioFemale, "小红");
		String me = register(R.id.radioMale, "小明");
		push();
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(app().GetIsBackGroundRun());
		say(session(her), me, "在吗");
		waitFor("notification", () -> bar().getNotification(0) != null);
	}

	@Test
	public void theServiceConnectsAgainAfterALoss() throws Exception {
		register(R.id.radioMale, "小明");
		freeNotificationService s = push();
		TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
		for (Runnable back : new Runnable[] {() -> app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)),
				() -> app().sendBroadcast(new Intent("cn.dorsaria.xmpp.notifyReconnectAct")),
				() -> shadowOf(phone).getListener().onDataConnectionStateChanged(TelephonyManager.DATA_CONNECTED), null}) {
			XMPPConnection lost = s.getXmppManager().getConnection();
			if (back == null)
				ReflectionHelpers.<Socket>getField(lost, "socket").close();
			else {
				lost.disconnect();
				back.run();
			}
			waitFor("connected again", () -> s.getXmppManager().getConnection() != lost && s.getXmppManager().getConnection().isAuthenticated());
		}
	}

	@Test
	public void visitsGiftsInvitesAndSystemMessagesNotifyAsThePushSettingsSay() throws Exception {
		String her = sharing(register(R.id.radioFemale, "小红")), sid = session(her);
		head(her, sid);
		backend.Backend.credit(her, 20);
		String me = register(R.id.radioMale, "小明");
		backend.Backend.credit(me, 30);
		MainActivity main = main();
		push();
		SendLookingInfoRequest look = new SendLookingInfoRequest(sid, "1", "c", "1");
		look.setTargetUsername(me);
		new UserApi().doSendLookingInfo(look);
		gift(sid, me, 1, 0);
		assertEquals("100", invite(sid, me, 1));
		gift(app().getUserInfoMy().getSessionId(), her, 5, 1);
		ShadowNotificationManager bar = bar();
		waitFor("notifications before the settings screen was opened", () -> bar.size() == 4);
		assertEquals(Notification.DEFAULT_LIGHTS, bar.getNotification(2).defaults);
		assertEquals(List.of("1", "1"), List.of(text(main, R.id.maTvInviteCnt), text(main, R.id.maTvMoreCnt)));
		((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		PushSetActivity set = start(PushSetActivity.class);
		answered(set);
		click(set, R.id.gspLlCloseMsgSound);
		click(set, R.id.gspLlLookMe);
		click(set, R.id.pspBtnOK);
		waitFor("saved", set::isFinishing);
		new UserApi().doSendLookingInfo(look);
		gift(sid, me, 1, 0);
		waitFor("gift", () -> bar.size() == 1);
		assertEquals(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND, bar.getNotification(4).defaults);
	}

	@Test
	public void conversationListCountsUnreadPerTabAndPinsOrDeletes() {
		register(R.id.radioMale, "小明");
		MainActivity main = main();
		click(main, R.id.maTvMessage);
		MessageListActivity list = (MessageListActivity) main.getLocalActivityManager().getCurrentActivity();
		String[] from = {"ua", "ua", "ub", "uc"};
		for (int i = 0; i < from.length; i++)
			app().UserMsgDeal(from[i], "", "在吗", "阿" + i, "2024-05-01 10:00:0" + i, i == 3 ? "1" : "0");
		assertEquals(List.of("3", "1", "4"), List.of(text(list, R.id.mlpTvMsgCountStranger), text(list, R.id.mlpTvMsgCountSpecialAttention), text(main, R.id.maTvMessageCnt)));
		ListView strangers = list.findViewById(R.id.mlpLvMsgStranger);
		assertEquals("ub", first(strangers));
		menu(strangers, 1, 1);
		assertEquals("ua", first(strangers));
		menu(strangers, 0, 1);
		assertEquals("ub", first(strangers));
		menu(strangers, 0, 2);
		assertEquals(List.of(1, "3"), List.of(strangers.getAdapter().getCount(), text(main, R.id.maTvMessageCnt)));
		click(list, R.id.mlpLlSpecialAttention);
		menu(list.findViewById(R.id.mlpLvMsgSpecialAttention), 0, 3);
		assertEquals(List.of("全部删除成功！", "2"), List.of(toast(), text(main, R.id.maTvMessageCnt)));
		assertTrue(list.findViewById(R.id.mlpTvPromp).isShown());
	}
}
