/*
 * Activity that only inflates the mytest layout; its update and system-parameter hooks do nothing.
 */
package cn.dorsaria.activity;

import android.os.Bundle;

public class mytestAct extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mytest);
	}

	@Override
	public void updateActivity(Object data) {
	}

	@Override
	public void SetSysParamView() {
	}

}
