/*
 * Static merchant settings for the payment flow: the partner and seller IDs that getOrderInfo puts
 * in the order string, a public key, a plugin file name and a notify address. notifyUrl is not
 * final, so it can change at run time.
 */
package unnamed;

public class PayConfig {
	
	public static final String partnerId = "YOUR_PARTNER_ID";
	public static final String sellerId = "YOUR_SELLER_ID";
	public static final String rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCCkLuPUT0XR7lxr9Ozbbt5wVsAmFpfVI1bx+ozrcjWFYeJ7j7atazhsqLNRCJes1UTqdHl/BkwRNuO0xLeOY+sZy1UcWeuM/nSElhSJQ0dA6aKCxch7E/a6Y+0wcwFrhhF3YDMo0Ho+PblGttXLQ8YQJ9ZtZOXyyjZlYZ4lgAsUwIDAQAB";
	public static final String apkName = "20121018133442msp.apk";
	public static String notifyUrl = "http:/im.notify.example:8081/JKBInterface1.2/mointerface.action?do=notifyReceiverAPImpl";
}
