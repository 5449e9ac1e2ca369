/*
 * Gives each layout resource an int id, which code passes to Activity.setContentView,
 * LayoutInflater.inflate or RemoteViews to build a view tree from that layout's definition. The
 * values are compile-time constants that get inlined into callers, so any class that uses them
 * must be recompiled with this one. There is no state and there are no methods, and only the names
 * stay stable between builds, not the numbers.
 */
package com.braverex.mobile.bms.batman;

public final class R$layout {
    /**
     * a_banner_layout sorts first and has the smallest value, 2130968576, yet 2130968577 is not in
     * this class. The numbers have gaps, so they cannot be used to count or enumerate layouts.
     */
    public static final int a_banner_layout = 2130968576;
    public static final int abc_action_bar_title_item = 2130968578;
    public static final int abc_action_bar_up_container = 2130968579;
    public static final int abc_action_bar_view_list_nav_layout = 2130968580;
    public static final int abc_action_menu_item_layout = 2130968581;
    public static final int abc_action_menu_layout = 2130968582;
    public static final int abc_action_mode_bar = 2130968583;
    public static final int abc_action_mode_close_item_material = 2130968584;
    public static final int abc_activity_chooser_view = 2130968585;
    public static final int abc_activity_chooser_view_list_item = 2130968586;
    public static final int abc_alert_dialog_material = 2130968587;
    public static final int abc_dialog_title_material = 2130968588;
    public static final int abc_expanded_menu_layout = 2130968589;
    public static final int abc_list_menu_item_checkbox = 2130968590;
    public static final int abc_list_menu_item_icon = 2130968591;
    public static final int abc_list_menu_item_layout = 2130968592;
    public static final int abc_list_menu_item_radio = 2130968593;
    public static final int abc_popup_menu_item_layout = 2130968594;
    public static final int abc_screen_content_include = 2130968595;
    public static final int abc_screen_simple = 2130968596;
    public static final int abc_screen_simple_overlay_action_mode = 2130968597;
    public static final int abc_screen_toolbar = 2130968598;
    public static final int abc_search_dropdown_item_icons_2line = 2130968599;
    public static final int abc_search_view = 2130968600;
    public static final int abc_select_dialog_material = 2130968601;
    public static final int abc_simple_dropdown_hint = 2130968602;
    /**
     * The values jump here from 2130968602 to 2130968610, another gap. Lookups by name are
     * unaffected.
     */
    public static final int activity_camera = 2130968610;
    public static final int activity_contacts_list = 2130968612;
    public static final int activity_location_log = 2130968615;
    public static final int activity_notify_active = 2130968620;
    public static final int activity_numpad = 2130968621;
    public static final int activity_permission_access = 2130968622;
    public static final int activity_service_advance_active = 2130968625;
    public static final int activity_sms_calllog_list = 2130968626;
    public static final int activity_stop_scream = 2130968627;
    public static final int closed_anti_theft_panel = 2130968660;
    /**
     * A view id resolves only inside a tree inflated from a layout that declares it. Looking up an
     * id from one dialog layout in a tree inflated from another returns null.
     */
    public static final int dialog_alert_message_layout = 2130968670;
    public static final int dialog_checkbox_layout = 2130968671;
    public static final int dialog_confirmation = 2130968673;
    public static final int dialog_confirmation_v2 = 2130968674;
    public static final int dialog_edit_text_layout = 2130968675;
    public static final int dialog_info_layout = 2130968678;
    public static final int dialog_radio_choose_layout = 2130968687;
    public static final int dialog_reset_pass_layout = 2130968688;
    public static final int dialog_title_bar = 2130968692;
    public static final int fragment_titlebar = 2130968717;
    public static final int item_location_record = 2130968735;
    public static final int lock_screen = 2130968760;
    public static final int notification_media_action = 2130968780;
    public static final int notification_media_cancel_action = 2130968781;
    public static final int notification_template_big_media = 2130968783;
    public static final int notification_template_big_media_narrow = 2130968784;
    public static final int notification_template_lines = 2130968785;
    public static final int notification_template_media = 2130968786;
    public static final int notification_template_part_chronometer = 2130968787;
    public static final int notification_template_part_time = 2130968788;
    /**
     * The five notify layouts differ only by their name suffix, and each is a separate id. Code
     * that chooses among them must pass the exact constant, and any view ids it then looks up must
     * exist in the layout it chose.
     */
    public static final int notify = 2130968789;
    public static final int notify_bphone = 2130968790;
    public static final int notify_buy = 2130968791;
    public static final int notify_buy_old_version = 2130968792;
    public static final int notify_old_version = 2130968793;
    public static final int opened_anti_theft_panel = 2130968795;
    public static final int popup_windows_menu = 2130968797;
    public static final int popup_windows_menu_item = 2130968798;
    public static final int recommend_popup = 2130968809;
    public static final int row_contact_info = 2130968814;
    public static final int row_sms_calllog_info = 2130968819;
    public static final int select_dialog_item_material = 2130968834;
    public static final int select_dialog_multichoice_material = 2130968835;
    public static final int select_dialog_singlechoice_material = 2130968836;
    public static final int service_tooltip_notifi_bot = 2130968838;
    public static final int service_tooltip_notifi_mid = 2130968839;
    public static final int service_tooltip_notifi_top = 2130968840;
    public static final int support_simple_spinner_dropdown_item = 2130968850;
    public static final int title_bar_not_home = 2130968853;
    public static final int toast = 2130968854;
    /**
     * widgetlayout has the largest value in the class, 2130968871.
     */
    public static final int widgetlayout = 2130968871;
}
