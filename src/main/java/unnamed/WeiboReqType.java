package unnamed;

public enum WeiboReqType {
	LOGIN_TYPE,   	//登录
	SHARE_TYPE,   	//分享
	GETID_TYPE,   	//获取用户ID
	GETUSERINFO_TYPE; //获取用户信息
}
