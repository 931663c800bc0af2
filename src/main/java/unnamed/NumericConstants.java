/*
 * Four public static int values, 0, 100, 200 and 300, that any code can change.
 */
package unnamed;

public final class NumericConstants {
	public static int VALUE_0 = 0;
	public static int VALUE_100 = 100;
	public static int VALUE_200 = 200;
	public static int VALUE_300 = 300;
}
