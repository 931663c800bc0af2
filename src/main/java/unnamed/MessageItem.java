/*
 * Mutable record for one received message: an id, a type code, a read flag, the sender's user
 * name, the receive time and the text. Each field has a plain getter and setter with no checks.
 * The time is kept as a string, and the read flag stays false until setIsReaded is called.
 */
package unnamed;

public class MessageItem {
	private int msgId;   	// 系统标识
	private int msgType;   	// 消息类型，可以根据这个值添加对应的图标等
	private boolean isReaded;  	// 消息是否已经阅读
	private String userName;   // 消息来源用户名
	private String dateTime;   // 接收消息时间
	private String msgInfo;    // 接收消息内容
	
	public void setId(int id){
		msgId = id;
	}
	
	public int getId(){
		return msgId; 
	}
	
	public void setType(int type){
		msgType = type;
	}
	
	public int getType(){
		return msgType; 
	}
	
	public void setIsReaded(boolean bIsReaded){
		isReaded = bIsReaded;
	}
	
	public boolean getIsReaded(){
		return isReaded;
	}
	
	public void setUserName(String name){
		userName = name;
	}
	
	public String getUserName(){
		return userName; 
	}
	
	public void setDateTime(String time){
		dateTime = time;
	}
	
	public String getDateTime(){
		return dateTime;
	}
	
	public void setMsgInfo(String msginfo){
		msgInfo = msginfo; 
	}
	
	public String getMsgInfo(){
		return msgInfo; 
	}
}
