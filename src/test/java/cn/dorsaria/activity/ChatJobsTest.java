package cn.dorsaria.activity;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zenbelor.dorsaria.pojo.base.enums.CodeDictionary.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbelor.dorsaria.pojo.base.enums.CodeDictionary;
import com.zenbelor.dorsaria.pojo.message.requests.QueryParameterRequest;
import com.zenbelor.dorsaria.pojo.relation.requests.AddDorsariaBlacklistRequest;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;
import com.zenbelor.dorsaria.pojo.user.model.UserSetting;
import com.zenbelor.dorsaria.pojo.user.requests.UpdateRequest;
import com.zenbelor.dorsaria.pojo.user.requests.UpdateUserSettingRequest;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.SystemParameterApi;
import unnamed.UserApi;
import unnamed.UserRelationApi;

public class ChatJobsTest extends JobTest {
	/** Waits for the top-up offer, takes it, and names the screen it opens. */
	static String topUp(Activity a) {
		waitFor("top-up offer", () -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			Button b = d == null ? null : d.getButton(AlertDialog.BUTTON_POSITIVE);
			return b != null && "去充值".contentEquals(b.getText());
		});
		press(BUTTON_POSITIVE);
		return next(a).getComponent().getShortClassName();
	}

	/** The counterpart gives an age code and lives in province 1. */
	static void aged(String name, int age) {
		UserCoreInfo core = new UserCoreInfo();
		core.setAge(age);
		core.setProvince(1);
		UpdateRequest u = new UpdateRequest(session(name), "1", "c", "1");
		u.setUserCoreInfo(core);
		new UserApi().doUpdate(u);
	}

	/** The queued messages of a session, as type:text. */
	static List<String> mail(String sid) {
		QueryParameterRequest q = new QueryParameterRequest(sid, "101", "c", "1");
		return new SystemParameterApi().doQueryParameter(q).getMessages().stream().map(m -> m.getType() + ":" + m.getMessage()).collect(Collectors.toList());
	}

	@Test
	public void chatSendsTextWithEmojiAndPhrasesAndKeepsHistory() {
		String her = register(R.id.radioFemale, "小红");
		register(R.id.radioMale, "小明");
		MessageActivity a = start(MessageActivity.class, chat(her));
		type(a, R.id.messageEtSend, "你好");
		click(a, R.id.messageIbQuicklyPic);
		GridView emoji = a.findViewById(R.id.messageGvQuicklyPic);
		emoji.performItemClick(null, 0, 0);
		click(a, R.id.messageFlSend);
		click(a, R.id.messageIbQuicklyMsg);
		ListView phrases = a.findViewById(R.id.messageLvQuicklyMsg);
		String phrase = (String) phrases.getAdapter().getItem(0);
		waitFor("text sent", () -> "1".equals(lines(her).get(0).getSendStatus()));
		phrases.performItemClick(null, 0, 0);
		waitFor("phrase sent", () -> lines(her).size() == 2 && "1".equals(lines(her).get(1).getSendStatus()));
		assertTrue(lines(her).get(0).getMsgContent().matches("你好</#\\w+>|</#\\w+>你好"));
		assertEquals(phrase, lines(her).get(1).getMsgContent());
		ListView history = start(MessageActivity.class, chat(her)).findViewById(R.id.messageLvMsgContent);
		assertEquals(2, history.getAdapter().getCount());
		assertEquals(lines(her).stream().map(l -> "USER:" + l.getMsgContent()).collect(Collectors.toList()), mail(session(her)));
	}

	@Test
	public void aSecondSendWaitsForTheFirstReply() {
		String her = register(R.id.radioFemale, "小红");
		register(R.id.radioMale, "小明");
		MessageActivity a = start(MessageActivity.class, chat(her));
		type(a, R.id.messageEtSend, "一");
		click(a, R.id.messageFlSend);
		type(a, R.id.messageEtSend, "二");
		click(a, R.id.messageFlSend);
		waitFor("first sent", () -> "1".equals(lines(her).get(0).getSendStatus()));
		assertEquals(List.of(1, "二"), List.of(lines(her).size(), text(a, R.id.messageEtSend)));
	}

	@Test
	public void giftBuysThePhoneNumberFromProfileAndChat() {
		String her = sharing(register(R.id.radioFemale, "小红"));
		String me = register(R.id.radioMale, "小明");
		PersonalDetailActivity p = start(PersonalDetailActivity.class, new Intent().putExtra("username", her));
		waitFor("profile", () -> "小红".equals(((TextView) p.findViewById(R.id.pdpTvNickName)).getText().toString()));
		quiet(p);
		click(p, R.id.pdpBtnGetTouch);
		waitFor("gift setting", () -> p.findViewById(R.id.pdpLlGetTelephoneNo).isShown());
		click(p, R.id.pdpLlGetTelephoneNo);
		press(BUTTON_POSITIVE);
		assertEquals(".PayPageActivity", topUp(p));
		backend.Backend.credit(me, 30);
		MessageActivity a = start(MessageActivity.class, chat(her));
		click(a, R.id.messageBtnMoreOp);
		waitFor("gift setting", () -> a.findViewById(R.id.messageLlGetTelephoneNo).isShown());
		click(a, R.id.messageLlGetTelephoneNo);
		press(BUTTON_POSITIVE);
		waitFor("gift sent", () -> lines(her).size() == 1);
		assertTrue(toast().startsWith("礼物已送达"));
		assertTrue(mail(app().getUserInfoMy().getSessionId()).contains("SYSTEM:小红的手机号码：" + phone(her)));
	}

	@Test
	public void refusedLinesAreMarkedFailedWithTheirDialogs() {
		String her = register(R.id.radioFemale, "小红");
		register(R.id.radioMale, "小明");
		String sid = session(her);
		MessageActivity a = start(MessageActivity.class, chat(her));
		for (CodeDictionary code : new CodeDictionary[] {CHARMLIMIT, BLACK}) {
			UserSetting set = new UserSetting();
			set.setCharmLimit(code == CHARMLIMIT ? 1 : 0);
			UpdateUserSettingRequest u = new UpdateUserSettingRequest(sid, "1", "c", "1");
			u.setUserSetting(set);
			new UserApi().doUpdateUserSetting(u);
			if (code == BLACK) {
				AddDorsariaBlacklistRequest b = new AddDorsariaBlacklistRequest(sid, "1", "c", "1");
				b.setTargetUsername(app().getUserInfoMy().getUserName());
				new UserRelationApi().doAddDorsariaBlacklist(b);
			}
			type(a, R.id.messageEtSend, code.getCode());
			click(a, R.id.messageFlSend);
			waitFor(code.getCode(), () -> "2".equals(lines(her).get(lines(her).size() - 1).getSendStatus()));
			assertEquals(code.getMsg(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			press(BUTTON_POSITIVE);
			if (code != BLACK)
				assertEquals(".TaskActivity", next(a).getComponent().getShortClassName());
		}
		assertTrue(a.findViewById(R.id.messageLlRemind).isShown());
	}

	@Test
	public void paidSmsKeepsThirtyCharactersAndOffersThePayPageWhenShort() {
		String her = sharing(register(R.id.radioFemale, "小红"));
		String me = register(R.id.radioMale, "小明");
		SendPhoneMsgActivity a = start(SendPhoneMsgActivity.class, new Intent().putExtra("targetusername", her));
		EditText text = a.findViewById(R.id.spmpEtContent);
		text.setText("我的微信是abc，很高兴认识你，希望我们可以多聊聊天交个朋友");
		text.setSelection(30);
		text.getText().append("!");
		assertEquals(30, text.length());
		click(a, R.id.spmpBtnSend);
		assertEquals(".PayPageActivity", topUp(a));
		backend.Backend.credit(me, 200);
		click(a, R.id.spmpBtnSend);
		waitFor("sent", a::isFinishing);
		assertEquals(text.getText().toString(), lines(her).get(0).getMsgContent());
		assertEquals(List.of("FEE:" + text.getText()), mail(session(her)).stream().filter(m -> !m.startsWith("SYSTEM:")).collect(Collectors.toList()));
	}

	@Test
	public void groupSendReachesTheUsersItsFiltersPick() {
		String young = register(R.id.radioFemale, "小红"), old = register(R.id.radioFemale, "小兰");
		aged(young, 10);
		aged(old, 14);
		String me = register(R.id.radioMale, "小明");
		GroupSendActivity a = start(GroupSendActivity.class);
		type(a, R.id.gspEtMsg, "周末一起爬山吗");
		for (int[] pick : new int[][] {{R.id.gspLlAgeStart, 10}, {R.id.gspLlAgeEnd, 3}, {R.id.gspLlArea, 0}}) {
			click(a, pick[0]);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(pick[1]);
		}
		click(a, R.id.gspBtnSend);
		assertEquals("\u5e74\u9f84\u4e0a\u9650\u4e0d\u80fd\u5c0f\u4e8e\u5e74\u9f84\u4e0b\u9650\uff01", toast());
		click(a, R.id.gspLlAgeEnd);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(12);
		click(a, R.id.gspLlIs100Km);
		click(a, R.id.gspBtnSend);
		press(BUTTON_POSITIVE);
		assertEquals(".PayPageActivity", topUp(a));
		backend.Backend.credit(me, 1000);
		click(a, R.id.gspBtnSend);
		press(BUTTON_POSITIVE);
		waitFor("sent", () -> "\u6d88\u606f\u53d1\u9001\u6210\u529f\uff01\u9b45\u529b\u503c+10".equals(toast()));
		assertEquals(List.of("USER:周末一起爬山吗"), mail(session(young)));
		assertEquals(List.of(), mail(session(old)));
	}

	@Test
	public void systemMessagesAreListedReadAndDeleted() {
		register(R.id.radioMale, "小明");
		for (String m : new String[] {"欢迎", "礼物已送达", "约会提醒"})
			app().SystemMsgDeal(m);
		assertEquals(3, app().getUserMsgContent().GetUnReadSysMsgCount());
		SysMsgActivity a = start(SysMsgActivity.class);
		assertEquals(List.of(3, "约会提醒", 0), List.of(a.adapter.getCount(), a.adapter.getItem(0).getMsgInfo(), app().getUserMsgContent().GetUnReadSysMsgCount()));
		for (int item = 0; item < 2; item++) {
			menu(a.findViewById(R.id.smlpLv), 0, item);
			assertEquals(item == 0 ? "礼物已送达" : null, a.adapter.getCount() == 0 ? null : a.adapter.getItem(0).getMsgInfo());
		}
		assertTrue(start(SysMsgActivity.class).findViewById(R.id.smlpTvPromp).isShown());
	}

	@Test
	public void aSystemMessageDeletedBeforeTheNextPageLeavesNoneOut() {
		register(R.id.radioMale, "小明");
		for (int i = 0; i <= 20; i++)
			app().SystemMsgDeal("m" + i);
		SysMsgActivity a = start(SysMsgActivity.class);
		ListView list = a.findViewById(R.id.smlpLv);
		AlertDialog before = dialog();
		list.getOnItemLongClickListener().onItemLongClick(list, null, 20, 0);
		assertSame(before, dialog());
		menu(list, 0, 0);
		list.performItemClick(null, a.adapter.getCount(), 0);
		assertEquals(List.of(20, "m0"), List.of(a.adapter.getCount(), a.adapter.getItem(19).getMsgInfo()));
	}
}
