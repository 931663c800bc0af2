/*
 * Load-balancer request with no fields of its own. Both constructors pass straight through to
 * Request.
 */
package com.zenbelor.dorsaria.pojo.xmppbalancer.requests;

import com.zenbelor.dorsaria.pojo.base.Request;

/**
 * 负载均衡请求类
 */
public class BalancerRequest extends Request{

    public BalancerRequest() {
        super();
    }

    public BalancerRequest(String mSessionid, String mVersion, String mPid, String mDate) {
        super(mSessionid, mVersion, mPid, mDate);
    }
}
