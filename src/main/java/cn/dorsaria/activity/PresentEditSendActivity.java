package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.gift.model.Gift;
import com.zenbelor.dorsaria.pojo.gift.model.GiftSetting;
import com.zenbelor.dorsaria.pojo.gift.model.SendGiftCondition;
import com.zenbelor.dorsaria.pojo.gift.requests.SendGiftRequest;
import com.zenbelor.dorsaria.pojo.gift.responses.SendGiftResponse;
import com.zenbelor.dorsaria.pojo.message.model.FeeMessage;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftApi;
import unnamed.LogUtils;
import unnamed.RequestCode;
import unnamed.UserMsgDetailData;

public class PresentEditSendActivity extends BasicActivity implements View.OnClickListener{
	private static final String LOG_TAG = LogUtils.makeLogTag(PresentEditSendActivity.class);
	private Button backButton;										//返回按钮
	private Button sendButton;										//发送按钮
	private ImageView presentImage;									//礼物图片
	private TextView presentNameView; 								//礼物名称
	private TextView uMoneyView;									//U币
	private TextView charmView;										//魅力值
	private EditText msgEdit;										//信息编辑
	private LinearLayout phoneLayout;								//选择是否发送手机号码布局
	private ImageButton  phoneButton;								//选择是否发送手机号码按钮
	
	String targetUsername = "";                                      //要送礼物的对象
	int giftIndex=0;                                                 //礼物的索引
	GiftSetting giftSetting =null;                                   //礼物设置
	Gift gift=null;                                                  //要发送的礼物
	int isSendPhone=0;                                               //是否发送手机号码（0：不发送，1：发送）
	
	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(LOG_TAG, "onCreate()...");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.present_edit_send_page);
		setImaScale(1);
		// 查找Activity中各内容对象
		backButton = (Button) findViewById(R.id.pespBtnBack);
		backButton.setOnClickListener(this);
		sendButton = (Button) findViewById(R.id.pespBtnSend);
		sendButton.setOnClickListener(this);
		presentImage = (ImageView) findViewById(R.id.pespIvPresent);
		presentNameView=(TextView)findViewById(R.id.pespTvPresentName);
		uMoneyView=(TextView)findViewById(R.id.pespTvUMoney);
		charmView=(TextView)findViewById(R.id.pespTvCharm);
		
		msgEdit=(EditText)findViewById(R.id.pespEtMsg);
		// 信息最多50个字符
		msgEdit.addTextChangedListener(new TextWatcher() {   
	        int selectionStart;   
	        int selectionEnd;
	        CharSequence lastText;
			// Keeps the latest text so afterTextChanged can check its length.
			public void onTextChanged(CharSequence s, int start, int before, int count) {   
	           lastText=s;
	        }   
	        public void beforeTextChanged(CharSequence s, int start,
	                int count, int after) {   
	        }   
	        public void afterTextChanged(Editable s) { 
	            selectionStart = msgEdit.getSelectionStart();   
	            selectionEnd = msgEdit.getSelectionEnd(); 
	            // Over 50 characters, deletes from one before the cursor to the selection end,
	            // which removes the character just typed, then re-sets the text and moves the
	            // cursor back.
	            if (lastText.length() > 50) { 
	                s.delete(selectionStart - 1, selectionEnd);   
	                int tempSelection = selectionStart;   
	                msgEdit.setText(s);   
	                msgEdit.setSelection(tempSelection);
	            }
	        }   
	    }); 
		phoneLayout=(LinearLayout)findViewById(R.id.pespLlIsSendPhone);
		phoneLayout.setOnClickListener(this);
		phoneButton=(ImageButton)findViewById(R.id.pespIbIsSendPhone);
		phoneButton.setOnClickListener(this);
		// 获得传入参数
		Bundle extras = getIntent().getExtras();
		// Extras win over saved state. A missing "index" reads as 0, which selects the first gift.
		if (extras == null && savedInstanceState != null) {
			targetUsername =savedInstanceState.getString("targetusername");
			giftIndex= savedInstanceState.getInt("index");
		}
		else if (extras != null) {
			targetUsername = extras.getString("targetusername");
			giftIndex =extras.getInt("index");
		}
		List<Gift> listGifts = ((BasicApplication)getApplication()).GetGiftsList();
	    // giftIndex must be within the gift list held by the application.
	    gift=listGifts.get(giftIndex);
	    String strUrl = gift.getUrl();
   			// The tag is set to the url so onImageLoaded can match this view with findViewWithTag
   			// when an async load finishes.
   			presentImage.setTag(strUrl); 
   			if (strUrl != null && strUrl.length()>0) {
   				String path = ((BasicApplication)getApplication()).getCatchPath(false) + ".DorsariaImg/serchpath/";
   				if (!this.AysLoadImage(presentImage, path, strUrl)) {
   					presentImage.setImageResource(R.drawable.default_head);
   				}
   			} else {
   				presentImage.setImageResource(R.drawable.default_head);
   			}
   			presentNameView.setText(gift.getName());
   			uMoneyView.setText(gift.getUcoin().toString());
   			charmView.setText("魅力+"+gift.getCharm().toString());
	}
	
	
	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {
		if(v==backButton){
			finish();
		}
		else if(v==phoneLayout||v==phoneButton){
			// Toggles between 0 and 1; any value other than 1 becomes 1.
			if(isSendPhone!=1){
				isSendPhone=1;
				phoneButton.setBackgroundResource(R.drawable.login_cho_1);
			}
			else{
				isSendPhone=0;
				phoneButton.setBackgroundResource(R.drawable.login_cho_0);
			}
		}
		else if(v==sendButton){
			  int nIsVerifyPhone=((BasicApplication)getApplication()).getSysParam().getIsVerifyPhone();   //验证手机号的状态
			// The phone number may be sent only when the verification status is 1. Otherwise a
			// toast is shown and no request is made. Sending without the phone needs no
			// verification.
			if(isSendPhone==1&&nIsVerifyPhone!=1)
			{
			   	//未验证，但是准备要发送手机号码
				Toast.makeText(this, "你还没有验证手机号码\n请验证后再选择发送手机号码！", Toast.LENGTH_LONG).show();
			}
			else{
				 // Each send carries exactly one condition: this gift, count 1, special 0.
				 List<SendGiftCondition> listSendGiftConditions=new ArrayList<SendGiftCondition>();
				 SendGiftCondition  pSendGiftCondition =new SendGiftCondition();
				 pSendGiftCondition.setGiftId(gift.getId());	
				 pSendGiftCondition.setGiftCount(1);
				 pSendGiftCondition.setCharm(gift.getCharm());
				 // The message is trimmed; an empty message is still sent.
				 pSendGiftCondition.setContent(msgEdit.getText().toString().trim());
				 pSendGiftCondition.setIsPhone(isSendPhone);
				 pSendGiftCondition.setSpecial(0);
				 listSendGiftConditions.add(pSendGiftCondition);
				 sendGift(listSendGiftConditions);
			}
		}  
	}
	
	/** {@inheritDoc} */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved so a restored instance without extras keeps the target user and gift index.
		outState.putString("targetusername", targetUsername);
		outState.putInt("index", giftIndex);
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * 用于设置图片的显示
	 * 
	 * @param imageUrl
	 *            网络路径
	 * @param imageFileName
	 *            本地路径
	 */
	@Override
	protected void onImageLoaded(String imageUrl, String imageFileName) {
		// findViewWithTag also checks presentImage itself. It returns null unless the tag still
		// equals imageUrl, in which case nothing is set here.
		ImageView imageView = (ImageView) presentImage.findViewWithTag(imageUrl);
		if (imageView != null) {
			setCachedImage(imageView, imageFileName, imageUrl);
		}
		super.onImageLoaded(imageUrl, imageFileName);
	}
	
	/**
	 * {@inheritDoc}
	 * @see cn.dorsaria.activity.BasicActivity#SetSysParamView()
	 */
	@Override
	public void SetSysParamView()
    {
    
    }
	
	
	
	/**
	 * 发送礼物
	 * @param listSendGiftConditions
	 * @return 请求是否已发出
	 */
	private boolean sendGift(List<SendGiftCondition> listSendGiftConditions) {
		SendGiftRequest request = new SendGiftRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		// Request id "1" is what updateActivity checks for both success and code "700".
		request.setRequestId("1");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());			
		
		request.setSendGiftConditions(listSendGiftConditions);
		request.setTargetUsername(targetUsername);
		
		
		boolean result = request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo",new RequestCallback() {
															
							public Object doRequest(Object request) {
								GiftApi giftStub = new GiftApi();
								SendGiftResponse response = giftStub.doSendGift((SendGiftRequest)request);
								return response;
							}
						}, request);
		if (result)
		{
			showLoading(true, null);
		}
		return result;
	}
	
	
	/**
	 * 警示并前往充值
	 */
	private void  showRechargeDialog()
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("主人：发送失败");
		dialog.setMessage("您的U币余额不足，是否现在就去充值?");
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			/** {@inheritDoc} */
			public void onClick(DialogInterface dialog, int which)
			{
				Intent intent = new Intent(PresentEditSendActivity.this,PayPageActivity.class);
				Bundle bundle = new Bundle();
				// Passes this page's class name to the pay page as "frontpage".
				bundle.putString("frontpage", "PresentEditSendActivity");		//传递参数
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		}).show();
		
	}
	
	
	/**
	 * 网络访问返回
	 * {@inheritDoc}
	 * @see cn.dorsaria.activity.BasicActivity#updateActivity(java.lang.Object)
	 */
	@Override
	public void updateActivity(Object data)
	{
		showLoading(false, null);
		if (data != null)
		{
			Response response = (Response) data;
			if (response.getResponseCode().equals("100"))
			{
				if (response.getResponseId().equals("1"))
				{  
				SendGiftResponse  pSendGiftResponse=(SendGiftResponse)response;
				UserCoreInfo pUserCoreInfo=pSendGiftResponse.getUserCoreInfo();
				// The stored charm is replaced with the server's value, and only when that value
				// is present.
				if(pUserCoreInfo!=null){
					if(pUserCoreInfo.getCharm()!=null)
						((BasicApplication)this.getApplication()).getSysParam().setCharm(pUserCoreInfo.getCharm());   //更新自己的魅力值
				}
					
				FeeMessage pFeeMessage=pSendGiftResponse.getFeeMessage();
				if(pFeeMessage!=null){
						
					String strSourceUsername=pFeeMessage.getSourceUsername();				//发送方
					String strTargetUsername=pFeeMessage.getTargetUsername();				//接受方
				    String strTargetNikeName=pFeeMessage.getTargetNickname();			    //接收方的昵称
				    String strTargetHeadUrl=pFeeMessage.getTargetHeadurl();					//接收方的头像
					String strContext=pFeeMessage.getContext();                             //内容
					String strCreateTime=pFeeMessage.getCreatetime();                       //创建时间	
					// A local message record is inserted only if addUserMsg returns true. It is
					// marked read, sent by me, with send status "1".
					if (((BasicApplication)this.getApplication()).addUserMsg(strTargetUsername,strTargetHeadUrl,strTargetNikeName,"","1") ) {
						UserMsgDetailData pUserMsgDetailData = new UserMsgDetailData();
						pUserMsgDetailData.setUserName(strTargetUsername);
						pUserMsgDetailData.setMsgContent(strContext);
						pUserMsgDetailData.setIsReaded(true);
						pUserMsgDetailData.setMsgTimer(strCreateTime);
						pUserMsgDetailData.setIsMySelf(true);
						pUserMsgDetailData.setMyName(strSourceUsername);
						pUserMsgDetailData.setHeaderUrl(((BasicApplication)this.getApplication()).getUserInfoMy().getHeadUrl());
						pUserMsgDetailData.setSendStatus("1");
						((BasicApplication) this.getApplication()).getUserMsgContent().InsertForUserMsgDetail(pUserMsgDetailData);
					}
		     }
				// Shows the gift's charm and closes the page whether or not a fee message came
				// back.
				Toast.makeText(this, "礼物发送成功，等待对方接收中！魅力+"+gift.getCharm()+"\n你们已进入到对方的特别关注里！", Toast.LENGTH_LONG).show();
				finish();
				}
			}
			else if (response.getResponseCode().equals("700") && response.getResponseId().equals("1")) {
				// U币余额不足
				showRechargeDialog();
			}
			else
			{
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
