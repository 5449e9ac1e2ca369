/*
 * Holds three int constants. numpad has its literal inline, so it is a compile-time constant; the
 * other two are blank finals set once during class initialization.
 */
package unnamed;

public final class PreferenceResourceIds {
    public static final int preference_activity_main_checkbox;
    public static final int preference_activity_main_switch;
    public static final int numpad = 2131099653;

    static {
        preference_activity_main_checkbox = 2131099654;
        preference_activity_main_switch = 2131099655;
    }
}
