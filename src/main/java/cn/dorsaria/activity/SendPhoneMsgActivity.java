/*
 * Composes a short paid text message to one user, identified by "targetusername", and sends it
 * through MessageApi. onCreate caps the note at 30 characters and shows the fee notice. The send
 * button rejects empty text and calls sendMessage, which hands a SendFeeMessageRequest to the base
 * class request helper. updateActivity receives the response: on success it records the message in
 * the application's local conversation data and closes; on a failure with request id "1" it offers
 * a dialog leading to the payment screen.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.message.model.FeeMessage;
import com.zenbelor.dorsaria.pojo.message.requests.SendFeeMessageRequest;
import com.zenbelor.dorsaria.pojo.message.responses.SendFeeMessageResponse;

import unnamed.MessageApi;
import unnamed.RequestCode;
import unnamed.UserMsgDetailData;

public class SendPhoneMsgActivity extends BasicActivity implements View.OnClickListener
{
	private Button btnBack      = null;//返回按钮对象
	private Button   btnSend       = null; //发送按钮
	private EditText contentEdit   = null; //附言
	private TextView commentText   = null; //提示信息
	
	/**
	 * Read from the intent, or from saved state when the intent has no extras.
	 */
	private String targetUsername  = ""; //手机短信接受者
	private String message = "";  //发送的信息
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_phone_msg_page);
		
		//初始化标题button
		btnBack = (Button)this.findViewById(R.id.spmpBtnBack);
		btnBack.setOnClickListener(this);
		btnSend  = (Button)this.findViewById(R.id.spmpBtnSend);
		btnSend.setOnClickListener(this);
		
		//初始化内容框
		contentEdit = (EditText)this.findViewById(R.id.spmpEtContent);
		contentEdit.addTextChangedListener(new TextWatcher()
		{
			// Holds the full text from the latest onTextChanged, which runs before
			// afterTextChanged and so sets it first.
			CharSequence  lastText=null;  
	        int selectionStart=0;
	        int selectionEnd  =0;
	        
	        public void onTextChanged(CharSequence s, int start, int before, int count) 
	        {
	            lastText = s;  
	        }
	        
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	        {
	        }
	        
	        public void afterTextChanged(Editable s) 
	        {
				selectionStart = contentEdit.getSelectionStart();
				selectionEnd = contentEdit.getSelectionEnd();
				// When the text passes 30 characters, the character just before the cursor is
				// removed, usually the one just typed; typing a 31st character at the end leaves
				// the cursor at 31 and deletes the range from 30 to 31.
				if (lastText.length() > 30) 
				{
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					contentEdit.setText(s);
					contentEdit.setSelection(tempSelection);
				}
			}
		});
		
		//提示信息
		commentText = (TextView)this.findViewById(R.id.spmpTvComment);
		// The notice states the same 30-character limit that afterTextChanged enforces.
		String strComment = "友情提示：\n        我们将把你的信息已短信的方式发送到TA的手机；为此我们将收取200U币做为服务费。\n"
				+ "        将自己的联系方式（手机号，QQ号，微信号等）编辑到信息里，对方更容易联系你，效果更佳！\n"
				+ "        请注意文明用语，如对TA形成骚扰，一经举报，我们将严肃处理！\n（限30个字）";
		commentText.setText(strComment);
		
		//标准解析参数的方法
		Bundle bundle = getIntent().getExtras();
		// Intent extras win; saved state is read only when the intent has none.
		if(null==bundle && savedInstanceState!=null)
		{
			//解析参数列表
			targetUsername = savedInstanceState.getString("targetusername");
		}
		else if(bundle!=null)//页面初始化的时候调用
		{
			targetUsername = bundle.getString("targetusername");
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		if(v == btnBack)
		{
			finish();
		}
		else if(v == btnSend)
		{
			message = contentEdit.getText().toString();
			// Text made only of spaces passes this check and is sent.
			if(message==null || message.equals("")){
				Toast.makeText(this, "信息不能为空！", Toast.LENGTH_LONG).show();
				return;
			}
			sendMessage();
		}
	}
	
	@Override
	public void SetSysParamView() 
	{
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/// 业务逻辑
	//发送短信
	private boolean sendMessage()
	{
		SendFeeMessageRequest request=new SendFeeMessageRequest();
		request.setSessionId(((BasicApplication)getApplication()).getUserInfoMy().getSessionId());
		// Request id "1" is what updateActivity matches, both for success and for the
		// payment-failure dialog.
		request.setRequestId("1");
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
		request.setTargetUsername(targetUsername);
		request.setMessage(message);
		request.setType("message");
		
		boolean bFlag = request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo", new RequestCallback() {
			public Object doRequest(Object request) {
				MessageApi pMessageStub = new MessageApi();
				SendFeeMessageResponse response = pMessageStub.doSendFeeMessage((SendFeeMessageRequest) request);
				
				return response;
			}
		}, request);
		// The loading indicator is shown only when request reports true; updateActivity hides it
		// again.
		if (bFlag == true)
			showLoading(true, null);
		return bFlag;
	}
	
	// 响应处理返回的响应数据
	@Override
	public void updateActivity(Object data) 
	{
		this.showLoading(false, null);
		
		if (data != null)
		{
			Response response = (Response) data;
			// "100" is the success code.
			if (response.getResponseCode().equals("100"))
			{
				if (response.getResponseId().equals("1")) 
				{
					SendFeeMessageResponse pSendFeeMessageResponse=(SendFeeMessageResponse)response;
					FeeMessage pFeeMessage = pSendFeeMessageResponse.getFeeMessage();
					// A success without a FeeMessage still shows the toast and closes the screen;
					// only the local record is skipped.
					if(null!=pFeeMessage)
					{
						String strSourceUsername = pFeeMessage.getSourceUsername(); //作者的username
						String strTargetUsername = pFeeMessage.getTargetUsername(); //接受者的userName
						String strTargetNikeName = pFeeMessage.getTargetNickname(); //昵称
						String strTargetHeadUrl  = pFeeMessage.getTargetHeadurl(); //头像
						String strContext        = pFeeMessage.getContext();   //消息内容
						String strCreateTime     = pFeeMessage.getCreatetime();//创建的时间
						
						BasicApplication pApp=(BasicApplication)getApplication();
						// The conversation entry is added first. The message detail is stored only
						// when addUserMsg returns true, and it is marked as the user's own, read,
						// and sent with status "1".
						boolean bAdd = pApp.addUserMsg(strTargetUsername, strTargetHeadUrl, strTargetNikeName, "", "1");
						if (bAdd)
						{
							UserMsgDetailData pUserMsgDetailData = new UserMsgDetailData();
							pUserMsgDetailData.setUserName(strTargetUsername);
							pUserMsgDetailData.setMsgContent(strContext);
							pUserMsgDetailData.setIsReaded(true);
							pUserMsgDetailData.setMsgTimer(strCreateTime);
							pUserMsgDetailData.setIsMySelf(true);
							pUserMsgDetailData.setMyName(strSourceUsername);
							// The avatar is the signed-in user's own, matching isMySelf set to
							// true.
							pUserMsgDetailData.setHeaderUrl(((BasicApplication)getApplication()).getUserInfoMy().getHeadUrl());
							pUserMsgDetailData.setSendStatus("1"); //发送成功
							
							pApp.getUserMsgContent().InsertForUserMsgDetail(pUserMsgDetailData);
						}
					}
					
					Toast.makeText(this, "手机短信发送成功，\n你们已进入到对方的特别关注里！", Toast.LENGTH_LONG).show();
					finish();
				}
			}
			else
			{
				// A failure with id "1" gets a dialog: its positive button opens PayPageActivity
				// with "frontpage" set and leaves this screen open, while the negative button
				// closes both the dialog and the screen. Other failures only show a toast.
				if (response.getResponseId().equals("1")) 
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(this);	
					builder.setMessage(response.getResponseMessage());					
					builder.setTitle("主人：手机短信发送失败");		
					builder.setPositiveButton("去充值", new DialogInterface.OnClickListener() {								
						//点击充值按钮时，进入充值界面
						@Override							
						public void onClick(DialogInterface dialog, int which) {								
							Intent intent = new Intent(SendPhoneMsgActivity.this, PayPageActivity.class);
							Bundle b=new Bundle();
							b.putString("frontpage", "SendPhoneMsgActivity");
							intent.putExtras(b);
							startActivity(intent);                             						
						}
					}).setNegativeButton("以后在说", new DialogInterface.OnClickListener() {
						@Override							
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();			
							finish();
						}
					}).show();
				}
				else
				{
					Toast.makeText(this, response.getResponseMessage(),
					Toast.LENGTH_LONG).show();
				}
			}
		}
	}
}
