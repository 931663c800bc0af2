/*
 * Holds a user's profile and account fields, each starting as an empty string or 0, set and read
 * one at a time with no required call order. Most setters skip a null argument and keep the
 * current value. The setters for user name, password, session id, nick name and percentage store
 * whatever they get, null included. Some getters unbox to int while others return the Integer.
 */
package unnamed;

public class UserInfo2 {

	private String userName = "";
	private String userPswd = "";
	private String sessionId = "";
	private Integer sex = 0;
	private String headUrl = "";
	private String nickName = "";
	private String percentage = "";
	private Integer albumCnt = 0;
	private String simNumber = "";
	private Integer isVerifyPhone = 0;
	private Integer qqBlogStatus = 0;
	private Integer sinaBlogStatus = 0;
	private Integer charm = 0;
	private Integer accountNumber = 0;
	private Integer unhandleGiftCnt = 0;
	private Integer lookingCharmValue = 0;
	private Integer chatCharmValue = 0;
	private Integer province = 0;
	private String clientVersion = "";
	private Integer unHandledInviteCnt = 0;

	/**
	 * Stores null as given, so getUserName may return null after this call, unlike the fields
	 * whose setters check for null.
	 */
	public void setUserName(String strUserName){
		userName = strUserName;
	}

	public String getUserName(){
		return userName;
	}

	public void setUserPswd(String strUserPswd){
		userPswd = strUserPswd;
	}

	public String getUserPswd(){
		return userPswd;
	}

	/**
	 * There is no null check, so a null argument replaces the empty-string default.
	 */
	public void setSessionId(String session){
		sessionId = session;
	}

	public String getSessionId(){
		return sessionId;
	}

	public void setSex(Integer sex){
		if (sex != null) {
			this.sex = sex;
		}
	}

	/**
	 * Unboxes to int; this cannot throw because sex starts at 0 and setSex skips null.
	 */
	public int getSex(){
		return sex;
	}

	public void setHeadUrl(String headerurl){
		if (headerurl != null) {
			headUrl = headerurl;
		}
	}

	/**
	 * Returns the value stored by setHeadUrl; the getter name says HeaderUrl while the setter says
	 * HeadUrl.
	 */
	public String getHeaderUrl(){
		return headUrl;
	}

	public void setNickName(String nickname){
		nickName = nickname;
	}

	public String getNickName(){
		return nickName;
	}

	/**
	 * Like the user name and nick name setters, this one has no null check and stores the string
	 * as given.
	 */
	public void setPercentage(String Percentage){
		percentage = Percentage;
	}

	public String getPercentage(){
		return percentage;
	}

	public void setAlbumCnt(Integer nAlbumCnt){
		if (nAlbumCnt != null) {
			albumCnt = nAlbumCnt;
		}
	}

	public int getAlbumCnt(){
		return albumCnt;
	}

	public void setSimNumber(String strSimNumber){
		if(strSimNumber != null) {
			simNumber = strSimNumber;
		}
	}

	public String getSimNumber(){
		return simNumber;
	}

	public void setIsVerifyPhone(Integer nIsVerifyPhone){
		if(nIsVerifyPhone != null) {
			isVerifyPhone = nIsVerifyPhone;
		}
	}

	public int getIsVerifyPhone(){
		return isVerifyPhone;
	}

	public void setQqBlogStatus(Integer nQqBlogStatus) {
		if (nQqBlogStatus != null) {
			qqBlogStatus = nQqBlogStatus;
		}
	}

	public int getQqBlogStatus() {
		return qqBlogStatus;
	}

	public void setSinaBlogStatus(Integer nSinaBlogStatus) {
		if (nSinaBlogStatus != null) {
			sinaBlogStatus = nSinaBlogStatus;
		}
	}

	public int getSinaBlogStatus() {
		return sinaBlogStatus;
	}

	/**
	 * Returns the Integer itself, not an int as getSex does; it is never null because setCharm
	 * ignores null.
	 */
	public Integer getCharm() {
		return charm;
	}

	public void setCharm(Integer nCharm) {
		if (nCharm != null) {
			charm = nCharm;
		}
	}

	public Integer getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(Integer nAccountNumber) {
		if (nAccountNumber != null) {
			accountNumber = nAccountNumber;
		}
	}

	public Integer getUnhandleGiftCnt() {
		return unhandleGiftCnt;
	}

	public void setUnhandleGiftCnt(Integer nUnhandleGiftCnt) {
		if (nUnhandleGiftCnt != null) {
			unhandleGiftCnt = nUnhandleGiftCnt;
		}
	}

	public Integer getLookingCharmValue() {
		return lookingCharmValue;
	}

	public void setLookingCharmValue(Integer nLookingCharmValue) {
		if (nLookingCharmValue != null) {
			lookingCharmValue = nLookingCharmValue;
		}
	}

	public Integer getChatCharmValue() {
		return chatCharmValue;
	}

	public void setChatCharmValue(Integer nChatCharmValue) {
		if (nChatCharmValue != null) {
			chatCharmValue = nChatCharmValue;
		}
	}

	public Integer getProvince() {
		return province;
	}

	public void setProvince(Integer nProvince) {
		if (nProvince != null) {
			province = nProvince;
		}
	}

	public void setClientVersion(String strClientVersion){
		if (strClientVersion != null) {
			clientVersion = strClientVersion;
		}
	}

	public String getClientVersion(){
		return clientVersion;
	}

	/**
	 * setUnHandledInviteCnt keeps the old count on null, so this starts at 0 and never returns
	 * null.
	 */
	public Integer getUnHandledInviteCnt() {
		return unHandledInviteCnt;
	}

	public void setUnHandledInviteCnt(Integer nUnHandledInviteCnt) {
		if (nUnHandledInviteCnt != null) {
			unHandledInviteCnt = nUnHandledInviteCnt;
		}
	}
}
