/*
 * Shows one date invite, either received or sent, and lets the user accept or refuse a received
 * one. For a received invite it clears the invite held by the application and asks the server for
 * details; updateActivity then fills the views from the reply. For a sent invite the views are
 * filled only from the launch extras, and no request is made. Both server calls are told apart in
 * updateActivity by response ID "1" (detail query) or "2" (status update). The status field
 * carries the chosen action from the click to the reply handler, and a handled update ends in a
 * dialog that finishes the screen.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.invite.model.UserInvite;
import com.zenbelor.dorsaria.pojo.invite.requests.QueryUserInviteDetailRequest;
import com.zenbelor.dorsaria.pojo.invite.requests.UpdateUserInviteRequest;
import com.zenbelor.dorsaria.pojo.invite.responses.QueryUserInviteDetailResponse;
import com.zenbelor.dorsaria.pojo.invite.responses.UpdateUserInviteResponse;
import com.zenbelor.dorsaria.pojo.message.model.FeeMessage;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import unnamed.RequestCode;
import unnamed.InviteApi;
import unnamed.UserMsgDetailData;
import unnamed.LogUtils;

public class InviteDetailActivity extends BasicActivity implements View.OnClickListener {
	private static final String TAG = LogUtils.makeLogTag(InviteDetailActivity.class); 
	
	private Button backButton;
	private Button friendInfoButton;
	
	private TextView timeText;
	private TextView spaceText;
	private TextView avowalsText;
	private LinearLayout acceptRefuseLayout;
	private Button acceptButton;
	private Button refuseButton;
	private TextView fromToText;
	private TextView createTimeText;
	
	/**
	 * Defaults apply when neither the launch extras nor a saved state supply values. In that case
	 * the screen treats the invite as received and queries with a null ID.
	 */
	private String inviteType = "RECIEVE";
	private Long   inviteId = null;
	private String inviteTime = "";
	private String inviteSpace = "";
	private String inviteDesci = "";
	private String nickname = "";
	private String createTime = "";
	private String username = "";

	// 1 = accept, 2 = refuse
	private int  status = 1;
	
	/**
	 * Stays null until a detail query succeeds. It is handed back to the application on Back.
	 */
	private UserInvite userInvite = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 Log.d(TAG, "onCreate()...");
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_detail);
		
		backButton = (Button)findViewById(R.id.idBtnBack);
		backButton.setOnClickListener(this);
		friendInfoButton = (Button)findViewById(R.id.idBtnFriendInfo);
		friendInfoButton.setOnClickListener(this);
		
		timeText = (TextView)findViewById(R.id.idTvTimes);
		
		spaceText = (TextView)findViewById(R.id.idTvSpaces);
		
		avowalsText = (TextView)findViewById(R.id.idTvAvowals);
				
		acceptRefuseLayout = (LinearLayout)findViewById(R.id.idLlAcceptRefuse);
		
		acceptButton = (Button)findViewById(R.id.idBtnAccept);
		acceptButton.setOnClickListener(this);
		
		refuseButton = (Button)findViewById(R.id.idBtnRefuse);
		refuseButton.setOnClickListener(this);
		
		fromToText = (TextView)findViewById(R.id.idTvFromTo);
		
		createTimeText = (TextView)findViewById(R.id.idTvCreateTime);
		
		// Saved state is read only when the intent has no extras. When extras exist, they win even
		// after a recreation.
		Bundle bundle = this.getIntent().getExtras();
		if(bundle == null && savedInstanceState != null)
		{
			inviteType = savedInstanceState.getString("invitetype");
			inviteId= savedInstanceState.getLong("inviteid");
			inviteTime = savedInstanceState.getString("invitetime");
			inviteSpace = savedInstanceState.getString("invitespace");
			inviteDesci = savedInstanceState.getString("invitedesci");
			nickname = savedInstanceState.getString("nickname");
			createTime = savedInstanceState.getString("createtime");
			username = savedInstanceState.getString("username");
		}
		else if(bundle != null)
		{
			inviteType = bundle.getString("invitetype");
			inviteId= bundle.getLong("inviteid");
			inviteTime = bundle.getString("invitetime");
			inviteSpace = bundle.getString("invitespace");
			inviteDesci = bundle.getString("invitedesci");
			nickname = bundle.getString("nickname");
			createTime = bundle.getString("createtime");
			username = bundle.getString("username");
		}
		
		// "RECIEVE" loads details from the server. "SEND" shows the passed-in strings. Any other
		// type leaves the views empty and sends nothing.
		if(inviteType.equals("RECIEVE"))
		{
			((BasicApplication)this.getApplication()).setUserInvite(null);
			this.queryInviteDetail();
		}
		else if(inviteType.equals("SEND"))
		{
			// A sent invite uses only the extras, so the accept/refuse layout keeps its
			// layout-file visibility.
			timeText.setText(inviteTime);
			spaceText.setText(inviteSpace);
			avowalsText.setText(inviteDesci);
			fromToText.setText("to：" + nickname);
			createTimeText.setText(createTime);
		}
	}
	
	@Override
	public void onClick(View v)
	{
		 if( v == backButton )
		 {
			 ((BasicApplication)this.getApplication()).setUserInvite(userInvite);
			 this.finish();
		 }
		 else if( v == friendInfoButton )
		 {
			// username comes from the extras at first. For a received invite it is replaced by the
			// sender's username once details arrive.
			Intent intent = new Intent(this, PersonalDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("username", username);
			intent.putExtras(bundle);
			this.startActivity(intent);
		 }
		 else if( v == acceptButton )
		 {		
			// Stored in a field so that updateActivity, which runs after the reply, can choose the
			// matching result message.
			status = 1;
			this.updateInviteStatus(status);
		 }
		 else if( v == refuseButton )
		 {
			 status = 2;
			 this.updateInviteStatus(status);
		 }
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		outState.putString("invitetype", inviteType);
		// Keys must match those read back in onCreate's saved-state branch.
		outState.putLong("inviteid", inviteId);
		outState.putString("invitetime", inviteTime);
		outState.putString("invitespace", inviteSpace);
		outState.putString("invitedesci", inviteDesci);
		outState.putString("nickname", nickname);
		outState.putString("createtime", createTime);
		outState.putString("username", username);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void SetSysParamView() {
	}
	
	/**
	 * Builds a detail request from the session, client ID and version held by the application,
	 * plus inviteId. The result tells whether request() accepted the job.
	 */
	private boolean queryInviteDetail()
    {
    	QueryUserInviteDetailRequest request = new QueryUserInviteDetailRequest();
    	request.setSessionId(((BasicApplication)this.getApplication()).getUserInfoMy().getSessionId());
        // "1" is the value updateActivity compares with getResponseId to treat a reply as a
        // detail-query result.
        request.setRequestId("1");
        request.setClientId(((BasicApplication)this.getApplication()).getClientId());
    	request.setClientVersion(((BasicApplication)this.getApplication()).getVersion());
    	request.setInviteId(inviteId);
    	
    	 boolean result = this.request(RequestCode.DO_QUERY_USER_INVITE_DETAIL,
                 "cn.dorsaria.action.InviteDetail",
                 new RequestCallback(){
									@Override
									public Object doRequest(Object request) {
										InviteApi pInviteStub = new InviteApi();
							        	QueryUserInviteDetailResponse response = pInviteStub.doQueryUserInviteDetail((QueryUserInviteDetailRequest) request);
							            return  response; 
									}
                     	 
                 }, request);
    	 
         // The loading indicator appears only when the request was accepted. updateActivity hides
         // it again on any reply.
         if (result)
             showLoading(true, null);
         
         return result;
    }
	
	/**
	 * Sends the accept (1) or refuse (2) status for inviteId. The reply is handled under response
	 * ID "2".
	 */
	private boolean updateInviteStatus( int nStatus )
    {
    	UpdateUserInviteRequest request = new UpdateUserInviteRequest();
    	request.setSessionId(((BasicApplication)this.getApplication()).getUserInfoMy().getSessionId());
        // "2" routes the reply to the update branch in updateActivity.
        request.setRequestId("2");
        request.setClientId(((BasicApplication)this.getApplication()).getClientId());
    	request.setClientVersion(((BasicApplication)this.getApplication()).getVersion());
    	request.setInviteId(inviteId);
    	request.setStatus(nStatus);
    	
    	 // The same request code and action string are passed as for the detail query, so only the
    	 // request ID separates the two replies.
    	 boolean result = this.request(RequestCode.DO_QUERY_USER_INVITE_DETAIL,
                 "cn.dorsaria.action.InviteDetail",
                 new RequestCallback(){
									@Override
									public Object doRequest(Object request) {
										InviteApi pInviteStub = new InviteApi();
										UpdateUserInviteResponse response = pInviteStub.doUpdateUserInvite((UpdateUserInviteRequest) request);
							            return  response; 
									}
                     	 
                 }, request);
    	 
         if (result)
             showLoading(true, null);
         
         return result;
    }
	
	@Override
    public void updateActivity(Object data) {
		
		// Hidden first, so it disappears even when data is null and nothing else happens.
		showLoading(false, null);
		
		if( data != null )
        {
        	Response response = (Response)data;
			// Code "100" is success for either request. Other codes fall to the branches below,
			// which also check the response ID.
			if("100".equals(response.getResponseCode()))
	        {
	        	if( "1".equals(response.getResponseId()))
	        	{
	        		QueryUserInviteDetailResponse pQueryUserInviteDetailResponse = (QueryUserInviteDetailResponse)response;
	        		// A null invite in a successful reply leaves the views unchanged, but null is
	        		// still stored on the application below.
	        		userInvite = pQueryUserInviteDetailResponse.getUserInvite();
	        		if( userInvite != null )
	        		{
	        			timeText.setText(userInvite.getInvitetime());
	        			spaceText.setText(userInvite.getContent());
	        			avowalsText.setText(userInvite.getDesci());
	        			
	        			Integer nStatus = userInvite.getStatus();
	        			// Accept/refuse buttons show only for status exactly 0. A null or any
	        			// other status hides them.
	        			if( nStatus != null && nStatus == 0 )
	        			{
	        				acceptRefuseLayout.setVisibility(View.VISIBLE);
	        			}
	        			else
	        			{
	        				acceptRefuseLayout.setVisibility(View.GONE);
	        			}
	        			
	        			// Defaults to empty, so the label reads just the prefix when no user info
	        			// is sent.
	        			String strNickName = "";
	        			UserCoreInfo  pUserCoreInfo = userInvite.getUserCoreInfo();
	        			if( pUserCoreInfo != null )
	        			{
	        				strNickName = pUserCoreInfo.getNickName();
	        			}
	        			fromToText.setText("from：" + strNickName);
	        			
	        			createTimeText.setText(userInvite.getCreatetime());
	        			
	        			// Replaces the username used by the friend-info button with the invite's
	        			// sender.
	        			username = userInvite.getSourceUsername();
	        		}
	        		
	        		((BasicApplication)InviteDetailActivity.this.getApplication()).setUserInvite(userInvite);
	        	}
	        	else if( "2".equals(response.getResponseId()))
	        	{	
	        		((BasicApplication)this.getApplication()).setUserInvite(null);
	        		
	        		String strMsg = "";
	        		// status still holds the value set by the last button press. For example, a
	        		// press on Refuse leaves 2, so only the refusal message is chosen.
	        		if( status == 1 )
	        		{
	        			UpdateUserInviteResponse pUpdateUserInviteResponse = (UpdateUserInviteResponse)response;
	        			FeeMessage pFeeMessage = pUpdateUserInviteResponse.getFeeMessage();
	        			// The fee message is optional. Without it, no local message record is
	        			// written, but the success dialog still shows.
	        			if( pFeeMessage != null)
	        			{
	        				String strSourceUsername = pFeeMessage.getSourceUsername();
	        				String strTargetUsername = pFeeMessage.getTargetUsername();
	        				String strTargetNikeName = pFeeMessage.getTargetNickname();
	        				String strTargetHeadUrl = pFeeMessage.getTargetHeadurl();
	        				String strContext = pFeeMessage.getContext();
	        				String strCreateTime = pFeeMessage.getCreatetime();
	        				
	        				// A local detail record is inserted only when addUserMsg reports true
	        				// for the target user.
	        				if( true == ((BasicApplication)InviteDetailActivity.this.getApplication()).addUserMsg(strTargetUsername, strTargetHeadUrl, strTargetNikeName, "", "1") )
	        				{
	        					UserMsgDetailData pUserMsgDetailData = new UserMsgDetailData();
	        					pUserMsgDetailData.setUserName(strTargetUsername);
	        					pUserMsgDetailData.setMsgContent(strContext);
	        					pUserMsgDetailData.setIsReaded(true);
	        					pUserMsgDetailData.setMsgTimer(strCreateTime);
	        					// Marked as sent by this user and already read, with this user's
	        					// own head URL and send status "1".
	        					pUserMsgDetailData.setIsMySelf(true);
	        					pUserMsgDetailData.setMyName(strSourceUsername);
	        					pUserMsgDetailData.setHeaderUrl(((BasicApplication)this.getApplication()).getUserInfoMy().getHeadUrl());		
	        					pUserMsgDetailData.setSendStatus("1");
	        					
	        					((BasicApplication)InviteDetailActivity.this.getApplication()).getUserMsgContent().InsertForUserMsgDetail(pUserMsgDetailData);
	        				}
	        			}
	        			
	        			strMsg = "您已接受了邀请，请按时赴约哦！~~\n系统已将对方的手机号码以短信、系统消息的形式发送给您，请注意查收；\n如有问题请反馈给我们。 \n预祝您们的约会浪漫愉快！";
	        		}
	        		else if( status == 2 )
	        		{
	        			strMsg = "您已经拒绝了TA的约会邀请！~~";
	        		}
	        		
	        		((BasicApplication)this.getApplication()).setInviteRecieve(true);
	        		// Both the accept and refuse results end here, and the screen finishes when
	        		// the button is pressed.
	        		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	    			dialog.setTitle("主人：邀请处理成功");
	    			dialog.setMessage(strMsg);
	    			dialog.setPositiveButton("我知道了", new DialogInterface.OnClickListener() 
	    			{
	    				public void onClick(DialogInterface dialog, int which)
	    				{
	    					dialog.dismiss();
	    					
	    					InviteDetailActivity.this.finish();
	    				}
	    			}).show();
	        		
	        		// The screen closes when the success dialog's button is pressed.
	        	}
	        }
			else if( "1".equals(response.getResponseId()) && "700".equals(response.getResponseCode()))
	        {
				// Either button finishes this screen. The positive one first opens
				// PayPageActivity, passing "frontpage" so that page knows where the user came
				// from.
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setTitle("主人：您的帐户余额不足");
				dialog.setMessage(response.getResponseMessage());
				dialog.setPositiveButton("去充值", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int which)
					{
						Intent intent = new Intent(InviteDetailActivity.this, PayPageActivity.class);
	        			Bundle bundle = new Bundle();
	        			bundle.putString("frontpage", "InviteDetailActivity");
	        			intent.putExtras(bundle);
	        			InviteDetailActivity.this.startActivity(intent);
	        			InviteDetailActivity.this.finish();
					}
				}).setNegativeButton("以后再说", new DialogInterface.OnClickListener()
        		{
        			public void onClick( DialogInterface dialog, int which )
        			{
        				dialog.dismiss();
        				
        				InviteDetailActivity.this.finish();
        			}
        		}).show();
	        }
			else if( "2".equals(response.getResponseId()) && "8008".equals(response.getResponseCode()) )
			{
				// Code "8008" is handled only for a status-update reply. The server's message is
				// shown, and the screen finishes on confirmation.
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    			dialog.setTitle("主人：邀请处理失败");
    			dialog.setMessage(response.getResponseMessage());
    			dialog.setPositiveButton("我知道了", new DialogInterface.OnClickListener() 
    			{
    				public void onClick(DialogInterface dialog, int which)
    				{
    					dialog.dismiss();
    					
    					InviteDetailActivity.this.finish();
    				}
    			}).show();
			}
	        else
	        {
	        	// Every other combination of code and response ID shows the server message as a
	        	// toast and keeps the screen open.
	        	Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
	        }
        }
	}
}
