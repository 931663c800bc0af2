/*
 * Edits four notification switches: system messages, "look me", message sound and message shake.
 * The int fields hold 1 for on and 0 for off, and the shared MsgNotifySettings stores the inverse
 * as "close" flags. onCreate first shows the locally stored flags, then queries the server
 * (request id "1"); the reply overwrites the system-message and look-me switches and rewrites all
 * four flags. OK sends system-message and look-me to the server (request id "2"); on success all
 * four flags are written back to the application, a toast confirms, and the screen closes.
 */
package cn.dorsaria.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.model.UserSetting;
import com.zenbelor.dorsaria.pojo.user.requests.QueryUserSettingRequest;
import com.zenbelor.dorsaria.pojo.user.requests.UpdateUserSettingRequest;
import com.zenbelor.dorsaria.pojo.user.responses.QueryUserSettingResponse;
import com.zenbelor.dorsaria.pojo.user.responses.UpdateUserSettingResponse;

import unnamed.LogUtils;
import unnamed.MsgNotifySettings;
import unnamed.RequestCode;
import unnamed.UserApi;

/**
 * 推送设置界面
 *
 */
public class PushSetActivity extends BasicActivity implements View.OnClickListener {

	private Button backButton;
	private Button okButton;
	
	private LinearLayout sysMsgRow;
	private ImageButton sysMsgToggle;
	private LinearLayout lookMeRow;
	private ImageButton lookMeToggle;
	private LinearLayout msgSoundRow;
	private ImageButton msgSoundToggle;
	private LinearLayout msgShakeRow;
	private ImageButton msgShakeToggle;
	
	
	private static final String logTag = LogUtils.makeLogTag(PushSetActivity.class);
	
	/**
	 * All start at 0 (off); onCreate sets one to 1 only when its matching close flag is false.
	 */
	int lookMeOn = 0;
	int sysMsgOn = 0;
    int msgSoundOn = 0;
    int msgShakeOn = 0;
    /**
     * Taken from BasicApplication in onCreate and passed back with setPushSet after each
     * successful reply, so other screens see the updated flags.
     */
    MsgNotifySettings pushSet = null;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_set_page);

		// backButton
		backButton = (Button) findViewById(R.id.pspBtnBack);
		backButton.setOnClickListener(this);
		
		// okButton
		okButton = (Button) findViewById(R.id.pspBtnOK);
		okButton.setOnClickListener(this);

		// sysMsgRow on/off
		sysMsgRow = (LinearLayout) findViewById(R.id.gspLlSysMsg);
		sysMsgRow.setOnClickListener(this);
		// sysMsgToggle on/off
		sysMsgToggle = (ImageButton) findViewById(R.id.gspIbSysMsg);
		sysMsgToggle.setOnClickListener(this);

		// lookMeRow on/off
		lookMeRow = (LinearLayout) findViewById(R.id.gspLlLookMe);
		lookMeRow.setOnClickListener(this);
		// lookMeToggle on/off
		lookMeToggle = (ImageButton) findViewById(R.id.gspIbLookMe);
		lookMeToggle.setOnClickListener(this);

		// msgSoundRow on/off
		msgSoundRow = (LinearLayout) findViewById(R.id.gspLlCloseMsgSound);
		msgSoundRow.setOnClickListener(this);
		// msgSoundToggle on/off
		msgSoundToggle = (ImageButton) findViewById(R.id.gspIbCloseMsgSound);
		msgSoundToggle.setOnClickListener(this);

		// msgShakeRow on/off
		msgShakeRow = (LinearLayout) findViewById(R.id.gspLlCloseMsgShake);
		msgShakeRow.setOnClickListener(this);
		// msgShakeToggle on/off
		msgShakeToggle = (ImageButton) findViewById(R.id.gspIbCloseMsgShake);
		msgShakeToggle.setOnClickListener(this);

		pushSet  = ((BasicApplication)getApplication()).getPushSet();
		
		// A false close flag means the switch is on, so the field becomes 1 and the "on" image is
		// shown; a true flag leaves the field at 0 and the image as laid out.
		if(!pushSet.getCloseLookMeFlag())
		{
			lookMeOn = 1;
			lookMeToggle.setImageResource(R.drawable.login_cho_1);
		}
		
		if(!pushSet.getCloseSysMsgFlag())
		{
			sysMsgOn = 1;
			sysMsgToggle.setImageResource(R.drawable.login_cho_1);
		}
		
		if(!pushSet.getCloseMsgSoundFlag())
		{
			msgSoundOn = 1;
			msgSoundToggle.setImageResource(R.drawable.login_cho_1);
		}
		
		if(!pushSet.getCloseMsgShakeFlag())
		{
			msgShakeOn = 1;
			msgShakeToggle.setImageResource(R.drawable.login_cho_1);
		}

		// Runs after the local state is shown, so the server's values replace it only when the
		// reply arrives.
		querySettings();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == sysMsgRow || v == sysMsgToggle) {
			// Tapping the row or its icon flips the same field and swaps the image, 0 to 1 with
			// login_cho_1 and 1 to 0 with login_cho_0. pushSet is not touched until a save
			// succeeds, so pressing back discards the change.
			if(sysMsgOn == 0)
			{
				sysMsgOn = 1;
				sysMsgToggle.setImageResource(R.drawable.login_cho_1);
			}
			else
			{
				sysMsgOn = 0;
				sysMsgToggle.setImageResource(R.drawable.login_cho_0);
			}
		}
		else if (v == lookMeRow || v == lookMeToggle) {
			if(lookMeOn == 0)
			{
				lookMeOn = 1;
				lookMeToggle.setImageResource(R.drawable.login_cho_1);
			}
			else
			{
				lookMeOn = 0;
				lookMeToggle.setImageResource(R.drawable.login_cho_0);
			}
		}
		else if (v == msgSoundRow || v == msgSoundToggle) {
			if(msgSoundOn == 0)
			{
				msgSoundOn = 1;
				msgSoundToggle.setImageResource(R.drawable.login_cho_1);
			}
			else
			{
				msgSoundOn = 0;
				msgSoundToggle.setImageResource(R.drawable.login_cho_0);
			}
		}
		else if (v == msgShakeRow || v == msgShakeToggle) {
			if(msgShakeOn == 0)
			{
				msgShakeOn = 1;
				msgShakeToggle.setImageResource(R.drawable.login_cho_1);
			}
			else
			{
				msgShakeOn = 0;
				msgShakeToggle.setImageResource(R.drawable.login_cho_0);
			}
		}
		else if (v == okButton) {
			//请求
			saveSettings();
		}
	}

	@Override
	public void SetSysParamView() {
	}

	private boolean querySettings() {
		// QueryUserSettingRequest
		QueryUserSettingRequest request = new QueryUserSettingRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		// Id "1" routes the reply to the query branch of updateActivity.
		request.setRequestId("1");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());

		boolean result = request(RequestCode.BASIC_INFO_ID,
				"cn.dorsaria.action.basicinfo", new RequestCallback() {

					@Override
					public Object doRequest(Object request) {
						UserApi userStub = new UserApi();
						QueryUserSettingResponse response = userStub
								.doQueryUserSetting((QueryUserSettingRequest) request);
						return response;
					}
				}, request);
		if (result) {
			showLoading(true, null);
		}
		return result;
	}
	
	private boolean saveSettings() {
		// UpdateUserSettingRequest
		UpdateUserSettingRequest request = new UpdateUserSettingRequest();
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy().getSessionId());
		// Id "2" routes the reply to the save branch, which applies the flags and closes the
		// screen.
		request.setRequestId("2");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication()).getVersion());
		
		
		// Only system-message and look-me reach the server; defaultHead and charmLimit are always
		// sent as 0, and sound and shake stay local.
		UserSetting userSetting = new UserSetting();
		userSetting.setSystemMsg(sysMsgOn);
		userSetting.setLookMe(lookMeOn);
		userSetting.setDefaultHead(0);
		userSetting.setCharmLimit(0);
		
		request.setUserSetting(userSetting);

		boolean result = request(RequestCode.BASIC_INFO_ID,
				"cn.dorsaria.action.basicinfo", new RequestCallback() {

					@Override
					public Object doRequest(Object request) {
						UserApi userStub = new UserApi();
						UpdateUserSettingResponse response = userStub
								.doUpdateUserSetting((UpdateUserSettingRequest) request);
						return response;
					}
				}, request);
		if (result) {
			showLoading(true, null);
		}
		return result;
	}

	@Override
	public void updateActivity(Object data) {
		// The indicator is hidden first for both requests, even when the reply is null.
		showLoading(false, null);
		if (data != null) {
			Response response = (Response) data;
			// "100" means success; otherwise the server's message is shown and neither the
			// switches nor pushSet change.
			if (response.getResponseCode().equals("100")) {

				if (response.getResponseId().equals("1")) {
					QueryUserSettingResponse pQueryUserSettingResponse = (QueryUserSettingResponse) response;

					UserSetting pUserSetting = pQueryUserSettingResponse.getUserSetting();
					if(pUserSetting != null)
					{
						// Only these two switches come from the server; the sound and shake
						// branches below reuse the current local fields, so they simply re-sync
						// their images and flags.
						sysMsgOn = pUserSetting.getSystemMsg();
						lookMeOn = pUserSetting.getLookMe();
						
						if(lookMeOn == 0)
						{
							lookMeToggle.setImageResource(R.drawable.login_cho_0);
							pushSet.setCloseLookMeFlag(true);
						}
						else
						{
							lookMeToggle.setImageResource(R.drawable.login_cho_1);
							pushSet.setCloseLookMeFlag(false);
						}
						
						if(sysMsgOn == 0)
						{
							sysMsgToggle.setImageResource(R.drawable.login_cho_0);
							pushSet.setCloseSysMsgFlag(true);
						}
						else
						{
							sysMsgToggle.setImageResource(R.drawable.login_cho_1);
							pushSet.setCloseSysMsgFlag(false);
						}
						
						if(msgSoundOn == 0)
						{
							msgSoundToggle.setImageResource(R.drawable.login_cho_0);
							pushSet.setCloseMsgSoundFlag(true);
						}
						else
						{
							msgSoundToggle.setImageResource(R.drawable.login_cho_1);
							pushSet.setCloseMsgSoundFlag(false);
						}
						
						if(msgShakeOn == 0)
						{
							msgShakeToggle.setImageResource(R.drawable.login_cho_0);
							pushSet.setCloseMsgShakeFlag(true);
						}
						else
						{
							msgShakeToggle.setImageResource(R.drawable.login_cho_1);
							pushSet.setCloseMsgShakeFlag(false);
						}
						
						((BasicApplication)getApplication()).setPushSet(pushSet);
					}
					
				}
				else if (response.getResponseId().equals("2")) {
					
					// Each close flag is the inverse of its field, for example lookMeOn 1 gives
					// setCloseLookMeFlag(false).
					if(lookMeOn == 0)
					{
						pushSet.setCloseLookMeFlag(true);
					}
					else
					{
						pushSet.setCloseLookMeFlag(false);
					}
					
					if(sysMsgOn == 0)
					{
						pushSet.setCloseSysMsgFlag(true);
					}
					else
					{
						pushSet.setCloseSysMsgFlag(false);
					}
					
					if(msgSoundOn == 0)
					{
						pushSet.setCloseMsgSoundFlag(true);
					}
					else
					{
						pushSet.setCloseMsgSoundFlag(false);
					}
					
					if(msgShakeOn == 0)
					{
						pushSet.setCloseMsgShakeFlag(true);
					}
					else
					{
						pushSet.setCloseMsgShakeFlag(false);
					}
					
					((BasicApplication)getApplication()).setPushSet(pushSet);
					
					// The toast and finish happen only after a successful save; a failed save
					// keeps the screen open with the user's choices.
					Toast.makeText(this, "设置成功！", Toast.LENGTH_LONG).show();
					finish();
				}
			} else {
				Toast.makeText(this, response.getResponseMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
