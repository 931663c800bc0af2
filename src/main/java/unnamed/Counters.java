/*
 * One public static int counter, starting at zero, that any code can change.
 */
package unnamed;

public final class Counters {
	public static int count = 0;
}
