package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps two in-memory caches for the logged-in user: the conversation list and all message
 * details. Each is loaded from tableOp on first use. Writes go to the table first, and the caches
 * mirror a change only when the table call reports success.
 */
public class UserMsgManager {
    private AccountInfo2 userInfo = null;
    AppDatabaseManager tableOp = null;

    private List<UserMsgData> userMsgList = null;
    private List<UserMsgDetailData> userMsgDetailList = null;

    /**
     * Pinned entries come first (higher topFlag first). For example, flags 1 and 0 give 0 - 1 =
     * -1, so the pinned entry sorts ahead. Ties on the flag are ordered by createTime, newest
     * first, using plain string comparison, which only matches time order for fixed-width text
     * such as yyyy-MM-dd HH:mm:ss.
     */
    Comparator<UserMsgData> userMsgComparator = new Comparator<UserMsgData>() {
        @Override
        public int compare(UserMsgData pUserMsgData1, UserMsgData pUserMsgData2) {
            if (pUserMsgData1.getTopFlag() != pUserMsgData2.getTopFlag()) // 置顶标志不同
            {
                return pUserMsgData2.getTopFlag() - pUserMsgData1.getTopFlag();
            } else {
                if (!pUserMsgData1.getCreateTime().equals(pUserMsgData2.getCreateTime()))// 时间不相同
                {
                    return pUserMsgData2.getCreateTime().compareTo(pUserMsgData1.getCreateTime());
                } else // 相同
                {
                    return 0;
                }
            }
        }
    };


    public UserMsgManager(AccountInfo2 pUserInfoMy, AppDatabaseManager pTableOp) {
        this.userInfo = pUserInfoMy;

        this.tableOp = pTableOp;
    }

    public boolean InsertForLookMe(UserInfo pLookMeData)// 查看我
    {
        return this.tableOp.ReplaceForLookMeTB(pLookMeData);
    }

    public List<UserInfo> FindForLookMe(int nPageNum, int nPageSize) {
        List<UserInfo> listLookMeData = this.tableOp.FindForLookMeTB(this.userInfo.getUserName(), nPageNum, nPageSize);

        return listLookMeData;
    }

    public int GetUnReadLookMeCount()// 获取查看“我”的未读
    {
        int nUnReadLookeMeCount = this.tableOp.GetUnReadLookMeCount(this.userInfo.getUserName());

        return nUnReadLookeMeCount;
    }

    public void UpdateForLookMe() {
        this.tableOp.UpdateForLookMeTB(true, this.userInfo.getUserName());
    }

    /**
     * Loads only once. After that, changes made to the table outside this manager are not seen.
     */
    public void getListUserMsgData()// 获取数据
    {
        if (this.userMsgList == null) {
            this.userMsgList = this.tableOp.FindForUserMsgListTB(this.userInfo.getUserName());
        }
    }

    public UserMsgData FindForUserMsg(String strUserName) {
        getListUserMsgData();

        UserMsgData pUserMsgData = null;

        // The first entry with this name wins. Returns null when there is no match.
        for (int i = 0; i < this.userMsgList.size(); i++) {
            if (this.userMsgList.get(i).getUserName().equals(strUserName)) {
                pUserMsgData = this.userMsgList.get(i);

                break;
            }
        }

        return pUserMsgData;
    }

    public List<UserMsgData> FindForUserMsgList(int nVipFlag)// 根据vip标志查询
    {
        getListUserMsgData();

        List<UserMsgData> pListUserMsgData = new ArrayList<UserMsgData>();

        for (int i = 0; i < this.userMsgList.size(); i++) {
            if (this.userMsgList.get(i).getVipFlag() == nVipFlag) {
                pListUserMsgData.add(this.userMsgList.get(i));
            }
        }

        // Sorts only the new filtered list. The order of the cached list is left unchanged.
        Collections.sort(pListUserMsgData, userMsgComparator);

        return pListUserMsgData;
    }

    public boolean InsertForUserMsg(UserMsgData pUserMsgData)// 插入数据
    {
        getListUserMsgData();

        boolean bRet = false;

        if (pUserMsgData != null) {
            bRet = this.tableOp.InsertForUserMsgTB(pUserMsgData);

            if (bRet) {
                this.userMsgList.add(pUserMsgData);
            }
        }

        return bRet;
    }

    /**
     * The table is updated first. If the cache is not loaded yet, loading it afterwards picks up
     * the change. Keys other than the five below update only the table. topFlag and vipFlag values
     * must be numeric text, or Integer.valueOf throws.
     */
    public void UpdateForUserMsg(String strUserName, String key, String value)// 更新
    {
        this.tableOp.UpdateForUserMsgTB(strUserName, this.userInfo.getUserName(), key, value);
        // 更新链表
        if (this.userMsgList != null) {
            for (int i = 0; i < this.userMsgList.size(); i++) {
                if (this.userMsgList.get(i).getUserName().equals(strUserName)) {
                    if (key.equals("topFlag")) {
                        this.userMsgList.get(i).setTopFlag(Integer.valueOf(value));
                    } else if (key.equals("headerUrl")) {
                        this.userMsgList.get(i).setHeaderUrl(value);
                    } else if (key.equals("nickName")) {
                        this.userMsgList.get(i).setNickName(value);
                    } else if (key.equals("createTime")) {
                        this.userMsgList.get(i).setCreateTime(value);
                    } else if (key.equals("vipFlag")) {
                        this.userMsgList.get(i).setVipFlag(Integer.valueOf(value));
                    }

                    break;
                }
            }
        } else {
            getListUserMsgData();
        }
    }

    public boolean DelForUserMsg(String strUserName, int nVipFlag) {
        getListUserMsgDetailData();

        boolean bRet = this.tableOp.DelForUserMsgTB(strUserName, this.userInfo.getUserName(), "" + nVipFlag);

        if (bRet) {
            // A null or empty name clears every conversation with this vip flag, and each removed
            // conversation's detail records go with it.
            if (strUserName == null || strUserName.equals("")) // 清空聊天列表根据vip标志删除
            {
                for (int i = 0; i < this.userMsgList.size(); i++) {
                    if (this.userMsgList.get(i).getVipFlag() == nVipFlag) // 要删除的数据
                    {
                        delUserMsgDetail(this.userMsgList.get(i).getUserName());

                        this.userMsgList.remove(i);
                        // Steps back so the entry shifted into slot i is checked too.
                        i--;
                    }
                }
            } else {
                for (int i = 0; i < this.userMsgList.size(); i++) {
                    if (this.userMsgList.get(i).getUserName().equals(strUserName)) // 要删除的数据
                    {
                        delUserMsgDetail(strUserName);

                        this.userMsgList.remove(i);

                        // Only the first conversation with this name is removed from the cache.
                        break;
                    }
                }
            }
        }

        return bRet;
    }

    public void getListUserMsgDetailData()// 获取全部记录
    {
        if (this.userMsgDetailList == null) {
            this.userMsgDetailList = this.tableOp.FindForUserMsgDetailTB("", this.userInfo.getUserName());
        }
    }

    public List<UserMsgDetailData> FindForUserMsgDetail(String strUserName) {
        getListUserMsgDetailData();

        List<UserMsgDetailData> pListUserMsgDetailData = new ArrayList<UserMsgDetailData>();

        for (int i = 0; i < this.userMsgDetailList.size(); i++) {
            if (this.userMsgDetailList.get(i).getUserName().equals(strUserName)) {
                pListUserMsgDetailData.add(this.userMsgDetailList.get(i));
            }
        }

        return pListUserMsgDetailData;
    }

    public UserMsgDetailData FindLastRecInMsgDetail(String strUserName)// 根据用户名查找最后一条记录
    {
        getListUserMsgDetailData();

        // 取列表中最后一条匹配的记录
        UserMsgDetailData pUserMsgDetailData = null;

        // Scans the whole list and keeps the last match, which is the most recently appended
        // record for that user.
        for (int i = 0; i < this.userMsgDetailList.size(); i++) {
            if (this.userMsgDetailList.get(i).getUserName().equals(strUserName)) {
                pUserMsgDetailData = this.userMsgDetailList.get(i);
            }
        }

        return pUserMsgDetailData;
    }

    public boolean InsertForUserMsgDetail(UserMsgDetailData pUserMsgDetailData)// 插入数据
    {
        getListUserMsgDetailData();

        // After the insert, the ID is read back from the table's last row, so the cached copy can
        // be found later by ID-based send-status updates.
        if (this.tableOp.InsertForUserMsgDetailTB(pUserMsgDetailData)) {
            int nID = this.tableOp.FindLastRecInMsgDetailTB("", "").getID();

            pUserMsgDetailData.setID(nID);

            this.userMsgDetailList.add(pUserMsgDetailData);
        }

        return true;
    }

    public void UpdateForUserMsgDetail(String strUserName, boolean bIsReaded)// 已读更新
    {
        this.tableOp.UpdateForUserMsgDetailTB(strUserName, bIsReaded, this.userInfo.getUserName());

        // When the cache is not loaded, loading it now reads the rows already updated above.
        if (this.userMsgDetailList == null) {
            getListUserMsgDetailData();
        } else {
            // 更新链表
            for (int i = 0; i < this.userMsgDetailList.size(); i++) {
                if (this.userMsgDetailList.get(i).getUserName().equals(strUserName)) {
                    this.userMsgDetailList.get(i).setIsReaded(bIsReaded);
                }
            }
        }
    }

    public void UpdateUserMsgDetailForSendStatus(int nID, String strSendStatus, String strUserName)// 更新发送状态
    {
        this.tableOp.UpdateUserMsgDetailForSendStatusTB(nID, strSendStatus, strUserName, this.userInfo.getUserName());

        if (this.userMsgDetailList == null) {
            getListUserMsgDetailData();
        } else {
            // An ID of -1 means update every message to this user that still has send status "0".
            if (nID != -1)// 根据ID更新
            {
                // 更新链表
                for (int i = 0; i < this.userMsgDetailList.size(); i++) {
                    if (this.userMsgDetailList.get(i).getID() == nID) {
                        this.userMsgDetailList.get(i).setSendStatus(strSendStatus);

                        break;
                    }
                }
            } else {
                // 更新链表里新发的留言，update发送状态(0新增、1发送成功、2发送不成功、3发送中)
                for (int i = 0; i < this.userMsgDetailList.size(); i++) {
                    UserMsgDetailData pUserMsgDetailData = this.userMsgDetailList.get(i);

                    if (pUserMsgDetailData.getUserName().equals(strUserName)) {
                        if (pUserMsgDetailData.getSendStatus().equals("0")) {
                            pUserMsgDetailData.setSendStatus(strSendStatus);
                        }
                    }
                }
            }
        }
    }

    private boolean delUserMsgDetail(String strUserName) // 删除单个用户的全部或者删除所有
    {
        getListUserMsgDetailData();

        boolean bRet = this.tableOp.DelForUserMsgDetailTB(strUserName, this.userInfo.getUserName());

        if (bRet) {
            // A null or empty name clears the whole detail cache, matching the table delete.
            if (strUserName == null || strUserName.equals("")) // 清空
            {
                this.userMsgDetailList.clear();

            } else {
                for (int i = 0; i < this.userMsgDetailList.size(); i++) {
                    if (this.userMsgDetailList.get(i).getUserName().equals(strUserName)) {
                        this.userMsgDetailList.remove(i);
                        i--;
                    }
                }
            }
        }

        return bRet;
    }

    public int GetUnReadMsgCount(String strUserName)// 获取未读计数
    {
        getListUserMsgDetailData();

        int nUnReadMsgCount = 0;

        // A null or empty name counts unread messages across all users.
        for (int i = 0; i < this.userMsgDetailList.size(); i++) {
            if (!this.userMsgDetailList.get(i).getIsReaded()) {
                if (strUserName != null && !strUserName.equals("")) {
                    if (this.userMsgDetailList.get(i).getUserName().equals(strUserName)) {
                        nUnReadMsgCount++;
                    }
                } else {
                    nUnReadMsgCount++;
                }
            }
        }

        return nUnReadMsgCount;
    }

    public int GetUnReadSysMsgCount()// 系统消息未读消息
    {
        int nUnReadSysMsgCount = this.tableOp.FindForSystemMsgUnreadCnt(this.userInfo.getUserName());

        return nUnReadSysMsgCount;
    }
}
