/*
 * Gives the integers 0, 1 and 2 shared public constant names.
 */
package unnamed;

public final class StateCodes {
    public static final int ZERO = 0;
	public static final int ONE = 1;
	public static final int TWO = 2;

}
