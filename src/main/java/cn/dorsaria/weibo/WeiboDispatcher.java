package cn.dorsaria.weibo;

import android.os.Handler;
import android.os.Looper;

import cn.dorsaria.activity.BasicActivity;
import unnamed.WeiboReqType;
import unnamed.WeiboResponse;
import unnamed.WeiboSimpleResponse;

/**
 * Runs weibo sign-in and share through WeiboService and hands each result, on the main thread,
 * to the activity when it is a WeiboResponseListener.
 */
public class WeiboDispatcher {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BasicActivity activity;

	public WeiboDispatcher(BasicActivity activity) {
		this.activity = activity;
	}

	public void weiboLogin(WeiboType type) {
		WeiboService.Account account = WeiboService.login(type.name());
		WeiboResponse response = new WeiboResponse(WeiboReqType.LOGIN_TYPE);
		response.setUid(account.uid);
		response.setNickName(account.nickName);
		response.setSexStr(account.sex);
		deliver(type, response);
	}

	public void weiboShare(WeiboType type, String text, String imagePath) {
		WeiboResponse response = new WeiboSimpleResponse(WeiboReqType.SHARE_TYPE);
		if (!WeiboService.share(type.name(), text, imagePath)) {
			response.setErrCode(1);
			response.setErrInfo("分享失败，请先登录");
		}
		deliver(type, response);
	}

	public boolean isLogined(WeiboType type) {
		return WeiboService.account(type.name()) != null;
	}

	public String getAppkey(WeiboType type) {
		return WeiboService.appKey(type.name());
	}

	public String getToken(WeiboType type) {
		WeiboService.Account account = WeiboService.account(type.name());
		return account == null ? null : account.token;
	}

	public long getOutDate(WeiboType type) {
		WeiboService.Account account = WeiboService.account(type.name());
		return account == null ? 0 : account.expiresAt;
	}

	public void weiboLogout(WeiboType type) {
		WeiboService.logout(type.name());
	}

	public void weiboUnInit() {
		activity = null;
	}

	private void deliver(final WeiboType type, final WeiboResponse response) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (activity instanceof WeiboResponseListener) {
					((WeiboResponseListener) activity).weiboResponse(type, response);
				}
			}
		});
	}
}
