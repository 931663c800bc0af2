/*
 * Payment detail screen shown in a WebView. onCreate takes the source page name from the intent
 * extras or saved state and builds the URL from the configured payment address, the username and
 * "page(channel)". It then turns on JavaScript and loads that URL. A WebViewClient shows the
 * loading animation while each page loads. The back key walks back through web history before it
 * closes the screen.
 */
package cn.dorsaria.activity;

import android.graphics.Bitmap;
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

/**
 * @Description:  支付消费明细页面
 */
public class PayPageActivity extends BasicActivity implements View.OnClickListener{
	private static final String TAG = LogUtils.makeLogTag(PayPageActivity.class);
	/**
	 * UI 变量
	 */
	private WebView webView;
	private Button backButton;
	/**
	 * Saved in onSaveInstanceState so the URL can be rebuilt after the activity is recreated.
	 */
	private String frontPage = "";//来源页面
	private String channel = "";//渠道
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()...");
		super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_page);
        channel = ((BasicApplication) getApplication()).getChannel();
        Bundle bundle = getIntent().getExtras();
        // Extras take priority; saved state is read only when there are no extras. If neither
        // exists, frontPage stays empty.
        if(bundle==null&&savedInstanceState!=null){
			frontPage=savedInstanceState.getString("frontpage");
		}else if(bundle!=null){
			frontPage  = bundle.getString("frontpage");
		}
        backButton = (Button)this.findViewById(R.id.paypBtnBack);
        backButton.setOnClickListener(this);
        webView = (WebView)this.findViewById(R.id.paypWv);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        String strUrl = ((BasicApplication)this.getApplication()).getSysParam().getPaymentURL();
        // Values are appended without encoding: from the profile screen on channel X, the query
        // ends "activityName=MySpaceActivity(X)".
        strUrl += "?username="+((BasicApplication)this.getApplication()).getUserInfoMy().getUserName()+"&activityName="+frontPage+"("+channel+")";
        webView.loadUrl(strUrl);  
        //WebViewClient负责页面之间跳转	
        webView.setWebViewClient(new LoadingWebViewClient());
        //WebChromeClient辅助WebView处理js对话框，网站图标，网页标题等等
        webView.setWebChromeClient(new WebChromeClient(){
        	 @Override
             public boolean onJsAlert(WebView view, String url, String message,
                     JsResult result) {
                 return super.onJsAlert(view, url, message, result);
             }
        });
	}

	@Override
	public void onClick(View v) {
		if(v==backButton){
			// The WebView is destroyed before finishing when the on-screen back button is used,
			// unlike the back key path.
			webView.destroy();
			PayPageActivity.this.finish();
		}
		
	}
	//页面跳转实现webView效果
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		  // The back key first moves back through the WebView's own history, and only with no
		  // history left does it fall to the default handling.
		  if (keyCode==KeyEvent.KEYCODE_BACK&&webView.canGoBack()){
		     //设置WebView跳转到上一页面
		     webView.goBack();
		     return true;
		  } else{
		     return super.onKeyDown(keyCode, event);
		  }
	}
	/*** 
     * 页面加载时显示、加载完成时隐藏等待动画
     */
    private class LoadingWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	// Returning false lets the WebView load each link itself, so navigation stays inside
        	// this screen.
        	return false;
        }
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	// The loading animation is shown when each page starts and hidden in onPageFinished.
        	PayPageActivity.this.showLoading(true, null);//显示动画
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
        	PayPageActivity.this.showLoading(false, null);//隐藏动画
            super.onPageFinished(view, url);
        }
    }
    @Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("frontpage", frontPage);
		super.onSaveInstanceState(outState);
	}
    
    /*****************************
	 * update
	 ****************************/
	@Override
	public void updateActivity(Object object)
	{
	}

	/***********************
	 *  synch layer
	 ***********************/
	@Override
	public void SetSysParamView() {
	}
	

	
}
