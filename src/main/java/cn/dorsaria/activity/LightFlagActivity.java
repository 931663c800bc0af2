/*
 * Lets the user verify a phone number and link a SINA or QQ microblog account, labelling each row
 * from flags in the application's system parameters. A phone tap opens TextEditActivity for
 * result, and a successful return redraws the labels. A microblog tap starts a login through
 * WeiboDispatcher. weiboResponse then posts a share and sends a bind request through the inherited
 * request helper, and updateActivity handles the reply by marking the account bound and redrawing.
 */
package cn.dorsaria.activity;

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
import cn.dorsaria.weibo.WeiboDispatcher;
import cn.dorsaria.weibo.WeiboResponseListener;
import cn.dorsaria.weibo.WeiboType;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;
import com.zenbelor.dorsaria.pojo.user.requests.OauthBindRequest;
import com.zenbelor.dorsaria.pojo.user.responses.OauthBindResponse;

import unnamed.LogUtils;
import unnamed.NumericConstants;
import unnamed.RequestCode;
import unnamed.UserApi;
import unnamed.WeiboReqType;
import unnamed.WeiboResponse;

public class LightFlagActivity extends BasicActivity implements WeiboResponseListener
{
	private final static String LOG_TAG = LogUtils.makeLogTag(LightFlagActivity.class);
	private Button btnBack;
	private LinearLayout llMobile;
	private TextView tvMobile;
	private LinearLayout llWeiboSina;
	private TextView tvWeiboSina;
	private LinearLayout llWeiboQq;
	private TextView tvWeiboQq;
	public WeiboDispatcher weiboHelper = null;
	/**
	 * Set just before each bind request and read in updateActivity, so it names the account of the
	 * most recently started bind.
	 */
	int weiboBindType = 0;      //0 QQ  1 SINA

	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	Log.d(LOG_TAG, "onCreate()...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_flag_page);
        
        btnBack = (Button)(findViewById(R.id.lfpBtnBack));
        btnBack.setOnClickListener(new ButtonClickListener());
        
        llMobile = (LinearLayout)(findViewById(R.id.lfpLlMobile));
        llMobile.setOnClickListener(new ButtonClickListener());
        
		tvMobile = (TextView)(findViewById(R.id.lfpTvMobile));
        
        llWeiboSina = (LinearLayout)(findViewById(R.id.lfpLlWeiBoSina));
        llWeiboSina.setOnClickListener(new ButtonClickListener());
        
		tvWeiboSina = (TextView)(findViewById(R.id.lfpTvWeiBoSina));
        
        llWeiboQq = (LinearLayout)(findViewById(R.id.lfpLlWeiBoQq));
        llWeiboQq.setOnClickListener(new ButtonClickListener());
        
        tvWeiboQq = (TextView)(findViewById(R.id.lfpTvWeiBoQq));
        
        
        weiboHelper = new WeiboDispatcher(this); 
        
        setView();
    }
	
    
    /**
     * Each label uses the "again" wording only when its flag equals 1; any other value gives the
     * first-time wording. Called from onCreate, after the phone edit returns, and after a
     * successful bind.
     */
    public void setView()
    {
    	if(((BasicApplication)getApplication()).getSysParam().getIsVerifyPhone() == 1)
    	{
    		tvMobile.setText("重新验证手机号码");
    	}
    	else
    	{
    		tvMobile.setText("验证手机号码");
    	}
    	
    	if(((BasicApplication)getApplication()).getSysParam().getSinaBlogStatus() == 1)
    	{
    		tvWeiboSina.setText("重新绑定新浪微博");
    	}
    	else
    	{
    		tvWeiboSina.setText("绑定新浪微博");
    	}

    	if(((BasicApplication)getApplication()).getSysParam().getQqBlogStatus() == 1)
    	{
    		tvWeiboQq.setText("重新绑定腾讯微博");
    	}
    	else
    	{
    		tvWeiboQq.setText("绑定腾讯微博");
    	}
    }
    
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// Only RESULT_OK for request code 2023, the phone edit started from the click listener,
		// refreshes the labels. Cancelled edits leave them as they are.
		if(resultCode == RESULT_OK)
		{
			switch(requestCode)
			{
			case 2023:
				setView();
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

    
	class ButtonClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			if(v == btnBack)
			{
				LightFlagActivity.this.finish();
			}
			else if(v == llMobile)
			{
				Intent intent = new Intent(LightFlagActivity.this, TextEditActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("edittype", "Telephone");
				bundle.putString("editcontent", "");
				intent.putExtras(bundle);
				startActivityForResult(intent, 2023);
			}
			else if(v == llWeiboSina)
			{
				WeiboLoginSina(weiboHelper);
			}
			else if(v == llWeiboQq)
			{
				WeiboLoginQq(weiboHelper);
			}
		}
	}
	
	/**
	 * Combines the session id, client id, version and username from the application state with the
	 * microblog values. It then hands the request to request() with a callback that calls
	 * UserApi.doOauthBind. The loading indicator is shown only when request() returns true.
	 */
	private boolean bindOauthAccount(String strAppid, String strToken, final String strOpenUid, int nType, long lExpireMills, String strNickName, int nSex)
	{
		final OauthBindRequest request = new OauthBindRequest();
		request.setSessionId(((BasicApplication)(getApplication())).getUserInfoMy().getSessionId());
		// The value "1" is the id that updateActivity checks with getResponseId to recognise a
		// bind reply.
		request.setRequestId("1");
		request.setClientId(((BasicApplication)(getApplication())).getClientId());
		request.setClientVersion(((BasicApplication)(getApplication())).getVersion());
		request.setAppid(strAppid);
		request.setToken(strToken);
		request.setOpenUid(strOpenUid);
		request.setType(nType);
		request.setExpireMills(lExpireMills);
		request.setUsername(((BasicApplication)(getApplication())).getUserInfoMy().getUserName());
		request.setNickName(strNickName);
		request.setSex(nSex);
		
		boolean result = request(RequestCode.DO_OAUTH_BIND, "cn.dorsaria.action.LightFlag", new RequestCallback() {
			
			@Override
			public Object doRequest(Object request) 
			{
				UserApi userStub = new UserApi();
				OauthBindResponse response = userStub.doOauthBind((OauthBindRequest) request);
				
				return response;
			}
		}, request);
		
		if(result)
		{
			showLoading(true, null);
		}
		
		return result;
	}
	
	
	@Override
	public void updateActivity(Object data)
	{
		// The indicator is hidden first, so it goes away even when data is null or carries an
		// error code.
		showLoading(false, null);
		
		if(data != null)
		{
			Response response = (Response)data;
			// A code of "100" leads on to the id check; any other code shows the server's message
			// as a toast.
			if(response.getResponseCode().equals("100"))
			{
				if(response.getResponseId().equals("1"))
				{
					OauthBindResponse pOauthBindResponse = (OauthBindResponse)data;
					UserCoreInfo pUserCoreInfo = pOauthBindResponse.getUserCoreInfo();
					if(pUserCoreInfo != null)
					{
						((BasicApplication)(getApplication())).getSysParam().setCharm(pUserCoreInfo.getCharm());
					}
				
					// A weiboBindType of 0 marks QQ as bound, and any other value marks SINA.
					if(weiboBindType == 0)
					{
						((BasicApplication)(getApplication())).getSysParam().setQqBlogStatus(1);
						Toast.makeText(LightFlagActivity.this, "腾讯微博绑定成功！", Toast.LENGTH_LONG).show();
					}
					else
					{
						((BasicApplication)(getApplication())).getSysParam().setSinaBlogStatus(1);
						Toast.makeText(LightFlagActivity.this, "新浪微博绑定成功！", Toast.LENGTH_LONG).show();
					}

					
					setView();
				}
				else if(response.getResponseId().equals("2"))
				{
					
				}
			}
			else
			{
				Toast.makeText(LightFlagActivity.this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}


	@Override
	public void weiboResponse(WeiboType type, WeiboResponse response)
	{
		// Only an error code equal to NumericConstants.VALUE_0 goes on. Otherwise the error text
		// is shown and nothing is bound.
		if(response.getErrCode() == NumericConstants.VALUE_0)
		{
			String strUid = response.getUid();
			String strNickName = response.getNickName();
			String strSex = response.getSexStr();
			// nSex becomes 1 only when the sex string equals "男"; a null or any other string keeps
			// 0.
			int nSex = 0;
			if(strSex != null)
			{
				if(strSex.equals("男"))
				{
					nSex = 1;
				}
			}
			
			String strShare = "我正在使用约会派对的应用--有恋，单身朋友们，赶紧来吧~ http://www.datingapp.example";
			
			if(type.equals(WeiboType.WB_SINA))
			{
				String strAppkeySina = weiboHelper.getAppkey(WeiboType.WB_SINA);
				String strTokenSina = weiboHelper.getToken(WeiboType.WB_SINA);
				long lOutDateSina = weiboHelper.getOutDate(WeiboType.WB_SINA);
				
				// Only a login reply for an account whose status is 0 triggers the share and the
				// bind. An account already marked 1 is logged in but neither shared to nor bound
				// again.
				if(response.getWeiboReqType().equals(WeiboReqType.LOGIN_TYPE))
				{
					if(((BasicApplication)(getApplication())).getSysParam().getSinaBlogStatus() == 0)
					{
						// Set before bindOauthAccount so updateActivity knows which status flag to
						// set when the reply arrives.
						weiboBindType = 1;
						weiboHelper.weiboShare(WeiboType.WB_SINA, strShare, "");
						bindOauthAccount(strAppkeySina, strTokenSina, strUid, weiboBindType, lOutDateSina, strNickName, nSex);
					}
				}
			}
			else if(type.equals(WeiboType.WB_QQ))
			{
				String strAppkeyQq = weiboHelper.getAppkey(WeiboType.WB_QQ);
				String strTokenQq = weiboHelper.getToken(WeiboType.WB_QQ);
				long lOutDateQq = weiboHelper.getOutDate(WeiboType.WB_QQ);
				
				if(response.getWeiboReqType().equals(WeiboReqType.LOGIN_TYPE))
				{
					if(((BasicApplication)(getApplication())).getSysParam().getQqBlogStatus() == 0)
					{
						weiboBindType = 0;
						weiboHelper.weiboShare(WeiboType.WB_QQ, strShare, "");
						bindOauthAccount(strAppkeyQq, strTokenQq, strUid, weiboBindType, lOutDateQq, strNickName, nSex);
					}
				}
			}
		}
		else
		{
			Toast.makeText(LightFlagActivity.this, response.getErrInfo(), Toast.LENGTH_LONG).show();
		}
	}


	@Override
	public void SetSysParamView()
	{
		
	}

}
