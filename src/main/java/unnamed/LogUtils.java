/*
 * Builds a log tag by adding a fixed prefix to the class's simple name.
 */
package unnamed;

public class LogUtils {

	public static String makeLogTag(Class<?> cls) {
		return "Androidpn_" + cls.getSimpleName();
	}

}
