package unnamed;

/**
 * @Description: 聊天
 */
public class ChatMessage 
{
	/**
	 * The constructor does not set this field; it stays null until setNickName is called.
	 */
	private String nickName;					// 聊天对象的昵称或者如果自己备注了名字则是备注名称
	/**
	 * Starts as an empty string, but setSendState stores whatever it is given, null included.
	 */
	private String sendState = "";				// 消息发送状态，发送中 发送成功等
	private String headerUrl;					// 聊天对象headerurl，可传空值
	private String userName;					// 聊天对象ulinkedName
	private String msgContent;					// 消息内容
	private boolean isMyself;					// 是否是发送消息
	private String msgTimer;					// 消息发送时间
	
	/**
	 * @Description: 构造函数
	 * @param headerurl					头像URL	
	 * @param username					对方UlinkedName
	 * @param msgcontent				消息内容
	 * @param ismyself					是否是自己发送的消息
	 * @param datetime					消息时间
	 */
	public ChatMessage(String headerurl,String username,String msgcontent,boolean ismyself,String datetime)
	{
		// No argument is checked, so any of them may be stored as null.
		this.headerUrl = headerurl;
		this.userName = username;
		this.msgContent = msgcontent;
		this.isMyself = ismyself;
		// The constructor's datetime becomes msgTimer; setMsgTimer later replaces it.
		this.msgTimer = datetime;
	}
	
	/**
	 * @Description: 设置发送状态文字
	 * @param statetext					发送状态文字
	 */
	public void setSendState(String statetext)
	{
		this.sendState = statetext;
	}
	
	/**
	 * @Description: 获取发送状态文字
	 * @return 							发送状态文字
	 */
	public String getSendState()
	{
		return this.sendState;
	}
	
	/**
	 * @Description: 头像URL
	 * @return 							头像URL
	 */
	public String getHeaderUrl()
	{
		return this.headerUrl;
	}
	
	/**
	 * @Description: 用户名
	 * @return 							用户名
	 */
	public String getUserName()
	{
		return this.userName;
	}
	
	/**
	 * @Description: 聊天内容
	 * @return 							聊天内容
	 */
	public String getMsgContent()
	{
		return this.msgContent;
	}
	
	/**
	 * @Description: 是否是自己发送的消息
	 * @return 							是否是自己发送的消息
	 */
	public boolean getIsMyself()
	{
		return this.isMyself;
	}
	
	/**
	 * @Description: 设置消息时间戳
	 * @param timer						消息时间戳
	 */
	public void setMsgTimer(String timer)
	{
		this.msgTimer = timer;
	}
	
	/**
	 * @Description: 获取消息时间戳
	 * @return 							消息时间戳
	 */
	public String getMsgTimer()
	{
		return this.msgTimer;
	}
	
	/**
	 * @Description: 设置昵称
	 * @param nickname					昵称
	 */
	public void setNickName(String nickname)
	{
		this.nickName = nickname;
	}
	
	/**
	 * @Description: 获取对方昵称
	 * @return 							昵称
	 */
	public String getNickName()
	{
		return this.nickName;
	}
}
