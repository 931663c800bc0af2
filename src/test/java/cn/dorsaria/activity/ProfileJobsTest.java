package cn.dorsaria.activity;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;
import java.io.IOException;

import org.junit.Test;

import cn.dorsaria.weibo.WeiboDispatcher;
import cn.dorsaria.weibo.WeiboType;

public class ProfileJobsTest extends JobTest {
	/** Clicks a row that opens a choice dialog and picks an item of it. */
	static void choose(Activity a, int row, int item) {
		click(a, row);
		shadowOf(dialog()).clickOnItem(item);
	}

	static void select(int spinner, int position) {
		Spinner s = dialog().findViewById(spinner);
		s.getOnItemSelectedListener().onItemSelected(s, null, position, position);
	}

	/** Opens TextEditActivity from a row, types the text and confirms it. */
	static TextEditActivity edit(Activity from, int row, String s) {
		click(from, row);
		Intent i = next(from);
		TextEditActivity t = start(TextEditActivity.class, i);
		type(t, R.id.tepEtContent, s);
		click(t, R.id.tepBtnOK);
		back(from, i, t);
		return t;
	}

	@Test
	public void mySpaceShowsSyncedParametersAndOpensEntries() {
		register(R.id.radioMale, "小明");
		sync();
		MySpaceActivity a = start(MySpaceActivity.class);
		assertEquals("小明", text(a, R.id.mspTvNickName));
		assertEquals("粉丝|0", text(a, R.id.mpTvFans));
		assertEquals("魅力|0", text(a, R.id.mpTvCharm));
		assertEquals("完整度" + app().getSysParam().getPercentage(), text(a, R.id.mspTvPercentage));
		assertEquals(R.drawable.mobile_offline, res(a, R.id.mspIvMobile));
		int[] ids = {R.id.mspLlLight, R.id.mpLlFansAttention, R.id.mspLlBasicInfo, R.id.mspLlPhotoAlbum, R.id.mspLlCondition, R.id.mspLlHeartDescribe,
				R.id.mspLlMyAccount, R.id.mspLlPresentBox, R.id.mspLlTrends, R.id.mspLlTaskMenu, R.id.mspLlInviteRcmd, R.id.mspIvHead};
		Class<?>[] to = {LightFlagActivity.class, AttentionAct.class, PersonalInfoBasicActivity.class, PersonalInfoPhotoAlbumActivity.class,
				PersonalInfoConditionActivity.class, HeartDescribeActivity.class, PayPageActivity.class, PresentBoxActivity.class, AttentionAct.class,
				TaskActivity.class, InviteRcmdListActivity.class, SelImagePageAct.class};
		for (int k = 0; k < ids.length; k++) {
			click(a, ids[k]);
			assertEquals(to[k].getName(), next(a).getComponent().getClassName());
		}
	}

	@Test
	public void changeAvatarUploadsThePickedImage() throws IOException {
		register(R.id.radioFemale, "小红");
		sync();
		MySpaceActivity space = start(MySpaceActivity.class);
		click(space, R.id.mspIvHead);
		Intent i = next(space);
		SelImagePageAct sel = start(SelImagePageAct.class, i);
		assertTrue(new File(pick(sel)).length() > 0);
		back(space, i, sel);
		waitFor("upload", () -> "头像上传成功！".equals(toast()));
		assertTrue(app().getUserInfoMy().getHeadUrl().contains("/img/"));
		assertEquals("魅力|4", text(space, R.id.mpTvCharm));
		waitFor("new head", () -> res(space, R.id.mspIvHead) != R.drawable.default_head);
	}

	@Test
	public void pictureRulesRefuseSmallImagesAndCropByHand() throws IOException {
		register(R.id.radioMale, "小刚");
		SelImagePageAct sel = start(SelImagePageAct.class);
		File temp = new File(app().getCatchPath(false) + ".DorsariaImg/upimgpath/temp_img.jpeg");
		java.nio.file.Files.copy(image(20).toPath(), temp.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(sel).callOnActivityResult(1042, Activity.RESULT_OK, null);
		assertEquals("图片太小，不能小于10k，请重新选择", toast());
		shadowOf(sel).callOnActivityResult(1043, Activity.RESULT_OK, new Intent().putExtra("return-data", true));
		assertEquals("选取图片失败", toast());
		click(sel, R.id.seliIvToRight);
		CutImageAct cut = start(CutImageAct.class, new Intent().putExtra("path", image(300).getPath()));
		android.view.View frame = cut.findViewById(R.id.framlayout_content);
		frame.draw(new android.graphics.Canvas(Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888)));
		click(cut, R.id.SaveBtn);
		Intent back = next(cut);
		assertEquals(SelImagePageAct.class.getName(), back.getComponent().getClassName());
		assertTrue(android.graphics.BitmapFactory.decodeFile(back.getStringExtra("path")).getWidth() < 300);
	}

	@Test
	public void editBasicProfileSavesItAndCompletenessAndCharmFollow() {
		register(R.id.radioMale, "小李");
		sync();
		PersonalInfoBasicActivity a = start(PersonalInfoBasicActivity.class);
		waitFor("profile", () -> text(a, R.id.pibTvNickName).equals("小李"));
		edit(a, R.id.pibLlNickName, "李雷");
		edit(a, R.id.pibLlSelfSign, "爱看书");
		edit(a, R.id.pibLlQQ, "12345");
		for (int row : new int[] {R.id.pibLlAge, R.id.pibLlHeight, R.id.pibLlWeight, R.id.pibLlNation, R.id.pibLlIncome, R.id.pibLlEducation,
				R.id.pibLlMarry, R.id.pibLlBlood, R.id.pibLlStarSign, R.id.pibLlHouse, R.id.pibLlCar, R.id.pibLlWork, R.id.pibLlReligion})
			choose(a, row, 2);
		click(a, R.id.pibLlArea);
		select(R.id.daSpnProvince, 1);
		select(R.id.daSpnCity, 1);
		press(BUTTON_POSITIVE);
		click(a, R.id.pibLlBirthday);
		((DatePickerDialog) dialog()).updateDate(1990, 4, 20);
		press(BUTTON_POSITIVE);
		for (int row : new int[] {R.id.pibLlHobby, R.id.pibLlSport, R.id.pibLlFood}) {
			choose(a, row, 0);
			shadowOf(dialog()).clickOnItem(2);
			press(BUTTON_POSITIVE);
		}
		assertEquals("1990-5-20", text(a, R.id.pibTvBirthday));
		String area = text(a, R.id.pibTvArea), hobby = text(a, R.id.pibTvHobby), age = text(a, R.id.pibTvAge);
		click(a, R.id.pibBtnSubmit);
		waitFor("saved", () -> "基本资料提交成功！".equals(toast()));
		assertTrue(a.isFinishing());
		assertEquals("李雷", app().getUserInfoMy().getNickName());
		assertEquals("88%", app().getSysParam().getPercentage());
		assertEquals(1, (int) app().getSysParam().getCharm());
		PersonalInfoBasicActivity again = start(PersonalInfoBasicActivity.class);
		waitFor("profile", () -> text(again, R.id.pibTvNickName).equals("李雷"));
		assertEquals(area, text(again, R.id.pibTvArea));
		assertEquals(hobby, text(again, R.id.pibTvHobby));
		assertEquals(age, text(again, R.id.pibTvAge));
		assertEquals("12345", text(again, R.id.pibTvQQ));
	}

	@Test
	public void personalInfoTabsSubmitThePageShown() throws Exception {
		register(R.id.radioFemale, "小芳");
		PersonalInfoActivity a = start(PersonalInfoActivity.class);
		PersonalInfoBasicActivity basic = (PersonalInfoBasicActivity) a.getLocalActivityManager().getActivity("PageActivity0");
		waitFor("profile", () -> text(basic, R.id.pibTvNickName).equals("小芳"));
		click(a, R.id.piTvCondition);
		PersonalInfoConditionActivity cond = (PersonalInfoConditionActivity) a.getLocalActivityManager().getActivity("PageActivity2");
		waitFor("conditions", () -> text(cond, R.id.picTvHeight).equals("不限"));
		choose(cond, R.id.picLlMarry, 1);
		click(a, R.id.piIbSubmit);
		waitFor("conditions saved", () -> "征友条件提交成功！".equals(toast()));
		click(a, R.id.piTvBasicInfo);
		choose(basic, R.id.pibLlAge, 3);
		click(a, R.id.piIbSubmit);
		waitFor("profile saved", () -> "基本资料提交成功！".equals(toast()));
	}

	@Test
	public void friendConditionsAreSavedAndLoaded() {
		register(R.id.radioMale, "小王");
		PersonalInfoConditionActivity a = start(PersonalInfoConditionActivity.class);
		waitFor("conditions", () -> text(a, R.id.picTvArea).equals("不限"));
		choose(a, R.id.picLlHeight, 2);
		choose(a, R.id.picLlEducation, 3);
		choose(a, R.id.picLlMarry, 1);
		click(a, R.id.picLlArea);
		dialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		click(a, R.id.picLlArea);
		select(R.id.daSpnProvince, 2);
		press(BUTTON_POSITIVE);
		String[] shown = {text(a, R.id.picTvHeight), text(a, R.id.picTvArea), text(a, R.id.picTvEducation), text(a, R.id.picTvMarry)};
		click(a, R.id.picBtnSubmit);
		waitFor("saved", () -> "征友条件提交成功！".equals(toast()));
		PersonalInfoConditionActivity again = start(PersonalInfoConditionActivity.class);
		waitFor("loaded", () -> text(again, R.id.picTvHeight).equals(shown[0]));
		assertEquals(shown[1] + shown[2] + shown[3], text(again, R.id.picTvArea) + text(again, R.id.picTvEducation) + text(again, R.id.picTvMarry));
	}

	@Test
	public void confessionIsSavedAndLoaded() {
		register(R.id.radioFemale, "小美");
		HeartDescribeActivity a = start(HeartDescribeActivity.class);
		type(a, R.id.hdpEtHeartDescribe, "喜欢安静的午后");
		click(a, R.id.hdpBtnSubmit);
		waitFor("saved", () -> "\u63d0\u4ea4\u6210\u529f\uff01".equals(toast()));
		assertTrue(a.isFinishing());
		HeartDescribeActivity again = start(HeartDescribeActivity.class);
		waitFor("loaded", () -> text(again, R.id.hdpEtHeartDescribe).equals("喜欢安静的午后"));
	}

	@Test
	public void textRulesRefuseBadInput() {
		register(R.id.radioMale, "小赵");
		HeartDescribeActivity h = start(HeartDescribeActivity.class);
		answered(h);
		click(h, R.id.hdpBtnSubmit);
		assertEquals("\u63d0\u4ea4\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a\uff01", toast());
		type(h, R.id.hdpEtHeartDescribe, "我有3个愿望");
		click(h, R.id.hdpBtnSubmit);
		assertEquals("\u5185\u5bb9\u4e0d\u80fd\u4f7f\u7528\u963f\u62c9\u4f2f\u6570\u5b57\uff01", toast());
		PersonalInfoBasicActivity a = start(PersonalInfoBasicActivity.class);
		waitFor("profile", () -> text(a, R.id.pibTvNickName).equals("小赵"));
		assertFalse(edit(a, R.id.pibLlNickName, "xiao 1").isFinishing());
		assertEquals("昵称只能使用汉字和大小写字母", toast());
		edit(a, R.id.pibLlSelfSign, "365天");
		assertEquals("\u5185\u5bb9\u4e0d\u80fd\u4f7f\u7528\u963f\u62c9\u4f2f\u6570\u5b57\uff01", toast());
		edit(a, R.id.pibLlEMail, "  ");
		assertEquals("你什么都没输入!", toast());
		assertEquals("小赵", text(a, R.id.pibTvNickName));
	}

	@Test
	public void verifyPhoneReportsAndSendsTheSms() {
		String name = register(R.id.radioMale, "小陈");
		sync();
		LightFlagActivity light = start(LightFlagActivity.class);
		click(light, R.id.lfpLlMobile);
		TextEditActivity t = start(TextEditActivity.class, next(light));
		waitFor("gift setting", () -> app().GetGiftSetting() != null);
		click(t, R.id.tepBtConfirm);
		waitFor("report", () -> app().getSysParam().getIsVerifyPhone() == 1);
		assertEquals("提示", shadowOf(dialog()).getTitle());
		org.robolectric.shadows.ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals(app().getSysParam().getSimNumber(), sms.getDestinationAddress());
		assertTrue(sms.getText().startsWith("u=" + name + "&s="));
		click(t, R.id.tepBtConfirm);
		waitFor("refusal", () -> "主人：本次验证失败".equals(shadowOf(dialog()).getTitle()));
		assertEquals(0, (int) app().getSysParam().getCharm());
		carry();
		login(name);
		waitFor("verified by the SMS", () -> app().getSysParam().getCharm() == 5 && app().getSysParam().getIsVerifyPhone() == 1);
		assertEquals("你的手机号码13700000001已通过验证，验证手机号码，奖励魅力值：5",
				app().getDataBaseOpInstance().FindForSystemMsgTB(name, 0, 10).get(0).getMsgInfo());
	}

	@Test
	public void lightUpSinaAndQqBindsThem() {
		register(R.id.radioFemale, "小周");
		sync();
		LightFlagActivity a = start(LightFlagActivity.class);
		for (WeiboType t : WeiboType.values()) new WeiboDispatcher(a).weiboLogout(t);
		click(a, R.id.lfpLlWeiBoSina);
		waitFor("sina", () -> "新浪微博绑定成功！".equals(toast()));
		click(a, R.id.lfpLlWeiBoQq);
		waitFor("qq", () -> "腾讯微博绑定成功！".equals(toast()));
		assertEquals("重新绑定新浪微博", text(a, R.id.lfpTvWeiBoSina));
		assertEquals("重新绑定腾讯微博", text(a, R.id.lfpTvWeiBoQq));
		assertEquals(2, (int) app().getSysParam().getCharm());
	}

	@Test
	public void missionsOpenTheirScreens() {
		register(R.id.radioMale, "小吴");
		TaskActivity a = start(TaskActivity.class);
		ListView list = a.findViewById(R.id.tlpLv);
		waitFor("missions", () -> list.getAdapter().getCount() == 7);
		Class<?>[] to = {MySpaceActivity.class, LightFlagActivity.class, PersonalInfoBasicActivity.class, PersonalInfoPhotoAlbumActivity.class,
				LightFlagActivity.class, LightFlagActivity.class, PayPageActivity.class};
		for (int k = 0; k < to.length; k++) {
			list.performItemClick(null, k, k);
			assertEquals(to[k].getName(), next(a).getComponent().getClassName());
		}
	}

	@Test
	public void topUpOpensThePaymentPageForMe() {
		String name = register(R.id.radioFemale, "小郑");
		sync();
		MySpaceActivity space = start(MySpaceActivity.class);
		click(space, R.id.mspLlMyAccount);
		PayPageActivity a = start(PayPageActivity.class, next(space));
		String url = shadowOf((android.webkit.WebView) a.findViewById(R.id.paypWv)).getLastLoadedUrl();
		assertEquals(app().getSysParam().getPaymentURL() + "?username=" + name + "&activityName=MySpaceActivity(" + app().getChannel() + ")", url);
	}
}
