/*
 * Shows a remote app-wall page in a WebView with JavaScript enabled, addressed by the
 * application's channel. Links tapped in the page are sent to other apps: tel links go to the
 * dialer, others to a browser. A loading indicator follows each page load, and the back key walks
 * the WebView history before leaving the screen. frontPage is kept across recreation through the
 * saved state.
 */
package cn.dorsaria.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import cn.dorsaria.basic.BasicApplication;

import unnamed.LogUtils;

public class AppWallActivity extends BasicActivity implements View.OnClickListener{
	private static final String logTag = LogUtils.makeLogTag(AppWallActivity.class);
	
	private WebView webView;
	private Button backButton;
	
	private String frontPage = "";

	private String channel = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_wall_page);
		
		channel = ((BasicApplication) this.getApplication()).getChannel();
		
		Bundle bd = getIntent().getExtras();
		// Intent extras win; saved state is read only when there are no extras. With neither,
		// frontPage stays empty.
		if( bd == null && savedInstanceState != null)
		{
			frontPage = savedInstanceState.getString("frontpage");
		}
		else if(bd != null)
		{
			frontPage = bd.getString("frontpage");
			
		}
		
		backButton = (Button) this.findViewById(R.id.awpBtnBack);
		backButton.setOnClickListener(this);
		
		webView = (WebView) this.findViewById(R.id.awpWv);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.requestFocus();
		String strUrl = "http://manage.appwall.example:8888/remd/redirect?channel=" + channel;
		webView.loadUrl(strUrl);
		webView.setWebViewClient(new WallWebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
	
	}
	
	private class WallWebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) 
		{
			view.loadUrl(url);
			Intent intent = new Intent();
			//服务电话是以"tel:"开头，判断是否为服务电话，如果是，则跳转到拨打界面
			if(url.contains("tel:"))
			{
				Uri uri = Uri.parse(url);
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(uri);
			}else
			{
				intent.setAction(Intent.ACTION_VIEW);
				Uri content_url = Uri.parse(url);
				intent.setData(content_url);
				intent.setClassName("com.android.browser",
						"com.android.browser.BrowserActivity");
			}
			try
			{
				AppWallActivity.this.startActivity(intent);
			}
			catch(ActivityNotFoundException e)
			{
				intent.setComponent(null);
				try
				{
					AppWallActivity.this.startActivity(intent);
				}
				catch(ActivityNotFoundException e2)
				{
					Log.w(logTag, "No activity to handle " + url);
				}
			}
	        return true;
		}

		@Override
		public void onLoadResource(WebView view, String url) 
		{
	        super.onLoadResource(view, url);
	        
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// The indicator is shown for each page start and hidden when that page finishes.
			showLoading(true, null);
			
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) 
		{
			showLoading(false,null);
			
			super.onPageFinished(view, url);
		}
		
	}
	
	@Override
	public void onClick(View v) {
		if (v == backButton) {
			// The WebView is destroyed before the screen is finished.
			webView.destroy();
			finish();
		}
	}
	
	@Override
	public void SetSysParamView()
	{
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{	
		boolean isCatched = false;
		
		//监听返回按钮弹回上一个网页
		if( (keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack()) )
		{
			webView.goBack();
			isCatched = true;
		}
		else
		{
			isCatched = super.onKeyDown(keyCode, event);
		}
		
		return isCatched;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("frontpage", frontPage);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void updateActivity(Object resObj) {
		
	}
}
