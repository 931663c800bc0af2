/*
 * Shows one user's head image full screen and closes when the image is tapped. The image address
 * comes from the "headulr" extra or, when there are no extras, from the saved state that
 * onSaveInstanceState writes under the same key. A smaller "_60.jpg" variant is derived and tried
 * first. If that fails, the full address is tried, and the progress bar stays visible until
 * onImageLoaded places the cached file and hides it.
 */
package cn.dorsaria.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.dorsaria.basic.BasicApplication;

import unnamed.LogUtils;

public class HeadBigActivity extends BasicActivity implements
		View.OnClickListener {
	private static final String TAG = LogUtils.makeLogTag(HeadBigActivity.class);

	private ImageView headImage;
	private ProgressBar progressBar;
	
	private String headUrl = "";
	private String smallHeadUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()...");
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.head_big_pag);
		
		setImaScale(1);
		
		headImage = (ImageView) findViewById(R.id.hbpIvHead);
		headImage.setOnClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.hbpPbGetBigPic);

		Bundle bundle = this.getIntent().getExtras();
		// 先判断bundle，后判断savedInstanceState
		if (bundle == null && savedInstanceState != null) {
			headUrl = savedInstanceState.getString("headulr");
		} else if (bundle != null) {
			headUrl = bundle.getString("headulr");
		}
		
		// Derives the small variant. An address containing neither "_60.jpg" nor "default" keeps
		// the text before the first ".jpg" and gets "_60.jpg" appended, so "img/123.jpg" becomes
		// "img/123_60.jpg". Addresses that already have the suffix or contain "default" are used
		// unchanged.
		if (headUrl.indexOf("_60.jpg") < 0) 
		{
			if(headUrl.indexOf("default") < 0)
			{
				String[] strArr = headUrl.split("\\.jpg");
				smallHeadUrl = strArr[0] + "_60.jpg";
			}
			else
			{
				smallHeadUrl = headUrl;
			}
		}
		else
		{
			smallHeadUrl = headUrl;
		}

		String path = ((BasicApplication)getApplication()).getCatchPath(false) + ".DorsariaImg/serchpath/";
		// A true result from AysLoadImage hides the progress bar at once. A false one falls back
		// to the full address, and then to the default picture, leaving the bar showing for
		// onImageLoaded to hide.
		if (smallHeadUrl != null && smallHeadUrl.length() > 0) 
		{
			// 从存储卡读、或从网络中加载图片
			if (AysLoadImage(headImage, path, smallHeadUrl)) 
			{
				progressBar.setVisibility(View.GONE);
			} 
			else 
			{
				if (!AysLoadImage(headImage, path, headUrl)) 
				{
					headImage.setImageResource(R.drawable.default_head);
				}
				
				progressBar.setVisibility(View.VISIBLE);
			}
		} 
		else 
		{
			headImage.setImageResource(R.drawable.default_head);
		}
	}

	@Override
	public void onClick(View v) 
	{
		if (v == headImage) 
		{
			finish();
		}
	}

	/**
	 * Saving the address lets a recreation without intent extras reload the same image.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("headulr", headUrl);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onImageLoaded(String imageurl, String filename) {
		if (headImage != null) {
			setCachedImage(headImage, filename, imageurl);
		}

		// Hidden whether or not the image view exists yet.
		progressBar.setVisibility(View.GONE);

		super.onImageLoaded(imageurl, filename);
	}

	@Override
	public void updateActivity(Object data) {
	}

	public void SetSysParamView() {
	}
}
