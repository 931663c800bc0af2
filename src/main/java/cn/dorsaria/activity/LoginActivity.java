/*
 * Handles username and password login. On the login button it trims both fields, rejects empty
 * ones with a toast, and then either sends the login at once when the application already holds a
 * location, or starts the location service with locationCallback, which sends the login once a
 * location arrives. requestLogin builds a DorsariaLoginRequest from the application's client id,
 * version, mobile type and current location, and passes it to the inherited request method with a
 * callback that calls UserApi. updateActivity handles the Response: code "100" opens
 * LoginRegisterActivity with FLAG_ACTIVITY_CLEAR_TOP, and any other code shows the server message.
 * A keyboard listener keeps keyboardShown current so that hideKeyboard only toggles the soft input
 * while it is visible.
 */
package cn.dorsaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.basic.UpdateLocationListener;

import com.baidu.location.BDLocation;
import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.requests.DorsariaLoginRequest;
import com.zenbelor.dorsaria.pojo.user.responses.DorsariaLoginResponse;

import unnamed.LogUtils;
import unnamed.RequestCode;
import unnamed.UserApi;

/**
 * @description: 用户登录接口
 */
public class LoginActivity extends BasicActivity implements View.OnClickListener{
	private static final String logTag = LogUtils.makeLogTag(LoginActivity.class);
	
	private Button backButton;
	private Button loginButton;
	
	private EditText usernameEdit;
	private EditText passwordEdit;
	private KeyBoardListenView keyboardListenView;
	
	private boolean keyboardShown=false;
	
	/**
	 * Passed to startLocationServe in onClick. On success it calls startLocationServe(null) and
	 * then requestLogin, which reads GetCurLocation. On failure it clears the loading indicator
	 * that onClick showed.
	 */
	UpdateLocationListener locationCallback = new UpdateLocationListener(){
		@Override
		public void UpdateLocation(boolean result) {
			if(result){
				((BasicApplication)getApplication()).startLocationServe(null);
				requestLogin();
			}
			else{
				Toast.makeText(LoginActivity.this, "获取位置您的位置信息失败", Toast.LENGTH_LONG).show();
				showLoading(false, null);
			}
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		Log.d(logTag, "onCreate()...");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_page);
        
        //返回
        backButton = (Button) findViewById(R.id.lpBtnBack);
        backButton.setOnClickListener(this);
        
        
        //登录
        loginButton = (Button) findViewById(R.id.lpBtnLogin);
        loginButton.setOnClickListener(this);
        
        usernameEdit = (EditText) findViewById(R.id.login_username);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        
        keyboardListenView = (KeyBoardListenView) findViewById(R.id.parentLineLayout);
        // State -3 sets keyboardShown and -2 clears it; other values leave the flag unchanged, so
        // it stays false until the first -3 arrives.
        keyboardListenView.setOnKeyboardStateChangedListener(new KeyBoardListenView.OnKeyboardStateChangedListener() {
			
			@Override
			public void onKeyboardStateChanged(int state) {
				switch (state) {
					case -3:
						keyboardShown = true;
						break;
					case -2:
						keyboardShown = false;
						break;
					default:
						break;
				}
				
			}
		});
        
	}
	
	
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			//返回
			finish();
		}
		else if (v == loginButton) {
			//登录
			userName = usernameEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			
			// Checked after trimming, so input of only spaces counts as empty.
			if(userName.equals("") || password.equals("")){
				Toast.makeText(this, R.string.user_info_null, Toast.LENGTH_LONG).show();
			}else{				
				// With a cached location the login goes out immediately. Otherwise the loading
				// indicator is shown only when startLocationServe returns true; if it returns
				// false, nothing further happens.
				if(((BasicApplication)getApplication()).GetCurLocation() != null){
					requestLogin();
				}
				else if(((BasicApplication)getApplication()).startLocationServe(locationCallback)){
					showLoading(true, null);
				}								
			}
		}else if (v == backButton) {
			//退回
			showExitDlg();
		}
		
	}
	
	/**
	 * toggleSoftInput flips the keyboard's visibility, so the call is guarded by keyboardShown to
	 * avoid opening a keyboard that is already hidden.
	 */
	private void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// 强制隐藏键盘    
		if(keyboardShown){
			imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, InputMethodManager.HIDE_NOT_ALWAYS); 
		}
		
	}
	
	@Override
	public void SetSysParamView(){
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean result=false;
		
		// Only request code 100 together with RESULT_OK counts. In that case this screen finishes
		// and MainActivity starts. The superclass still receives every result.
		if(requestCode == 100 && resultCode == Activity.RESULT_OK){
			result=true;
		}

		if(result){
			finish();
			Intent intent = new Intent(LoginActivity.this, MainActivity.class);
			startActivity(intent);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Expects GetCurLocation to return a location; callers reach here after onClick found one or
	 * after locationCallback reported success. Returns what request returns; only on true are the
	 * loading indicator shown and the keyboard hidden.
	 */
	private boolean requestLogin(){
		String version=((BasicApplication)getApplication()).getVersion();
		String clientId=((BasicApplication)getApplication()).getClientId();
		DorsariaLoginRequest request=new DorsariaLoginRequest("", "", clientId, version);
		request.setUsername(userName);
		request.setPassword(password);
		BDLocation locinfo=((BasicApplication)getApplication()).GetCurLocation();
		request.setLatitude(locinfo.getLatitude());
		request.setLongitude(locinfo.getLongitude());
		request.setLoginMobileType(((BasicApplication)getApplication()).getMobileType());			
	
		// doRequest receives the request object passed as the last argument and casts it back to
		// DorsariaLoginRequest before calling UserApi.
		boolean result = request(RequestCode.DO_DORSARIA_LOGIN, "cn.dorsaria.action.login", new RequestCallback() {

			@Override
			public Object doRequest(Object request) {
				UserApi userStub=new UserApi();
				DorsariaLoginResponse response= userStub.doDorsariaLogin((DorsariaLoginRequest)request);
				return response;				
			}
		
		},request);
		
		if(result){
			showLoading(true, null);
			hideKeyboard();
		}
		
		return result;
	}
	
	@Override
	public void updateActivity(Object data) {
		// The loading indicator is cleared first for every outcome, including null data, which is
		// otherwise ignored.
		showLoading(false, null);
		
		if(data != null){
			Response response=(Response)data;
			// Code "100" counts as success. Any other code shows the server's message and leaves
			// this screen open.
			if(response.getResponseCode().equals("100")){
				Intent intent = new Intent(LoginActivity.this, LoginRegisterActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}else{
				Toast.makeText(this, response.getResponseMessage(), Toast.LENGTH_LONG).show();
			}			
		}
	}
	
	
	
}
