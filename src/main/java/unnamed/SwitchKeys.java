/*
 * Holds two constant string keys that name switches, in one final class.
 */
package unnamed;

public final class SwitchKeys {

    public static final String UPDATE_SWITCH = "update_switch";
    public static final String LOCATION_FAIL_SWITCH = "locationFail_switch";
}
