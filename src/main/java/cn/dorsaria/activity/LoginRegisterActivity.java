/*
 * Start screen offering account login, registration, and Sina or QQ third-party login, above a
 * grid of head images fetched from the server. onCreate fills the grid with eight placeholder
 * entries. It then either sends the splash request and starts the location service, or, when the
 * launch checks fail, shows an upgrade dialog. Both server calls go through the inherited request
 * method and are told apart in updateActivity by response id: "1" replaces the grid list and "2"
 * opens MainActivity. weiboResponse handles a third-party login result: it posts a share message
 * through the WeiboDispatcher and then sends the OAuth request with that provider's app key, token
 * and expiry.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.tools.GridViewMy;
import cn.dorsaria.weibo.WeiboDispatcher;
import cn.dorsaria.weibo.WeiboResponseListener;
import cn.dorsaria.weibo.WeiboType;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaOauthLoginRequest;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaSplashRequest;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaOauthLoginResponse;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaSplashResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.HeadGridAdapter;
import unnamed.LogUtils;
import unnamed.NumericConstants;
import unnamed.RequestCode;
import unnamed.UserApi;
import unnamed.WeiboReqType;
import unnamed.WeiboResponse;

public class LoginRegisterActivity extends BasicActivity implements WeiboResponseListener{
	
private static final String logTag = LogUtils.makeLogTag(LoginRegisterActivity.class);
	
    private LinearLayout loginLayout;
	private LinearLayout registerLayout;	
	private LinearLayout sinaLayout;
	private LinearLayout qqLayout;
		
	
	private GridViewMy gridView;	
	private HeadGridAdapter headAdapter=null;
	/**
	 * These three values are used only by the HeadGridAdapter constructor in onCreate.
	 */
	private int columnCount=2;//每行显示列数
	private int spacing=1;          //图片之间的间距	
	private float scale=1.0f;       //GRIDVIEW缩放比例
	
	//微博操作
	public WeiboDispatcher weiboHelper = null;
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
		Log.d(logTag, "onCreate()...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_register);
        // Created before the click listeners are attached, so the Sina and QQ branches in
        // NavClickListener always get a dispatcher.
        weiboHelper = new WeiboDispatcher(this);
        
        //注册
        loginLayout = (LinearLayout) findViewById(R.id.lrLlLogin);
        // Each layout gets its own NavClickListener instance. They share no state, and onClick
        // picks the action by comparing the clicked view with the four layout fields.
        loginLayout.setOnClickListener(new NavClickListener());
        registerLayout = (LinearLayout) findViewById(R.id.lrLlRegister);
        registerLayout.setOnClickListener(new NavClickListener());
        
        //微博登录
        sinaLayout = (LinearLayout) findViewById(R.id.lrLlLoginSina);
        sinaLayout.setOnClickListener(new NavClickListener());
        qqLayout = (LinearLayout) findViewById(R.id.lrLlLoginQQ);
        qqLayout.setOnClickListener(new NavClickListener());
        
        //头像列表
        gridView=(GridViewMy)findViewById(R.id.lrGv);
        gridView.setSelector(R.drawable.grid_item_background);
        headAdapter=new HeadGridAdapter(this,columnCount,spacing,scale);
        gridView.setAdapter(headAdapter);
       
        // Eight empty strings give the grid placeholder cells until a successful splash reply
        // replaces the list in updateActivity.
        List<String> listHeadurls=new ArrayList<String>();
        for(int i=0;i<8;i++){
        	listHeadurls.add("");
        }
        headAdapter.setList(listHeadurls);
        headAdapter.notifyDataSetChanged();
        
        boolean isSendReq=true;
        // With "isrun" true the checks are skipped and the requests always go out. Without the
        // extra it defaults to false, and both checkPackageIntegrity and the comparison of the
        // application's MD5 string with the fixed value must pass. If either fails,
        // showUpgradeDialog runs instead, and neither the splash request nor the location service
        // starts.
        boolean isRun=getIntent().getBooleanExtra("isrun", false);
        if(!isRun){
        	String signMd5=((BasicApplication)getApplication()).getMd5Str();
        	if(!checkPackageIntegrity() || !signMd5.equals("809818eae590cde12f35ba5dd1203b34")){
        		isSendReq=false;
        	}
        }
        if(isSendReq){
        	//请求头像列表
    		requestSplash();
    		//启动位置服务
    		((BasicApplication)getApplication()).startLocationServe(null);
        }else{
        	showUpgradeDialog();
        }    	
    }
    
    @Override
	protected void onImageLoaded(String url, String filename) {
		// Grid cells are found by a tag equal to the image URL. When no cell carries that tag,
		// nothing is set, but the superclass is still notified.
		ImageView v = (ImageView) gridView.findViewWithTag(url);
		if(v != null){
			setCachedImage(v, filename, url);			
		}
		super.onImageLoaded(url, filename);
	}
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent newintent = new Intent(LoginRegisterActivity.this, MainActivity.class);
        startActivity(newintent);        
        finish();
    }
    
    @Override
	protected void onResume() {
    	((BasicApplication)getApplication()).SetIsGetFocusAtHomePage(true);
    	super.onResume();
	}
    
    @Override
	protected void onPause() {
    	((BasicApplication)getApplication()).SetIsGetFocusAtHomePage(false);
    	super.onPause();
	}
    
    /**
	 *发送启动页请求，获取头像列表
	 */
	private boolean requestSplash(){
		// Request id "1" is how updateActivity recognises the splash reply. Unlike
		// requestOauthLogin, this call shows no loading indicator.
		boolean result=true;
		DorsariaSplashRequest request = new DorsariaSplashRequest();
		request.setSessionId("");
		request.setRequestId("1");
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
			
		result = request(RequestCode.DO_SPLASH, "cn.dorsaria.action.LoginRegister", new RequestCallback() {
	
			@Override
			public Object doRequest(Object request) {
				UserApi userStub=new UserApi();
				DorsariaSplashResponse response=userStub.doDorsariaSplash((DorsariaSplashRequest)request);
				return response;
			}
		}, request);
		
		return result;
	}
    
	/**
	 * 发送第三方登陆请求
	 */
	private boolean requestOauthLogin(String strAppid, String strToken, String strOpenUid,int nType, long lExpireMills,String strNickName,int nSex){
		boolean result=true;
		DorsariaOauthLoginRequest request = new DorsariaOauthLoginRequest();
		request.setSessionId("");
		// Request id "2" routes the reply to the branch of updateActivity that opens MainActivity.
		request.setRequestId("2");
		request.setClientId(((BasicApplication)getApplication()).getClientId());
		request.setClientVersion(((BasicApplication)getApplication()).getVersion());
		request.setAppid(strAppid);
		request.setToken(strToken);
		request.setOpenUid(strOpenUid);
		// weiboResponse passes 1 for Sina and 0 for QQ.
		request.setType(nType);
		request.setExpireMills(lExpireMills);
		request.setNickName(strNickName);
		request.setSex(nSex);
		// Requires the application to hold a current location when called, since GetCurLocation is
		// read twice here.
		request.setLongitude(((BasicApplication)getApplication()).GetCurLocation().getLongitude());
		request.setLatitude(((BasicApplication)getApplication()).GetCurLocation().getLatitude());
			
		result = request(RequestCode.DO_DORSARIA_OAUTH_LOGIN, "cn.dorsaria.action.LoginRegister", new RequestCallback() {
	
			@Override
			public Object doRequest(Object request) {
				UserApi userStub=new UserApi();
				DorsariaOauthLoginResponse response=userStub.doDorsariaOauthLogin((DorsariaOauthLoginRequest)request);
				return response;
			}
		}, request);
		
		// The loading indicator is shown only when request accepted the call; updateActivity hides
		// it.
		if(result){
			showLoading(true, null);
		}
		
		return result;
	}
	
	@Override
	public void updateActivity(Object data) {
		showLoading(false, null);
		
		// Null data is ignored once the indicator is hidden.
		if(data != null){
			Response response=(Response)data;
			// Success code "100" is then split by response id, and a success with any other id
			// does nothing. A non-"100" code shows the server message whatever the id.
			if(response.getResponseCode().equals("100")){
				if(response.getResponseId().equals("1")){
					// The cast relies on id "1" replies being splash responses, which holds
					// because requestSplash is the only sender of id "1" here.
					DorsariaSplashResponse pDorsariaSplashResponse=(DorsariaSplashResponse)data;
					//获取头像
					headAdapter.setList(pDorsariaSplashResponse.getHeadurls());	
					headAdapter.notifyDataSetChanged();
				}else if(response.getResponseId().equals("2")){
					Intent intent = new Intent(LoginRegisterActivity.this, MainActivity.class);					
					startActivity(intent);
					finish();
				}
				
			}else{
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}			
		}
	}
	
	@Override
	public void weiboResponse(WeiboType type, WeiboResponse response) {		
		// An error code equal to NumericConstants.VALUE_0 is treated as success; anything else
		// shows getErrInfo.
		if(response.getErrCode() == NumericConstants.VALUE_0){//成功
			String strUid=response.getUid();
			String strNickName=response.getNickName();
			String strSex=response.getSexStr();
			int nSex=0;
			// Sex maps to 1 only for the exact string "男". Null or any other value gives 0.
			if(strSex != null && strSex.equals("男")){
				nSex=1;
			}
			String strShare="我正在使用约会派对的应用--有恋（免费婚恋），单身朋友们，赶紧来吧~ http://www.dating.example";
			if(type.equals(WeiboType.WB_SINA)){//新浪
				String strAppkeySina=weiboHelper.getAppkey(WeiboType.WB_SINA);
				String strTokenSina=weiboHelper.getToken(WeiboType.WB_SINA);
				long lOutDateSina=weiboHelper.getOutDate(WeiboType.WB_SINA);
				// For a login result, the share text is posted first and the OAuth login sent
				// second; share results are accepted and ignored. A WeiboType other than Sina or
				// QQ does nothing.
				if(response.getWeiboReqType().equals(WeiboReqType.LOGIN_TYPE)){//登陆
					//分享
					weiboHelper.weiboShare(WeiboType.WB_SINA, strShare, "");
					//登陆
					requestOauthLogin(strAppkeySina,strTokenSina, strUid, 1, lOutDateSina, strNickName, nSex);
				}else if(response.getWeiboReqType().equals(WeiboReqType.SHARE_TYPE)){//分享
					
				}
			}else if(type.equals(WeiboType.WB_QQ)){
				String strAppkeyQq=weiboHelper.getAppkey(WeiboType.WB_QQ);
				String strTokenQq=weiboHelper.getToken(WeiboType.WB_QQ);
				long lOutDateQq=weiboHelper.getOutDate(WeiboType.WB_QQ);
				if(response.getWeiboReqType().equals(WeiboReqType.LOGIN_TYPE)){//登陆
					// Same steps as the Sina branch, using the QQ key, token and expiry and type
					// 0.
					weiboHelper.weiboShare(WeiboType.WB_QQ, strShare, "");
					//登陆
					requestOauthLogin(strAppkeyQq,strTokenQq, strUid, 0, lOutDateQq, strNickName, nSex);
				}else if(response.getWeiboReqType().equals(WeiboReqType.SHARE_TYPE)){//分享
					
				}
			}
		}else{//失败
			Toast.makeText(this, response.getErrInfo(), Toast.LENGTH_LONG).show();
		}
	}
    
    /**
     * An inner class so that onClick can compare v with the activity's layout fields and reach
     * weiboHelper. Login and register open on top of this screen without finishing it.
     */
    class NavClickListener implements android.view.View.OnClickListener {
		
		public void onClick(View v) {
			if (v == loginLayout) {
				//登陆
				Intent intent = new Intent(LoginRegisterActivity.this, LoginActivity.class);
				startActivity(intent);
			}else if(v == registerLayout){
				//注册
				Intent intent = new Intent(LoginRegisterActivity.this, RegisterActivity.class);
				startActivity(intent);
			}else if(v == sinaLayout){
				WeiboLoginSina(weiboHelper);
			}else if(v == qqLayout){
				WeiboLoginQq(weiboHelper);
			}
		}
    }
    
    
	@Override
	public void SetSysParamView() {	
		
	}

}
