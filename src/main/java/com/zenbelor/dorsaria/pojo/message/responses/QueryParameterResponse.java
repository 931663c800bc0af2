/*
 * Response message that bundles counters, fee settings, a phone number and payment address, a
 * message list, recommended users, profile status flags and look-history entries with the shared
 * Response envelope. The six counters and the recommendation count start at 0, while every other
 * field starts null. Each field has a plain getter and setter pair, so values are filled in one at
 * a time before the response is sent.
 */
package com.zenbelor.dorsaria.pojo.message.responses;

import com.zenbelor.dorsaria.pojo.base.Response;
import com.zenbelor.dorsaria.pojo.message.model.Message;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaUserLookInfo;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.List;

/**
 * 查询参数设置返回信息
 */
public class QueryParameterResponse extends Response {
    //未处理的礼物数目
    private Integer unhandleGiftCnt=0;

    //未处理的请求数目
    private Integer unHandledInviteCnt=0;

    //看过我的数目
    private Integer lookmeCnt=0;

    //我的粉丝数目
    private Integer fanCnt=0;

    //我的关注数目
    private Integer attentionCnt=0;

    //我的动态数目
    private Integer dynamicCnt=0;

    //发送礼物提成费率
    private String percentage;
    //发送消息提成费率
    private Integer messageFee;
    //发送邀约提成费率
    private Integer inviteFee;

    //用户的电话号码
    private String simNumber;
    //充值的url地址
    private String paymentURL;

    //消息列表
    private List<Message> messages;

    /**
     * Kept apart from recommendCnt, and nothing in this class keeps that count equal to the size
     * of this list.
     */
    private List<UserCoreInfo> recommendUserCoreInfos;
    //优聊推荐的用户数目
    private Integer recommendCnt=0;
    // 用户魅力值
    private Integer charm;
    // 是否验证过手机
    private Integer isVerifyPhone;
    // 新浪微博绑定状态
    private Integer sinaBlogStatus;
    // qq微博绑定状态
    private Integer qqBlogStatus;

    //我被谁看过的信息
    private List<DorsariaUserLookInfo> dorsariaUserLookInfos;

    /**
     * Field initializers still run here, so the counters read 0 rather than null.
     */
    public QueryParameterResponse() {
    }

    /**
     * Passes the five envelope values to the Response constructor, and the counters and null
     * fields start the same way as with the no-arg constructor.
     */
    public QueryParameterResponse(String sessionId, String responseId, String responseCode, String responseMessage, String serverVersion) {
        super(sessionId, responseId, responseCode, responseMessage, serverVersion);
    }

    /**
     * Returns null until set, so unboxing the result into an int throws a NullPointerException.
     */
    public Integer getInviteFee() {
        return inviteFee;
    }

    public void setInviteFee(Integer inviteFee) {
        this.inviteFee = inviteFee;
    }

    public Integer getMessageFee() {
        return messageFee;
    }

    public void setMessageFee(Integer messageFee) {
        this.messageFee = messageFee;
    }

    public String getSimNumber() {
        return simNumber;
    }

    public void setSimNumber(String simNumber) {
        this.simNumber = simNumber;
    }

    public String getPaymentURL() {
        return paymentURL;
    }

    public void setPaymentURL(String paymentURL) {
        this.paymentURL = paymentURL;
    }

    /**
     * Reads 0 rather than null when never set, but passing null to the setter removes that
     * guarantee.
     */
    public Integer getUnhandleGiftCnt() {
        return unhandleGiftCnt;
    }

    public void setUnhandleGiftCnt(Integer unhandleGiftCnt) {
        this.unhandleGiftCnt = unhandleGiftCnt;
    }

    public Integer getUnHandledInviteCnt() {
        return unHandledInviteCnt;
    }

    public void setUnHandledInviteCnt(Integer unHandledInviteCnt) {
        this.unHandledInviteCnt = unHandledInviteCnt;
    }

    public Integer getLookmeCnt() {
        return lookmeCnt;
    }

    public void setLookmeCnt(Integer lookmeCnt) {
        this.lookmeCnt = lookmeCnt;
    }

    public Integer getFanCnt() {
        return fanCnt;
    }

    public void setFanCnt(Integer fanCnt) {
        this.fanCnt = fanCnt;
    }

    public Integer getAttentionCnt() {
        return attentionCnt;
    }

    public void setAttentionCnt(Integer attentionCnt) {
        this.attentionCnt = attentionCnt;
    }

    public Integer getDynamicCnt() {
        return dynamicCnt;
    }

    public void setDynamicCnt(Integer dynamicCnt) {
        this.dynamicCnt = dynamicCnt;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    /**
     * Unlike the Integer message and invite fees, this rate is kept as a String and comes back
     * exactly as it was set.
     */
    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public List<UserCoreInfo> getRecommendUserCoreInfos() {
        return recommendUserCoreInfos;
    }

    public void setRecommendUserCoreInfos(List<UserCoreInfo> recommendUserCoreInfos) {
        this.recommendUserCoreInfos = recommendUserCoreInfos;
    }

    /**
     * Starts at 0 and is set independently of the recommended user list.
     */
    public Integer getRecommendCnt() {
        return recommendCnt;
    }

    public void setRecommendCnt(Integer recommendCnt) {
        this.recommendCnt = recommendCnt;
    }

    public Integer getCharm() {
        return charm;
    }

    public void setCharm(Integer charm) {
        this.charm = charm;
    }

    /**
     * Held as an Integer rather than a boolean and null until set, so an unset value differs from
     * any explicit status code.
     */
    public Integer getIsVerifyPhone() {
        return isVerifyPhone;
    }

    public void setIsVerifyPhone(Integer isVerifyPhone) {
        this.isVerifyPhone = isVerifyPhone;
    }

    /**
     * Null until set, which callers must tell apart from any explicit binding status value.
     */
    public Integer getSinaBlogStatus() {
        return sinaBlogStatus;
    }

    public void setSinaBlogStatus(Integer sinaBlogStatus) {
        this.sinaBlogStatus = sinaBlogStatus;
    }

    public Integer getQqBlogStatus() {
        return qqBlogStatus;
    }

    public void setQqBlogStatus(Integer qqBlogStatus) {
        this.qqBlogStatus = qqBlogStatus;
    }

    /**
     * Returns the stored list reference, or null when none has been set.
     */
    public List<DorsariaUserLookInfo> getDorsariaUserLookInfos() {
        return dorsariaUserLookInfos;
    }

    public void setDorsariaUserLookInfos(List<DorsariaUserLookInfo> dorsariaUserLookInfos) {
        this.dorsariaUserLookInfos = dorsariaUserLookInfos;
    }
}
