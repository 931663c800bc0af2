/*
 * Shows a picture chosen by the caller and lets the user enter a name for it. The file name comes
 * from the intent extras or saved state and is loaded from the upload-image folder under the
 * application's cache path. The default head image is shown when there is no name or when the load
 * returns false. The finish button returns the trimmed name as "picname" with RESULT_OK; the back
 * button closes without setting a result.
 */
package cn.dorsaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.dorsaria.basic.BasicApplication;

import unnamed.LogUtils;

public class PhotoEditActivity extends BasicActivity{
	private static final String logTag = LogUtils.makeLogTag(PhotoEditActivity.class);
	
	private Button btnBack;
	private ImageView photoView;
	private EditText picNameEdit;
	private Button btnFinish;
	
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_edit_page);
		
		btnBack = (Button) findViewById(R.id.pepBtnBack);
		btnBack.setOnClickListener(new PhotoEditClickListener());
		
		photoView=(ImageView)findViewById(R.id.pepIvPhoto);
		picNameEdit=(EditText)findViewById(R.id.pepEtPicName);
		btnFinish = (Button) findViewById(R.id.pepBtnFinish);
		btnFinish.setOnClickListener(new PhotoEditClickListener());
		
		Bundle bundle = this.getIntent().getExtras();
		if (bundle == null && savedInstanceState != null) {
			this.path = savedInstanceState.getString("path");
		} else if (bundle != null) {
			this.path = bundle.getString("path");
		}
		
		// This local directory shadows the field, which holds the file name passed alongside it to
		// AysLoadImage.
		String path=((BasicApplication)getApplication()).getCatchPath(false)+".DorsariaImg/upimgpath/";
		if(this.path != null && this.path.length()>0){
			if(!AysLoadImage(photoView, path, this.path)){
				photoView.setImageResource(R.drawable.default_head);
			}
		}else{
			photoView.setImageResource(R.drawable.default_head);
		}
	}
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	// Saved so a recreated activity can reload the same picture.
    	outState.putString("path", this.path);
    	super.onSaveInstanceState(outState);
    }

	@Override
	public void SetSysParamView() {

	}

	@Override
	public void updateActivity(Object data) {

	}
	
	// 按钮点击事件监听器
	class PhotoEditClickListener implements Button.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v == btnBack) {
				finish();
			} else if (v == btnFinish) {
				Intent intent = new Intent();
				String strPicName=picNameEdit.getText().toString().trim();
				// Sent even when empty; only surrounding whitespace is removed.
				intent.putExtra("picname", strPicName);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}
}
