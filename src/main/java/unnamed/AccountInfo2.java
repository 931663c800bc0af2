/*
 * Holds a user's account fields, each starting as an empty string or 0. Every setter skips a null
 * argument and keeps the current value, so no getter ever returns null. getSex turns the stored
 * Integer into an int.
 */
package unnamed;

public class AccountInfo2 {

	private String sessionId = "";
	private String userName ="";
	private String password = "";
	private String nickName ="";
	private String headUrl = "";	//用户头像的URL
	private Integer sex = 0;			//用户的性别


	public void setSessionId(String strSessionId){
		if(strSessionId != null) {
			sessionId = strSessionId;
		}
	}

    public String getSessionId(){
     return sessionId;
    }
	public void setUserName(String strUserName)
	{
		if(strUserName!= null) {
			userName = strUserName;
		}
	}

	public String getUserName()
	{
		return userName;
	}

	public void setPassword(String strPassword)
	{
		if(strPassword != null) {
			password = strPassword;
		}
	}

	public String getPassword()
	{
		return password;
	}


	public void setNickName(String strNickName)
	{
		if(strNickName != null) {
			nickName = strNickName;
		}
	}

	public String getNickName()
	{
		return nickName;
	}


	public void setHeadUrl(String strHeadUrl)
	{
		if(strHeadUrl != null) {
			headUrl = strHeadUrl;
		}
	}

	public String getHeadUrl()
	{
		return headUrl;
	}

	public void setSex(Integer nSex)
	{
		if(nSex != null) {
			sex = nSex;
		}
	}

	/**
	 * Unboxing here cannot throw, because sex starts at 0 and setSex never stores null.
	 */
	public int getSex()
	{
		return sex;
	}

}
