package cn.dorsaria.activity;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zenbelor.dorsaria.pojo.invite.model.UserInvite;
import com.zenbelor.dorsaria.pojo.invite.requests.QueryUserInviteListRequest;

import java.time.Duration;
import java.time.LocalDateTime;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.InviteApi;

public class InviteJobsTest extends JobTest {
	/** Picks in the pickers a day, days from today, at 19:30. */
	static void when(InviteEditActivity e, int days) {
		LocalDateTime t = LocalDateTime.now().plusDays(days);
		click(e, R.id.ieLlDate);
		((DatePickerDialog) dialog()).updateDate(t.getYear(), t.getMonthValue() - 1, t.getDayOfMonth());
		press(BUTTON_POSITIVE);
		click(e, R.id.ieLlTime);
		((TimePickerDialog) dialog()).updateTime(19, 30);
		press(BUTTON_POSITIVE);
	}

	static InviteEditActivity edit(String target) {
		return start(InviteEditActivity.class, new Intent().putExtra("targetusername", target));
	}

	/** Fills date, time, a place handed back by the venue screen and "I treat". */
	static void fill(InviteEditActivity e, int days, String place) {
		when(e, days);
		click(e, R.id.ieLlSpace);
		shadowOf(e).receiveResult(next(e), Activity.RESULT_OK, new Intent().putExtra("businessinfo", place));
		click(e, R.id.ieLlPayType);
		press(BUTTON_POSITIVE);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
	}

	/** Taps the received list's first row, as a user opens the newest invitation. */
	static InviteDetailActivity openFirst(InviteListActivity l) {
		ListView list = l.findViewById(R.id.ilpLvInviteMe);
		waitFor("list", () -> list.getCount() > 1);
		list.performItemClick(null, 0, 0);
		if (!(dialog() instanceof ProgressDialog)) press(BUTTON_POSITIVE);
		InviteDetailActivity d = start(InviteDetailActivity.class, next(l));
		answered(d);
		return d;
	}

	/** Registers the app's user, invited by 21 others; the received list is open on its second page. */
	static InviteListActivity secondPage() throws Exception {
		String[][] from = new String[21][];
		for (int k = 0; k < from.length; k++) from[k] = other();
		String me = registered(R.id.radioMale, "小明");
		for (String[] f : from) assertEquals("100", invite(f[1], me, 1));
		InviteListActivity a = start(InviteListActivity.class);
		ListView list = a.findViewById(R.id.ilpLvInviteMe);
		waitFor("first page", () -> list.getCount() == 21);
		assertEquals("20", text(a, R.id.ilpTvCountInviteMe));
		list.performItemClick(null, 20, 0);
		waitFor("second page", () -> list.getCount() == 22);
		return a;
	}

	@Test
	public void inviteListPagesRefreshesAndOpensAPendingInvite() throws Exception {
		InviteListActivity a = secondPage();
		ListView list = a.findViewById(R.id.ilpLvInviteMe);
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}})
			a.findViewById(R.id.ilpLlprInviteMe).dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor("refresh", () -> list.getCount() == 21);
		list.performItemClick(null, 20, 0);
		waitFor("second page again", () -> list.getCount() == 22);
		list.performItemClick(null, 0, 0);
		press(BUTTON_POSITIVE);
		Intent i = next(a);
		assertEquals(InviteDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("RECIEVE", i.getStringExtra("invitetype"));
	}

	@Test
	public void newInvitationReloadsTheReceivedListFromItsFirstPageOnSwitchingTabs() throws Exception {
		InviteListActivity a = secondPage();
		ListView list = a.findViewById(R.id.ilpLvInviteMe);
		assertEquals("100", invite(other()[1], app().getUserInfoMy().getUserName(), 1));
		app().InventDeal();
		click(a, R.id.ilpLlMyInvite);
		click(a, R.id.ilpLlInviteMe);
		waitFor("whole first page", () -> list.getCount() == 21);
	}

	@Test
	public void acceptingAnInvitationStoresTheExchangeAsAChatLine() throws Exception {
		String[] b = other();
		backend.Backend.credit(b[0], 1000);
		String me = registered(R.id.radioMale, "小明");
		ready(me, app().getUserInfoMy().getSessionId());
		assertEquals("100", invite(b[1], me, 0));
		InviteDetailActivity d = openFirst(start(InviteListActivity.class));
		assertEquals("星光咖啡馆", text(d, R.id.idTvSpaces));
		assertEquals("见个面吧", text(d, R.id.idTvAvowals));
		assertEquals(View.VISIBLE, d.findViewById(R.id.idLlAcceptRefuse).getVisibility());
		assertEquals("主人：邀请处理成功", shadowOf(answer(() -> click(d, R.id.idBtnAccept))).getTitle());
		assertFalse(d.isFinishing());
		press(BUTTON_POSITIVE);
		assertTrue(d.isFinishing());
		assertTrue(app().getInviteRecieve());
		assertTrue(app().getUserMsgContent().FindForUserMsgDetail(b[0]).get(0).getMsgContent().startsWith("我接受了你的约会邀请"));
	}

	@Test
	public void inviteDetailOffersTopUpOn700AndTellsARefusedUpdate() throws Exception {
		String[] b = other();
		String me = registered(R.id.radioMale, "小明");
		assertEquals("100", invite(b[1], me, 1));
		InviteListActivity l = start(InviteListActivity.class);
		openFirst(l);
		assertEquals("主人：您的帐户余额不足", shadowOf(dialog()).getTitle());
		press(BUTTON_POSITIVE);
		assertEquals("InviteDetailActivity", shadowOf(app()).getNextStartedActivity().getStringExtra("frontpage"));
		backend.Backend.credit(me, 1000);
		InviteDetailActivity d1 = openFirst(l), d2 = openFirst(l);
		answer(() -> click(d1, R.id.idBtnRefuse));
		press(BUTTON_POSITIVE);
		assertTrue(d1.isFinishing());
		assertEquals("更新拒绝。", shadowOf(answer(() -> click(d2, R.id.idBtnAccept))).getMessage());
	}

	@Test
	public void inviteEditSendsTheInvitation() throws Exception {
		String[] b = other();
		String me = registered(R.id.radioMale, "小明");
		ready(me, app().getUserInfoMy().getSessionId());
		backend.Backend.credit(me, 1200);
		InviteEditActivity e = edit(b[0]);
		fill(e, 1, "湖畔茶室（湖滨路6号）");
		click(e, R.id.ieIbSendTelephoneMsg);
		press(BUTTON_POSITIVE);
		type(e, R.id.ieEtAvowals, "一起喝茶");
		assertEquals("主人：约会邀请发送成功", shadowOf(answer(() -> click(e, R.id.ieBtnSend))).getTitle());
		assertTrue(app().getInviteSend());
		QueryUserInviteListRequest q = new QueryUserInviteListRequest();
		q.setSessionId(b[1]);
		q.setInviteType("RECIEVE");
		UserInvite v = new InviteApi().doQueryUserInviteList(q).getUserInvites().get(0);
		assertEquals("湖畔茶室（湖滨路6号） 一起喝茶 0 " + LocalDateTime.now().plusDays(1).toLocalDate() + " 19:30:00",
				v.getContent() + " " + v.getDesci() + " " + v.getType() + " " + v.getInvitetime());
	}

	@Test
	public void inviteEditChecksTheFieldsAndExplainsRefusals() throws Exception {
		String[] b = other();
		String me = registered(R.id.radioMale, "小明");
		InviteEditActivity e = edit(b[0]);
		fill(e, -1, "公园");
		click(e, R.id.ieBtnSend);
		assertEquals("约会日期时间不能过期！", toast());
		when(e, 5);
		type(e, R.id.ieEtAvowals, "很".repeat(51));
		click(e, R.id.ieBtnSend);
		assertEquals("告白不能超过50个字！", toast());
		type(e, R.id.ieEtAvowals, "");
		assertEquals("您还未上传的头像。", shadowOf(answer(() -> click(e, R.id.ieBtnSend))).getMessage());
		press(BUTTON_POSITIVE);
		assertEquals(TaskActivity.class.getName(), next(e).getComponent().getClassName());
		ready(me, app().getUserInfoMy().getSessionId());
		assertEquals("约会时间必须在3天以内。", shadowOf(answer(() -> click(e, R.id.ieBtnSend))).getMessage());
		when(e, 1);
		assertTrue(shadowOf(answer(() -> click(e, R.id.ieBtnSend))).getMessage().toString().startsWith("我请但不发送短信"));
		press(BUTTON_POSITIVE);
		assertEquals(PayPageActivity.class.getName(), next(e).getComponent().getClassName());
	}

	@Test
	public void merchantOffersVenuesNearEitherUserAndATypedPlace() throws Exception {
		String[] b = other();
		registered(R.id.radioMale, "小明");
		InviteEditActivity e = edit(b[0]);
		String[] expect = {"星光咖啡馆（中山路18号）", "城市影院（人民广场3楼）", "我家楼下"};
		for (int mode = 0; mode < 3; mode++) {
			click(e, R.id.ieLlSpace);
			Intent i = next(e);
			MerchantActivity m = start(MerchantActivity.class, i);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(mode);
			if (mode < 2) {
				ListView list = m.findViewById(R.id.mrpLv);
				waitFor("venues", () -> list.getCount() == 5);
				list.performItemClick(null, 0, 0);
			} else {
				type(m, R.id.mrpEtInviteSpace, "我家楼下");
				click(m, R.id.mrpBtnSubmit);
			}
			assertTrue(m.isFinishing());
			back(e, i, m);
			assertEquals(expect[mode], text(e, R.id.ieTvSpaces));
		}
	}

	@Test
	public void inviteRulesSectionsOpenAndClose() {
		InviteEditActivity e = edit("x");
		click(e, R.id.ieLlInviteUseDirections);
		InviteUseDirectionsActivity d = start(InviteUseDirectionsActivity.class, next(e));
		int[][] ids = {{R.id.iudLlInvite1, R.id.iudTvInvite1}, {R.id.iudLlInvite2, R.id.iudTvInvite2}, {R.id.iudLlInvite3, R.id.iudTvInvite3}, {R.id.iudLlInvite4, R.id.iudTvInvite4}};
		for (int[] k : ids) {
			click(d, k[0]);
			assertEquals(View.VISIBLE, d.findViewById(k[1]).getVisibility());
			click(d, k[0]);
			assertEquals(View.GONE, d.findViewById(k[1]).getVisibility());
		}
	}
}
