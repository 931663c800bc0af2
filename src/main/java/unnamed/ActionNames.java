/*
 * Constant action strings, each a distinct value under one shared dotted prefix; the class holds
 * values only and has no behaviour.
 */
package unnamed;

/**
 * @Description: 该类用于声明 ACTION
 */
public final class ActionNames
{
	/**
	 * Values are compared as exact, case-sensitive strings, and their last segments mix
	 * capitalised forms such as Message with lowercase ones such as login, so copy each value
	 * exactly rather than retyping it.
	 */
	public static final String ACTION_MESSAGE     			= "cn.dorsaria.action.Message";
	/**
	 * Each field is a compile-time constant, so code that references it has the value inlined and
	 * must be rebuilt if a value changes.
	 */
	public static final String ACTION_TEST					= "cn.dorsaria.action.TEST";
	public static final String ACTION_LOGIN					= "cn.dorsaria.action.login";			// 登陆界面
	public static final String ACTION_BASIC_INFO			= "cn.dorsaria.action.basicinfo";		// 基本资料
	public static final String ACTION_REG					= "cn.dorsaria.action.reg";
	public static final String ACTION_MORE					= "cn.dorsaria.action.more";
	public static final String ACTION_NEW					= "cn.dorsaria.action.new";
	public static final String ACTION_HOT					= "cn.dorsaria.action.hot";
	public static final String ACTION_NEAR					= "cn.dorsaria.action.near";
	public static final String ACTION_SEND_MSG				= "cn.dorsaria.action.sendmsg";
	public static final String ACTION_ATTENTION				= "cn.dorsaria.action.attention";
	public static final String ACTION_FEED					= "cn.dorsaria.action.feed";
	/**
	 * The value autoupdate joins its words with no separator, while the constant name splits them
	 * as AUTO_UPDATE.
	 */
	public static final String ACTION_AUTO_UPDATE			= "cn.dorsaria.action.autoupdate";
	public static final String ACTION_INVITE_LIST			= "cn.dorsaria.action.InviteList";		// 发布约会列表
	public static final String ACTION_INVITE_EDIT			= "cn.dorsaria.action.InviteEdit";		// 发布约会编辑
	public static final String ACTION_INVITE_DETAIL			= "cn.dorsaria.action.InviteDetail";		// 发布约会详情
	public static final String ACTION_MERCHANT				= "cn.dorsaria.action.Merchant";			// 商家列表
	/**
	 * Every value must stay unique across the class; two constants sharing one string could not be
	 * told apart by code that compares them.
	 */
	public static final String ACTION_LOGIN_REGISTER		= "cn.dorsaria.action.LoginRegister";	// 初始化界面
	public static final String ACTION_LIGHT_FLAG			= "cn.dorsaria.action.LightFlag";		// 完成任务界面
	public static final String ACTION_RECOMMEND				= "cn.dorsaria.action.Recommend";		// 推荐界面
	public static final String ACTION_SEARCH_TAB			= "cn.dorsaria.action.SearchTab";		// 搜索界面
	public static final String ACTION_SHARE					= "cn.dorsaria.action.Share";			// 分享界面
	public static final String ACTION_INDEX					= "cn.dorsaria.action.Index";			// 首页
	public static final String ACTION_LOOK_ME				= "cn.dorsaria.action.LookMe";			// 看过我的界面
	public static final String ACTION_SEARCH_RESULT			= "cn.dorsaria.action.SearchResult";		// 搜索结果界面
	public static final String ACTION_PERSONAL_DETAIL		= "cn.dorsaria.action.PersonalDetail";	// 个人详细资料界面
	public static final String ACTION_ABOUT_DORSARIA			= "cn.dorsaria.action.AboutDorsaria";		// 关于界面
}
