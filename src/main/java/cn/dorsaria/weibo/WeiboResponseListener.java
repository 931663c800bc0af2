package cn.dorsaria.weibo;

import unnamed.WeiboResponse;

public interface WeiboResponseListener {
	public void weiboResponse(WeiboType type, WeiboResponse response);
}
