/*
 * Holds user names, a header URL, flags, a creation time text and unread counters as plain fields
 * whose setters store any value, including null, without checks.
 */
package unnamed;

public class UserMsgData {
    private String userName = "";///< 用户名
    private String headerUrl = "";///< 头像路径
    private String myName = "";///< 我的用户名
    private String nickName = "";///< 昵称
    private int topFlag = 0;///< 置顶 （1：置顶 0：否
    /**
     * Plain int with no range check; setVipFlag stores any value, not only the codes listed here.
     */
    private int vipFlag = 0;///< vip消息标志(1:为用户打招呼 2：微笑3、表示自己 4、活动与通知、5收到消息
    private String createTime = "";///< 创建时间
    private int unReadMsgCount = 0;///< 未读消息数

    /**
     * Kept separately from unReadMsgCount; nothing here sets one from the other, so a count above
     * zero can sit beside a false state.
     */
    private boolean isUnReadState = false;

    /**
     * Stores null as given, unlike the null-skipping setters in the other profile and message
     * classes, so getUserName can return null despite the empty default; every String setter here
     * does the same.
     */
    public void setUserName(String strUserName) {
        this.userName = strUserName;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setHeaderUrl(String strHeaderUrl) {
        this.headerUrl = strHeaderUrl;
    }

    public String getHeaderUrl() {
        return this.headerUrl;
    }

    public void setMyName(String strMyName) {
        this.myName = strMyName;
    }

    public String getMyName() {
        return this.myName;
    }

    public void setNickName(String strNickName) {
        this.nickName = strNickName;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setTopFlag(int nTopFlag) {
        this.topFlag = nTopFlag;
    }

    public int getTopFlag() {
        return this.topFlag;
    }

    public void setVipFlag(int nVipFlag) {
        this.vipFlag = nVipFlag;
    }

    public int getVipFlag() {
        return this.vipFlag;
    }

    public void setCreateTime(String strCreateTime) {
        this.createTime = strCreateTime;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setUnReadMsgCount(int nUnReadMsgCount) {
        this.unReadMsgCount = nUnReadMsgCount;
    }

    public int getUnReadMsgCount() {
        return this.unReadMsgCount;
    }

    public void setIsUnReadState(boolean bIsUnReadState) {
        this.isUnReadState = bIsUnReadState;
    }

    public boolean getIsUnReadState() {
        return this.isUnReadState;
    }
}
