/*
 * Response to a VCR delete. It adds no fields to Response and only passes the five header values
 * through.
 */
package com.zenbelor.dorsaria.pojo.vcr.response;

import com.zenbelor.dorsaria.pojo.base.Response;

/**
 * 删除VCR响应
 */
public class VcrDeleteResponse extends Response{

    public VcrDeleteResponse() {
    }

    public VcrDeleteResponse(String pResultCode, String pSessionid, String pResultmsg, String pPid, String pDate) {
        super(pResultCode, pSessionid, pResultmsg, pPid, pDate);
    }
}
