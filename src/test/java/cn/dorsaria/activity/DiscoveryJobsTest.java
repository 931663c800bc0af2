package cn.dorsaria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.zenbelor.dorsaria.pojo.base.enums.CodeDictionary;
import com.zenbelor.dorsaria.pojo.message.requests.QueryParameterRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.AddDorsariaAttentionRequest;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;
import com.zenbelor.dorsaria.pojo.user.model.UserExternalInfo;
import com.zenbelor.dorsaria.pojo.user.requests.SendLookingInfoRequest;
import com.zenbelor.dorsaria.pojo.user.requests.UpdateRequest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import unnamed.SystemParameterApi;
import unnamed.UserApi;
import unnamed.UserRelationApi;

public class DiscoveryJobsTest extends JobTest {
	private static void update(String[] u, UserCoreInfo c, UserExternalInfo e) {
		UpdateRequest q = new UpdateRequest(u[1], "1", "c", "1");
		q.setUserCoreInfo(c);
		q.setUserExternalInfo(e);
		assertEquals("100", new UserApi().doUpdate(q).getResponseCode());
	}

	private static void follow(String session, String target) {
		AddDorsariaAttentionRequest q = new AddDorsariaAttentionRequest(session, "1", "c", "1");
		q.setTargetUsername(target);
		assertEquals("100", new UserRelationApi().doAddDorsariaAttention(q).getResponseCode());
	}

	/** Drags a finger over the screen from (x0,y0) to (x1,y1) in ten steps. */
	private static void drag(Activity a, float x0, float y0, float x1, float y1) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++)
			a.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void later(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void homeTabShowsNewestNearestAndRecommendedUsers() throws Exception {
		for (int i = 0; i < 25; i++) user(0, null);
		String[] u = user(0, null);
		head(u[0], u[1]);
		register(R.id.radioMale, "小明");
		sync();
		SearchTab tab = start(SearchTab.class);
		assertEquals("主人：您的资料尚不完整", shadowOf(dialog()).getTitle());
		press(DialogInterface.BUTTON_NEGATIVE);
		waitFor("newest", () -> count(tab, R.id.stabGvMostNew) == 24);
		click(tab, R.id.stabLlGetMoreNew);
		waitFor("more", () -> count(tab, R.id.stabGvMostNew) > 24);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.stabLlInviteRecommend).getVisibility());
		click(tab, R.id.stabLlInviteRecommendText);
		InviteRcmdListActivity rcmd = start(InviteRcmdListActivity.class, next(tab));
		assertTrue(count(rcmd, R.id.irlpLvInviteRcmd) > 0);
		click(tab, R.id.stabIvInviteRecommendClose);
		assertEquals(View.GONE, tab.findViewById(R.id.stabLlInviteRecommend).getVisibility());
		drag(tab, 100, 70, 100, 465);
		later(2);
		waitFor("refresh", () -> count(tab, R.id.stabGvMostNew) == 24);
		GridView g = tab.findViewById(R.id.stabGvMostNew);
		g.performItemClick(g.getChildAt(3), 3, 3);
		assertEquals(3, next(tab).getIntExtra("pos", -1));
		assertEquals(24, app().GetUserNameList().size());
		click(tab, R.id.stabLlMostNear);
		waitFor("nearest", () -> count(tab, R.id.stabGvMostNear) == 24);
		click(tab, R.id.stabLlRecommend);
		click(tab, R.id.stabIvHead);
		waitFor("card", () -> text(tab, R.id.stabTvNickName).length() > 0);
		click(tab, R.id.stabIvHead);
		String first = next(tab).getStringExtra("username");
		click(tab, R.id.stabIvNext);
		waitFor("next card", () -> {
			click(tab, R.id.stabIvHead);
			return !first.equals(next(tab).getStringExtra("username"));
		});
		drag(tab, 50, 200, 300, 200);
		click(tab, R.id.stabIvHead);
		assertEquals(first, next(tab).getStringExtra("username"));
	}

	@Test
	public void advancedSearchFindsTheMatchingUser() {
		String[] her = user(0, null);
		UserCoreInfo c = new UserCoreInfo();
		c.setAge(9);
		c.setProvince(3);
		c.setCity(4);
		c.setHeight(15);
		c.setIncome(2);
		UserExternalInfo e = new UserExternalInfo();
		e.setIsHasHouse(1);
		e.setProfession(1);
		update(her, c, e);
		register(R.id.radioMale, "小明");
		SearchActivity s = start(SearchActivity.class);
		click(s, R.id.spTvMoreOpen);
		((EditText) s.findViewById(R.id.spEtNickName)).append("一二三四五六七八九十壹");
		assertEquals("一二三四五六七八九十", text(s, R.id.spEtNickName));
		type(s, R.id.spEtNickName, her[0]);
		click(s, R.id.spRlAge);
		((Spinner) dialog().findViewById(R.id.daSpnAgeStart)).setSelection(10);
		((Spinner) dialog().findViewById(R.id.daSpnAgeEnd)).setSelection(10);
		shadowOf(Looper.getMainLooper()).idle();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("25岁-25岁", text(s, R.id.spTvAges));
		click(s, R.id.spRlArea);
		((Spinner) dialog().findViewById(R.id.daSpnProvince)).setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		((Spinner) dialog().findViewById(R.id.daSpnCity)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("河北 唐山", text(s, R.id.spTvAreas));
		for (int[] pick : new int[][] {{R.id.spRlHeight, 2}, {R.id.spRlIncome, 3}, {R.id.spRlHouse, 2}, {R.id.spRlProfession, 2}}) {
			click(s, pick[0]);
			shadowOf(dialog()).clickOnItem(pick[1]);
		}
		assertEquals("5000-10000元", text(s, R.id.spTvIncomes));
		click(s, R.id.spBtnSearch);
		SearchResultActivity r = start(SearchResultActivity.class, next(s));
		waitFor("results", () -> count(r, R.id.srpLv) > 1);
		assertEquals(2, count(r, R.id.srpLv));
		assertEquals(her[0], text(r, R.id.sriTvNickName));
	}

	@Test
	public void profileByPositionSwipesAndShowsMoreAvatarAndAlbum() throws Exception {
		String p = uniqueName();
		String[] her = user(0, p + "a");
		for (int k = 0; k < 20; k++) user(0, p + "b" + k);
		head(her[0], her[1]);
		photo(her[0], her[1]);
		UserCoreInfo c = new UserCoreInfo();
		c.setHeight(15);
		update(her, c, null);
		String me = register(R.id.radioMale, "小明");
		Intent i = new Intent(app(), SearchResultActivity.class).putIntegerArrayListExtra("integerList", new ArrayList<>(Arrays.asList(new Integer[11])))
				.putExtra("strNickName", p);
		SearchResultActivity r = start(SearchResultActivity.class, i);
		waitFor("results", () -> count(r, R.id.srpLv) == 21);
		ListView lv = r.findViewById(R.id.srpLv);
		lv.performItemClick(null, 20, 0);
		waitFor("next page", () -> count(r, R.id.srpLv) == 22);
		assertEquals("已到最后一页!", text(r, R.id.more));
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		PersonalDetailActivity d = start(PersonalDetailActivity.class, next(r));
		waitFor("profile", () -> text(d, R.id.pdpTvNickName).equals(p + "a"));
		quiet(d);
		drag(d, 300, 300, 20, 300);
		later(2);
		waitFor("next user", () -> text(d, R.id.pdpTvNickName).equals(p + "b0"));
		quiet(d);
		drag(d, 20, 300, 300, 300);
		later(2);
		waitFor("previous user", () -> text(d, R.id.pdpTvNickName).equals(p + "a"));
		quiet(d);
		QueryParameterRequest q = new QueryParameterRequest();
		q.setSessionId(her[1]);
		assertEquals(me, new SystemParameterApi().doQueryParameter(q).getDorsariaUserLookInfos().get(0).getUsername());
		click(d, R.id.pdpRlGetMore);
		waitFor("more", () -> text(d, R.id.pdpTvHeight).equals("164cm"));
		click(d, R.id.pdpIvHead);
		HeadBigActivity h = start(HeadBigActivity.class, next(d));
		h.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		waitFor("avatar", () -> h.findViewById(R.id.hbpPbGetBigPic).getVisibility() == View.GONE);
		click(d, R.id.pdpRlPhoto);
		PhotoOtherActivity o = start(PhotoOtherActivity.class, next(d));
		waitFor("album", () -> count(o, R.id.popGv) == 1);
		assertEquals(p + "a", text(o, R.id.popTvTitle));
		GridView g = o.findViewById(R.id.popGv);
		g.performItemClick(g.getChildAt(0), 0, 0);
		assertEquals(PhotoBigActivity.class.getName(), next(o).getComponent().getClassName());
		assertEquals(1, app().GetUserAlbumList().size());
	}

	private static PersonalDetailActivity profile(String name) {
		PersonalDetailActivity d = start(PersonalDetailActivity.class, new Intent().putExtra("username", name));
		waitFor("profile", () -> text(d, R.id.pdpTvNickName).equals(name));
		quiet(d);
		return d;
	}

	@Test
	public void followAndBlacklistFromTheProfile() {
		String[] her = user(0, null);
		register(R.id.radioMale, "小明");
		PersonalDetailActivity d = profile(her[0]);
		click(d, R.id.pdpRlLikeMe);
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor("follow", () -> "添加关注成功！".equals(toast()));
		click(d, R.id.pdpRlLikeMe);
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor("follow again", () -> "您已经关注过了！".equals(toast()));
		click(d, R.id.pdpRlSendBlack);
		shadowOf(dialog()).clickOnItem(0);
		waitFor("blacklist", () -> "拉黑成功".equals(toast()));
		assertTrue(app().getIsDoBlackList());
		BlackListActivity b = start(BlackListActivity.class);
		waitFor("my blacklist", () -> count(b, R.id.blpLv) == 2);
		ListView lv = b.findViewById(R.id.blpLv);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		assertEquals(0, next(b).getIntExtra("pos", -1));
		assertEquals(Arrays.asList(her[0]), app().GetUserNameList());
	}

	@Test
	public void profileShowsTheChosenHobbiesSportsAndFoods() {
		String[] her = user(0, null);
		UserExternalInfo e = new UserExternalInfo();
		e.setHobby("1;3");
		e.setFavorSport("1");
		e.setFavorFood("0");
		update(her, new UserCoreInfo(), e);
		register(R.id.radioMale, "小明");
		PersonalDetailActivity d = profile(her[0]);
		click(d, R.id.pdpRlGetMore);
		waitFor("more", () -> text(d, R.id.pdpTvHobby).equals("看电影电视剧;逛街购物"));
		assertEquals("健身 北京菜", text(d, R.id.pdpTvFavorSport) + " " + text(d, R.id.pdpTvFavorFood));
	}

	@Test
	public void reportBlacklistsTheReportedUser() {
		String[] her = user(0, null);
		String me = register(R.id.radioMale, "小明");
		PersonalDetailActivity d = profile(her[0]);
		click(d, R.id.pdpRlSendBlack);
		shadowOf(dialog()).clickOnItem(1);
		waitFor("report", () -> "举报成功".equals(toast()));
		assertTrue(app().getIsDoBlackList());
		assertEquals(CodeDictionary.BLACK.getCode(), send(her[1], me, "在吗"));
	}

	@Test
	public void attentionShowsTrendsFollowingAndFansAndUnfollows() {
		String[] a = user(0, null), b = user(0, null);
		UserCoreInfo c = new UserCoreInfo();
		c.setSelfSign("你好");
		update(a, c, null);
		String me = register(R.id.radioMale, "小明");
		follow(app().getUserInfoMy().getSessionId(), a[0]);
		follow(app().getUserInfoMy().getSessionId(), b[0]);
		follow(a[1], me);
		AttentionAct t = start(AttentionAct.class);
		waitFor("trends", () -> count(t, R.id.attListTrends) == 2);
		assertEquals("关注|2", text(t, R.id.attTvMyFriend));
		assertEquals("粉丝|1", text(t, R.id.attTvMyFans));
		click(t, R.id.attLlMyFans);
		waitFor("fans", () -> count(t, R.id.attListMyFans) == 2);
		click(t, R.id.attLlMyFriend);
		waitFor("following", () -> count(t, R.id.attListMyFriend) == 3);
		ListView lv = t.findViewById(R.id.attListMyFriend);
		AlertDialog before = dialog();
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(2), 2, 0);
		assertSame(before, dialog());
		assertTrue(lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0));
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor("unfollow one", () -> count(t, R.id.attListMyFriend) == 2);
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
		shadowOf(dialog()).clickOnItem(1);
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor("unfollow all", () -> count(t, R.id.attListMyFriend) == 1);
		AttentionAct again = start(AttentionAct.class);
		waitFor("trends again", () -> text(again, R.id.attTvMyFriend).equals("关注|0"));
	}

	@Test
	public void lookMeUnlocksForUcoinsAndListsTheVisitors() {
		String[] me = user(1, null), a = user(0, null);
		SendLookingInfoRequest q = new SendLookingInfoRequest(a[1], "1", "c", "1");
		q.setTargetUsername(me[0]);
		assertEquals("100", new UserApi().doSendLookingInfo(q).getResponseCode());
		login(me[0]);
		LookMeActivity l = start(LookMeActivity.class);
		waitFor("lock", () -> dialog() != null && "主人：您还没有解锁此功能".equals(shadowOf(dialog()).getTitle()));
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor("balance", () -> "主人：您的帐户余额不足".equals(shadowOf(dialog()).getTitle()));
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(PayPageActivity.class.getName(), next(l).getComponent().getClassName());
		backend.Backend.credit(me[0], 100);
		LookMeActivity l2 = start(LookMeActivity.class);
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor("visitors", () -> count(l2, R.id.lmlpLv) == 2);
		assertEquals(a[0], text(l2, R.id.lmliTvUserName));
	}
}
