/*
 * Holds a user's profile figures and lists: fees, unhandled counts, fan and attention counts,
 * profile percentage, recommended users, messages and same-city look infos. The constructor gives
 * every scalar field a default, and the scalar setters ignore null, so those getters never return
 * null. The two list setters store a new ArrayList copy of the given list, or null. setMessages
 * instead keeps the caller's own list and ignores null. Getters return the stored references
 * directly.
 */
package unnamed;

import com.zenbelor.dorsaria.pojo.message.model.Message;
import com.zenbelor.dorsaria.pojo.user.model.DorsariaUserLookInfo;
import com.zenbelor.dorsaria.pojo.user.model.UserCoreInfo;

import java.util.ArrayList;
import java.util.List;

public class UserProfileStats{
	private String simNumber;	/* user's SIM ID */
	private String paymentUrl;
	private Integer inviteFee;
	private Integer messageFee;
	private Integer unhandledGiftCnt;
	private Integer unhandledInviteCnt; 
	private Integer lookMeCnt;
	private Integer fanCnt;		/* user's number of follow* */
	private Integer attentionCnt; /* user's number of followe* */
	private Integer dynamicCnt;  /* 帖子动态个数 user's 帖子动态个数 */
	private List<Message> messages;  /* user message */
	private String percentage;  /* 资料完善度 */
	private List<UserCoreInfo> userCoreInfoRecommend; /* Vip推荐 */
	private Integer recommendCnt;  /* 推荐个数  user recommendCnt */
	private Integer charm;         /* 个人魅力值  user charm */
	private Integer isVerifyPhone;  /* 是否验证手机  user verify Phone */
	private Integer sinaBlogStatus; //判断新浪微博绑定的标识
	private Integer qqBlogStatus;
	private List<DorsariaUserLookInfo> dorsariaUserLookInfos;/* 我同城的观察者  */
	
	/**
	 * Scalar fields get non-null defaults here: empty strings, zero counts, 1000 for inviteFee and
	 * 200 for messageFee. The three lists start null, so callers must check them before use.
	 */
	public UserProfileStats(){
		simNumber = "";
		paymentUrl = "";
		inviteFee = 1000; // 默认值
		messageFee = 200; // 默认值
		unhandledGiftCnt = 0;
		unhandledInviteCnt = 0; 
		lookMeCnt = 0;
		fanCnt = 0;
		attentionCnt = 0;
		dynamicCnt = 0;
		messages = null;
		percentage="";
		userCoreInfoRecommend=null;
		recommendCnt=0;
		charm=0;
		isVerifyPhone=0;
		sinaBlogStatus=0;
		qqBlogStatus= 0;
		dorsariaUserLookInfos= null;
	}
	
	public void setDorsariaUserLookInfos(List<DorsariaUserLookInfo> listDorsariaUserLookInfos){
		// A non-null list is copied element by element into a new ArrayList, so later adds or
		// removes on the caller's list do not show here, though the elements themselves are
		// shared. Passing null sets the field to null, unlike the scalar setters.
		if(listDorsariaUserLookInfos != null){
			dorsariaUserLookInfos = new ArrayList<DorsariaUserLookInfo>();
			for(int i = 0; i < listDorsariaUserLookInfos.size(); i++){
				dorsariaUserLookInfos.add(listDorsariaUserLookInfos.get(i));
			}
		}else{
			dorsariaUserLookInfos = null;
		}
	}
	
	public List<DorsariaUserLookInfo> getDorsariaUserLookInfos(){
		return dorsariaUserLookInfos;
	}
	
	public void setCharm(Integer nCharm){
		// Null is ignored, so a missing value keeps the previous charm rather than clearing it;
		// for example, setCharm(null) after setCharm(5) leaves 5.
		if(nCharm != null){
			charm = nCharm;
		}
	}
	
	public Integer getCharm(){
		return charm;
	}
	
	public void setIsVerifyPhone(Integer nIsVerifyPhone){
		if(nIsVerifyPhone != null){
			isVerifyPhone = nIsVerifyPhone;
		}
	}
	
	public Integer getIsVerifyPhone(){
		return isVerifyPhone;
	}
	
	public void setSinaBlogStatus(Integer nSinaBlogStatus){
		if(nSinaBlogStatus != null){
			sinaBlogStatus = nSinaBlogStatus;
		}
	}
	
	public Integer getSinaBlogStatus(){
		return sinaBlogStatus;
	}
	
	public void setQqBlogStatus(Integer nQqBlogStatus){
		if(nQqBlogStatus != null){
			qqBlogStatus = nQqBlogStatus;
		}
	}
	
	public Integer getQqBlogStatus(){
		return qqBlogStatus;
	}
	
	public void setPercentage(String strPercentage){
		if(strPercentage != null){
			percentage = strPercentage;
		}
	}
	
	public String getPercentage(){
		return percentage;
	}
	
	public void setUserCoreInfoRecommend(List<UserCoreInfo> listUserCoreInfoRecommend){
		// This follows the same copy rule as setDorsariaUserLookInfos: a new ArrayList with the
		// same elements, or null when null is passed.
		if(listUserCoreInfoRecommend != null){
			userCoreInfoRecommend = new ArrayList<UserCoreInfo>();
			for(int i = 0; i < listUserCoreInfoRecommend.size(); i++){
				userCoreInfoRecommend.add(listUserCoreInfoRecommend.get(i));
			}
		}else{
			userCoreInfoRecommend = null;
		}
	}
	
	public List<UserCoreInfo> getUserCoreInfoRecommend(){
		return userCoreInfoRecommend;
	}
	
	public void setRecommendCnt(Integer nRecommendCnt){
		// As with every scalar setter here, a null argument leaves the current value in place.
		if(nRecommendCnt != null){
			recommendCnt = nRecommendCnt;
		}
	}
	
	public Integer getRecommendCnt(){
		return recommendCnt;
	}
	
	public void setSimNumber(String strSimNumber){
		if(strSimNumber != null){
			simNumber = strSimNumber;
		}
	}
	
	public String getSimNumber(){
		return simNumber;
	}
	
	public void setPaymentURL(String strPaymentURL){
		if(strPaymentURL != null){
			paymentUrl = strPaymentURL;
		}	
	}
	
	public String getPaymentURL(){
		return paymentUrl;
	}
	
	public void setInviteFee(Integer nInviteFee){
		// Until a non-null value is passed, getInviteFee returns the constructor default of 1000.
		if(nInviteFee != null){
			inviteFee = nInviteFee;
		}	
	}
	
	public Integer getInviteFee(){
		return inviteFee;
	}
	
	public void setMessageFee(Integer nMessageFee){
		// Likewise, messageFee stays at 200 until a non-null value arrives.
		if(nMessageFee != null){
			messageFee = nMessageFee;
		}	
	}
	
	public Integer getMessageFee(){
		return messageFee;
	}
	
	public void setUnhandledGiftCnt(Integer nUnhandledGiftCnt){
		if(nUnhandledGiftCnt != null){
			unhandledGiftCnt = nUnhandledGiftCnt;
		}	
	}
	
	public Integer getUnhandledGiftCnt(){
		return unhandledGiftCnt;
	}
	
	public void setUnhandledInviteCnt(Integer nUnhandledInviteCnt){
		if(nUnhandledInviteCnt != null){
			unhandledInviteCnt = nUnhandledInviteCnt;
		}
	}
	
	public Integer getUnhandledInviteCnt(){
		return unhandledInviteCnt;
	}
	
	public void setLookMeCnt(Integer nLookMeCnt){
		if(nLookMeCnt != null){
			lookMeCnt = nLookMeCnt;
		}
	}
	
	public Integer getLookMeCnt(){
		return lookMeCnt;
	}
	
	public void setFanCnt(Integer nFanCnt){
		if(nFanCnt != null){
			fanCnt = nFanCnt;
		}
	}
	
	public Integer getFanCnt(){
		return fanCnt;
	}
	
	public void setAttentionCnt(Integer nAttentionCnt){
		if(nAttentionCnt != null){
			attentionCnt = nAttentionCnt;
		}
	}
	
	public Integer getAttentionCnt(){
		return attentionCnt;
	}
	
	public void setDynamicCnt(Integer nDynamicCnt){
		if(nDynamicCnt != null){
			dynamicCnt = nDynamicCnt;
		}
	}
	
	public Integer getDynamicCnt(){
		return dynamicCnt;
	}
	
	public void setMessages(List<Message> listMessages){
		// Unlike the other two lists, this stores the caller's list itself, so outside changes
		// show through getMessages. Once a list is set, null cannot reset the field.
		if(listMessages != null){
			messages = listMessages;
		}
	}
	
	public List<Message> getMessages(){
		return messages;
	}
	
}
