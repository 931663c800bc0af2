/*
 * Test screen: its button writes the display text of the first Constellation constant into a text
 * view. updateActivity treats incoming data as a LoginResponse, stores its session id in a static
 * field shared by all instances, and prints the code, message and session id.
 */
package cn.dorsaria.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbelor.dorsaria.pojo.base.enums.Constellation;
import com.zenbelor.dorsaria.pojo.user.responses.LoginResponse;

import unnamed.LogUtils;

public class TestActivity extends BasicActivity {

	private static final String LOG_TAG = LogUtils.makeLogTag(TestActivity.class);
	
	private TextView infoView;
	private Button testButton;
	private static String sessionId=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(LOG_TAG, "onCreate()...");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.test);
		
		infoView =(TextView)findViewById(R.id.textview);
		testButton = (Button) findViewById(R.id.testBtn);
		testButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Constellation[] constellation = Constellation.values();
				// values() returns constants in declaration order, so index 0 is the first one
				// declared.
				infoView.setText(constellation[0].getDisplay());
			}
		});
	}

	@Override
	public void updateActivity(Object data) {
		// Cast without checks: data of another type throws ClassCastException, and null fails at
		// getSessionId.
		LoginResponse res = (LoginResponse) data;
		TestActivity.this.sessionId = res.getSessionId();
		// For example, code 100, message ok and session abc display as "100:ok, jsessionid:abc".
		infoView.setText((new StringBuilder(String.valueOf(res.getResponseCode()))).append(":").append(res.getResponseMessage()).append(", jsessionid:").append(res.getSessionId()).toString());
	}

	@Override
	public void SetSysParamView() {
	}
}
