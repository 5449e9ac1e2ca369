/*
 * Maps layout names to fixed int values through public static final fields, with no methods or
 * other state. Seventy-four fields carry their value in the declaration, which makes them
 * compile-time constants that the compiler copies into every class using them. The other seven are
 * blank finals filled in by the static initializer, so callers load them from this class at run
 * time, and the first such read runs that initializer. A changed declared value only reaches
 * callers once they are recompiled, while a changed static-block value reaches them without that.
 */
package unnamed;

public final class LayoutIds3 {
  
  /**
   * Blank final: unassigned here and set exactly once in the static block. Removing that
   * assignment, or adding a second, is a compile error.
   */
  public static final int activity_bcleaner_finish;
  
  public static final int activity_clean_finish_report;
  
  public static final int fragment_cleaner;
  
  public static final int notify;
  
  public static final int notify_bphone;
  
  public static final int notify_old_version;
  
  public static final int toast_view;
  
  /**
   * Smallest value in the class. The initialized fields below are declared in strictly ascending
   * value order up to widgetlayout at 2130968871, so no two of them share a value.
   */
  public static final int a_banner_layout = 2130968576;
  
  /**
   * Opens a run of twenty-five consecutive values, 2130968578 through 2130968602 at
   * abc_simple_dropdown_hint; 2130968577 belongs to no field here.
   */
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
   * 2130968606. The next value, 2130968607, goes to activity_bcleaner_finish from the static
   * block, and 2130968611 to activity_clean_finish_report, filling gaps between these declared
   * values.
   */
  public static final int activity_bcleaner_application = 2130968606;
  
  public static final int activity_bcleaner_memory = 2130968608;
  
  public static final int activity_bcleaner_storage = 2130968609;
  
  public static final int activity_contacts_list = 2130968612;
  
  public static final int activity_notify_active = 2130968620;
  
  public static final int activity_permission_access = 2130968622;
  
  public static final int activity_service_advance_active = 2130968625;
  
  public static final int activity_sms_calllog_list = 2130968626;
  
  public static final int daily_alarm_dialog = 2130968668;
  
  public static final int dialog_alert_message_layout = 2130968670;
  
  public static final int dialog_checkbox_layout = 2130968671;
  
  public static final int dialog_confirmation = 2130968673;
  
  public static final int dialog_confirmation_v2 = 2130968674;
  
  public static final int dialog_edit_text_layout = 2130968675;
  
  public static final int dialog_info_layout = 2130968678;
  
  public static final int dialog_radio_choose_layout = 2130968687;
  
  public static final int dialog_reset_pass_layout = 2130968688;
  
  public static final int dialog_title_bar = 2130968692;
  
  /**
   * One above fragment_cleaner, which the static block sets to 2130968704.
   */
  public static final int fragment_cleaner_b = 2130968705;
  
  public static final int fragment_titlebar = 2130968717;
  
  public static final int include_logo_cleaner_back = 2130968733;
  
  public static final int include_logo_cleaner_back_help = 2130968734;
  
  public static final int notification_media_action = 2130968780;
  
  public static final int notification_media_cancel_action = 2130968781;
  
  public static final int notification_template_big_media = 2130968783;
  
  public static final int notification_template_big_media_narrow = 2130968784;
  
  public static final int notification_template_lines = 2130968785;
  
  public static final int notification_template_media = 2130968786;
  
  public static final int notification_template_part_chronometer = 2130968787;
  
  /**
   * 2130968788. The three static-block notify fields, at 2130968789, 2130968790 and 2130968793,
   * together with the declared 2130968791 and 2130968792, continue this into one unbroken run.
   */
  public static final int notification_template_part_time = 2130968788;
  
  public static final int notify_buy = 2130968791;
  
  public static final int notify_buy_old_version = 2130968792;
  
  public static final int popup_windows_menu = 2130968797;
  
  public static final int popup_windows_menu_item = 2130968798;
  
  public static final int recommend_popup = 2130968809;
  
  public static final int row_apps = 2130968811;
  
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
  
  /**
   * 2130968854. toast_view, assigned in the static block, is 2130968856, two above, so the two
   * names resolve to different values.
   */
  public static final int toast = 2130968854;
  
  public static final int widgetlayout = 2130968871;

  // Assigned at class initialization, so these are not compile-time constants
  static {
    // Assignment order here does not matter, because each line stores an independent literal. All
    // seven values fall in gaps left by the declared fields, so no field in the class shares a
    // value with another. Being blank finals, none of these can serve as a switch case label or an
    // annotation value.
    activity_bcleaner_finish = 2130968607;
    activity_clean_finish_report = 2130968611;
    fragment_cleaner = 2130968704;
    notify = 2130968789;
    notify_bphone = 2130968790;
    notify_old_version = 2130968793;
    toast_view = 2130968856;
  }
}
