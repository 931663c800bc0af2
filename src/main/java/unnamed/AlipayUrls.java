/*
 * Keeps the fixed HTTPS gateway address as one shared constant.
 */
package unnamed;

public class AlipayUrls {
	public static final String gatewayUrl = "https://msp.alipay.com/x.htm";
}
