/*
 * Lets the user view and edit a personal confession text of up to 200 characters. onCreate sends a
 * query with request id "1", and its reply fills the edit box. The submit button sends the trimmed
 * text with request id "2" after rejecting empty text and any digit. updateActivity tells the two
 * replies apart by that id, and the shared confession field holds whichever text was last
 * submitted or received.
 */
package cn.dorsaria.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.requests.DoMyConfessionRequest;
import com.zenbelor.dorsaria.pojo.user.requests.QueryMyConfessionRequest;
import com.zenbelor.dorsaria.pojo.user.responses.DoMyConfessionResponse;
import com.zenbelor.dorsaria.pojo.user.responses.QueryMyConfessionResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.LogUtils;
import unnamed.RequestCode;
import unnamed.UserApi;

public class HeartDescribeActivity extends BasicActivity implements
		View.OnClickListener {
	private static final String TAG = LogUtils.makeLogTag(HeartDescribeActivity.class);

	private Button btnBack;
	private Button btnSubmit;
	private EditText etHeartDescribe;
	/**
	 * Set from the box on submit and overwritten by the query reply, which can leave it null when
	 * the server returns none.
	 */
	String confession = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()...");
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.heart_describe_page);

		btnBack = (Button) findViewById(R.id.hdpBtnBack);
		btnBack.setOnClickListener(this);

		btnSubmit = (Button) findViewById(R.id.hdpBtnSubmit);
		btnSubmit.setOnClickListener(this);

		etHeartDescribe = (EditText) findViewById(R.id.hdpEtHeartDescribe);
		// 限制内容长度不超过200个字符
		etHeartDescribe.addTextChangedListener(new TextWatcher() {
			CharSequence lastText;
			int selStart, selEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Remembers the whole current text so the length test after the edit can see it.
				lastText = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				selStart = etHeartDescribe.getSelectionStart();
				selEnd = etHeartDescribe.getSelectionEnd();

				// When the text exceeds 200 characters, the span from one before the cursor to the
				// selection end is removed; for example, typing the 201st character at the end
				// deletes the range 200 to 201.
				if (lastText.length() > 200) {

					s.delete(selStart - 1, selEnd);
					int tempSelection = selStart;
					// Setting the text again re-runs this watcher, which stops there because the
					// text is back to 200 characters.
					etHeartDescribe.setText(s);
					etHeartDescribe.setSelection(tempSelection);

				}

			}

		});

		// Runs after the watcher is attached, so text placed in the box from the reply also passes
		// through the 200-character watcher.
		queryConfession();
	}

	@Override
	public void onClick(View v) {
		// Back and submit are tested in separate ifs; a view matches at most one of them.
		if (v == btnBack) {
			finish();
		}

		if (v == btnSubmit) {
			// Trimming means text made only of spaces counts as empty.
			confession = etHeartDescribe.getText().toString().trim();
			if (confession.equals("")) {
				Toast.makeText(this, "\u63d0\u4ea4\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a\uff01", Toast.LENGTH_LONG).show();
			} else {

				// find() rejects the text if any ASCII digit 0 to 9 appears anywhere; for example,
				// "abc7" is refused.
				Pattern pat = Pattern.compile("[0-9]+");
				Matcher matcher = pat.matcher(confession);
				boolean bHaveMatcher = matcher.find();
				if (bHaveMatcher) {
					Toast.makeText(this, "\u5185\u5bb9\u4e0d\u80fd\u4f7f\u7528\u963f\u62c9\u4f2f\u6570\u5b57\uff01", Toast.LENGTH_LONG)
							.show();
				} else {
					submitConfession();
				}
			}

		}
	}

	public void SetSysParamView() 
	{	
	}

	/**
	 * Reads the saved text from the server; request id "1" routes the reply to the branch of
	 * updateActivity that fills the box. The spinner shows only if request() accepted the call.
	 */
	private boolean queryConfession() 
	{
		QueryMyConfessionRequest request = new QueryMyConfessionRequest();
		
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy()
				.getSessionId());
		request.setRequestId("1");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication())
				.getVersion());
		
		boolean result = request(RequestCode.BASIC_INFO_ID, "cn.dorsaria.action.basicinfo",
				new RequestCallback() 
				{
					@Override
					public Object doRequest(Object request) 
					{
						UserApi userStub = new UserApi();
						QueryMyConfessionResponse response = userStub
								.queryMyConfession((QueryMyConfessionRequest) request);
						return response;
					}
				}, request);

		if (result) 
		{
			showLoading(true, null);
		}
		return result;
	}
	
	private boolean submitConfession() 
	{
		DoMyConfessionRequest request = new DoMyConfessionRequest();
		
		request.setSessionId(((BasicApplication) getApplication()).getUserInfoMy()
				.getSessionId());
		// Id "2" marks this as the submit, so updateActivity shows the success toast and closes
		// the screen.
		request.setRequestId("2");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication())
				.getVersion());
		request.setConfession(confession);
		
		boolean result = request(RequestCode.BASIC_INFO_ID,
				"cn.dorsaria.action.basicinfo", 
				new RequestCallback()
				{
					@Override
					public Object doRequest(Object request)
					{
						UserApi userStub = new UserApi();
						DoMyConfessionResponse response = userStub.doMyConfession((DoMyConfessionRequest) request);
						return response;
					}
				}, 
				request);

		if (result) {
			showLoading(true, null);
		}
		return result;
	}

	
	/**
	 * Hides the spinner first, even for a null reply. With code "100", id "1" puts a non-empty
	 * returned confession into the box, and id "2" confirms and finishes; any other code shows the
	 * server's message.
	 */
	public void updateActivity(Object data) {
		showLoading(false, null);
		if (data != null) {
			Response response = (Response) data;
			if (response.getResponseCode().equals("100")) 
			{
				if (response.getResponseId().equals("1")) 
				{					
					confession = ((QueryMyConfessionResponse) response).getConfession();
					if (confession != null && !confession.equals("")) 
					{
						etHeartDescribe.setText(confession);
					}
				}
				else if (response.getResponseId().equals("2")) 
				{
					Toast.makeText(this, "\u63d0\u4ea4\u6210\u529f\uff01", Toast.LENGTH_LONG).show();

					finish();
				}						
			} 
			else
			{
				Toast.makeText(this, response.getResponseMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
