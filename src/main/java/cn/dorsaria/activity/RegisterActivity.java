/*
 * Collects a new account's user name, password, nickname, sex and disclaimer consent, checks them
 * locally, and sends a registration request that also carries the device's current latitude and
 * longitude. onClick runs the checks in a fixed order and stops at the first failure with a toast.
 * If the application has no cached location, it starts the location service and locationListener2
 * finishes the submit once a fix arrives. updateActivity receives the server reply and clears the
 * loading indicator in every case. The checkedStates map, the sex field and keyboardShown are
 * shared between the listeners and the submit path.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.basic.UpdateLocationListener;

import com.baidu.location.BDLocation;
import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaRegistRequest;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaRegistResponse;

import java.util.HashMap;
import java.util.Map;

import unnamed.LogUtils;
import unnamed.RequestCode;
import unnamed.UserApi;

public class RegisterActivity extends BasicActivity implements OnClickListener {

	private static final String logTag = LogUtils.makeLogTag(RegisterActivity.class);
	private Button backButton;// 返回
	private Button completeButton;// 完成按钮
	private EditText nickNameEdit;// 昵称输入框
	private EditText passwordEdit;// 密码输入框
	private EditText checkPasswordEdit;// 密码确认输入框
	private EditText userNameEdit;// 用户名输入框
	private ImageButton maleButton;// 性别选中
	private ImageButton femaleButton;
	private ImageButton agreeButton;// 同意合同
	private TextView contentTextView;
	/**
	 * Holds the checked flag per toggle button; only the agreement entry is read in this file, and
	 * it must stay non-null or the agreement click handler throws on unboxing.
	 */
	private Map<View, Boolean> checkedStates;
	private KeyBoardListenView keyBoardView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reg_page);
		// 设置返回按钮
		backButton = (Button) findViewById(R.id.rpBtnBack);
		backButton.setOnClickListener(this);
		// 设置完成按钮监听器
		completeButton = (Button) findViewById(R.id.complishbtn);
		completeButton.setOnClickListener(this);
		// 昵称输入框
		nickNameEdit = (EditText) findViewById(R.id.nickname);
		nickNameEdit.addTextChangedListener(new TextWatcher() {
			CharSequence lastText;
			int selectionStart;
			int selectionEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				lastText = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The caret is read here, after the edit, so selectionStart sits just past the
				// character that was typed.
				selectionStart = nickNameEdit.getSelectionStart();
				selectionEnd = nickNameEdit.getSelectionEnd();
				// Caps the nickname at 10 characters by removing the character just before the
				// caret; for example, typing an eleventh character removes that same character and
				// leaves ten. setText fires this watcher again, but the text is then back to ten
				// characters, so nothing more is deleted.
				if (lastText.length() > 10) {
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					nickNameEdit.setText(s);
					nickNameEdit.setSelection(tempSelection);
				}
			}
		});
		passwordEdit = (EditText) findViewById(R.id.regpass);
		checkPasswordEdit = (EditText) findViewById(R.id.checkregpass);
		userNameEdit = (EditText) findViewById(R.id.regname);
		// 性别选择按钮
		maleButton = (ImageButton) findViewById(R.id.radioMale);
		maleButton.setOnClickListener(radioClickListener);
		maleButton.setBackgroundResource(R.drawable.login_cho_0);
		femaleButton = (ImageButton) findViewById(R.id.radioFemale);
		femaleButton.setOnClickListener(radioClickListener);
		keyBoardView = (KeyBoardListenView) (findViewById(R.id.parentLineLayout));
		keyBoardView
				.setOnKeyboardStateChangedListener(new KeyBoardListenView.OnKeyboardStateChangedListener() {
					@Override
					public void onKeyboardStateChanged(int state) {
						// Only the two state codes below change the flag; any other value leaves
						// keyboardShown as it was.
						switch (state) {
						case -3:// 软键盘显示
							keyboardShown = true;
							break;
						case -2:// 软键盘隐藏
							keyboardShown = false;
							break;
						default:
							break;
						}
					}
				});
		// 同意合同
		agreeButton = (ImageButton) findViewById(R.id.rpIbAgree);
		agreeButton.setOnClickListener(radioClickListener);
		agreeButton.setBackgroundResource(R.drawable.login_cho_1);
		contentTextView = (TextView) findViewById(R.id.rpTvContent);
		contentTextView.setOnClickListener(this);
		contentTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// Must run after maleButton, femaleButton and agreeButton are assigned, because their
		// references are the map keys; the agreement starts as true to match the checked drawable
		// set just above.
		initCheckedStates();

	}

	/**
	 * This is written by the keyboard listener and read only by hideSoftKeyboard().
	 */
	private boolean keyboardShown = false;
	// 性别：1 男，0 女，2 未选择
	private int sex = 2;
	/**
	 * 注册界面单击事件
	 */
	private OnClickListener radioClickListener = new OnClickListener() {
		public void onClick(View v) {
			// This is null for any view not put in checkedStates by initCheckedStates(). Negating it or
			// passing it to updateRadioBackground would then throw on unboxing.
			Boolean state = checkedStates.get(v);
			if (agreeButton == v) {
				// Toggles the agreement: the drawable and the map entry are flipped together, so
				// the check in onClick sees what the user sees.
				updateRadioBackground(v, !state);
				checkedStates.put(agreeButton, !state);
			} else if (maleButton == v) {
				// The sex is kept only in the field; the male and female map entries are not
				// updated here.
				sex = 1;
				maleButton.setBackgroundResource(R.drawable.login_cho_1);
				femaleButton.setBackgroundResource(R.drawable.login_cho_0);
				Toast.makeText(RegisterActivity.this,
						"一旦注册成功，性别将不可修改，请慎重选择！", Toast.LENGTH_LONG)
						.show();
			} else if (femaleButton == v) {
				sex = 0;
				maleButton.setBackgroundResource(R.drawable.login_cho_0);
				femaleButton.setBackgroundResource(R.drawable.login_cho_1);
				Toast.makeText(RegisterActivity.this,
						"一旦注册成功，性别将不可修改，请慎重选择！", Toast.LENGTH_LONG)
						.show();
			} else {
				if (state == false) {
					updateRadioBackground(v, !state);
					if (maleButton == v) {
						updateRadioBackground(femaleButton, state);
						checkedStates.put(femaleButton, state);
					} else if (femaleButton == v) {
						updateRadioBackground(maleButton, state);
						checkedStates.put(maleButton, state);
					}
				}
			}
		}

	};

	@Override
	public void onClick(View v) {
		if (v == completeButton) {
			userName = userNameEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			String checkpsd = checkPasswordEdit.getText().toString().trim();
			String nikename = nickNameEdit.getText().toString().trim();

			// Order of checks: sex, agreement, empty user name or password, allowed characters,
			// password match, then nickname, so only the first failing rule is reported.
			if ((sex != 0) && (sex != 1)) {
				Toast.makeText(RegisterActivity.this,
						"请选择性别", Toast.LENGTH_LONG)
						.show();
				return;
			}

			// Boolean.TRUE.equals treats a missing entry the same as unchecked instead of
			// throwing.
			if (!Boolean.TRUE.equals(checkedStates.get(agreeButton))) {
				Toast.makeText(RegisterActivity.this,
						"请先同意免责说明", Toast.LENGTH_LONG)
						.show();
				return;
			}

			if (userName.equals("") || password.equals("")) {
				Toast.makeText(RegisterActivity.this, R.string.user_info_null,
						Toast.LENGTH_LONG).show();
				return;
			} else if (!userName.matches("[0-9a-zA-Z]*")
					|| !password.matches("[0-9a-zA-Z]*")) {
				Toast.makeText(RegisterActivity.this,
						"用户名和密码只能使用数字和大小写字母",
						Toast.LENGTH_LONG).show();
				return;
			}

			// Both values were trimmed, so "pass1 " and "pass1" count as equal.
			if (!password.equals(checkpsd)) {
				Toast.makeText(RegisterActivity.this,
						"您输入的密码不一致", Toast.LENGTH_LONG)
						.show();
				return;
			}
			if (nikename.equals("")) {
				Toast.makeText(RegisterActivity.this,
						"昵称不能为空", Toast.LENGTH_LONG)
						.show();
				return;
			}
			// The class covers the CJK range 一 to 龥 plus ASCII letters and the underscore, so
			// "张三_Li" passes while "Li3" fails.
			if (!nikename.matches("[一-龥_a-zA-Z]*")) {
				Toast.makeText(RegisterActivity.this,
						"昵称只能使用汉字和大小写字母", Toast.LENGTH_LONG)
						.show();
				return;
			}
			// submitRegister reads the cached location directly, so it is only called when a
			// location exists; otherwise the submit waits for locationListener2.
			if (((BasicApplication) getApplication()).GetCurLocation() != null) {
				submitRegister(nikename, sex);
			} else {
				// The loading indicator appears only if the service actually started; when it did
				// not, nothing further happens and no message is shown.
				if (((BasicApplication) getApplication())
						.startLocationServe(locationListener2))
					showLoading(true, null);
			}
		} else if (v == backButton) {
			finish();
		} else if (v == contentTextView) {
			showDisclaimerDialog();
		}

	}

	/**连接服务器定位监听器2*/
	UpdateLocationListener locationListener2 = new UpdateLocationListener() {
		// Runs after a location request. It relies on the user name and password fields set by the
		// earlier click and rereads only the nickname.
		@Override
		public void UpdateLocation(boolean result) {
			if (result) {
				String nikename = nickNameEdit.getText().toString().trim();
				if ((sex != 0) && (sex != 1)) {
					Toast.makeText(RegisterActivity.this,
							"请选择性别", Toast.LENGTH_LONG)
							.show();
				} else {
					((BasicApplication) getApplication()).startLocationServe(null);
					submitRegister(nikename, sex);
				}
			} else {
				Toast.makeText(RegisterActivity.this,
						"获取位置您的位置信息失败", Toast.LENGTH_LONG)
						.show();
				// Only the failure path clears the loading indicator here; on success
				// submitRegister shows it again and updateActivity clears it.
				showLoading(false, null);
			}
		}
	};

	@Override
	public void SetSysParamView() {

	}

	private void showDisclaimerDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		String strTmp = "有恋手机客户端是免费软件，针对年满18周岁的未婚人士使用，使用该软件需要接入网络。我们不以任何形式售卖该软件以及软件中的会员资料。\n";
		strTmp += "我们在保证会员资料真实方面做了严格的审核工作，但是不排除有个别人员利用该软件做违法的事情，并由此产生欺诈行为，有恋对此不负任何责任，请自行辨别对方资料的真实性，谨慎交友。\n";
		strTmp += "该软件需要使用您的位置功能，请选择开启或者关闭，部分功能需要位置功能支持，如查找附近的会员。我们只利用位置功能为你匹配合适的会员，并不记录和利用您的位置做任何用户允许范围外的事情。\n";
		strTmp += "用户需要对自己资料真实性负责，禁止利用该软件做违法活动，禁止上传淫秽图片，禁止发布政治、反动、色情、种族歧视等内容，一经发现会立即删除，严重者终身禁用账号并移交公安机关处理。\n";
		strTmp += "我们会对注册会员的资料进行严格的保密，不会以任何目的和形式出售给第三方公司或者个人。但是不排除个别公司利用互联网技术抓取有恋会员基本资料。\n";
		strTmp += "示例开发商对该软件有唯一的修改升级权限，并有权终止一部分版本的使用。请及时更新最新版本。";
		dialog.setTitle("免责说明");
		dialog.setMessage(strTmp);
		// The button handler is empty, because the dialog dismisses itself on a button press;
		// reading the disclaimer does not change the agreement state.
		dialog.setPositiveButton("我知道了",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	private void initCheckedStates() {
		checkedStates = new HashMap<View, Boolean>();
		checkedStates.put(maleButton, false);
		checkedStates.put(femaleButton, false);
		checkedStates.put(agreeButton, true);
	}

	private void updateRadioBackground(View v, Boolean state) {
		// Comparing against true unboxes state, so a null argument throws a NullPointerException.
		if (state == true)
			v.setBackgroundResource(R.drawable.login_cho_1);
		else
			v.setBackgroundResource(R.drawable.login_cho_0);
	}

	private void hideSoftKeyboard() {
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// toggleSoftInput would open a hidden keyboard, so it is called only while the listener
		// reports the keyboard as shown.
		if (keyboardShown) {
			imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 完成注册
	 */

	private boolean submitRegister(String nikename, int sex) {

		// The version and client id come from the application object and go into the request
		// constructor, after two empty strings.
		String version = ((BasicApplication) this.getApplication())
				.getVersion();
		String clientId = ((BasicApplication) this.getApplication())
				.getClientId();
		DorsariaRegistRequest request = new DorsariaRegistRequest("", "",
				clientId, version);
		request.setUsername(userName);
		request.setPassword(password);
		request.setSex(sex);
		request.setNickName(nikename);
		// Not null-checked, because both callers reach here only after a location has been
		// obtained.
		BDLocation locinfo = ((BasicApplication) getApplication()).GetCurLocation();
		request.setLatitude(locinfo.getLatitude());// 获取手机纬度
		request.setLongitude(locinfo.getLongitude());// 获取手机经度
		request.setPackageName(getPackageName());
		request.setChannel(((BasicApplication) getApplication()).getChannel());
		request.setRegMobileType(((BasicApplication) getApplication())
				.getMobileType());
		// The device token is always sent as the literal "DEFAULT".
		request.setDeviceToken("DEFAULT");
		// 发送注册请求
		boolean result = this.request(RequestCode.DO_DORSARIA_REGISTER,
				"cn.dorsaria.action.reg", new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						UserApi userStub = new UserApi();
						DorsariaRegistResponse response = userStub
								.doDorsariaRegist((DorsariaRegistRequest) request);
						return response;
					}
				}, request);
		// The indicator is shown and the keyboard hidden only once sending has begun;
		// updateActivity clears the indicator again.
		if (result) {
			showLoading(true, null);
			hideSoftKeyboard();
		}
		return result;
	}

	@Override
	public void updateActivity(Object data) {
		// The indicator is cleared before the null check, so a null result still ends the loading
		// state but shows no message.
		showLoading(false, null);
		if (data != null) {
			Response response = (Response) data;
			// The response code "100" is the only success value. Any other code shows the server's
			// own message and leaves the form as it is.
			if (response.getResponseCode().equals("100")) {
				((BasicApplication) getApplication()).setIsRegister(true);
				Intent intent = new Intent(this, LoginRegisterActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP returns to an existing LoginRegisterActivity in the task
				// and removes the activities above it, including this one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else {
				Toast.makeText(RegisterActivity.this,
						response.getResponseMessage(), Toast.LENGTH_LONG)
						.show();
			}
		}
	}

}
