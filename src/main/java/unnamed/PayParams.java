/*
 * Gathers shared string constants, mostly lowercase key names, plus one separator and a few fixed
 * tokens, so code in this package can refer to them instead of repeating literals; the class is
 * package-private, so nothing outside the package can read them.
 */
package unnamed;

final class PayParams {

    public static final String IMEI = "imei";

    public static final String IMSI = "imsi";

    public static final String KEY = "key";

    public static final String USER_AGENT = "user_agent";

    public static final String VERSION = "version";

    public static final String DEVICE = "device";

    public static final String SID = "sid";

    public static final String PARTNER = "partner";
    public static final String CHARSET = "charset";
    public static final String SIGN_TYPE = "sign_type";
    public static final String SIGN = "sign";

    public static final String URL = "URL";
    public static final String AMPERSAND = "&";
    public static final String ALIX_PAY = "AlixPay";
    public static final String ACTION = "action";
    public static final String UPDATE = "update";
    public static final String DATA = "data";

    public static final String PLATFORM = "platform";

}
