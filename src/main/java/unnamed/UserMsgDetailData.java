/*
 * Holds one message's id, text, names, header URL, time text, read and own-message flags and a
 * send status, each behind a getter and setter. Every String setter ignores null, so those getters
 * never return null and start from their defaults.
 */
package unnamed;

public class UserMsgDetailData {
    private int msgId = 0;// 消息ID
    private String userName = "";// 用户信息
    private String msgContent = "";// 消息内容
    private boolean isReaded = false;// 未读:false,已读:true
    /**
     * Starts as a fixed timestamp string and stays text; setMsgTimer stores any non-null value
     * without parsing it.
     */
    private String msgTimer = "1900-12-12 00:00:00";// 消息时间
    private boolean isMySelf = false;
    private String myName = "";// 我的用户名
    private String headerUrl = "";// 头像路径
    /**
     * Kept as a String, not an int, so comparisons against the listed codes must use string
     * equality, for example "1".equals(getSendStatus()).
     */
    private String sendStatus = "0";// 0新增、1发送成功、2发送不成功、3发送中

    /**
     * Reads and writes msgId under the shorter ID name; any int is accepted.
     */
    public void setID(int nID) {
        this.msgId = nID;
    }

    public int getID() {
        return this.msgId;
    }

    public void setUserName(String strUserName) {
        if (strUserName != null) {
            this.userName = strUserName;

        }
    }

    public String getUserName() {
        return this.userName;
    }

    public void setMsgContent(String strMsgContent) {
        if (strMsgContent != null) {
            this.msgContent = strMsgContent;

        }
    }

    public String getMsgContent() {
        return this.msgContent;
    }

    public void setIsReaded(boolean bIsReaded) {
        this.isReaded = bIsReaded;
    }

    public boolean getIsReaded() {
        return this.isReaded;
    }

    public void setMsgTimer(String strMsgTimer) {
        if (strMsgTimer != null) {
            this.msgTimer = strMsgTimer;

        }
    }

    public String getMsgTimer() {
        return this.msgTimer;
    }

    public void setIsMySelf(boolean bIsMySelf) {
        this.isMySelf = bIsMySelf;
    }

    public boolean getIsMySelf() {
        return this.isMySelf;
    }

    public void setMyName(String strMyName) {
        if (strMyName != null) {
            this.myName = strMyName;

        }
    }

    public String getMyName() {
        return this.myName;
    }

    public void setHeaderUrl(String strHeaderUrl) {
        if (strHeaderUrl != null) {
            this.headerUrl = strHeaderUrl;

        }
    }

    public String getHeaderUrl() {
        return this.headerUrl;
    }

    public void setSendStatus(String strSendStatus) {
        if (strSendStatus != null) {
            this.sendStatus = strSendStatus;

        }
    }

    public String getSendStatus() {
        return this.sendStatus;
    }
}
