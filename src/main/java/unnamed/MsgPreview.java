/*
 * Immutable message preview holding a nickname, a date-time string and content, all set once in
 * the constructor.
 */
package unnamed;

/**
 * @Description: 消息预览信息
 */
public class MsgPreview 
{
	private String datetime;
	private String content;
	private String nickName;
	
	/**
	 * The argument order is nickname, date-time, content.
	 */
	public MsgPreview(String nickname,String strDateTime,String strContent)
	{
		this.datetime = strDateTime;
		this.content = strContent;
		this.nickName = nickname;
	}
	
	public String getDatetime()
	{
		return this.datetime;
	}
	
	public String getContent()
	{
		return this.content;
	}
	
	public String getNickName()
	{
		return this.nickName;
	}
}
