/*
 * Common envelope for server replies: status code, message, server version, session and response
 * ids, plus a creation time in epoch milliseconds. Every constructor stamps responseDate from the
 * system clock, so the time reflects when the object was built, not when it was sent. Subclasses
 * reach this through their super calls, including the implicit super() in their no-argument
 * constructors. Fields are protected so subclasses can read them directly, and each one also has a
 * public getter and setter.
 */
package com.zenbelor.dorsaria.pojo.base;

public class Response {

    /**
     * Epoch milliseconds, held as a primitive so it is never null.
     */
    protected long responseDate;                // 当前时间 long型
    protected String responseCode;              // 返回码
    protected String responseMessage;           // 返回描述
    protected String serverVersion;             // 服务器版本号
    protected String sessionId;
    protected String responseId;                // 响应id

    /**
     * Only the timestamp is set; the code, message, version and both ids start as null.
     */
    public Response() {
        this.responseDate = System.currentTimeMillis();
    }

    /**
     * Leaves sessionId and responseId null, so a reply built this way carries no correlation ids
     * until they are set.
     */
    public Response(String responseCode, String responseMessage, String serverVersion) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.serverVersion = serverVersion;
        this.responseDate = System.currentTimeMillis();
    }

    /**
     * Session id and response id come before the status fields, which is the order every subclass
     * constructor passes them in.
     */
    public Response(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        this.sessionId = sessionId;
        this.responseId = responseId;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.serverVersion = serverVersion;
        this.responseDate = System.currentTimeMillis();
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public long getResponseDate() {
        return responseDate;
    }

    /**
     * The boxed Long is unboxed into the primitive field, so passing null throws
     * NullPointerException; the getter returns a primitive long.
     */
    public void setResponseDate(Long responseDate) {
        this.responseDate = responseDate;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
