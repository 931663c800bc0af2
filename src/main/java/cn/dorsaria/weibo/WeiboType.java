package cn.dorsaria.weibo;

public enum WeiboType {
	WB_SINA, WB_QQ
}
