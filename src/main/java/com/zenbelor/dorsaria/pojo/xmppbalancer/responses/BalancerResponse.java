package com.zenbelor.dorsaria.pojo.xmppbalancer.responses;

import com.zenbelor.dorsaria.pojo.base.Response;

public class BalancerResponse extends Response {

    private String host;
    private String port;
    private Long interval;

    public BalancerResponse() {
    }

    public BalancerResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public Long getInterval() {
        return interval;
    }

    public void setInterval(Long interval) {
        this.interval = interval;
    }
}
