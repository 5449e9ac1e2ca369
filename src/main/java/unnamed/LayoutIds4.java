/*
 * Holds int identifiers for layouts as public static final fields, with no methods and no mutable
 * state, so callers simply read a field and pass the number on. Most fields are compile-time
 * constants, whose values are copied into any class that reads them. Nine are blank finals that
 * get their values in the static block at the end, so reads of those go through this class at run
 * time and first trigger its initialization. Values rise with declaration order from 2130968576 to
 * 2130968872, so each is distinct within this class, but they leave gaps.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed; with no declared constructor Java supplies a public
 * no-argument one, though every member is static and an instance would carry nothing.
 */
public final class LayoutIds4 {
    /**
     * The first value is 2130968576 and the next is 2130968578, so the IDs are not contiguous and
     * stepping by one from a known ID can land on a number absent from this class.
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
     * Between abc_simple_dropdown_hint at 2130968602 and this field at 2130968612 there is a gap
     * of ten, another sign that the set of values is sparse.
     */
    public static final int activity_contacts_list = 2130968612;
    public static final int activity_notify_active = 2130968620;
    public static final int activity_permission_access = 2130968622;
    public static final int activity_service_advance_active = 2130968625;
    public static final int activity_sms_calllog_list = 2130968626;
    public static final int bms_row_security_list = 2130968646;
    /**
     * Blank final: it gets 2130968647 in the static block, one above bms_row_security_list.
     * Because it is not a constant variable, it cannot appear as a switch case label or an
     * annotation element, unlike its constant neighbours.
     */
    public static final int bms_row_sms_list;
    public static final int child_item;
    public static final int dialog_alert_message_layout = 2130968670;
    public static final int dialog_checkbox_layout = 2130968671;
    public static final int dialog_confirmation = 2130968673;
    public static final int dialog_confirmation_v2 = 2130968674;
    public static final int dialog_edit_text_layout = 2130968675;
    public static final int dialog_info_layout = 2130968678;
    public static final int dialog_radio_choose_layout = 2130968687;
    public static final int dialog_reset_pass_layout = 2130968688;
    public static final int dialog_title_bar = 2130968692;
    public static final int fragment_firewall;
    public static final int fragment_privacy;
    public static final int fragment_titlebar = 2130968717;
    public static final int group_item;
    public static final int networkmoniter;
    public static final int notification_media_action = 2130968780;
    public static final int notification_media_cancel_action = 2130968781;
    public static final int notification_template_big_media = 2130968783;
    public static final int notification_template_big_media_narrow = 2130968784;
    public static final int notification_template_lines = 2130968785;
    public static final int notification_template_media = 2130968786;
    public static final int notification_template_part_chronometer = 2130968787;
    public static final int notification_template_part_time = 2130968788;
    /**
     * notify takes 2130968789 in the static block, which places it between
     * notification_template_part_time at 2130968788 and notify_bphone at 2130968790, so assigning
     * it later still keeps the rising sequence intact.
     */
    public static final int notify;
    public static final int notify_bphone = 2130968790;
    public static final int notify_buy = 2130968791;
    public static final int notify_buy_old_version = 2130968792;
    public static final int notify_old_version;
    public static final int popup_windows_menu = 2130968797;
    public static final int popup_windows_menu_item = 2130968798;
    /**
     * StringIds3 also has a field named privacy, holding 2131231230 where this one gets
     * 2130968802, so the two must be told apart by their class name.
     */
    public static final int privacy;
    public static final int recommend_fix_activity = 2130968808;
    public static final int recommend_popup = 2130968809;
    public static final int row_contact_info = 2130968814;
    public static final int row_sms_calllog_info = 2130968819;
    public static final int security_warning_activity = 2130968833;
    public static final int select_dialog_item_material = 2130968834;
    public static final int select_dialog_multichoice_material = 2130968835;
    public static final int select_dialog_singlechoice_material = 2130968836;
    public static final int service_tooltip_notifi_bot = 2130968838;
    public static final int service_tooltip_notifi_mid = 2130968839;
    public static final int service_tooltip_notifi_top = 2130968840;
    public static final int support_simple_spinner_dropdown_item = 2130968850;
    public static final int title_bar_not_home = 2130968853;
    public static final int toast = 2130968854;
    public static final int widgetlayout = 2130968871;
    public static final int wifi_detail_dialog = 2130968872;

    static {
        // Runs once when the class is initialized and assigns each of the nine blank finals
        // exactly once; leaving any assignment out, or repeating one, is a compile error for a
        // static final field.
        bms_row_sms_list = 2130968647;
        child_item = 2130968658;
        fragment_firewall = 2130968706;
        fragment_privacy = 2130968709;
        group_item = 2130968728;
        networkmoniter = 2130968773;
        notify = 2130968789;
        notify_old_version = 2130968793;
        privacy = 2130968802;
    }
}
