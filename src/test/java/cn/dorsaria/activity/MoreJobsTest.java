package cn.dorsaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import com.zenbelor.dorsaria.pojo.base.enums.Constellation;

import unnamed.AppDatabaseManager;
import unnamed.ChatMessage;
import unnamed.MsgNotifySettings;
import unnamed.UserInfo;

public class MoreJobsTest extends JobTest {
	private static String shown(Activity a, int id) {
		TextView v = (TextView) a.findViewById(id);
		return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
	}

	private static String dialogTitle() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : String.valueOf(shadowOf(d).getTitle());
	}

	@Test
	public void pushSettingsLoadToggleAndSave() {
		register(R.id.radioFemale, "小红");
		PushSetActivity set = start(PushSetActivity.class);
		answered(set);
		assertEquals(1, set.sysMsgOn);
		assertEquals(1, set.lookMeOn);
		for (int id : new int[] {R.id.gspLlSysMsg, R.id.gspIbLookMe, R.id.gspLlCloseMsgSound, R.id.gspIbCloseMsgShake})
			click(set, id);
		click(set, R.id.pspBtnOK);
		waitFor("save", set::isFinishing);
		assertEquals("设置成功！", toast());
		MsgNotifySettings s = app().getPushSet();
		assertTrue(s.getCloseSysMsgFlag() && s.getCloseLookMeFlag() && !s.getCloseMsgSoundFlag() && !s.getCloseMsgShakeFlag());
		PushSetActivity again = start(PushSetActivity.class);
		answered(again);
		assertEquals(0, again.sysMsgOn + again.lookMeOn);
		assertEquals(2, again.msgSoundOn + again.msgShakeOn);
	}

	@Test
	public void moreShowsUnreadCountsAndOpensEachEntry() {
		register(R.id.radioMale, "小明");
		MoreActivity more = more();
		assertEquals(null, shown(more, R.id.mpTvSysMsgCnt));
		UserInfo visitor = new UserInfo();
		visitor.setUserName("visitor");
		visitor.setMyName(app().getUserInfoMy().getUserName());
		visitor.setIsReaded(false);
		app().getUserMsgContent().InsertForLookMe(visitor);
		app().LookMeDeal();
		app().SystemMsgDeal("欢迎");
		assertEquals("1", shown(more, R.id.mpTvSysMsgCnt));
		assertEquals("1", shown(more, R.id.mpTvLookMeCnt));
		int[] ids = {R.id.mpRlLookMe, R.id.mpRlSysMsg, R.id.mpRlBlackList, R.id.mpRlSetTuisong, R.id.mpRlAppWall,
				R.id.mpRlOpinionFeedBack, R.id.mpRlAboutDorsaria};
		Class<?>[] screens = {LookMeActivity.class, SysMsgActivity.class, BlackListActivity.class, PushSetActivity.class,
				AppWallActivity.class, MeanFeedActivity.class, AboutDorsaria.class};
		for (int i = 0; i < ids.length; i++) {
			click(more, ids[i]);
			assertEquals(screens[i].getName(), next(more).getComponent().getClassName());
		}
	}

	@Test
	public void aReadVisitWhoseNameHasCapitalsTurnsUnreadAgain() {
		AppDatabaseManager db = app().getDataBaseOpInstance();
		UserInfo visitor = new UserInfo();
		visitor.setUserName("Visitor");
		visitor.setMyName("me");
		visitor.setIsReaded(true);
		db.ReplaceForLookMeTB(visitor);
		assertTrue(db.UpdateForLookMeTB("Visitor", "me", "2026-12-17 10:00:00"));
		assertEquals(1, db.GetUnReadLookMeCount("me"));
	}

	@Test
	public void clearCacheEmptiesTheImageCache() throws Exception {
		register(R.id.radioMale, "小明");
		MoreActivity more = more();
		File cached = new File(app().getFilesDir(), ".DorsariaImg/serchpath/head.jpg");
		assertTrue(cached.createNewFile());
		click(more, R.id.mpRlClean);
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor("clearing", () -> "缓存清除成功！".equals(toast()));
		assertFalse(cached.exists());
	}

	@Test
	public void recommendBySmsNeedsASim() {
		register(R.id.radioMale, "小明");
		MoreActivity more = more();
		TelephonyManager tm = (TelephonyManager) app().getSystemService(Activity.TELEPHONY_SERVICE);
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		click(more, R.id.mpRlShare);
		assertEquals("没有找到SIM卡，无法使用短信分享功能！", toast());
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		click(more, R.id.mpRlShare);
		Intent sms = next(more);
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertTrue(sms.getStringExtra("sms_body").contains("推荐你来使用"));
	}

	@Test
	public void feedbackIsSentMarkedWhenItFailsAndLoadedBackInOrderWithTheReplies() {
		String me = register(R.id.radioMale, "小刚");
		MeanFeedActivity feed = start(MeanFeedActivity.class);
		answered(feed);
		ListView list = (ListView) feed.findViewById(R.id.messagelist);
		assertEquals(0, list.getCount());
		for (String said : new String[] {"很好用", "再接再厉"}) {
			type(feed, R.id.SendEdit, said);
			click(feed, R.id.SendBt);
			waitFor("sent", () -> shown(feed, R.id.SendTextView) != null);
		}
		assertEquals(2, list.getCount());
		assertEquals("", ((ChatMessage) list.getItemAtPosition(1)).getSendState());
		backend.Backend.outage(true);
		try {
			type(feed, R.id.SendEdit, "还在吗");
			click(feed, R.id.SendBt);
			waitFor("failed send", () -> "发送失败".equals(((ChatMessage) list.getItemAtPosition(2)).getSendState()));
		} finally {
			backend.Backend.outage(false);
		}
		backend.Backend.reply(me, "谢谢你的建议");
		MeanFeedActivity again = start(MeanFeedActivity.class);
		answered(again);
		ListView history = (ListView) again.findViewById(R.id.messagelist);
		assertEquals(3, history.getCount());
		assertTrue(((ChatMessage) history.getItemAtPosition(0)).getMsgContent().startsWith("很好用\r\n版本号：V1.0"));
		assertTrue(((ChatMessage) history.getItemAtPosition(1)).getMsgContent().startsWith("再接再厉"));
		assertEquals("谢谢你的建议", ((ChatMessage) history.getItemAtPosition(2)).getMsgContent());
		assertFalse(((ChatMessage) history.getItemAtPosition(2)).getIsMyself());
	}

	@Test
	public void aboutShowsVersionAndDisclaimerAndFindsNoNewerVersion() {
		AboutDorsaria about = start(AboutDorsaria.class);
		assertEquals("版本号 1.0", shown(about, R.id.aboutTvVersion));
		click(about, R.id.aboutBtnProfile);
		assertEquals("免责说明", dialogTitle());
		click(about, R.id.aboutRlCheckUpdate);
		waitFor("upgrade info", () -> "目前已是最新版本！".equals(toast()));
	}

	@Test
	public void aboutOffersANewerVersionAndDownloadsIt() {
		backend.Backend.upgrade("2", "2.0", "新功能");
		try {
			AboutDorsaria about = start(AboutDorsaria.class);
			click(about, R.id.aboutRlCheckUpdate);
			waitFor("upgrade dialog", () -> "发现新版本！".equals(dialogTitle()));
			String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
			assertTrue(message, message.contains("发现新版本:2.0") && message.contains("新功能"));
			press(DialogInterface.BUTTON_POSITIVE);
			waitFor("download", about::isFinishing);
			assertEquals(150 * 1024, new File(app().GetCatchPath(true), "updateDorsaria.apk").length());
			assertNull(shadowOf(app()).getNextStartedActivity());
		} finally {
			backend.Backend.upgrade("1", "1.0", "");
		}
	}

	@Test
	public void appWallOpensItsPageAndRoutesLinks() {
		AppWallActivity wall = start(AppWallActivity.class);
		WebView web = (WebView) wall.findViewById(R.id.awpWv);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://manage.appwall.example:8888/remd/redirect?channel="));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086");
		Intent dial = next(wall);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:10086", dial.getDataString());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://apps.example/a");
		Intent view = next(wall);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("com.android.browser", view.getComponent().getPackageName());
		shadowOf(app()).checkActivities(true);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://apps.example/b"));
	}

	@Test
	public void testScreenShowsAConstellation() {
		TestActivity test = start(TestActivity.class);
		click(test, R.id.testBtn);
		assertEquals(Constellation.values()[0].getDisplay(), shown(test, R.id.textview));
	}
}
