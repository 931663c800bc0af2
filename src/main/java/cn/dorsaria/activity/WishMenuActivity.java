/*
 * Activity that only inflates the wish_menu_page layout. It registers no listeners itself, and its
 * onClick, updateActivity and SetSysParamView bodies are empty.
 */
package cn.dorsaria.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import unnamed.LogUtils;

public class WishMenuActivity extends BasicActivity implements View.OnClickListener {
	private static final String LOG_TAG = LogUtils.makeLogTag(WishMenuActivity.class);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(LOG_TAG, "onCreate()...");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wish_menu_page);
	}

	@Override
	public void updateActivity(Object data) {
		
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void SetSysParamView() {
	}

}
