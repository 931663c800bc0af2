package cn.dorsaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbelor.dorsaria.pojo.base.enums.CodeDictionary;
import com.zenbelor.dorsaria.pojo.user.requests.DoMyConfessionRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaSplashRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryMyUserinfoRequest;
import com.zenbelor.dorsaria.pojo.user.requests.SendLookingInfoRequest;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.UserApi;

public class SessionJobsTest extends JobTest {
	private static Intent welcome() {
		return new Intent(app(), LoginRegisterActivity.class).putExtra("isrun", true);
	}

	private static String target(Intent i) {
		return i.getComponent().getClassName();
	}

	private static String message() {
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void withoutALocationFixRequestsCarryTheDefaultLocation() {
		System.clearProperty("baidu.latitude");
		try {
			registered(R.id.radioMale, "小明");
		} finally {
			System.setProperty("baidu.latitude", "39.915");
		}
		QueryMyUserinfoRequest q = new QueryMyUserinfoRequest(app().getUserInfoMy().getSessionId(), "1", "c", "1");
		assertEquals(36.346578, new UserApi().doQueryMyUserinfo(q).getUserCoreInfo().getLatitude(), 1e-6);
	}

	@Test
	public void welcomeScreenShowsTheAvatarWallAndOpensLoginAndRegister() throws IOException {
		String her = registered(R.id.radioFemale, "小红");
		head(her, session(her));
		List<String> heads = new UserApi().doDorsariaSplash(new DorsariaSplashRequest()).getHeadurls();
		LoginRegisterActivity w = start(LoginRegisterActivity.class, welcome());
		GridView grid = (GridView) w.findViewById(R.id.lrGv);
		waitFor("avatar wall", () -> grid.getAdapter().getCount() == heads.size() && grid.findViewWithTag(heads.get(0)) != null);
		ImageView first = (ImageView) grid.findViewWithTag(heads.get(0));
		waitFor("avatar", () -> shadowOf(((BitmapDrawable) first.getDrawable()).getBitmap()).getCreatedFromPath() != null);
		waitFor("cells sized", () -> grid.getChildAt(0).getWidth() > 0);
		assertEquals(grid.getChildAt(grid.getChildCount() - 1).getWidth(), grid.getChildAt(0).getWidth());
		click(w, R.id.lrLlLogin);
		assertEquals(LoginActivity.class.getName(), target(next(w)));
		click(w, R.id.lrLlRegister);
		assertEquals(RegisterActivity.class.getName(), target(next(w)));
	}

	@Test
	public void loginSavesTheAccountAndOpensTheMainScreen() {
		String name = registered(R.id.radioMale, "小明");
		app().setUserInfoMy(null);
		ActivityController<LoginRegisterActivity> w = Robolectric.buildActivity(LoginRegisterActivity.class, welcome()).setup();
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.lpBtnLogin);
		assertEquals(app().getString(R.string.user_info_null), toast());
		type(login, R.id.login_username, name);
		type(login, R.id.login_password, "wrong");
		click(login, R.id.lpBtnLogin);
		waitFor("refusal", () -> CodeDictionary.NOAUTH.getMsg().equals(toast()));
		type(login, R.id.login_password, "pw" + name);
		click(login, R.id.lpBtnLogin);
		waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals("pw" + name, app().getSharedPreferences("userinfomy", 0).getString("password", null));
		w.newIntent(next(login));
		assertEquals(MainActivity.class.getName(), target(next(login)));
	}

	@Test
	public void loginSyncsCountersOfflineMessagesVisitorsAndRecommendationsAndStartsPush() throws IOException {
		String her = registered(R.id.radioFemale, "小红"), sid = session(her);
		head(her, sid);
		String me = registered(R.id.radioMale, "小明");
		say(sid, me, "你好");
		SendLookingInfoRequest l = new SendLookingInfoRequest(sid, "1", "c", "1");
		l.setTargetUsername(me);
		new UserApi().doSendLookingInfo(l);
		login(me);
		waitFor("sync", () -> app().getSysParam().getLookMeCnt() == 1);
		assertEquals(1, app().getUserMsgContent().GetUnReadMsgCount(her));
		assertEquals(1, app().getUserMsgContent().GetUnReadLookMeCount());
		assertTrue(app().getSysParam().getRecommendCnt() > 0);
		assertTrue(shadowOf(app()).getNextStartedService() != null);
	}

	@Test
	public void aRequestAnswered600LogsInAgainAndIsReplayed() {
		String name = registered(R.id.radioMale, "小明"), old = app().getUserInfoMy().getSessionId();
		DoMyConfessionRequest q = new DoMyConfessionRequest(session(name), "1", "c", "1");
		q.setConfession("想找个人一起看海");
		new UserApi().doMyConfession(q);
		HeartDescribeActivity h = start(HeartDescribeActivity.class);
		waitFor("replayed", () -> text(h, R.id.hdpEtHeartDescribe).equals("想找个人一起看海"));
		assertNotEquals(old, app().getUserInfoMy().getSessionId());
		assertEquals(app().getUserInfoMy().getSessionId(), app().getSharedPreferences("userinfomy", 0).getString("sessionid", null));
	}

	@Test
	public void aRefusedReLoginLeavesTheNextReplyToItsRequest() {
		String name = registered(R.id.radioMale, "小明"), sid = session(name);
		app().getUserInfoMy().setPassword("wrong");
		HeartDescribeActivity h = start(HeartDescribeActivity.class);
		waitFor("refused re-login", () -> "加载失败".equals(toast()));
		app().getUserInfoMy().setSessionId(sid);
		app().getUserInfoMy().setPassword("pw" + name);
		type(h, R.id.hdpEtHeartDescribe, "想找个人一起看海");
		click(h, R.id.hdpBtnSubmit);
		waitFor("saved", () -> "\u63d0\u4ea4\u6210\u529f\uff01".equals(toast()));
	}

	@Test
	public void sinaAndQqLoginSaveTheAccountAndOpenTheMainScreen() {
		for (int button : new int[] {R.id.lrLlLoginSina, R.id.lrLlLoginQQ}) {
			app().setUserInfoMy(null);
			LoginRegisterActivity w = start(LoginRegisterActivity.class, welcome());
			click(w, button);
			waitFor("weibo login", () -> shadowOf(w).peekNextStartedActivity() != null);
			assertEquals(MainActivity.class.getName(), target(next(w)));
			assertNotNull(app().getSharedPreferences("userinfomy", 0).getString("sessionid", null));
		}
	}

	@Test
	public void logoutFromMoreClearsTheSessionAndBackShowsTheExitDialog() {
		registered(R.id.radioMale, "小明");
		MoreActivity more = more();
		more.mainActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(app().getString(R.string.promt_appexit), message());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		click(more, R.id.mpBtnLogout);
		waitFor("logout", () -> shadowOf(more).peekNextStartedActivity() != null);
		assertEquals(LoginRegisterActivity.class.getName(), target(next(more)));
		assertEquals(0, app().getSharedPreferences("userinfomy", 0).getAll().size());
		assertTrue(shadowOf(app()).getNextStoppedService() != null);
	}
}
