/*
 * Response to a VCR query. It carries the user's VCRs as a list, next to the result code, message,
 * session, pid and date kept by Response.
 */
package com.zenbelor.dorsaria.pojo.vcr.response;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.vcr.model.UserVcr;

import java.util.List;

/**
 * 查询vcr响应
 */
public class VcrQueryResponse extends Response {

    /**
     * Stays null until setUserVcrs is called. An empty list and a null list are different states.
     */
    private List<UserVcr> userVcrs;

    public VcrQueryResponse() {
    }

    public VcrQueryResponse(String pResultCode, String pSessionid, String pResultmsg, String pPid, String pDate) {
        super(pResultCode, pSessionid, pResultmsg, pPid, pDate);
    }

    public List<UserVcr> getUserVcrs() {
        return userVcrs;
    }

    public void setUserVcrs(List<UserVcr> userVcrs) {
        this.userVcrs = userVcrs;
    }
}
