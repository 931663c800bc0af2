package com.zenbelor.dorsaria.pojo.base;

/**
 * Base of every request. Each constructor stamps requestDate with the current epoch milliseconds.
 */
public class Request {

    protected long requestDate;
    protected String sessionId;
    protected String requestId;
    protected String clientId;
    protected String clientVersion;

    public Request() {
        this.requestDate = System.currentTimeMillis();
    }

    public Request(String sessionId, String requestId, String clientId, String clientVersion) {
        this.sessionId = sessionId;
        this.requestId = requestId;
        this.clientId = clientId;
        this.clientVersion = clientVersion;
        this.requestDate = System.currentTimeMillis();
    }

    public long getRequestDate() {
        return requestDate;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
}
