/*
 * A settings-style screen that runs as a child of MainActivity: each row opens another screen or
 * runs an action, and the bottom button either logs in or logs out depending on whether the
 * application holds the current user. Logout wraps a LogoutRequest in a callback handed to the
 * base class's request(); the response comes back through updateActivity, which on success resets
 * application-wide state and returns to the login screen. Cache clearing runs through
 * cacheHandler: message 0 starts a worker thread, and that thread posts message 1 back to hide the
 * progress indicator. Unread badges are recomputed on every onResume.
 */
package cn.dorsaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.weibo.WeiboDispatcher;
import cn.dorsaria.weibo.WeiboType;

import com.zenbelor.dorsaria.pojo.user.requests.LogoutRequest;
import com.zenbelor.dorsaria.pojo.user.responses.LogoutResponse;

import unnamed.AppDatabaseManager;
import unnamed.LogUtils;
import unnamed.RequestCode;
import unnamed.UserApi;

/**
 * description 更多界面
 *
 */
public class MoreActivity extends BasicActivity implements View.OnClickListener{

	private static final String logTag = LogUtils.makeLogTag(MoreActivity.class);
	
	private RelativeLayout lookMeLayout;			//谁看过我布局
	private TextView lookMeCountView;				//谁看过我数
	
	private RelativeLayout sysMsgLayout;			//系统消息布局
	private TextView sysMsgCountView;				//系统消息数
	private RelativeLayout blackListLayout;			//黑名单布局
	private RelativeLayout  pushSetLayout;			//推送设置布局
	private RelativeLayout cleanCacheLayout;		//清除缓存布局	
	private RelativeLayout shareLayout;				//分享布局
	private RelativeLayout appWallLayout;			//应用墙布局
	private RelativeLayout feedbackLayout;			// 意见反馈布局 
	private RelativeLayout aboutLayout;				//关于有恋布局
	/**
	 * The layout supplies this button's default label; code only changes it to the login text when
	 * no user is signed in, and back in onActivityResult.
	 */
	private Button logoutButton = null;				//登录/退出登录按钮
	
	/**
	 * Used only at logout, to uninitialise and sign out of both weibo accounts.
	 */
	public WeiboDispatcher weiboManager = null;
	MainActivity mainActivity = null;
	AppDatabaseManager dbOperator;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_page);
		
		//微博管理器
		weiboManager = new WeiboDispatcher(this);
		
		dbOperator = ((BasicApplication)getApplication()).getDataBaseOpInstance();
		
		// The activity must be hosted by a MainActivity parent: a null parent makes the next line
		// throw NullPointerException, and a parent of another type makes this cast throw
		// ClassCastException.
		mainActivity = (MainActivity)getParent();
		// Stores this instance in the parent's field, so the parent holds a reference to this
		// screen.
		mainActivity.moreActivity = MoreActivity.this;
		
		//谁看过我布局及未读消息
		lookMeLayout = (RelativeLayout) findViewById(R.id.mpRlLookMe);
		lookMeLayout.setOnClickListener(MoreActivity.this);
		lookMeCountView = (TextView) findViewById(R.id.mpTvLookMeCnt);
		
		// 系统消息布局及未读消息
		sysMsgLayout = (RelativeLayout) findViewById(R.id.mpRlSysMsg);
		sysMsgLayout.setOnClickListener(MoreActivity.this);
		sysMsgCountView = (TextView) findViewById(R.id.mpTvSysMsgCnt);
		
		//黑名单布局
		blackListLayout = (RelativeLayout) findViewById(R.id.mpRlBlackList);
		blackListLayout.setOnClickListener(MoreActivity.this);

		//设置推送布局
		pushSetLayout = (RelativeLayout) findViewById(R.id.mpRlSetTuisong);
		pushSetLayout.setOnClickListener(MoreActivity.this);
		
		//清除缓存布局
		cleanCacheLayout = (RelativeLayout) findViewById(R.id.mpRlClean);
		cleanCacheLayout.setOnClickListener(MoreActivity.this);

		//分享布局
		shareLayout = (RelativeLayout) findViewById(R.id.mpRlShare);
		shareLayout.setOnClickListener(MoreActivity.this);
		
		//应用墙布局
		appWallLayout = (RelativeLayout) findViewById(R.id.mpRlAppWall);
		appWallLayout.setOnClickListener(MoreActivity.this);
		
		//意见反馈布局
		feedbackLayout = (RelativeLayout) findViewById(R.id.mpRlOpinionFeedBack);
		feedbackLayout.setOnClickListener(MoreActivity.this);
		
		//关于有恋布局
		aboutLayout = (RelativeLayout) findViewById(R.id.mpRlAboutDorsaria);
		aboutLayout.setOnClickListener(MoreActivity.this);
		
		//退出登录
		logoutButton = (Button) findViewById(R.id.mpBtnLogout);
		
		// Login state is read from the application object, where updateActivity clears it on
		// logout.
		if (((BasicApplication) getApplication()).getUserInfoMy() == null)
			logoutButton.setText("登陆");
		
		logoutButton.setOnClickListener(MoreActivity.this);
	}
	
	@Override
	public void onClick(View v) {
		// Views are matched by identity against the fields set in onCreate, and each of those
		// views had this activity registered as its listener.
		if(v == lookMeLayout) {
			//谁看过我
			Intent intent = new Intent(this,LookMeActivity.class);
			startActivity(intent);
		} else if(v == sysMsgLayout) {
			// 系统消息
			Intent intent = new Intent(this, SysMsgActivity.class);
			startActivity(intent);
		} else if(v == blackListLayout) {
			//黑名单
			Intent intent = new Intent(this, BlackListActivity.class);
			startActivity(intent);
		} else if(v == pushSetLayout) {
			//设置推送
			Intent intent = new Intent(this, PushSetActivity.class);
			startActivity(intent);
		} else if(v == cleanCacheLayout) {
			//清除缓存
			showClearCacheDialog();
		} else if(v == shareLayout) {
			// 短信分享
			TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			// Any SIM state other than ready, such as absent or locked, shows the toast and no SMS
			// screen opens.
			if (mTelephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
				Toast.makeText(MoreActivity.this, "没有找到SIM卡，无法使用短信分享功能！", Toast.LENGTH_LONG)
						.show();
			} else {
				// An ACTION_VIEW intent typed as the SMS directory opens a messaging app with the
				// text prefilled under the sms_body extra.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setType("vnd.android-dir/mms-sms");
				intent.putExtra("sms_body",
						"我正在使用**有恋**婚恋交友软件，推荐你来使用，手机直接访问 wap.dating-app.example 下载安装.");
				startActivity(intent);
			}
		} else if(v == appWallLayout) {
			//进入应用墙
			Intent intent = new Intent(this, AppWallActivity.class);
			startActivity(intent);
		} else if(v == feedbackLayout) {
			// 意见反馈
			Intent intent = new Intent(this, MeanFeedActivity.class);
			startActivity(intent);
		} else if(v == aboutLayout) {
			//关于有恋
			Intent intent = new Intent(this, AboutDorsaria.class);
			startActivity(intent);
		} else if(v == this.logoutButton) {
			// The branch follows the user object at click time, not the button's label.
			if (((BasicApplication) getApplication()).getUserInfoMy() == null) {
				Intent intent = new Intent(this, LoginRegisterActivity.class);
				intent.putExtra("isrun", true);
				startActivity(intent);
				// Finishing removes this screen, so Back from the login screen does not return
				// here.
				finish();
			} else {
				logout();
			}
		}
	}
	
	 private void showClearCacheDialog(){
	     AlertDialog.Builder dialog=new AlertDialog.Builder(this);
	     dialog.setTitle("主人：清除缓存操作");
	     dialog.setMessage("本地缓存可以增加图片加载速度，提高使用体验，为您减少网络流量，建议保留。\n你确定要清除吗？");
	     dialog.setPositiveButton("清除", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The progress indicator is shown before the work starts. Posting what=0 lets this
				// callback return and the dialog dismiss first. The clearing then runs on a
				// worker thread started from cacheHandler.
				showLoading(true, "正在清除缓存，这可能需要几分钟时间，请耐心等待！");
				cacheHandler.sendEmptyMessage(0);
				dialog.dismiss();
			}
	     }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
	    	@Override	
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	 }
	 
	 /**
	  * A Handler built without a Looper binds to the thread creating it, which is the activity's
	  * main thread, so case 1 may touch views and show a toast.
	  */
	 Handler cacheHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					new Thread() {
						@Override
						public void run() {
							((BasicApplication) getApplication()).clearCatchPath();
							try {
								// Adds a fixed 3000 ms after clearCatchPath returns, so the
								// indicator stays up for the clearing time plus three seconds.
								Thread.sleep(3000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// Posts back to the main thread, because the loading indicator must
							// not be hidden from this worker thread.
							cacheHandler.sendEmptyMessage(1);
						}
					}.start();
					break;
				case 1:
					showLoading(false, null);
					Toast.makeText(MoreActivity.this, "缓存清除成功！", Toast.LENGTH_LONG).show();
					break;
				}
				super.handleMessage(msg);
			}
		};
		
		/**
		 * Looks up the unread system-message count for the signed-in user's name; a count of 3
		 * shows "3", while null or any value at or below zero hides the badge.
		 */
		public void setSysMsgCnt(){
			// 未登录时没有系统消息数
			if (((BasicApplication) getApplication()).getUserInfoMy() == null) {
				sysMsgCountView.setVisibility(View.GONE);
				return;
			}
			Integer nCount=dbOperator.FindForSystemMsgUnreadCnt(((BasicApplication) getApplication()).getUserInfoMy().getUserName());
			if(nCount!=null&&nCount.intValue()>0){
				sysMsgCountView.setText(nCount.toString());
				sysMsgCountView.setVisibility(View.VISIBLE);
			}else{
				sysMsgCountView.setVisibility(View.GONE);
			}
		}
		
		public void setLookMeCnt(){
			// Same badge rule as setSysMsgCnt, but the count comes from the in-memory message
			// content rather than the database, and there is no login check.
			Integer nCount = ((BasicApplication)getApplication()).getUserMsgContent().GetUnReadLookMeCount();
			if (nCount != null && nCount.intValue() > 0) {
				lookMeCountView.setText(nCount.toString());
				lookMeCountView.setVisibility(View.VISIBLE);
			} else {
				lookMeCountView.setVisibility(View.GONE);
			}
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data){
			// Any result for request code 100, whatever its resultCode, switches the label to the
			// logout text.
			if (requestCode == 100) {
				logoutButton.setText("退出登陆");
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
		@Override
		protected void onResume() {
			// Both badges are refreshed each time the screen returns to the foreground, so counts
			// changed on other screens appear.
			setSysMsgCnt();
			setLookMeCnt();
			super.onResume();
		}
	/**
	 * Overrides the base method with no action.
	 */
	@Override
	public void SetSysParamView() {

	}
	
	/**
	 * Precondition: a user must be signed in, since the session id is read from getUserInfoMy();
	 * onClick only calls this when that object is non-null. The first two request fields are sent
	 * as empty strings.
	 */
	private boolean logout() {
		String version = ((BasicApplication) getApplication()).getVersion();
		String clientId = ((BasicApplication) getApplication()).getClientId();
		LogoutRequest request = new LogoutRequest("", "", clientId, version);
		request.setSessionId(((BasicApplication) getApplication())
				.getUserInfoMy().getSessionId());

		// Returns true when the base class accepted the request; updateActivity casts the
		// delivered data to LogoutResponse.
		boolean result = request(RequestCode.LOGOUT_ID, "cn.dorsaria.action.more", 
				new RequestCallback() {
					@Override
					public Object doRequest(Object request) {
						// doRequest receives the LogoutRequest passed as the last argument to
						// request() and makes the network call through UserApi.
						UserApi userStub = new UserApi();
						LogoutResponse response = userStub.doLogout((LogoutRequest) request);
						return response;
					}
				}, request);

		// The spinner appears only for an accepted request, and updateActivity always hides it
		// again.
		if (result)
			showLoading(true, null);

		return result;
	}
	
	@Override
	public void updateActivity(Object data) {
		// The indicator is hidden before any check, and null data ends the method with no further
		// change.
		showLoading(false, null);
		if (data != null) {
			LogoutResponse result = (LogoutResponse) data;
			// Only response code "100" resets state; any other code shows the server's message and
			// keeps the user signed in.
			if (result.getResponseCode().equals("100")) {
				// The background service is stopped and detached before user data is cleared.
				if (((BasicApplication) getApplication()).GetServiceManager() != null) {
					((BasicApplication) getApplication()).GetServiceManager().stopService();
					((BasicApplication) getApplication()).SetServiceManager(null);
				}

				((BasicApplication) getApplication()).setUserInfoMy(null);
				((BasicApplication) getApplication()).setSysParam(null);
				((BasicApplication) getApplication()).SetGiftsList(null);
				((BasicApplication) getApplication()).SetGiftSetting(null);
				((BasicApplication) getApplication()).setInviteRecieve(true);
				((BasicApplication) getApplication()).setInviteSend(true);
				((BasicApplication) getApplication()).setUserMsgContent(null);
				((BasicApplication) getApplication()).SetLookMeOpenFlag(null);

				// Weibo is uninitialised first, then both the QQ and Sina accounts are signed out.
				if (weiboManager != null) {
					weiboManager.weiboUnInit();
					weiboManager.weiboLogout(WeiboType.WB_QQ);
					weiboManager.weiboLogout(WeiboType.WB_SINA);
				}

				Intent intent = new Intent(this, LoginRegisterActivity.class);
				intent.putExtra("isrun", true);
				((BasicApplication) getApplication()).setIsStopSvr(false);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(this, result.getResponseMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
