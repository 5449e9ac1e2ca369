/*
 * Integer IDs for XML resources. keyboard and the two preference_setting fields are assigned in
 * the static block, so they are read at run time, while the other five are constants inlined into
 * their readers.
 */
package unnamed;

public final class XmlIds {
    public static final int keyboard;
    public static final int preference_setting;
    public static final int preference_setting_notify;

    public static final int bkav_device_admin = 2131099649;
    public static final int numpad = 2131099653;
    public static final int preference_activity_main_checkbox = 2131099654;
    public static final int preference_activity_main_switch = 2131099655;
    public static final int ptr_default_style = 2131099660;

    static {
        keyboard = 2131099652;
        preference_setting = 2131099656;
        preference_setting_notify = 2131099657;
    }
}
