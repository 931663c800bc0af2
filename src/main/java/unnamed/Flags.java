/*
 * Constant switch, set to true, that other code can test.
 */
package unnamed;

public final class Flags {

    public static final boolean ENABLED = true;

}
