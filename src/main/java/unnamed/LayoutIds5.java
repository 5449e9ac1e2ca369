/*
 * Maps layout names to fixed integer resource IDs that the program passes to inflation calls, as
 * AppItemLongClickListener does with dialog_listview_item and dialog_listview_title. Fields with
 * an initializer are compile-time constants, copied into each class that reads them when that
 * class is compiled. Fields left blank are filled by the static block when the class initializes,
 * and are read from this class at run time. Declaration order follows the names alphabetically and
 * the values rise strictly with it, so no two fields share a value.
 */
package unnamed;

public final class LayoutIds5 {
    /**
     * The abc_ group and every other initialized field that LayoutIdsAlt also declares carry equal
     * values there. Changing one copy alone would make the same name refer to different layouts in
     * the two classes.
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
     * A constant field like this one can serve as a switch case label or an annotation value. The
     * blank fields set in the static block cannot, since they are not constant expressions.
     */
    public static final int activity_contacts_list = 2130968612;
    /**
     * This is a blank final, so the compiler requires exactly one assignment to it in the static
     * block. Deleting or duplicating that line fails compilation.
     */
    public static final int activity_lock_app_select;
    public static final int activity_notify_active = 2130968620;
    public static final int activity_permission_access = 2130968622;
    public static final int activity_private_login = 2130968623;
    public static final int activity_service_advance_active = 2130968625;
    public static final int activity_sms_calllog_list = 2130968626;
    public static final int add_contact_adapter;
    public static final int album_image;
    public static final int backup_layout;
    public static final int backup_main_layout;
    public static final int backup_single_list_choice;
    /**
     * Initialized and blank fields are interleaved in name order. Which kind a field is decides
     * only whether callers inline it, not its value.
     */
    public static final int bkav_header_list_view = 2130968642;
    public static final int bkav_notification;
    public static final int bottom_btn_bar = 2130968650;
    public static final int bottom_button_bar = 2130968651;
    public static final int call_log_detail_private;
    public static final int call_log_layout;
    public static final int call_log_private;
    public static final int choose_language_item = 2130968659;
    public static final int contact_item = 2130968662;
    public static final int contact_new_contact;
    public static final int contact_private_item;
    public static final int contact_private_layout;
    public static final int conversation_customer_title = 2130968666;
    public static final int custom_icon_item_layout;
    public static final int detail_sms;
    /**
     * The dialog_ fields lie in the same rising run of values as the rest. An ID passed to
     * inflation that matches no packaged layout makes Android throw Resources.NotFoundException.
     */
    public static final int dialog_alert_message_layout = 2130968670;
    public static final int dialog_checkbox_layout = 2130968671;
    public static final int dialog_confirmation = 2130968673;
    public static final int dialog_confirmation_v2 = 2130968674;
    public static final int dialog_edit_text_layout = 2130968675;
    public static final int dialog_fake_lock_setting;
    public static final int dialog_info;
    public static final int dialog_info_layout = 2130968678;
    public static final int dialog_info_nocancle;
    /**
     * This field is blank here, and ResourceIds5 also has a field of this name, used with
     * findViewById. The two are separate fields, and only the ResourceIds5 one is read by the
     * listeners in this document.
     */
    public static final int dialog_listview_content;
    /**
     * AppItemLongClickListener uses this as the ArrayAdapter row layout, one row per
     * lock_context_menu option. The ArrayAdapter constructor used there expects the layout's root
     * to be a TextView.
     */
    public static final int dialog_listview_item;
    /**
     * AppItemLongClickListener inflates this as the whole dialog content, then looks up the title
     * TextView and the options ListView inside it. findViewById returns null for an absent ID, and
     * the next call on that result would throw.
     */
    public static final int dialog_listview_title;
    public static final int dialog_progress_horizen;
    public static final int dialog_progressbar;
    public static final int dialog_prompt_usage_access;
    /**
     * This field and dialog_reset_pass_layout have adjacent values, 2130968687 and 2130968688, yet
     * one is initialized and the other blank. LayoutIdsAlt declares dialog_reset_pass_layout as a
     * constant with the same value.
     */
    public static final int dialog_radio_choose_layout = 2130968687;
    public static final int dialog_reset_pass_layout;
    public static final int dialog_show_network_alert;
    public static final int dialog_title_bar = 2130968692;
    public static final int enterkeysetup = 2130968693;
    public static final int fake_dialog_crash;
    public static final int fake_lock_setting_dialog;
    public static final int file_dialog_horizental_progress;
    public static final int file_dialog_progress;
    public static final int file_folder_main_layout;
    public static final int file_listview_item;
    public static final int file_private_import_layout;
    public static final int file_private_layout;
    public static final int fragment_footer_layout = 2130968707;
    public static final int fragment_private_content_layout;
    public static final int fragment_tabs_pager = 2130968716;
    public static final int fragment_titlebar = 2130968717;
    public static final int gallery_image_item;
    public static final int gallery_image_pager;
    public static final int gallery_image_pager_item;
    public static final int gallery_image_private;
    public static final int gallery_image_selection;
    public static final int gallery_video_list_item;
    public static final int gallery_video_private;
    public static final int gallery_video_selection;
    public static final int help_dialog;
    public static final int image_list = 2130968732;
    public static final int key = 2130968736;
    public static final int keyboard320 = 2130968737;
    public static final int layout_description = 2130968741;
    public static final int layout_description_contact = 2130968742;
    public static final int layout_filter = 2130968743;
    public static final int layout_gallery;
    public static final int layout_sms_main = 2130968752;
    public static final int layout_transparent;
    public static final int lock_app_item;
    public static final int lock_pin_layout;
    public static final int locked_app_layout;
    public static final int login_log_item = 2130968763;
    public static final int login_password = 2130968764;
    public static final int login_password_item = 2130968765;
    public static final int message_chat_in;
    public static final int message_chat_out;
    public static final int message_private_item;
    public static final int message_private_layout;
    public static final int note_private_import_layout;
    public static final int note_private_item;
    public static final int note_private_item_layout = 2130968776;
    public static final int note_private_layout;
    public static final int note_private_open_layout;
    public static final int note_voicerecord_import;
    /**
     * The notification_template_ run from 2130968783 to 2130968788 is consecutive. 2130968782,
     * between it and notification_media_cancel_action, has no field here.
     */
    public static final int notification_media_action = 2130968780;
    public static final int notification_media_cancel_action = 2130968781;
    public static final int notification_template_big_media = 2130968783;
    public static final int notification_template_big_media_narrow = 2130968784;
    public static final int notification_template_lines = 2130968785;
    public static final int notification_template_media = 2130968786;
    public static final int notification_template_part_chronometer = 2130968787;
    public static final int notification_template_part_time = 2130968788;
    public static final int notify = 2130968789;
    public static final int notify_bphone = 2130968790;
    public static final int notify_buy = 2130968791;
    public static final int notify_buy_old_version = 2130968792;
    public static final int notify_old_version = 2130968793;
    public static final int notifycation_main = 2130968794;
    public static final int popup_windows_menu = 2130968797;
    public static final int popup_windows_menu_item = 2130968798;
    public static final int preference_checkbox_item = 2130968799;
    public static final int preference_editext_item = 2130968800;
    public static final int preference_header_item = 2130968801;
    public static final int ptr_header = 2130968804;
    public static final int pull_to_refresh_header_horizontal = 2130968805;
    public static final int pull_to_refresh_header_vertical = 2130968806;
    public static final int recommend_popup = 2130968809;
    public static final int restore_layout;
    public static final int row_calllog_detail_list;
    public static final int row_calllog_list;
    public static final int row_contact_info = 2130968814;
    public static final int row_contact_list = 2130968815;
    public static final int row_sms_calllog_info = 2130968819;
    public static final int row_sms_detail;
    public static final int row_sms_detail_header = 2130968821;
    public static final int row_sms_list;
    public static final int safebox_login;
    public static final int safebox_login_pattern;
    public static final int select_dialog_item_material = 2130968834;
    public static final int select_dialog_multichoice_material = 2130968835;
    public static final int select_dialog_singlechoice_material = 2130968836;
    public static final int send_sms_dualsim = 2130968837;
    public static final int service_tooltip_notifi_bot = 2130968838;
    public static final int service_tooltip_notifi_mid = 2130968839;
    public static final int service_tooltip_notifi_top = 2130968840;
    public static final int setting_custom_notify_text;
    public static final int settings;
    public static final int signle_choice_item = 2130968845;
    public static final int sms_main;
    public static final int support_simple_spinner_dropdown_item = 2130968850;
    public static final int textview = 2130968851;
    public static final int title_bar_not_home = 2130968853;
    public static final int toast = 2130968854;
    public static final int tooltips_layout = 2130968857;
    public static final int tooltips_usage_access;
    public static final int top_button_bar_add = 2130968859;
    public static final int top_button_bar_add_edit = 2130968860;
    public static final int top_button_bar_edit_line = 2130968861;
    public static final int top_button_bar_gone = 2130968862;
    public static final int uninstall_layout = 2130968865;
    public static final int widgetlayout = 2130968871;
    /**
     * window_capture holds the largest value here, 2130968873. LayoutIdsAlt ends at widgetlayout,
     * 2130968871, which it shares with this class.
     */
    public static final int window_capture = 2130968873;

    static {
        // Each line here pairs with one blank declaration above. The lines follow name order only,
        // since each assignment is independent and their order does not change any value.
        activity_lock_app_select = 2130968616;
        add_contact_adapter = 2130968630;
        album_image = 2130968631;
        backup_layout = 2130968638;
        backup_main_layout = 2130968639;
        backup_single_list_choice = 2130968641;
        bkav_notification = 2130968643;
        call_log_detail_private = 2130968653;
        call_log_layout = 2130968654;
        call_log_private = 2130968655;
        contact_new_contact = 2130968663;
        contact_private_item = 2130968664;
        contact_private_layout = 2130968665;
        custom_icon_item_layout = 2130968667;
        detail_sms = 2130968669;
        dialog_fake_lock_setting = 2130968676;
        dialog_info = 2130968677;
        dialog_info_nocancle = 2130968679;
        // The three dialog_listview_ IDs are consecutive, 2130968680 to 2130968682. Because
        // AppItemLongClickListener reads two of them from this class at run time, editing them
        // here takes effect without recompiling that listener.
        dialog_listview_content = 2130968680;
        dialog_listview_item = 2130968681;
        dialog_listview_title = 2130968682;
        dialog_progress_horizen = 2130968684;
        dialog_progressbar = 2130968685;
        dialog_prompt_usage_access = 2130968686;
        dialog_reset_pass_layout = 2130968688;
        dialog_show_network_alert = 2130968691;
        fake_dialog_crash = 2130968694;
        fake_lock_setting_dialog = 2130968695;
        file_dialog_horizental_progress = 2130968696;
        file_dialog_progress = 2130968697;
        file_folder_main_layout = 2130968698;
        file_listview_item = 2130968699;
        file_private_import_layout = 2130968700;
        file_private_layout = 2130968701;
        fragment_private_content_layout = 2130968710;
        gallery_image_item = 2130968718;
        gallery_image_pager = 2130968719;
        gallery_image_pager_item = 2130968720;
        gallery_image_private = 2130968721;
        gallery_image_selection = 2130968722;
        gallery_video_list_item = 2130968723;
        gallery_video_private = 2130968724;
        gallery_video_selection = 2130968725;
        help_dialog = 2130968729;
        layout_gallery = 2130968745;
        layout_transparent = 2130968754;
        lock_app_item = 2130968758;
        lock_pin_layout = 2130968759;
        locked_app_layout = 2130968761;
        message_chat_in = 2130968767;
        message_chat_out = 2130968768;
        message_private_item = 2130968769;
        message_private_layout = 2130968770;
        note_private_import_layout = 2130968774;
        note_private_item = 2130968775;
        note_private_layout = 2130968777;
        note_private_open_layout = 2130968778;
        note_voicerecord_import = 2130968779;
        restore_layout = 2130968810;
        row_calllog_detail_list = 2130968812;
        row_calllog_list = 2130968813;
        row_sms_detail = 2130968820;
        row_sms_list = 2130968822;
        safebox_login = 2130968823;
        safebox_login_pattern = 2130968824;
        setting_custom_notify_text = 2130968842;
        settings = 2130968844;
        sms_main = 2130968846;
        // This is the last assignment. Any new blank field declared above needs its own line here
        // before the class compiles.
        tooltips_usage_access = 2130968858;
    }
}
