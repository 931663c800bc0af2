package cn.dorsaria.activity;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbelor.dorsaria.pojo.gift.model.GiftSetting;
import com.zenbelor.dorsaria.pojo.gift.requests.QueryGiftSettingRequest;
import com.zenbelor.dorsaria.pojo.gift.requests.QueryUserGiftRequest;

import org.junit.Test;

import unnamed.GiftApi;

public class GiftJobsTest extends JobTest {
	/** The catalogue as PersonalDetail opens it, loaded. */
	static PresentPageActivity catalogue(String target) {
		PresentPageActivity p = start(PresentPageActivity.class, new Intent().putExtra("targetusername", target).putExtra("pagetype", "PersonalDetailActivity"));
		AdapterView<?> g = p.findViewById(R.id.ppGvPresent);
		waitFor("gifts", () -> g.getCount() == 4);
		return p;
	}

	static TextEditActivity phoneSettings() {
		TextEditActivity t = start(TextEditActivity.class, new Intent().putExtra("edittype", "Telephone"));
		waitFor("gift setting", () -> app().GetGiftSetting() != null);
		return t;
	}

	/** Picks a special gift for the gift price, through the catalogue as the telephone screen opens it. */
	static void pickGift(TextEditActivity t, int index) {
		tap(t, R.id.mspRlPresent);
		Intent i = next(t);
		PresentPageActivity pick = start(PresentPageActivity.class, i);
		AdapterView<?> g = pick.findViewById(R.id.ppGvPresent);
		assertEquals(2, g.getCount());
		g.performItemClick(null, index, 0);
		back(t, i, pick);
	}

	/** Taps a control that the user can see. */
	static void tap(Activity a, int id) {
		assertTrue("shown " + id, a.findViewById(id).isShown());
		click(a, id);
	}

	/** Taps the catalogue's first gift and opens the send screen that it asks for. */
	static PresentEditSendActivity sendScreen(String target) {
		PresentPageActivity p = catalogue(target);
		((AdapterView<?>) p.findViewById(R.id.ppGvPresent)).performItemClick(null, 0, 0);
		return start(PresentEditSendActivity.class, next(p));
	}

	@Test
	public void sendingAGiftWithMyNumberRaisesMyCharm() throws Exception {
		String[] b = other();
		String me = registered(R.id.radioMale, "小明");
		TextEditActivity t = start(TextEditActivity.class, new Intent().putExtra("edittype", "Telephone"));
		answer(() -> tap(t, R.id.tepBtConfirm));
		carry();
		backend.Backend.credit(me, 10);
		int charm = app().getSysParam().getCharm();
		PresentEditSendActivity s = sendScreen(b[0]);
		type(s, R.id.pespEtMsg, "送你一朵花");
		tap(s, R.id.pespIbIsSendPhone);
		tap(s, R.id.pespBtnSend);
		waitFor("sent", s::isFinishing);
		assertTrue(toast().startsWith("礼物发送成功"));
		assertTrue(app().getSysParam().getCharm() > charm);
		QueryUserGiftRequest q = new QueryUserGiftRequest();
		q.setSessionId(b[1]);
		q.setSendRevGiftType("RECIEVE");
		assertEquals("送你一朵花", new GiftApi().doQueryUserGift(q).getUserGifts().get(0).getContent());
	}

	@Test
	public void giftSendNeedsAVerifiedPhoneForMyNumberAndOffersTopUpOn700() throws Exception {
		String[] b = other();
		registered(R.id.radioMale, "小明");
		PresentEditSendActivity s = sendScreen(b[0]);
		tap(s, R.id.pespIbIsSendPhone);
		tap(s, R.id.pespBtnSend);
		assertEquals("你还没有验证手机号码\n请验证后再选择发送手机号码！", toast());
		tap(s, R.id.pespIbIsSendPhone);
		assertEquals("您的U币余额不足，是否现在就去充值?", shadowOf(answer(() -> tap(s, R.id.pespBtnSend))).getMessage());
		press(BUTTON_POSITIVE);
		assertEquals("PresentEditSendActivity", next(s).getStringExtra("frontpage"));
	}

	@Test
	public void giftBoxShowsGiftsAndTheStatusChosenForOne() throws Exception {
		String[] b = other();
		String me = registered(R.id.radioMale, "小明");
		backend.Backend.credit(b[0], 210);
		backend.Backend.credit(me, 10);
		for (int k = 0; k < 21; k++) gift(b[1], me, 1, 0);
		gift(app().getUserInfoMy().getSessionId(), b[0], 1, 0);
		PresentBoxActivity box = start(PresentBoxActivity.class);
		ListView list = box.findViewById(R.id.prstbpLvReceive);
		waitFor("received", () -> list.getCount() == 21);
		assertEquals(View.VISIBLE, list.getAdapter().getView(20, null, list).getVisibility());
		list.performItemClick(null, 20, 0);
		waitFor("next page", () -> list.getCount() == 22);
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		String[] done = {"已接受", "已拒绝"};
		for (int k = 0; k < 2; k++) {
			list.performItemClick(null, k, 0);
			Intent i = next(box);
			PresentEditReceiveActivity r = start(PresentEditReceiveActivity.class, i);
			if (k == 0) tap(r, R.id.perpBtnYes);
			else {
				tap(r, R.id.perpBtnNo);
				press(BUTTON_POSITIVE);
			}
			waitFor("answer", r::isFinishing);
			back(box, i, r);
			assertEquals(done[k], ((TextView) list.findViewWithTag("TextView" + k)).getText().toString());
		}
		assertEquals("礼物已拒绝！魅力值 + 0", toast());
		tap(box, R.id.prstbpLlGiftSend);
		ListView sent = box.findViewById(R.id.prstbpLvSend);
		waitFor("sent", () -> sent.getCount() == 2);
		assertEquals("已送达", ((TextView) sent.findViewWithTag("TextView0")).getText().toString());
	}

	@Test
	public void phoneSettingsSaveTheGiftPriceAndTheSmsSwitch() throws Exception {
		String me = registered(R.id.radioMale, "小明");
		TextEditActivity t = phoneSettings();
		assertEquals(View.GONE, t.findViewById(R.id.tepLlGetTelephoneCondition).getVisibility());
		tap(t, R.id.tepLlRecvTelephoneMsg);
		tap(t, R.id.tepBtPresent);
		assertEquals("请先验证手机号码！", toast());
		answer(() -> tap(t, R.id.tepBtConfirm));
		tap(t, R.id.tepLlGetTelephone);
		type(t, R.id.tepEtPresentCnt, "0");
		tap(t, R.id.tepBtPresent);
		assertEquals("请最少设置一个礼物!", toast());
		pickGift(t, 1);
		type(t, R.id.tepEtPresentCnt, "3");
		tap(t, R.id.tepBtPresent);
		waitFor("saved", t::isFinishing);
		assertEquals("设置成功", toast());
		QueryGiftSettingRequest q = new QueryGiftSettingRequest();
		q.setSessionId(app().getUserInfoMy().getSessionId());
		q.setUsername(me);
		GiftSetting s = new GiftApi().doQueryGiftSetting(q).getGiftSetting();
		assertEquals("6 3 0 0", s.getGiftId() + " " + s.getGiftCount() + " " + s.getIsPhone() + " " + s.getIsMessage());
	}
}
