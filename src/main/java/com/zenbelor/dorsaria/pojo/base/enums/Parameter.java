/*
 * Named settings whose name field holds a default value as text and whose display holds a Chinese
 * description. The values include a minimum amount, a conversion rate, callback and verification
 * addresses, a phone number, fees and counters. getName returns the value text, and getList
 * returns only the descriptions.
 */
package com.zenbelor.dorsaria.pojo.base.enums;

import java.util.ArrayList;
import java.util.List;

public enum Parameter {
	MINIVALUE("50000","更多输入最小U币"),
	RATE("0.95","换算汇率"),
	NOTIFYURL("http://www.app-server.example:8888/app/alipay/receiver","支付宝回调URL"),
	IOSVERIFYURL("https://sandbox.itunes.apple.com/verifyReceipt","IOS验签URL"),
	SIMNUMBER("+8600000000000", "有恋短信猫号码"),
	INVITEFEE("1000","邀请需花费的U币"),
	MESSAGEFEE("200","发短信需花费的U币"),
	PAYMENTURL("http://manage.app-server.example:8080/wapPay/servlet/Payment","支付的URL"),
	/**
	 * Counter entries hold "0" as text. Like the fee and rate entries, any numeric use means
	 * parsing the string returned by getName.
	 */
	UNHANDLEGIFTCNT("0","未处理礼物数量"),
	UNHANDLEDINVITECNT("0","未被处理的的邀请数"),
	LOOKMECNT("0","看过我的人数"),
	FANCNT("0","粉丝数"),
	ATTENTIONCNT("0","关注数"),
	DYNAMICCNT("0","新增动态数");
	
    private String name;
    private String display;
    
    private Parameter(String name,String display) {
        this.name = name;
        this.display=display;
    }
    
    public String getName() {
		return this.name;
	}

    public String getDisplay() {
		return display;
	}
    
    public static List<String> getList(){
    	List<String> list=new ArrayList<String>();
    	for (Parameter status : values()) {
    		list.add(status.getDisplay());
        }
		return list;
    	
    }

}
