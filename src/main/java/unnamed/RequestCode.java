package unnamed;

/**
 * @Description: 该类用于声明请求代码
 */
public enum RequestCode
{
	/**
	 * Constants have ordinals in declaration order. Where ordinals serve as codes, inserting or
	 * reordering entries shifts every later value.
	 */
	TEST_ID,
	NULL_ID,
	BASIC_INFO_ID,
	LOGOUT_ID,
	HOT_ID,
	NEAR_ID,
	SENDMSG_ID,
	ATTENTIONME_ID,					// 关注我的
	MYATTENTION_ID,					// 我关注的
	ADDATTENTION_ID,
	FINDFEED_ID,
	SENDFEED_ID,
	AUTOUPDATE_ID,
	/**
	 * ID_COUNT is not last: every entry after it has a larger ordinal than it.
	 */
	ID_COUNT,
	DO_REGISTER,					//注册
	DO_LOGIN,						// 登陆
	DO_QUERY_USER_INVITE_LIST,		// 约会列表
	DO_SEND_USER_INVITE,			// 约会
	DO_QUERY_USER_INVITE_DETAIL, 	// 约会详情
	DO_QUERY_BUSINESS_INFO,			// 商家列表
	DO_SPLASH,
	DO_OAUTH_LOGIN,
	DO_OAUTH_BIND,
	DO_SEARCH,
	DO_QUERY_UPGRADE_INFO,
	DO_QUERY_USER_LOOK,
	DO_DELETE_USER_LOOK,
	DO_OPEN_USER_LOOK,
	DO_QUERY_USER_RECOMMAND,
	DO_QUERY_USER_CORE_INFO,
	DO_DORSARIA_REGISTER,			// 服务器 --> 注册
	DO_DORSARIA_LOGIN,				// 服务器 --> 登陆
	DO_DORSARIA_OAUTH_LOGIN,			// 服务器 --> 第三方登陆
	DO_DORSARIA_HOTEST,				// 服务器 --> 最热征友
	DO_DORSARIA_NEAREST,				// 服务器 --> 附近征友
	DO_DORSARIA_SEARCH,				// 服务器 --> 高级搜索
	DO_QUERY_OPEN_USER_LOOK,		// 查询看过我
	DO_DORSARIA_OPEN_USER_LOOK,		// 服务器 --> 看过我
	DO_ADD_DORSARIA_BLACK_LIST,		// 服务器 --> 加入黑名单
	DO_ADD_DORSARIA_ATTENTION,		// 服务器 --> 添加关注
	DO_ADD_COMPLAIN,				// 服务器 --> 添加投诉
	DO_SEND_MESSAGE,				// 服务器 --> 发送消息
	DO_QUERY_GIFT_SETTING,			// 服务器 --> 查询送礼设置
	DO_SEND_GIFT
}
