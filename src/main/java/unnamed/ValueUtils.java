package unnamed;

public class ValueUtils {
	public static boolean hasValue(String value) {
		return value != null && value.length() > 0;
	}
}
