/*
 * Holds the int ids of integer resources. Each constant is a lookup key passed to
 * Resources.getInteger, not the integer value itself, which the resource files define.
 */
package com.braverex.mobile.bms.batman;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131623937;
    public static final int abc_config_activityShortDur = 2131623938;
    public static final int abc_max_action_buttons = 2131623936;
    public static final int cancel_button_image_alpha = 2131623939;
    public static final int google_play_services_version = 2131623940;
    public static final int status_bar_notification_info_maxnum = 2131623941;
}
