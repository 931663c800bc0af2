/*
 * Registration request bundling a UserCoreInfo with three Strings, channel, regMobileType and
 * packageName, beside the common Request fields. All four start null. The four-argument
 * constructor forwards session, request and client identifiers and version to Request without
 * touching them, so each must be set through its setter.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

public class RegistRequest extends Request {
    public RegistRequest() {
    }

    public RegistRequest(String sessionId, String requestId, String clientId, String clientVersion) {
        super(sessionId, requestId, clientId, clientVersion);
    }

    // 用户信息
    private UserCoreInfo userCoreInfo;
    // 渠道号
    private String channel;
    // 注册时手机类型
    private String regMobileType;
    // 应用包名
    private String packageName;

    /**
     * Returns the stored UserCoreInfo reference itself, so changes made through the returned
     * object alter this request's contents.
     */
    public UserCoreInfo getUserCoreInfo() {
        return userCoreInfo;
    }

    public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
        this.userCoreInfo = userCoreInfo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getRegMobileType() {
        return regMobileType;
    }

    public void setRegMobileType(String regMobileType) {
        this.regMobileType = regMobileType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
