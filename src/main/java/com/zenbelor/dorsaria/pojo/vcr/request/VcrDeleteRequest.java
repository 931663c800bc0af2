/*
 * Request naming the VCR to delete by vcrid, on top of the session, version, pid and date fields
 * kept by Request.
 */
package com.zenbelor.dorsaria.pojo.vcr.request;

import com.zenbelor.dorsaria.pojo.base.Request;

/**
 * 删除vcr请求
 */
public class VcrDeleteRequest extends Request{

    /*
    vcrid
    * */
    private String vcrid;

    /**
     * vcrid stays null until setVcrid is called.
     */
    public VcrDeleteRequest() {
        super();
    }

    public VcrDeleteRequest(String mSessionid, String mVersion, String mPid, String mDate) {
        super(mSessionid, mVersion, mPid, mDate);
    }


    public String getVcrid() {
        return vcrid;
    }

    public void setVcrid(String vcrid) {
        this.vcrid = vcrid;
    }
}
