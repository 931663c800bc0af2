/*
 * Shares the selected album's image and a typed caption to Sina and QQ Weibo, and can also save
 * the caption as an album remark on the server. onCreate takes the album from the application's
 * album list using a "position" index, and sets each network toggle from the WeiboDispatcher login
 * state. ClickListener handles every tap; the share button posts to Sina first, and weiboResponse
 * sends the QQ post after a successful Sina share. When a login succeeds and the system params
 * show that account as not yet bound, it sends a promotional post and calls bindOauth, and
 * updateActivity records the bound status when the server confirms.
 */
package cn.dorsaria.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.dorsaria.basic.BasicApplication;
import cn.dorsaria.basic.RequestCallback;
import cn.dorsaria.weibo.WeiboDispatcher;
import cn.dorsaria.weibo.WeiboResponseListener;
import cn.dorsaria.weibo.WeiboType;

import com.zenbelor.dorsaria.pojo.album.model.UserAlbum;
import com.zenbelor.dorsaria.pojo.album.requests.UserAlbumRemarkRequest;
import com.zenbelor.dorsaria.pojo.album.responses.UserAlbumRemarkResponse;
import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.user.requests.OauthBindRequest;
import com.zenbelor.dorsaria.pojo.user.responses.OauthBindResponse;

import unnamed.AlbumVcrApi;
import unnamed.LogUtils;
import unnamed.NumericConstants;
import unnamed.RequestCode;
import unnamed.UserApi;
import unnamed.WeiboReqType;
import unnamed.WeiboResponse;

//分享相册照片
public class ShareActivity extends BasicActivity implements
		WeiboResponseListener {

	private final static String logTag = LogUtils.makeLogTag(ShareActivity.class);

	private Button backButton, shareButton;
	private EditText contentEdit;
	private LinearLayout remarkLayout, sinaLayout, qqLayout;
	private ImageButton remarkImage;
	private ImageView sinaImage;
	private ImageView qqImage;

	public WeiboDispatcher weibo = null; // 微博操作者类

	UserAlbum album = null;

	/**
	 * Index into the application's user album list, read from intent extras or saved state and
	 * written back in onSaveInstanceState so the same album is reloaded after the activity is
	 * recreated.
	 */
	private int position = 0;

	// 备注分享按钮状态
	int remarkChecked = 1;

	// 新浪微博分享按钮状态
	int sinaChecked = 0;

	// QQ微博分享按钮状态
	int qqChecked = 0;

	// 分享邦定目标对象
	int shareTarget = 0;

	// 是否跳过第一个分享结果
	int skipShareResult = 0;

	/**
	 * The typed caption plus a fixed suffix, kept so weiboResponse can reuse it for the QQ post
	 * that follows a successful Sina share.
	 */
	String shareContent = "";

	/**
	 * Local path of the album image, built when share is tapped and reused for the follow-up QQ
	 * post.
	 */
	String imagePath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(logTag, "onCreate()...");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_weibo_page);

		// 设置数据初始化
		backButton = (Button) findViewById(R.id.swpBtnBack);
		backButton.setOnClickListener(new ClickListener());
		shareButton = (Button) findViewById(R.id.swpBtnShare);
		shareButton.setOnClickListener(new ClickListener());

		contentEdit = (EditText) findViewById(R.id.swpEtContent);
		// Limits the caption to 50 characters: onTextChanged stores the current text, and
		// afterTextChanged checks its length after each edit.
		contentEdit.addTextChangedListener(new TextWatcher() {
			CharSequence text;
			int selStart;
			int selEnd;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				text = s;

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				selStart = contentEdit.getSelectionStart();
				selEnd = contentEdit.getSelectionEnd();
				// Over the limit, the character just before the selection start is removed and the
				// text is set again; e.g. typing a 51st character with the cursor at 51 deletes
				// the range 50 to 51.
				if (text.length() > 50) {
					s.delete(selStart - 1, selEnd);
					int tempSelection = selStart;
					contentEdit.setText(s);
					contentEdit.setSelection(tempSelection);
				}
			}

		});

		remarkLayout = (LinearLayout) findViewById(R.id.swpLlRemark);
		remarkLayout.setOnClickListener(new ClickListener());
		remarkImage = (ImageButton) findViewById(R.id.swpIbRemark);
		sinaLayout = (LinearLayout) findViewById(R.id.swpLlSina);
		sinaLayout.setOnClickListener(new ClickListener());
		sinaImage = (ImageView) findViewById(R.id.swpIvSina);
		qqLayout = (LinearLayout) findViewById(R.id.swpLlQq);
		qqLayout.setOnClickListener(new ClickListener());
		qqImage = (ImageView) findViewById(R.id.swpIvQq);

		// 微博初始化
		weibo = new WeiboDispatcher(this);
		// 新浪登录状态
		if (weibo != null && weibo.isLogined(WeiboType.WB_SINA)) {
			sinaChecked = 1;
			sinaLayout.setBackgroundResource(R.drawable.shared_bg);
			sinaImage.setImageResource(R.drawable.share_sina_yes);
		} else {
			sinaChecked = 0;
			sinaLayout.setBackgroundResource(R.drawable.sharing_bg);
			sinaImage.setImageResource(R.drawable.share_sina_no);
		}

		// 腾迅微博登录状态
		if (weibo != null && weibo.isLogined(WeiboType.WB_QQ)) {
			qqChecked = 1;
			qqLayout.setBackgroundResource(R.drawable.shared_bg);
			qqImage.setImageResource(R.drawable.share_qqweibo_yes);
		} else {
			qqChecked = 0;
			qqLayout.setBackgroundResource(R.drawable.sharing_bg);
			qqImage.setImageResource(R.drawable.share_qqweibo_no);
		}

		// Intent extras take priority, and saved state is used only when the intent has none; with
		// neither, position stays 0 and the first album is used.
		Bundle bundle = getIntent().getExtras();
		if (bundle == null && savedInstanceState != null) {
			position = savedInstanceState.getInt("position");
		} else if (bundle != null) {
			position = bundle.getInt("position");
		}

		album = ((BasicApplication) getApplication()).GetUserAlbumList().get(
				position);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("position", position);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void SetSysParamView() {

	}

	
	// 邦定操作
	private boolean bindOauth(String strAppid, String strToken,
			String strOpenUid, int nType, long lExpireMills, String strNickName,
			int nSex) {
		// Builds the bind request from the session id, client id and version, and the current user
		// name, tagged with request id "1" so updateActivity can recognise the reply.
		OauthBindRequest request = new OauthBindRequest();
		request.setSessionId(((BasicApplication) getApplication())
				.getUserInfoMy().getSessionId());
		request.setRequestId("1");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication())
				.getVersion());
		request.setAppid(strAppid);
		request.setToken(strToken);
		request.setOpenUid(strOpenUid);
		request.setType(nType);
		request.setExpireMills(lExpireMills);
		request.setUsername(((BasicApplication) getApplication())
				.getUserInfoMy().getUserName());
		request.setNickName(strNickName);
		request.setSex(nSex);

		// 向任务队列里面加入任务
		boolean result = request(RequestCode.DO_OAUTH_BIND,
				"cn.dorsaria.action.Share", new RequestCallback() {
					public Object doRequest(Object request) {
						UserApi userStub = new UserApi();
						OauthBindResponse response = userStub
								.doOauthBind((OauthBindRequest) request);
						return response;
					}
				}, request);

		if (result) {
			// 显示进度框
			showLoading(true, null);
		}

		return result;
	}


	// 提交相册备注
	private boolean submitAlbumRemark(String strContent) {
		UserAlbumRemarkRequest request = new UserAlbumRemarkRequest();
		request.setSessionId(((BasicApplication) getApplication())
				.getUserInfoMy().getSessionId());
		// Request id "2" marks remark replies, which updateActivity accepts without further
		// action.
		request.setRequestId("2");
		request.setClientId(((BasicApplication) getApplication()).getClientId());
		request.setClientVersion(((BasicApplication) getApplication())
				.getVersion());
		request.setAlbumid(album.getId());
		request.setContent(strContent);

		// 向任务队列里面加入任务
		boolean result = request(RequestCode.BASIC_INFO_ID,
				"cn.dorsaria.action.Share", new RequestCallback() {
					public Object doRequest(Object request) {
						AlbumVcrApi albumStub = new AlbumVcrApi();
						UserAlbumRemarkResponse response = albumStub
								.doUserAlbumRemark((UserAlbumRemarkRequest) request);
						return response;
					}
				}, request);

		if (result) {
			// 显示进度框
			showLoading(true, null);
		}

		return result;
	}


	@Override
	public void updateActivity(Object data) {
		// Hides the loading view before looking at the data, so it also closes on an error or on
		// null data.
		showLoading(false, null);

		// 得到返回数据
		if (data != null) {
			Response response = (Response) data;
			// Any code other than "100" shows the server message. On success, a bind reply with id
			// "1" uses shareTarget to choose the provider: 0 sets the QQ status to 1, and any
			// other value sets the Sina status.
			if (!response.getResponseCode().equals("100")) {
				Toast.makeText(ShareActivity.this,
						((Response) data).getResponseMessage(), Toast.LENGTH_LONG)
						.show();
			} else {
				if (response.getResponseId().equals("1")) {
					if (shareTarget == 0) {
						((BasicApplication) getApplication()).getSysParam()
								.setQqBlogStatus(1);
					} else {
						((BasicApplication) getApplication()).getSysParam()
								.setSinaBlogStatus(1);
					}
				} else if (response.getResponseId().equals("2")) {

				}
			}
		}
	}

	@Override
	public void weiboResponse(WeiboType type, WeiboResponse response) {
		// A non-zero error code shows the provider's message and returns, so no toggle, share or
		// bind state changes.
		if (response.getErrCode() != NumericConstants.VALUE_0) {
			Toast.makeText(ShareActivity.this, response.getErrInfo(),
					Toast.LENGTH_LONG).show();
			return;
		}

		String strUid = response.getUid();
		String strNickName = response.getNickName();
		String strSex = response.getSexStr();
		// The sex code defaults to 0 and becomes 1 only for the exact string 男; null or any other
		// value stays 0.
		int nSex = 0;
		if (strSex != null) {
			if (strSex.equals("男")) {
				nSex = 1;
			}
		}

		String strShare = "我正在使用约会派对的应用--有恋（免费婚恋），单身朋友们，赶紧来吧~ http://www.datingapp.example";

		if (type.equals(WeiboType.WB_SINA)) {

			String strAppkeySina = weibo.getAppkey(WeiboType.WB_SINA);
			String strTokenSina = weibo.getToken(WeiboType.WB_SINA);
			long lOutDateSina = weibo.getOutDate(WeiboType.WB_SINA);

			// After a Sina login the toggle turns on. If Sina's bind status is 0, shareTarget
			// becomes 1 so updateActivity later sets the Sina status, a promotional post with no
			// image is sent, and the app key, token, uid and expiry are bound to the account.
			if (response.getWeiboReqType().equals(WeiboReqType.LOGIN_TYPE)) {
				Toast.makeText(ShareActivity.this, "新浪微博登录成功！",
						Toast.LENGTH_LONG).show();
				sinaChecked = 1;
				sinaLayout.setBackgroundResource(R.drawable.shared_bg);
				sinaImage.setImageResource(R.drawable.share_sina_yes);

				if (((BasicApplication) getApplication()).getSysParam()
						.getSinaBlogStatus().intValue() == 0) {
					shareTarget = 1;
					skipShareResult = 1;
					weibo.weiboShare(WeiboType.WB_SINA, strShare, "");
					bindOauth(strAppkeySina, strTokenSina, strUid, shareTarget,
							lOutDateSina, strNickName, nSex);
				}
			} else if (response.getWeiboReqType().equals(WeiboReqType.SHARE_TYPE)) {
				// A successful Sina share continues with the QQ post when QQ is selected, because
				// the share button starts only the Sina post when both are selected.
				Toast.makeText(ShareActivity.this, "新浪微博分享成功！",
						Toast.LENGTH_LONG).show();

				// 发送腾迅微博
				if (qqChecked == 1) {
					weibo.weiboShare(WeiboType.WB_QQ, shareContent, imagePath);
				}
			}
		} else if (type.equals(WeiboType.WB_QQ)) {
			String strAppkeyQq = weibo.getAppkey(WeiboType.WB_QQ);
			String strTokenQq = weibo.getToken(WeiboType.WB_QQ);
			long lOutDateQq = weibo.getOutDate(WeiboType.WB_QQ);

			if (response.getWeiboReqType().equals(WeiboReqType.LOGIN_TYPE)) {
				Toast.makeText(ShareActivity.this, "腾讯微博登录成功！",
						Toast.LENGTH_LONG).show();
				qqChecked = 1;
				qqLayout.setBackgroundResource(R.drawable.shared_bg);
				qqImage.setImageResource(R.drawable.share_qqweibo_yes);

				if (((BasicApplication) getApplication()).getSysParam()
						.getQqBlogStatus().intValue() == 0) {
					// shareTarget 0 makes updateActivity set the QQ status, and skipShareResult
					// silences the toast for the result of this promotional post.
					shareTarget = 0;
					skipShareResult = 1;
					weibo.weiboShare(WeiboType.WB_QQ, strShare, "");
					bindOauth(strAppkeyQq, strTokenQq, strUid, shareTarget,
							lOutDateQq, strNickName, nSex);
				}
			} else if (response.getWeiboReqType().equals(WeiboReqType.SHARE_TYPE)) {
				// The first QQ share result after the flag is set only clears the flag; later
				// results show the success toast.
				if (skipShareResult == 1) {
					skipShareResult = 0;
				} else {
					Toast.makeText(ShareActivity.this, "腾讯微博分享成功！",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * One class serves every clickable view here; each click is routed by comparing the view with
	 * the stored fields.
	 */
	class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			if (v == backButton) {
				finish();
			} else if (v == shareButton) {
				String strContent = contentEdit.getText().toString();

				// The suffix goes only into the shared text; the remark below is sent with the raw
				// typed caption.
				shareContent = strContent + " (分享自 有恋：免费婚恋)http://www.datingapp.example";

				// 获取本地文件
				String path = ((BasicApplication) getApplication()).getCatchPath(false)
						+ ".DorsariaImg/serchpath/";
				imagePath = GetFileNameByUrl(path, album.getResource());

				// 底层chck
				if (sinaChecked == 1) {
					weibo.weiboShare(WeiboType.WB_SINA, shareContent, imagePath);
				} else if (qqChecked == 1) {
					weibo.weiboShare(WeiboType.WB_QQ, shareContent, imagePath);
				}

				// 服务器chck
				if (remarkChecked == 1) {
					// A remark is sent only when it is enabled, at least one network is selected
					// and the caption is not empty; e.g. remark on, Sina 0, QQ 1 and text "hi"
					// submits, but empty text does not.
					if ((sinaChecked + qqChecked) >= 1) {
						if (strContent.length() > 0) {
							submitAlbumRemark(strContent);
						}
					}
				}

			} else if (v == remarkLayout) {
				if (remarkChecked == 1) {
					remarkChecked = 0;
					remarkImage.setImageResource(R.drawable.login_cho_0);
				} else {
					remarkChecked = 1;
					remarkImage.setImageResource(R.drawable.login_cho_1);
				}
			} else if (v == sinaLayout) {
				if (sinaChecked == 1) {
					sinaChecked = 0;
					sinaLayout.setBackgroundResource(R.drawable.sharing_bg);
					sinaImage.setImageResource(R.drawable.share_sina_no);
				} else {
					// Selecting a network that is not logged in starts its login instead; the
					// toggle turns on later in weiboResponse if the login succeeds.
					if (weibo != null && weibo.isLogined(WeiboType.WB_SINA)) {
						sinaChecked = 1;
						sinaLayout.setBackgroundResource(R.drawable.shared_bg);
						sinaImage.setImageResource(R.drawable.share_sina_yes);
					} else {
						WeiboLoginSina(weibo);
					}
				}
			} else if (v == qqLayout) {
				if (qqChecked == 1) {
					qqChecked = 0;
					qqLayout.setBackgroundResource(R.drawable.sharing_bg);
					qqImage.setImageResource(R.drawable.share_qqweibo_no);
				} else {
					if (weibo != null && weibo.isLogined(WeiboType.WB_QQ)) {
						qqChecked = 1;
						qqLayout.setBackgroundResource(R.drawable.shared_bg);
						qqImage.setImageResource(R.drawable.share_qqweibo_yes);
					} else {
						WeiboLoginQq(weibo);
					}
				}
			}
		}
	}

}
