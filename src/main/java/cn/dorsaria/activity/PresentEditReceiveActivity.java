package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.gift.model.Gift;
import com.zenbelor.dorsaria.pojo.gift.model.UserGift;
import com.zenbelor.dorsaria.pojo.gift.requests.UpdateUserGiftRequest;
import com.zenbelor.dorsaria.pojo.gift.responses.UpdateUserGiftResponse;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import unnamed.GiftApi;
import unnamed.LogUtils;
import unnamed.RequestCode;
import unnamed.UserProfileStats;

public class PresentEditReceiveActivity extends BasicActivity implements View.OnClickListener{
	private static final String LOG_TAG = LogUtils.makeLogTag(PresentEditReceiveActivity.class);
	private Button backButton;										//返回按钮
	private TextView titleView; 									//标题View
	private ImageView presentImage;									//礼物图片
	private TextView presentNameView; 								//礼物名称
	private TextView uMoneyView;									//U币
	private TextView charmView;										//魅力值
	private TextView remindView;									//提醒信息
	private LinearLayout sendNickNameLayout;						//发送者昵称背景View
	private TextView nickNameTitleView;								//发送者昵称标题View
	private TextView sendNickNameView;								//发送昵者称View
	private TextView msgView;										//信息View
	private LinearLayout submitLayout;								//确认选择Layout
	private Button yesButton;										//是按钮
	private Button noButton;										//不是按钮
	
	UserGift userGift = null;                                       //礼物详细信息
	String extraText = "";
	Long userGiftId=null;                                           //礼物的id
	int userGiftStatus=0;                                           //收礼物（未处理，还是接受，还是拒绝  0,1,2）
	UserCoreInfo  senderInfo=null;                                  //发送者的信息
	String dataType="";                                             //已接受或者未接受的礼物
	int charmGain=0;                                                //增加的魅力值
	private UserProfileStats sysParam=null;                         //系统参数

	
	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(LOG_TAG, "onCreate()...");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.present_edit_receive_page);
		sysParam=((BasicApplication)this.getApplication()).getSysParam();
		setImaScale(1);
		// 查找Activity中各内容对象
		backButton = (Button) findViewById(R.id.perpBtnBack);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.perpTvTitle);
		presentImage = (ImageView) findViewById(R.id.perpIvPresent);
		presentNameView=(TextView)findViewById(R.id.perpTvPresentName);
		uMoneyView=(TextView)findViewById(R.id.perpTvUMoney);
		charmView=(TextView)findViewById(R.id.perpTvCharm);
		remindView=(TextView)findViewById(R.id.perpTvRemindYou);
		sendNickNameLayout=(LinearLayout)findViewById(R.id.perpLlSendNickName);
		sendNickNameLayout.setOnClickListener(this);
		nickNameTitleView=(TextView)findViewById(R.id.perpTvNickNameTitle);
		sendNickNameView=(TextView)findViewById(R.id.perpTvSendNickName);
		msgView=(TextView)findViewById(R.id.perpTvMsg);
		
		yesButton=(Button)findViewById(R.id.perpBtnYes);
		yesButton.setOnClickListener(this);
		submitLayout=(LinearLayout)findViewById(R.id.perpTvSubmit);
		noButton=(Button)findViewById(R.id.perpBtnNo);
		noButton.setOnClickListener(this);
		
		// 获得传入参数
		Bundle extras = getIntent().getExtras();
		// Intent extras win; saved state is read only when the intent carries no extras.
		if (extras == null && savedInstanceState != null) {
			dataType =savedInstanceState.getString("datatype");
		}
		else if (extras != null) {
			dataType = extras.getString("datatype");
		}
		
		// Any dataType other than "receive" is shown as a sent gift.
		if(dataType.equals("receive")){
			titleView.setText("收到的礼物");
			nickNameTitleView.setText("礼物来自：");
		}
		else{
			titleView.setText("送出的礼物");
			nickNameTitleView.setText("礼物送给：");
		}
		userGift=((BasicApplication)this.getApplication()).GetUserGift();
       if(userGift!=null){
    	   if(userGift.getId()!=null)
    		   userGiftId=userGift.getId(); 
    	   if(userGift.getContent()!=null)
    	      msgView.setText(userGift.getContent());
    	   if(userGift.getStatus()!=null){
    		   this.userGiftStatus=userGift.getStatus();
    		   // The accept/reject choice is shown only for an unhandled gift (status 0) on the
    		   // received side. Sent gifts and handled gifts hide it. If status is null, the
    		   // layout keeps its default visibility.
    		   if(this.userGiftStatus== 0&&dataType.equals("receive")){
    			   //显示接受还是拒绝
    			   submitLayout.setVisibility(View.VISIBLE); 
    		   }
    		   else{
    			   //不显示接受还是拒绝
    			   submitLayout.setVisibility(View.GONE); 
    		   }
    	   }
    		
    	   Gift pGift=userGift.getGift();
    	   if(pGift!=null){
    		   String strUrl = pGift.getUrl();
   			// A null or empty url, or a failed AysLoadImage, both fall back to default_head.
   			if (strUrl != null && strUrl.length()>0) {
   				String path = ((BasicApplication)this.getApplication()).getCatchPath(false) + ".DorsariaImg/serchpath/";
   				if (!this.AysLoadImage(presentImage, path, strUrl)) {
   					presentImage.setImageResource(R.drawable.default_head);
   				}
   			} else {
   				presentImage.setImageResource(R.drawable.default_head);
   			}
   			presentNameView.setText(pGift.getName());
   			if(pGift.getUcoin()!=null)
   				uMoneyView.setText(pGift.getUcoin().toString());
   			if(pGift.getCharm()!=null){
   				int nCharm=0;
   				 int nGiftCount = 0;
   				if (pGift.getCharm() != null)
   					nCharm = pGift.getCharm();
   				if (userGift.getGiftCount() != null)
   					nGiftCount = userGift.getGiftCount();
   				// Shows the charm for one gift; remindView shows the total for all gifts.
   				charmView.setText("魅力值 + " + nCharm);				//增加的魅力值
   				// Charm gained is the per-gift charm times the gift count, e.g. charm 5 and count
   				// 3 give 15. If the count is null it stays 0, so the gain is 0 even though
   				// charmView still shows "+ 5".
   				charmGain = nCharm * nGiftCount;
   				remindView.setText("接收此礼物可增加魅力值：" + charmGain);
   			}
   			senderInfo=userGift.getUserCoreInfo();
   			if(senderInfo!=null)
   			sendNickNameView.setText(userGift.getUserCoreInfo().getNickName());
    	   }
       }
	}
	
	
	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {
		if(v==backButton){
			finish();
		}
		else if(v==sendNickNameLayout)
		{
			//点击发送者的昵称
			if(senderInfo!=null){
				Intent intent = new Intent(PresentEditReceiveActivity.this, PersonalDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("username", senderInfo.getUsername());				//传递参数
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}else if(v==yesButton)
		{
			//点击接受
			userGiftStatus=1;
			updateGiftStatus();
		}
		else if(v==noButton)
		{
			//点击拒绝
			showRefuseDialog();
		}
	}
	
	/**
	 * 警示收到礼物，还要选择是否拒绝
	 */
	private void  showRefuseDialog()
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("提示");
		dialog.setMessage("拒绝礼物不会增加魅力值，\n你真的要拒绝吗？");
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			/** {@inheritDoc} */
			public void onClick(DialogInterface dialog, int which)
			{
				// Status 2 is set only after confirming. Cancel leaves the status unchanged and
				// sends nothing.
				userGiftStatus=2;
				updateGiftStatus();	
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
	 * {@inheritDoc}
	 * @see cn.dorsaria.activity.BasicActivity#SetSysParamView()
	 */
	@Override
	public void SetSysParamView()
    {
    
    }
	
	
	/** {@inheritDoc} */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved so a restored instance without extras can recover dataType.
		outState.putString("datatype", dataType);
		super.onSaveInstanceState(outState);
	}

	
	/**
	 * 接受礼物或拒绝礼物
	 * @return 请求是否已发出
	 */
	private boolean updateGiftStatus()
	{
		UpdateUserGiftRequest request = new UpdateUserGiftRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		// Request id "1" is what updateActivity checks before applying the result.
		request.setRequestId("1");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());
		request.setUserGiftId(userGiftId);
		request.setUserGiftStatus(userGiftStatus);
		boolean result = request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback()
		{
			public Object doRequest(Object request)
			{
				GiftApi giftStub = new GiftApi();
				UpdateUserGiftResponse response = giftStub.doUpdateUserGift((UpdateUserGiftRequest) request);
				return response;
			}
		}, request);
		if (result){
			showLoading(true, null);
		}
		return result;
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
			// Only code "100" with response id "1" applies the change and closes the page. Code
			// "100" with another id does nothing, and other codes show the server message.
			if (response.getResponseCode().equals("100"))
			{
				if (response.getResponseId().equals("1"))
				{
					// Writes the new status into the UserGift object obtained from the
					// application.
					userGift.setStatus(this.userGiftStatus);           //接受或者拒绝礼物
					if(sysParam!=null){
						// The unhandled-gift count drops by one on either accept or reject, and
						// only when sysParam was available in onCreate.
						int nUnhandledGiftCnt=sysParam.getUnhandledGiftCnt();
						((BasicApplication)this.getApplication()).SetSysParamItemUnhandledGiftCnt(nUnhandledGiftCnt-1);   //未处理的礼物数目减一
					}
					String strMsg="";
					if(userGiftStatus==1){
						((BasicApplication)this.getApplication()).getSysParam().setCharm( ((BasicApplication)this.getApplication()).getSysParam().getCharm()+charmGain);
					   strMsg="礼物已接受！魅力值 + "+charmGain;
					}
					else if(userGiftStatus==2){
						strMsg="礼物已拒绝！魅力值 + 0";
					}
					Toast.makeText(this, strMsg, Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					// The caller receives RESULT_OK with "status" set to 1 (accepted) or 2
					// (rejected).
					intent.putExtra("status",userGiftStatus);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
			else
			{
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
