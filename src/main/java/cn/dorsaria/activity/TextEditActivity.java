/*
 * Provides the screen for editing one profile text field, chosen by the "edittype" extra, and for
 * the "Telephone" type a phone-verification and gift-setting panel instead. onCreate reads the
 * type and initial content, then sets the title, the length limit, the field height and which
 * views are shown. onClick checks input and either finishes with a "returncontent" result or sends
 * a server request through this.request with a RequestCallback. The answer to each request comes
 * back to updateActivity and is routed by request id "1", "2" or "3". The gift fields, the isPhone
 * and isMessage flags, and simNumber and smsMessage carry state between the click that starts a
 * request and the response handler that finishes it.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.base.enums.GiftCategory;
import com.zenbelor.dorsaria.pojo.gift.model.Gift;
import com.zenbelor.dorsaria.pojo.gift.model.GiftSetting;
import com.zenbelor.dorsaria.pojo.gift.requests.QueryGiftSettingRequest;
import com.zenbelor.dorsaria.pojo.gift.requests.UpdateGiftSettingRequest;
import com.zenbelor.dorsaria.pojo.gift.responses.QueryGiftSettingResponse;
import com.zenbelor.dorsaria.pojo.gift.responses.UpdateGiftSettingResponse;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;
import com.zenbelor.dorsaria.pojo.user.requests.PhoneVerifyReportRequest;
import com.zenbelor.dorsaria.pojo.user.responses.PhoneVerifyReportResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.GiftApi;
import unnamed.LogUtils;
import unnamed.RequestCode;
import unnamed.UserApi;

/**
 * 文字编辑
 */
public class TextEditActivity extends BasicActivity implements View.OnClickListener {
	private static final String TAG = LogUtils.makeLogTag(TextEditActivity.class);
	/**
	 * Selects the branch taken in onCreate and onClick; when it is left empty, none of the named
	 * types match, so the screen keeps its layout defaults.
	 */
	String editType = "";
	/**
	 * Initial text for the field; onSaveInstanceState saves this starting value, not what the user
	 * has typed since.
	 */
	String editContent = "";
	/**
	 * Upper bound on text length, enforced both by the TextWatcher below and by
	 * truncateEditContent; each type branch in onCreate sets its own value.
	 */
	int maxLength = 10;
	private Button backButton;
	private TextView titleView;
	private Button okButton;
	private EditText contentEdit;

	private Button confirmButton;
	private TextView commentView;
	private ImageView lineView;
	private LinearLayout setLayout;

	private LinearLayout getTelephoneLayout;
	private ImageButton getTelephoneButton;
	private LinearLayout getTelephoneCondition;
	private LinearLayout recvTelephoneMsgLayout;
	private ImageButton recvTelephoneMsgButton;
	private EditText presentCountEdit;
	private RelativeLayout presentLayout;
	private ImageView presentImage;
	private Button presentButton;
	private TextView presentCommentView;
	
	/**
	 * Comes from the application cache or from the query response; response "2" in updateActivity
	 * writes the saved choices back into this object.
	 */
	GiftSetting giftSetting = null;
	List<Gift> gifts = null;
	/**
	 * Index into gifts; set from the PresentPageActivity result or by fillPresentView matching
	 * giftId, and read when the present button is pressed.
	 */
	int giftIndex = 0;
	Integer giftCount = 0;
	Long giftId = null;
	/**
	 * 1 hides the gift condition section, and the update request then sends giftCount as it stands
	 * without reading the count field; 0 shows the section and requires a count of at least one.
	 */
	int isPhone = 1;
	int isMessage = 1;
	/**
	 * Filled by the confirm click and used only after the server accepts request "3", when
	 * updateActivity sends the SMS.
	 */
	String simNumber = "";
	String smsMessage = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()...");
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.text_edit_page);
		setImaScale(1);

		this.backButton = (Button) this.findViewById(R.id.tepBtnBack);
		this.backButton.setOnClickListener(this);

		this.titleView = (TextView) this.findViewById(R.id.tepTvTitle);

		this.okButton = (Button) this.findViewById(R.id.tepBtnOK);
		this.okButton.setOnClickListener(this);

		this.contentEdit = (EditText) this.findViewById(R.id.tepEtContent);

		// Keeps the text within maxLength by deleting the character just before the cursor once
		// the text grows too long; setText fires this watcher again, so the check then runs on the
		// shortened text.
		this.contentEdit.addTextChangedListener(new TextWatcher() {
			CharSequence lastText;
			int selStart;
			int selEnd;

			// The latest text is kept here because afterTextChanged decides on its length.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				lastText = s;
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void afterTextChanged(Editable s) {
				selStart = contentEdit.getSelectionStart();
				selEnd = contentEdit.getSelectionEnd();
				if (lastText.length() > maxLength) {
					s.delete(selStart - 1, selEnd);
					int tempSelection = selStart;
					contentEdit.setText(s);
					contentEdit.setSelection(tempSelection);
				}
			}
		});

		this.confirmButton = (Button) this.findViewById(R.id.tepBtConfirm);
		this.confirmButton.setOnClickListener(this);

		this.commentView = (TextView) this.findViewById(R.id.tepTvComment);
		this.lineView = (ImageView) this.findViewById(R.id.tepIVLine);
		this.setLayout = (LinearLayout) this.findViewById(R.id.tepLlSet);
		
		this.getTelephoneLayout = (LinearLayout) this.findViewById(R.id.tepLlGetTelephone);
		this.getTelephoneLayout.setOnClickListener(this);
		this.getTelephoneButton = (ImageButton) this.findViewById(R.id.tepIbGetTelephone);
		this.getTelephoneButton.setOnClickListener(this);
		this.getTelephoneCondition = (LinearLayout) this.findViewById(R.id.tepLlGetTelephoneCondition);
		this.recvTelephoneMsgLayout = (LinearLayout) this.findViewById(R.id.tepLlRecvTelephoneMsg);
		this.recvTelephoneMsgLayout.setOnClickListener(this);
		this.recvTelephoneMsgButton = (ImageButton) this.findViewById(R.id.tepIbRecvTelephoneMsg);
		this.recvTelephoneMsgButton.setOnClickListener(this);
		
		this.presentCountEdit = (EditText) this.findViewById(R.id.tepEtPresentCnt);
		this.presentLayout = (RelativeLayout) this.findViewById(R.id.mspRlPresent);
		this.presentLayout.setOnClickListener(this);
		this.presentImage = (ImageView) this.findViewById(R.id.tepIvPresent);
		this.presentButton = (Button) this.findViewById(R.id.tepBtPresent);
		this.presentButton.setOnClickListener(this);
		this.presentCommentView = (TextView) this.findViewById(R.id.tepTvPresentComment);

		// Intent extras take priority; saved state is used only when the activity was recreated
		// without extras.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle == null && savedInstanceState != null) {
			editType = savedInstanceState.getString("edittype");
			editContent = savedInstanceState.getString("editcontent");
		} else if (bundle != null) {
			editType = bundle.getString("edittype");
			editContent = bundle.getString("editcontent");
		}
		

		// The field height grows with the expected text: SelfSign and EMail get two times the base
		// height, HeartDescribe thirteen times, and the other types keep it unchanged.
		ViewGroup.LayoutParams params = this.contentEdit.getLayoutParams();
		int nHeight = params.height;
		if (editType.equals("NickName")) {
			this.titleView.setText("昵称");
			params.height = nHeight;

			maxLength = 10;
			// Truncating before setText makes the stored content already fit maxLength, so the
			// watcher does not have to trim it.
			this.truncateEditContent();
			this.contentEdit.setText(editContent);
			this.commentView.setText("好的名字可以让你更有魅力。\n（限10个字）");

		} else if (editType.equals("SelfSign")) {
			this.titleView.setText("个性签名");
			params.height = nHeight * 2;

			maxLength = 20;
			this.truncateEditContent();
			this.contentEdit.setText(editContent);
			this.commentView.setText("好的签名可以让ta更容易关注到你。\n（限20个字）");

		} else if (editType.equals("Telephone")) {
			// Telephone mode hides the text field and OK button and shows the confirm button,
			// whose label depends on whether the phone is already verified (getIsVerifyPhone
			// equals 1).
			this.titleView.setText("电话");
			params.height = nHeight;

			maxLength = 11;
			this.okButton.setVisibility(View.GONE);
			this.contentEdit.setVisibility(View.GONE);
			this.confirmButton.setVisibility(View.VISIBLE);
			int nIsVerifyPhone = ((BasicApplication)getApplication()).getSysParam().getIsVerifyPhone();
			if(nIsVerifyPhone==1)
			{
				this.confirmButton.setText("重新验证手机号码");			
			}
			else
			{
				this.confirmButton.setText("免费验证手机号码");	
			}
			this.lineView.setVisibility(View.VISIBLE);
			this.setLayout.setVisibility(View.VISIBLE);
			
			String strComment = "        手机验证，可以大幅度提高诚信度，能得到优先的的展示和推荐机会，也是账号安全的保障！\n        验证成功后你将获得5个魅力值作为奖励!";
			this.commentView.setText(strComment);			
			String strPresentComment = "异性想要获取时，需要送你。\n如果你暂时不想公开，可以将礼物设置的高一些，也可以不勾选此项！\n以后也可以在此处修改。";
			this.presentCommentView.setText(strPresentComment);	
			
			// Uses the application's cached gift setting when present; otherwise it queries the
			// server, and applyGiftSetting runs later in updateActivity when response "1" arrives.
			this.giftSetting = ((BasicApplication)getApplication()).GetGiftSetting();
			if(this.giftSetting!=null)
			{
				this.applyGiftSetting(this.giftSetting);
			}
			else
			{
				this.queryGiftSetting();
			}
		} else if (editType.equals("EMail")) {
			this.titleView.setText("E-Mail");
			params.height = nHeight * 2;

			maxLength = 50;
			this.truncateEditContent();
			this.contentEdit.setText(editContent);
			this.commentView.setText("给ta留下个E-Mail吧。");

		} else if (editType.equals("QQ")) {
			this.titleView.setText("QQ");
			params.height = nHeight;

			maxLength = 20;
			this.truncateEditContent();
			this.contentEdit.setText(editContent);
			this.commentView.setText("给ta留下个QQ号吧。");

		} else if (editType.equals("WeiXin")) {
			this.titleView.setText("微信号");
			params.height = nHeight;

			maxLength = 20;
			this.truncateEditContent();
			this.contentEdit.setText(editContent);
			this.commentView.setText("给ta留下个微信号吧。");

		} else if (editType.equals("HeartDescribe")) {
			this.titleView.setText("内心独白");
			params.height = nHeight * 13;

			maxLength = 200;
			this.truncateEditContent();
			this.contentEdit.setText(editContent);
			this.commentView.setText("让ta了解你，从独白开始吧。\n\r（限200个字）");

		}
	}

	@Override
	public void onClick(View v) {
		// 按下返回按钮
		if (v == this.backButton) {
			this.finish();
		}
		// 点击OK按钮
		else if (v == this.okButton||v == this.confirmButton) {
			// For Telephone, the SMS body is built as "u=" plus the URL-encoded user name, then
			// "&s=" plus toMd5 of the user name, password and a fixed suffix. The server report is
			// sent only when the SIM is ready and simNumber passes isGlobalPhoneNumber, and the
			// SMS itself waits for the server's success response.
			if(this.editType.equals("Telephone"))
			{
				simNumber = ((BasicApplication)getApplication()).getSysParam().getSimNumber();
				String strUserName = ((BasicApplication)getApplication()).getUserInfoMy().getUserName();
				String strPassword = ((BasicApplication)getApplication()).getUserInfoMy().getPassword();
				smsMessage = strUserName+strPassword+"SALT_PLACEHOLDER";
				try
				{
					smsMessage = "u="+ URLEncoder.encode(strUserName,"UTF-8") +"&s="+(((BasicApplication)getApplication()).toMd5(smsMessage));
				} catch (UnsupportedEncodingException e) {
					// UTF-8 is always supported by Java, so this branch is only reached in theory;
					// it would end the click without sending anything.
					return;
				}
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE); 
				if(telephonyManager.getSimState()==TelephonyManager.SIM_STATE_READY)
				{
					if(PhoneNumberUtils.isGlobalPhoneNumber(simNumber))
					{
						this.reportPhoneVerify(simNumber);
					}
					else
					{
						Toast.makeText(TextEditActivity.this,"验证服务方不可用，请重新登录以获取正确的服务方信息!"+simNumber, Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					Toast.makeText(TextEditActivity.this,"SIM卡无效，请检查SIM卡是否可用!", Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				// Every other type returns trimmed text, and text that is empty after trimming is
				// rejected with a toast.
				String strRetContent = this.contentEdit.getText().toString().trim();
				if (strRetContent.equals("")) {
					Toast.makeText(TextEditActivity.this, "你什么都没输入!", Toast.LENGTH_LONG).show();
				} else {
					boolean bOkFlag = true;
					if (this.editType.equals("NickName")) {
						// Accepts only characters in the range 一 to 龥, underscore and ASCII
						// letters; for example, "小明_A" passes and "Tom1" fails.
						if (!strRetContent.matches("[一-龥_a-zA-Z]*")) {
							bOkFlag = false;
							Toast.makeText(TextEditActivity.this, "昵称只能使用汉字和大小写字母", Toast.LENGTH_LONG).show();
						}
					} else if (this.editType.equals("SelfSign")||this.editType.equals("HeartDescribe")) {
						// find() matches a digit anywhere in the text, so "hello2" is rejected
						// just as "123" is.
						Pattern pat = Pattern.compile("[0-9]+");//阿拉伯数字
						Matcher matcher = pat.matcher(strRetContent);  
						boolean bHaveMatcher = matcher.find();
						if(bHaveMatcher)
						{
							bOkFlag = false;
							Toast.makeText(TextEditActivity.this, "内容不能使用阿拉伯数字！", Toast.LENGTH_LONG).show();
						}
					}
					// Only input that passed its type's check is returned to the caller under the
					// key "returncontent".
					if (bOkFlag) {
						Intent intent = new Intent();
						intent.putExtra("returncontent", strRetContent);
						this.setResult(RESULT_OK, intent);
						this.finish();
					}
				}
			}
		}
		else if (v == this.presentLayout)
		{
			// Opens the gift picker; its chosen index comes back through onActivityResult under
			// request code 2021.
			Intent intent = new Intent(this, PresentPageActivity.class);
	        Bundle bundle = new Bundle();
	        bundle.putString("pagetype", "TextEditActivity");
	        intent.putExtras(bundle);
	        startActivityForResult(intent, 2021);
		}
		else if (v == this.presentButton)
		{
			// Saving a gift setting requires a verified phone and a loaded gift list. With isPhone
			// 0 the count field must be all digits and at least 1; for example, "0" parses to
			// giftCount 0, and a toast is shown instead of sending a request.
			int nIsVerifyPhone = ((BasicApplication)getApplication()).getSysParam().getIsVerifyPhone();
			if(nIsVerifyPhone==1)
			{
				if(gifts==null)
					return;
				Gift pGift = gifts.get(giftIndex);				
				giftId = pGift.getId();
				if(this.isPhone==1)
				{
					this.updateGiftSetting(giftCount,giftId);
				}
				else
				{
					String strPresentCnt = this.presentCountEdit.getText().toString().trim();
					if (!strPresentCnt.matches("[0-9]+")) 
					{
						Toast.makeText(TextEditActivity.this, "这里只能使用数字!", Toast.LENGTH_LONG).show();
					}
					else
					{
						giftCount = Integer.valueOf(strPresentCnt);		
						if(giftCount<1)
						{
							Toast.makeText(TextEditActivity.this, "请最少设置一个礼物!", Toast.LENGTH_LONG).show();
						}
						else
						{
							this.updateGiftSetting(giftCount,giftId);
						}
					}
				}
			}
			else
			{			
				Toast.makeText(TextEditActivity.this, "请先验证手机号码！", Toast.LENGTH_LONG).show();
			}
		}	
		else if (v == this.getTelephoneLayout||v == this.getTelephoneButton)
		{
			// Only the local flag and views change here; the new value reaches the server when the
			// present button sends the update.
			if(this.isPhone==1)
			{
				this.isPhone=0;
				this.getTelephoneButton.setImageResource(R.drawable.login_cho_1);
				this.getTelephoneCondition.setVisibility(View.VISIBLE);
				this.fillPresentView(this.giftSetting);
			}
			else
			{
				this.isPhone=1;
				this.getTelephoneButton.setImageResource(R.drawable.login_cho_0);
				this.getTelephoneCondition.setVisibility(View.GONE);
			}
		}
		else if (v == this.recvTelephoneMsgLayout||v == this.recvTelephoneMsgButton)
		{
			// Toggles the message flag between 1 and 0 and swaps the checkbox image to match; like
			// isPhone, it is only sent with the next update.
			if(this.isMessage==1)
			{
				this.isMessage = 0;
				this.recvTelephoneMsgButton.setImageResource(R.drawable.login_cho_1);
			}
			else
			{
				this.isMessage=1;
				this.recvTelephoneMsgButton.setImageResource(R.drawable.login_cho_0);
			}
		}
	}
	/**
	 * 发送短信
	 * @param phonenumber
	 * @param msg
	 */
	public void sendSMS(String phonenumber, String msg) {
		// No sent or delivery intents are passed, so the outcome of the SMS is never reported back
		// to this screen.
		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(phonenumber, null, msg, null, null);
	}

	/**
	 * 提示验证申请已提交
	 */
	private void showVerifySubmittedDialog()
	{
		// Shown after the server accepts the verification report and the SMS has been sent; the
		// dialog only closes itself.
		String strMsg = "    验证申请已经提交！\n    我们会在24小时内为你完成验证，处理结果会通过有恋小秘书反馈给你，请留意查收！\n    如果超过24小时没有收到回应，请通过意见反馈与我们联系，我们将为你做单独处理!\n    请勿重复提交！";
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("提示");
		dialog.setMessage(strMsg);
		dialog.setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();		
	}
	/**
	 * 控制内容长度
	 */
	private void truncateEditContent() {
		// Safe on null content; for example, a 25-character signature with maxLength 20 keeps its
		// first 20 characters.
		if (this.editContent != null && this.editContent.length() > this.maxLength) {
			this.editContent = this.editContent.substring(0, this.maxLength);
		}
	}

	/**
	 * 保存参数
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the type and starting content so onCreate can rebuild the same mode after
		// recreation without intent extras.
		outState.putString("edittype", this.editType);
		outState.putString("editcontent", this.editContent);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2021:
				// giftIndex is updated even when the list is not loaded yet; the image is
				// refreshed only when gifts exist.
				this.giftIndex = data.getIntExtra("index", 0);
				if (gifts == null)
					break;
				Gift pGift = gifts.get(giftIndex);
				this.setImageView(pGift.getUrl());
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Overridden with an empty body, so system-parameter updates do not change this screen.
	 */
	@Override
	public void SetSysParamView()
	{
		return;
	}
	
	/**
	 * Loads the gift image through AysLoadImage from the cache directory, and falls back to the
	 * default image when the URL is empty or the load returns false.
	 */
	public void setImageView(String strUrl) {
		if (strUrl != null && strUrl.length() > 0) {
			String path = ((BasicApplication) this.getApplication()).getCatchPath(false) + ".DorsariaImg/serchpath/";
			boolean bSource = AysLoadImage(presentImage, path, strUrl);
			if(bSource==false)
			{
				presentImage.setImageResource(R.drawable.default_head);
			}
		} else {
			presentImage.setImageResource(R.drawable.default_head);
		}
	}
	/**
	 * 查询礼物设置
	 */
	private boolean queryGiftSetting() 
	{
		
		// Request id "1" is how updateActivity recognises this response. The query asks for the
		// first GiftCategory value, the user's sex, page 1 and up to 100 gifts.
		QueryGiftSettingRequest request = new QueryGiftSettingRequest();

		request.setSessionId(((BasicApplication) this.getApplication()).getUserInfoMy().getSessionId());
		request.setRequestId("1");	
		request.setClientId(((BasicApplication) this.getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) this.getApplication()).getVersion());  
		request.setUsername(((BasicApplication) this.getApplication()).getUserInfoMy().getUserName());
		
		Integer nCode = GiftCategory.values()[0].value();
		request.setGiftType(nCode);
		request.setGiftSex(((BasicApplication) this.getApplication()).getUserInfoMy().getSex());
		request.setGiftSpecial(1);
		request.setPageIndex(1);
		request.setPageSize(100);
		
		// The loading indicator is shown only when the request was accepted, and updateActivity
		// hides it again.
		boolean result = this.request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() 
		{
			@Override
			public Object doRequest(Object request) 
			{			
				GiftApi giftStub = new GiftApi();	
				QueryGiftSettingResponse response = giftStub.doQueryGiftSetting((QueryGiftSettingRequest) request);
				return response;
			}
		}, request);
		if (result) {
			this.showLoading(true, null);
		}
		return result;
	}
	
	/**
	 * 设置礼物
	 * @param nPresentCnt
	 * @param lGiftID
	 * @return
	 */
	private boolean updateGiftSetting(int nPresentCnt,Long lGiftID) 
	{		
		UpdateGiftSettingRequest request = new UpdateGiftSettingRequest();
		request.setSessionId(((BasicApplication) this.getApplication()).getUserInfoMy().getSessionId());
		// Request id "2" routes the response to the branch that saves the choices and finishes the
		// screen.
		request.setRequestId("2");	
		request.setClientId(((BasicApplication) this.getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) this.getApplication()).getVersion());  
		request.setGiftId(lGiftID);
		request.setGiftCount(nPresentCnt);
		// Sends the current isPhone and isMessage flags along with the gift id and count.
		request.setIsPhone(isPhone);
		request.setIsMessage(isMessage);
		boolean result = this.request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() 
		{
			@Override
			public Object doRequest(Object request) 
			{			
				GiftApi giftStub = new GiftApi();	
				UpdateGiftSettingResponse response = giftStub.doUpdateGiftSetting((UpdateGiftSettingRequest) request);
				return response;
			}
		}, request);
		if (result) {
			this.showLoading(true, null);
		}
		return result;
	}
	/**
	 * 提交手机验证申请
	 * @param strPhone
	 * @return
	 */
	private boolean reportPhoneVerify(String strPhone) 
	{		
		PhoneVerifyReportRequest request = new PhoneVerifyReportRequest();
		request.setSessionId(((BasicApplication) this.getApplication()).getUserInfoMy().getSessionId());
		// Request id "3" routes the response to the branch that sends the verification SMS.
		request.setRequestId("3");	
		request.setClientId(((BasicApplication) this.getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) this.getApplication()).getVersion());  
		request.setPhone(strPhone);
		boolean result = this.request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() 
		{
			@Override
			public Object doRequest(Object request) 
			{			
				UserApi userStub = new UserApi();	
				PhoneVerifyReportResponse response = userStub.doPhoneVerifyReport((PhoneVerifyReportRequest) request);
				return response;
			}
		}, request);
		if (result) {
			this.showLoading(true, null);
		}
		return result;
	}
	
	private void applyGiftSetting(GiftSetting pGiftSetting)
	{
		// Copies the server setting into the working fields, then syncs the two checkbox images
		// and the condition section to the flags, where 1 shows login_cho_0.
		this.giftCount = pGiftSetting.getGiftCount();
		this.giftId = this.giftSetting.getGiftId();
		this.gifts = pGiftSetting.getGifts();
		this.isPhone = pGiftSetting.getIsPhone();
		if(this.isPhone==1)
		{
			this.getTelephoneButton.setImageResource(R.drawable.login_cho_0);
			this.getTelephoneCondition.setVisibility(View.GONE);
		}
		else
		{
			this.getTelephoneButton.setImageResource(R.drawable.login_cho_1);
			this.getTelephoneCondition.setVisibility(View.VISIBLE);
			this.fillPresentView(pGiftSetting);
		}
		this.isMessage = pGiftSetting.getIsMessage();
		if(this.isMessage==1)
		{
			this.recvTelephoneMsgButton.setImageResource(R.drawable.login_cho_0);
		}
		else
		{
			this.recvTelephoneMsgButton.setImageResource(R.drawable.login_cho_1);
		}
	}
	
	/**
	 * Writes the current giftCount into the count field, then selects the first gift whose id
	 * matches the setting's giftId and shows its image; if none matches, giftIndex and the image
	 * keep their previous state.
	 */
	private void fillPresentView(GiftSetting pGiftSetting)
	{
		if(pGiftSetting!=null)
		{
			this.presentCountEdit.setText(giftCount.toString());
			List<Gift> listGifts = pGiftSetting.getGifts();
			if(listGifts!=null)
			{
				for(int i=0;i<listGifts.size();i++)
				{
					if(listGifts.get(i).getId()==pGiftSetting.getGiftId())
					{
						this.giftIndex = i;
						Gift pGift = listGifts.get(i);	
						if(pGift!=null)
							this.setImageView(pGift.getUrl());
						break;
					}
				}
			}
		}
	}
	/*
	 *用于更新各自Activity
	 */
	@Override
	public void updateActivity(Object data) 
	{
		// Hides the loading indicator first, whatever the outcome. A response code of "100" is
		// treated as success, and the response id picks the handler.
		this.showLoading(false, null);
		if (data != null) 
		{			
			Response response = (Response) data;
			if (response.getResponseCode().equals("100"))//执行成功时才执行
			{
				if (response.getResponseId().equals("1"))
				{
					QueryGiftSettingResponse pQueryGiftSettingResponse = (QueryGiftSettingResponse) response;
					this.giftSetting = pQueryGiftSettingResponse.getGiftSetting();
					((BasicApplication)getApplication()).SetGiftSetting(this.giftSetting);
					if(this.giftSetting!=null)
					{
						this.applyGiftSetting(this.giftSetting);
					}
				}
				else if (response.getResponseId().equals("2"))
				{
					// After a successful update, the saved choices are copied into giftSetting,
					// and the screen finishes with an empty "returncontent".
					Toast.makeText(TextEditActivity.this, "设置成功", Toast.LENGTH_LONG).show();	
					this.giftSetting.setIsPhone(this.isPhone);
					this.giftSetting.setIsMessage(this.isMessage);
					this.giftSetting.setGiftCount(this.giftCount);
					this.giftSetting.setGiftId(this.giftId);
					Intent intent = new Intent();
					intent.putExtra("returncontent", "");
					this.setResult(RESULT_OK, intent);
					this.finish();					
				}
				else if (response.getResponseId().equals("3"))
				{
					// The SMS is sent only now, after the server has accepted the report. Then the
					// charm value is refreshed when user info is returned, the phone is marked
					// verified and the submitted dialog is shown.
					this.sendSMS(this.simNumber, this.smsMessage);	
					PhoneVerifyReportResponse pPhoneVerifyReportResponse = (PhoneVerifyReportResponse) response;
					UserCoreInfo pUserCoreInfo = pPhoneVerifyReportResponse.getUserCoreInfo();
					if(pUserCoreInfo!=null)
					{
						((BasicApplication)getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());
					}
					((BasicApplication)getApplication()).getSysParam().setIsVerifyPhone(1);
					this.showVerifySubmittedDialog();
				}
			}
			else if("3".equals(response.getResponseId()))
			{
				// A failed verification report with code "950" shows the server message in a
				// dialog; any other failure shows it as a toast.
				if("950".equals(response.getResponseCode()))
				{
					AlertDialog.Builder dialog = new AlertDialog.Builder(this);
					dialog.setTitle("主人：本次验证失败");
					dialog.setMessage(response.getResponseMessage());
					dialog.setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();						
				}
				else
					Toast.makeText(TextEditActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
			else
				Toast.makeText(TextEditActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();				
		}
	}
}
