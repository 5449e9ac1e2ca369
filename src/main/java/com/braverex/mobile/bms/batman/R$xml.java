/*
 * Maps XML resource names to fixed int identifiers, all sharing the 0x7f06 package-and-type
 * prefix.
 */
package com.braverex.mobile.bms.batman;

public final class R$xml {
    public static final int device_admin=0x7f060003;
    public static final int numpad=0x7f060005;
    public static final int preference_activity_main_checkbox=0x7f060006;
    public static final int preference_activity_main_switch=0x7f060007;
}
