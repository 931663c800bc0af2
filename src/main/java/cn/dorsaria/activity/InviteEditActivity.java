/*
 * Lets the user compose a date invitation to one target user, check it and send it to the server.
 * Taps on the form rows open pickers, dialogs or other screens, which write the chosen values into
 * text views, the shared calendar and the payType and sendMessageFlag fields. Pressing send
 * validates those values, copies them into a SendUserInviteRequest and hands it to the base
 * activity's request() with a callback that calls InviteApi. The reply arrives in updateActivity,
 * which picks a success or failure dialog from the response id and code. targetUsername comes from
 * the launching intent or from saved state and travels with every request and sub-screen.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.invite.requests.SendUserInviteRequest;
import com.zenbelor.dorsaria.pojo.invite.responses.SendUserInviteResponse;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.RequestCode;
import unnamed.InviteApi;
import unnamed.LogUtils;

/**
 * One onClick method serves every clickable view; it tells them apart by comparing the clicked
 * view against the stored widget fields by identity.
 */
public class InviteEditActivity extends BasicActivity implements OnClickListener {

	private static final String logTag = LogUtils
			.makeLogTag(InviteEditActivity.class);

	// 界面标签
	private Button btnBack;
	private Button btnSend;

	private LinearLayout llInviteUseDirections;
	private TextView tvInviteUseDirections;

	private LinearLayout llDate;
	private TextView tvDates;
	private LinearLayout llTime;
	private TextView tvTimes;
	private LinearLayout llSpace;
	private TextView tvSpaces;
	private LinearLayout llPayType;
	private TextView tvPayType;

	private LinearLayout llSendTelephoneMsg;
	private ImageButton ibSendTelephoneMsg;

	private EditText etAvowals;

	DateFormat dateTimeFormat = DateFormat.getDateTimeInstance();

	/**
	 * Holds both the picked date and the picked time, and starts at the current moment. Each
	 * picker reads its initial values from here, so reopening a picker shows the last choice.
	 */
	Calendar calendar = Calendar.getInstance(Locale.CHINA);

	// 被邀请人用户名
	private String targetUsername = "";

	// 约会日期时间
	private String inviteTime = "";

	// 地点
	private String content = "";

	// 支付方式类型：0:我请客 1:求请客
	private int payType = 0;

	// 是否通知手机：0:不通知 1:通知
	private int sendMessageFlag = 0;

	/**
	 * Makes the pay-type explanation appear only on the first tap. It is not saved in
	 * onSaveInstanceState, so it starts false again whenever the activity is recreated.
	 */
	private boolean payTypeTipShown = false;
	/**
	 * Works the same way for the text-message notice: the fee explanation appears only the first
	 * time the option is switched on.
	 */
	private boolean sendMessageTipShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(InviteEditActivity.logTag, "onCreate()...");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.invite_edit);
		this.btnBack = (Button) findViewById(R.id.ieBtnBack);
		this.btnBack.setOnClickListener(this);
		InviteEditActivity.this.btnSend = (Button) findViewById(R.id.ieBtnSend);
		InviteEditActivity.this.btnSend.setOnClickListener(this);

		this.llInviteUseDirections = (LinearLayout) findViewById(R.id.ieLlInviteUseDirections);
		this.llInviteUseDirections.setOnClickListener(this);
		this.tvInviteUseDirections = (TextView) findViewById(R.id.ieTvInviteUseDirections);
		// Draws the instructions label underlined, so it reads as a link to the instructions
		// screen.
		this.tvInviteUseDirections.getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG);

		this.llDate = (LinearLayout) findViewById(R.id.ieLlDate);
		this.llDate.setOnClickListener(this);
		this.tvDates = (TextView) findViewById(R.id.ieTvDates);
		this.llTime = (LinearLayout) findViewById(R.id.ieLlTime);
		this.llTime.setOnClickListener(this);
		this.tvTimes = (TextView) findViewById(R.id.ieTvTimes);
		this.llSpace = (LinearLayout) findViewById(R.id.ieLlSpace);
		this.llSpace.setOnClickListener(this);
		this.tvSpaces = (TextView) findViewById(R.id.ieTvSpaces);
		this.llPayType = (LinearLayout) findViewById(R.id.ieLlPayType);
		this.llPayType.setOnClickListener(this);
		this.tvPayType = (TextView) findViewById(R.id.ieTvPayType);

		this.llSendTelephoneMsg = (LinearLayout) findViewById(R.id.ieLlSendTelephoneMsg);
		this.llSendTelephoneMsg.setOnClickListener(this);
		this.ibSendTelephoneMsg = (ImageButton) findViewById(R.id.ieIbSendTelephoneMsg);
		// The row and the image button both get this listener, so a tap on either one reaches the
		// same toggle branch in onClick.
		this.ibSendTelephoneMsg.setOnClickListener(this);

		this.etAvowals = (EditText) findViewById(R.id.ieEtAvowals);

		Bundle extras = getIntent().getExtras();
		// Intent extras win whenever they exist, and saved state is read only when the intent
		// carries none. If both bundles are null, targetUsername keeps its empty default and the
		// request is sent with an empty target.
		if (extras == null && savedInstanceState != null) {
			// 目标用户
			this.targetUsername = savedInstanceState.getString("targetusername");
		} else if (extras != null) {
			// 目标用户
			this.targetUsername = extras.getString("targetusername");
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btnBack) {
			finish();
		} else if (v == llInviteUseDirections) {
			Intent intent = new Intent(InviteEditActivity.this,
					InviteUseDirectionsActivity.class);
			startActivity(intent);
		} else if (v == llDate) { //点击选择约会日期
			// The month passed in and received back is zero-based, as Calendar uses.
			// showPickedDate adds one to it before display.
			new DatePickerDialog(InviteEditActivity.this,
					new OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							calendar.set(Calendar.YEAR, year);
							calendar.set(Calendar.MONTH, monthOfYear);
							calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
							// showPickedDate writes the picked date into tvDates. The date also stays
							// in the shared calendar, so the picker reopens on the last choice.
							showPickedDate();
						}
					}, calendar.get(Calendar.YEAR), calendar
							.get(Calendar.MONTH), calendar
							.get(Calendar.DAY_OF_MONTH)).show();
		} else if (v == llTime) { //点击选择约会时间

			// The last argument, true, asks for a 24-hour picker, which matches the HH values that
			// showPickedTime formats.
			new TimePickerDialog(InviteEditActivity.this,
					new OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
							calendar.set(Calendar.MINUTE, minute);
							// showPickedTime writes the picked time into tvTimes. The date part of the
							// calendar is left untouched.
							showPickedTime();
						}
					}, calendar.get(Calendar.HOUR_OF_DAY), calendar
							.get(Calendar.MINUTE), true).show();
		} else if (v == llSpace) { //点击选择约会地点
			Intent intent = new Intent(this, MerchantActivity.class);

			Bundle bundle = new Bundle();
			// 目标用户
			bundle.putString("targetusername", this.targetUsername);
			intent.putExtras(bundle);
			// Request code 2100 must match the check in onActivityResult; that check is the only
			// way the chosen place gets back into tvSpaces and content.
			startActivityForResult(intent, 2100);
		} else if (v == llPayType) { //点击选择约会费用支付方式
			// On the first tap the explanation dialog is shown, and its button opens the choice
			// list. On later taps the list opens directly. The flag is set before the dialog
			// appears, so dismissing it without pressing the button still counts as shown.
			if (this.payTypeTipShown) {
				ShowDialogPayType();
			} else {
				this.payTypeTipShown = true;

				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle("邀请类型说明");
				dialog.setMessage("■服务费用支付方式类型。\n"
						+ "—我请客：由发起方预先垫付\n" + "—求请客：由接受方预先垫付\n"
						+ "—服务费用为1000U币。\n" + "详情请仔细阅读《约会流程、规则说明》。");
				dialog.setPositiveButton("我知道了",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								ShowDialogPayType();
								dialog.dismiss();
							}
						}).show();
			}
		} else if (v == this.llSendTelephoneMsg || v == this.ibSendTelephoneMsg) { //点击短信选框开启通知功能
			// Switching off always happens at once. Switching on needs the fee notice to be
			// confirmed, but only the first time. After that, taps simply flip between 0 and 1 and
			// swap the checkbox image.
			if (sendMessageFlag == 1) {
				sendMessageFlag = 0;
				this.ibSendTelephoneMsg.setImageResource(R.drawable.login_cho_0);
			} else {
				if (this.sendMessageTipShown) {
					sendMessageFlag = 1;
					this.ibSendTelephoneMsg.setImageResource(R.drawable.login_cho_1);
				} else {
					// Set before the dialog is shown, so even after "cancel" the next tap turns
					// the option on without asking again.
					this.sendMessageTipShown = true;

					AlertDialog.Builder dialog = new AlertDialog.Builder(this);
					dialog.setTitle("短信提醒说明");
					dialog.setMessage("—把您的邀请以手机短信的方式发送到TA手机里。\n" + "—为此我们会收取200U币作为通讯服务费。");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									sendMessageFlag = 1;
									ibSendTelephoneMsg.setImageResource(R.drawable.login_cho_1);
									dialog.dismiss();
								}
							}).setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									sendMessageFlag = 0;
									ibSendTelephoneMsg.setImageResource(R.drawable.login_cho_0);
									dialog.dismiss();
								}
							}).show();
				}
			}
		} else if (v == btnSend) { //点击按钮发送邀请
			// The three required display values are checked before anything else. Each early
			// return leaves the form untouched so the user can fix it and tap send again.
			if (("").equals(this.tvDates.getText()) || ("").equals(this.tvTimes.getText())
					|| ("").equals(this.tvSpaces.getText())) {
				Toast.makeText(this, "约会日期时间和地点不能为空！", Toast.LENGTH_LONG).show();
				return;
			}
			String dateTime = ((BasicApplication) getApplication()).GetCurrDate(); //获取当前系统日期
			InviteEditActivity.this.inviteTime = this.tvDates.getText()
					+ " " + this.tvTimes.getText();
			// When both pickers have been used, inviteTime has the layout yyyy-MM-dd HH:mm:00, 19
			// characters. Taking the first 16 drops the ":00" seconds, leaving yyyy-MM-dd HH:mm
			// for comparison with the current date string.
			String strTmp = InviteEditActivity.this.inviteTime.substring(0, 16);

			// This is a plain string comparison. It orders times correctly only because both
			// strings are zero-padded and laid out from year down to minute. A result of 0 means
			// the same minute, and that is also rejected.
			if (dateTime.compareTo(strTmp) >= 0) {//对比当前系统时间与设置的约会时间
				Toast.makeText(this, "约会日期时间不能过期！", Toast.LENGTH_LONG).show();
				return;
			}

			// 支付方式类型
			String strPayType = this.tvPayType.getText().toString();
			// tvPayType only receives text from the choice list in ShowDialogPayType. An empty
			// label therefore means no choice was made, even though payType already holds its
			// default of 0.
			if (strPayType == null || ("").equals(strPayType)) {
				Toast.makeText(this, "还未选择邀请类型！", Toast.LENGTH_LONG).show();
				return;
			}

			// 地点
			InviteEditActivity.this.content = this.tvSpaces.getText().toString();
			// 宣言
			if (this.etAvowals.getText().length() > 50) {
				Toast.makeText(this, "告白不能超过50个字！", Toast.LENGTH_LONG).show();
				return;
			}
			sendInvite();
		}
	}

	/**
	 * The tapped index becomes payType directly: 0 is the first item and 1 the second. The order
	 * of strItem must therefore match the codes the server expects. Cancel leaves both payType and
	 * the label as they were.
	 */
	public void ShowDialogPayType() {
		final String[] strItem = new String[] { "我请客", "求请客" };
		new AlertDialog.Builder(this)
				.setTitle("主人：请选择服务费支付方式。")
				.setItems(strItem,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 支付方式类型：0:我请客 1:求请客
								InviteEditActivity.this.payType = which;
								InviteEditActivity.this.tvPayType
										.setText(strItem[which]);
							}
						}).setNegativeButton("取消", null).show();
	}

	/**
	 * 设定日期
	 */
	private void showPickedDate() {
		// Calendar.DATE and DAY_OF_MONTH are the same field, so this reads the day stored by the
		// date picker.
		int nYear = calendar.get(Calendar.YEAR);
		int nMonth = calendar.get(Calendar.MONTH);
		int nDate = calendar.get(Calendar.DATE);
		// 把得到的年月日的时间拼装成 yyyy-MM-dd 的形式
		String strMonth = nMonth + 1 + "";
		String strDate = nDate + "";

		// Pads month and day to two digits so the date keeps a fixed width. For example, month
		// index 2 and day 5 give "03" and "05", and the label becomes year-03-05. The fixed width
		// is what lets the expiry check in onClick compare plain strings.
		if ((nMonth + 1) < 10) {
			strMonth = "0" + (nMonth + 1);
		}
		if (nDate < 10) {
			strDate = "0" + nDate;
		}

		this.tvDates.setText(new StringBuilder().append(nYear).append("-").append(strMonth).append("-").append(strDate));

	}

	/**
	 * 设置时间
	 */
	private void showPickedTime() {
		// Pads hour and minute the same way and always appends ":00" seconds. For example, 9:05
		// becomes "09:05:00". onClick then strips the seconds off again before comparing.
		int nHour = calendar.get(Calendar.HOUR_OF_DAY);
		int nMinute = calendar.get(Calendar.MINUTE);
		String strHour = nHour + "";
		String strMinute = nMinute + "";

		if (nHour < 10) {
			strHour = "0" + nHour;
		}
		if (nMinute < 10) {
			strMinute = "0" + nMinute;
		}
		this.tvTimes.setText(new StringBuilder().append(strHour).append(":").append(strMinute).append(":00"));
	}

	/**
	 * 处理位置选择的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only an OK result for request 2100 is handled. A cancelled place picker leaves the
		// previous place in both content and tvSpaces.
		if (resultCode == RESULT_OK) {
			if (requestCode == 2100) {
				InviteEditActivity.this.content = data.getStringExtra("businessinfo");
				InviteEditActivity.this.tvSpaces.setText(InviteEditActivity.this.content);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 保持数据
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the target user is written here. onCreate reads it back on recreation when the
		// intent has no extras.
		outState.putString("targetusername", this.targetUsername);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void SetSysParamView() {

	}

	private boolean sendInvite() {
		// Session, client id and version come from the application object. The other fields come
		// from the values that onClick has just validated and stored.
		final SendUserInviteRequest request = new SendUserInviteRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy()
				.getSessionId());
		// This is the same literal "1" that updateActivity checks on the response id before it
		// shows any result dialog.
		request.setRequestId("1");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());

		request.setTargetUsername(InviteEditActivity.this.targetUsername);
		request.setType(InviteEditActivity.this.payType);
		request.setInvitetime(InviteEditActivity.this.inviteTime);
		request.setContent(InviteEditActivity.this.content);

		request.setDesci(etAvowals.getText().toString());

		request.setIsSendMessage(InviteEditActivity.this.sendMessageFlag);

		// doRequest builds an InviteApi and returns the response from doSendUserInvite. When
		// request() reports that the request was accepted, the loading indicator is shown, and
		// updateActivity hides it again.
		boolean result = request(RequestCode.DO_SEND_USER_INVITE,
				"cn.dorsaria.action.InviteEdit", new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						final InviteApi inviteStub = new InviteApi();
						final SendUserInviteResponse response = inviteStub
								.doSendUserInvite((SendUserInviteRequest) request);
						return response;
					}
				}, request);
		if (result) {
			super.showLoading(true, null);
		}

		return result;
	}

	/**
	 * 发送失败Dialog，可跳转去处理
	 * 
	 * @param strMsg
	 */
	public void ShowUnUpDialog(String strMsg) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(InviteEditActivity.this);
		dialog.setTitle("主人：约会邀请发送失败");
		dialog.setMessage(strMsg);
		dialog.setPositiveButton("去处理",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 点击Dialog的确定按钮：跳转到任务页
						Intent intent = new Intent(InviteEditActivity.this,
								TaskActivity.class);
						startActivity(intent);
						dialog.dismiss();
					}
				}).setNegativeButton("以后在说",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 发送失败提示Dialog
	 * 
	 * @param strMsg
	 */
	public void ShowUnDealDialog(String strMsg) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(InviteEditActivity.this);
		dialog.setTitle("主人：约会邀请发送失败");
		dialog.setMessage(strMsg);
		dialog.setPositiveButton("我知道了",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	@Override
	public void updateActivity(Object data) {
		// Hides the loading indicator first, so it disappears even when data is null and nothing
		// else happens.
		super.showLoading(false, null);
		if (data != null) {
			final Response response = (Response) data;
			// Code "100" means success, but the dialog and the application-wide invite-sent flag
			// appear only when the response id is "1". Closing the success dialog also finishes
			// this screen.
			if (response.getResponseCode().equals("100")) {

				// 全局邀请提交标识
				if ("1".equals(response.getResponseId())) {
					((BasicApplication) getApplication()).setInviteSend(true);
					final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
					dialog.setTitle("主人：约会邀请发送成功");
					dialog.setMessage("请耐心等待TA的回应，您可以到约会列表里去查看邀请的状态。");
					dialog.setPositiveButton("我知道了",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									finish();
								}
							}).show();
				}
			} else {
				// Failures with id "1" are mapped to a dialog by their code; a code not listed
				// below shows nothing at all. Failures with any other id show the server message
				// as a toast.
				if ("1".equals(response.getResponseId())) {
					// Code 7001 offers to open the payment page, passing the frontpage value
					// shown. "Later" closes the dialog and also finishes this screen.
					if ("7001".equals(response.getResponseCode())) {
						// 弹出充值窗口
						final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
						dialog.setTitle("主人：约会邀请发送失败");
						dialog.setMessage(response.getResponseMessage());
						dialog.setPositiveButton(
								"去充值",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent = new Intent(
												InviteEditActivity.this,
												PayPageActivity.class);
										Bundle bundle = new Bundle();
										bundle.putString("frontpage",
												"InviteDetailActivity");
										intent.putExtras(bundle);
										startActivity(intent);
									}
								}).setNegativeButton("以后再说",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										finish();
									}
								}).show();
					} else if ("8001".equals(response.getResponseCode())) {
						ShowUnUpDialog(response.getResponseMessage());
					} else if ("8002".equals(response.getResponseCode())) {
						ShowUnDealDialog(response.getResponseMessage());
					} else if ("8003".equals(response.getResponseCode())) {
						ShowUnUpDialog(response.getResponseMessage());
					} else if ("8004".equals(response.getResponseCode())) {
						ShowUnDealDialog(response.getResponseMessage());
					} else if ("8005".equals(response.getResponseCode())) {
						ShowUnDealDialog(response.getResponseMessage());
					} else if ("8006".equals(response.getResponseCode())) {
						ShowUnDealDialog(response.getResponseMessage());
					} else if ("8007".equals(response.getResponseCode())) {
						ShowUnDealDialog(response.getResponseMessage());
					} else if ("900".equals(response.getResponseCode())) {
						final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
						dialog.setTitle("主人：约会邀请发送失败");
						dialog.setMessage(response.getResponseMessage());
						dialog.setPositiveButton(
								"确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										// 点击Dialog的确定按钮：跳转到PresentPageActivity
                                        Intent intent = new Intent(InviteEditActivity.this, PresentPageActivity.class);
                                        Bundle bundle = new Bundle();
                                        // 目标用户
                                        bundle.putString("targetusername", targetUsername);
                                        bundle.putString("pagetype", "InviteEditActivity");
                                        intent.putExtras(bundle);
                                        startActivity(intent);
									}
								}).setNegativeButton(
								"取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int which) {
										dialog.dismiss();
										finish();
									}
								}).show();
					}
				} else {
					Toast.makeText(this, response.getResponseMessage(),
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}
}
