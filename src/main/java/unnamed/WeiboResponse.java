/*
 * Result of a Weibo request: its WeiboReqType, an error code and text, and user details such as
 * sex, uid and nickname. errCode stays 0 until it is set.
 */
package unnamed;

public class WeiboResponse {
	private WeiboReqType reqType;
	private int errCode;   //错误码
	private String errInfo;  //错误信息
	
	protected String sexStr;  //用户性别
	private String uid;     //用户ID
	private String nickName;  //用户在新浪微博的昵称
	
	public WeiboResponse(WeiboReqType reqType){
		this.reqType = reqType;
	}

	public WeiboReqType getWeiboReqType(){
		return reqType;
	}
	
	public void setErrCode(int errcode){
		errCode = errcode;
	}
	
	public int getErrCode(){
		return errCode;
	}
	
	public void setSexStr(String sex){
		// Maps m to 男, f to 女 and anything else to 未知. sex must not be null, since equals is
		// called on it. WeiboUserResponse overrides this for numeric codes.
		if(sex.equals("m")){  //男
		    sexStr = "男";			
		}else if(sex.equals("f")){ //女
			sexStr = "女";
		}else{
			sexStr = "未知";
		}
	}
	
	public String getSexStr(){
		return sexStr;
	}

	public void setErrInfo(String errinfo){
		errInfo = errinfo;
	}
	
	public String getErrInfo(){
		return errInfo; 
	}
	
	public void setUid(String uid){
		this.uid = uid;
	}
	
	public String getUid(){
		return uid;
	}
	
	public void setNickName(String nickName){
		this.nickName = nickName;
	}
	
	public String getNickName(){
		return nickName;
	}
}
