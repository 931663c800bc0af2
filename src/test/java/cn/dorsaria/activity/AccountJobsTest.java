package cn.dorsaria.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zenbelor.dorsaria.pojo.base.enums.CodeDictionary;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AccountJobsTest extends JobTest {
	@Test
	public void registerSavesTheSessionAndReturnsToTheWelcomeScreen() {
		register(R.id.radioMale, "小明");
		Intent back = shadowOf(app()).getNextStartedActivity();
		assertEquals(LoginRegisterActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
	}

	@Test
	public void registerRefusesBadInputWithTheCodesMessagesAndShowsTheDisclaimer() {
		String taken = register(R.id.radioFemale, "小红");
		RegisterActivity reg = start(RegisterActivity.class);
		String[][] steps = {{"", "", "", "", "请选择性别"}, {"", "", "", "", app().getString(R.string.user_info_null)},
				{"小明", "pw", "pw", "", "用户名和密码只能使用数字和大小写字母"}, {"ming", "pw", "pw2", "", "您输入的密码不一致"},
				{"ming", "pw", "pw", "", "昵称不能为空"}, {"ming", "pw", "pw", "ming1", "昵称只能使用汉字和大小写字母"}};
		for (String[] s : steps) {
			if (s != steps[0]) click(reg, R.id.radioMale);
			type(reg, R.id.regname, s[0]);
			type(reg, R.id.regpass, s[1]);
			type(reg, R.id.checkregpass, s[2]);
			type(reg, R.id.nickname, s[3]);
			click(reg, R.id.complishbtn);
			assertEquals(s[4], toast());
		}
		EditText nick = (EditText) reg.findViewById(R.id.nickname);
		nick.setText("");
		for (char c : "一二三四五六七八九十百".toCharArray()) nick.append(String.valueOf(c));
		assertEquals("一二三四五六七八九十", nick.getText().toString());
		type(reg, R.id.regname, taken);
		click(reg, R.id.complishbtn);
		waitFor("refusal", () -> CodeDictionary.REPEAT.getMsg().equals(toast()));
		click(reg, R.id.rpIbAgree);
		click(reg, R.id.complishbtn);
		assertEquals("请先同意免责说明", toast());
		click(reg, R.id.rpTvContent);
		assertEquals("免责说明", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
