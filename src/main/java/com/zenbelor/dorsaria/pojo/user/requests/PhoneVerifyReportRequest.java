/*
 * Request reporting a phone number in the phone String. Nothing checks the format, and phone stays
 * null until setPhone is called, whichever constructor built the object.
 */
package com.zenbelor.dorsaria.pojo.user.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

public class PhoneVerifyReportRequest extends Request {
    public PhoneVerifyReportRequest(){
    }
    
    public PhoneVerifyReportRequest(String sessionId, String requestId, String clientId, String clientVersion){
        super(sessionId, requestId, clientId, clientVersion);
    }
    
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
