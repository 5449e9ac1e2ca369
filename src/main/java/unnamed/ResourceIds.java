/*
 * Binds each name to a fixed int that other code reads as ResourceIds.name; there are no methods
 * and no state that changes after initialization. Most fields get their value in the declaration,
 * while the rest are declared blank and get it once in the static initializer at the end of the
 * class. Both kinds look the same at a call site, but only the inline ones are compile-time
 * constant expressions, which affects how callers are compiled and where the fields may appear.
 * The JVM runs the static initializer no later than the first read of a blank field, so callers
 * never call anything before reading a value.
 */
package unnamed;

/**
 * Final and holding only static members, so it cannot be extended and an instance would carry no
 * state of its own; every field is reached through the class name, as in ResourceIds.action0.
 */
public final class ResourceIds {
    /**
     * Inline values such as 2131690816 are compile-time constants, so javac copies the literal
     * into each class that reads LinearLayout01; a changed number here reaches such a caller only
     * after that caller is recompiled. Fields of this kind may also serve as switch case labels
     * and annotation arguments.
     */
    public static final int LinearLayout01 = 2131690816;
    /**
     * Blank final: its value, 2131690640, is stored by the first statement of the static block. It
     * is not a constant expression, so a switch cannot use ThreatList as a case label, and each
     * read goes to the field at run time, starting class initialization if it has not yet run.
     * Dropping its assignment, or assigning it a second time, makes the class fail to compile.
     */
    public static final int ThreatList;
    public static final int action0 = 2131690710;
    public static final int action_bar = 2131689582;
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689581;
    public static final int action_bar_root = 2131689577;
    public static final int action_bar_spinner = 2131689473;
    public static final int action_bar_subtitle = 2131689554;
    public static final int action_bar_title = 2131689553;
    public static final int action_context_bar = 2131689583;
    public static final int action_divider = 2131690715;
    public static final int action_menu_divider = 2131689474;
    public static final int action_menu_presenter = 2131689475;
    public static final int action_mode_bar = 2131689579;
    public static final int action_mode_bar_stub = 2131689578;
    public static final int action_mode_close_button = 2131689555;
    public static final int activity_chooser_view_content = 2131689556;
    public static final int alertTitle = 2131689566;
    public static final int alert_message_layout = 2131689781;
    public static final int always = 2131689521;
    /**
     * Part of an unbroken run of blank fields whose static-block values go from 2131689792
     * (help_title_autoprotect_scan) to 2131689808 (report_malware), 17 in all, none declared
     * inline; this one gets 2131689793. Renaming any of them means renaming its assignment below
     * as well, or that statement no longer compiles.
     */
    public static final int app_name_autoprotect_scan;
    public static final int auto_need_license_type;
    public static final int auto_protect_checkbox;
    public static final int auto_protect_logo = 2131689932;
    public static final int auto_quality = 2131689511;
    public static final int auto_scan_animation_layout;
    public static final int b_activity_contacts_list_add = 2131689690;
    /**
     * The manual scan warning values span 2131689728 to 2131689734 and mix both kinds:
     * tv_activity_manual_scan_warning_title (2131689728) and
     * ll_activity_manual_scan_warning_info_button_ok (2131689733) are inline, while this field
     * gets 2131689734 in the static block. A switch over these ids can list only the two inline
     * ones as cases; the others need == comparisons.
     */
    public static final int b_activity_manual_scan_warning_info_button_ok_ll_ok;
    public static final int b_activity_permission_access_cancel = 2131689749;
    public static final int b_activity_permission_access_ok = 2131689748;
    public static final int b_activity_report_scan_virus_button_cancel;
    public static final int b_activity_report_scan_virus_button_ok;
    public static final int b_activity_report_scan_virus_button_ok_ll_ok;
    public static final int b_activity_service_advance_active_cancel = 2131689765;
    public static final int b_activity_service_advance_active_ok = 2131689764;
    /**
     * The checkbox dialog values form an unbroken run from 2131689974
     * (tv_dialog_checkbox_layout_title) to 2131689986 (bt_cancel), with this field at 2131689985.
     * Nothing in the class checks that a number is unused, so a new field given a value inside
     * that run could equal an existing one, and code comparing ids with == would then treat the
     * two names as the same.
     */
    public static final int b_dialog_checkbox_layout_button_cancel = 2131689985;
    public static final int b_dialog_checkbox_layout_button_ok = 2131689984;
    public static final int b_dialog_checkbox_layout_button_ok_ll_ok = 2131689982;
    public static final int b_dialog_edit_text_layout_button_add_add = 2131689999;
    public static final int b_dialog_edit_text_layout_button_cancel = 2131689997;
    public static final int b_dialog_edit_text_layout_button_cancel_add = 2131690001;
    public static final int b_dialog_edit_text_layout_button_ok = 2131689996;
    public static final int b_dialog_edit_text_layout_button_ok_add = 2131690000;
    public static final int b_dialog_edit_text_layout_button_ok_ll_ok = 2131689994;
    public static final int b_dialog_info_button_cancel = 2131690019;
    public static final int b_dialog_info_button_ok = 2131690018;
    public static final int b_dialog_info_button_ok_ll_ok = 2131690016;
    public static final int b_dialog_manual_scan_warning_info_button_ok_ll_ok;
    public static final int b_dialog_radio_choose_layout_button_cancel = 2131690054;
    public static final int b_dialog_radio_choose_layout_button_ok = 2131690053;
    public static final int b_dialog_radio_choose_layout_button_ok_ll_ok = 2131690051;
    /**
     * Declared blank and set to 2131690854 below, while scan_manual_malware_title, one higher at
     * 2131690855, is inline. Moving a field from one kind to the other means editing both places:
     * a final field with an initializer may not also be assigned in the static block, and a blank
     * one must be.
     */
    public static final int back_scan_diary;
    public static final int banner_tit = 2131690664;
    public static final int beginning = 2131689516;
    public static final int bold = 2131689506;
    public static final int bt_cancel = 2131689986;
    public static final int bt_ok = 2131689686;
    public static final int btalk_invite = 2131690182;
    public static final int btn_order_liecense;
    public static final int buttonPanel = 2131689572;
    public static final int button_ok = 2131689919;
    public static final int cancel_action = 2131690711;
    public static final int cancel_button = 2131690059;
    public static final int cancel_weekly;
    public static final int caution_if_nothave_pro;
    public static final int caution_if_notpro_dinary;
    public static final int caution_layout = 2131690821;
    public static final int caution_need_pro_malware_list;
    public static final int cb_dialog_checkbox_layout_checkbox_1 = 2131689978;
    public static final int cb_dialog_checkbox_layout_checkbox_2 = 2131689979;
    public static final int cb_dialog_checkbox_layout_checkbox_3 = 2131689980;
    /**
     * Though its name matches the checkbox dialog fields, the value stored for it, 2131689732,
     * lies inside the manual scan warning run (2131689728 to 2131689734), not the checkbox run;
     * the names here do not tell where a value falls.
     */
    public static final int cb_dialog_checkbox_layout_until_completely;
    public static final int cb_dialog_radio_choose_layout_radio_button_1 = 2131690047;
    public static final int cb_dialog_radio_choose_layout_radio_button_2 = 2131690048;
    public static final int cb_dialog_radio_choose_layout_radio_button_3 = 2131690049;
    public static final int cb_row_contact_info_check = 2131690813;
    public static final int center = 2131689502;
    public static final int change_pass_button = 2131690058;
    public static final int checkbox = 2131689574;
    public static final int checkbox_email = 2131690057;
    public static final int checkbox_phone = 2131690056;
    public static final int checkbox_scan_advanced;
    public static final int choice_day_scan_weekly;
    public static final int choose_time_daily;
    public static final int choose_time_weekly;
    public static final int chronometer = 2131690717;
    public static final int close_mess = 2131689903;
    public static final int cloud_scan_checkbox;
    public static final int collapseActionView = 2131689522;
    public static final int content1 = 2131689737;
    public static final int contentPanel = 2131689567;
    public static final int content_textview = 2131690916;
    public static final int continue_report_malware = 2131690862;
    public static final int continue_stop_scan_malware = 2131690868;
    public static final int custom = 2131689571;
    public static final int customPanel = 2131689570;
    /**
     * The daily alarm fields root_daily_alarm_dialog, choose_time_daily, set_time_daily and this
     * one are all blank and get 2131689965 to 2131689968, in that order, in the static block. The
     * weekly set takes 2131690948 to 2131690952 with one extra field, choice_day_scan_weekly at
     * 2131690950.
     */
    public static final int daily_cancel;
    public static final int decor_content_parent = 2131689580;
    public static final int deep_scan_checkbox;
    public static final int default_activity_button = 2131689559;
    public static final int detail_malware_list_item = 2131690814;
    public static final int dialog = 2131689544;
    public static final int disableHome = 2131689496;
    public static final int disinfect_textview;
    public static final int disinfected;
    public static final int dropdown = 2131689545;
    public static final int edit_query = 2131689584;
    public static final int end = 2131689517;
    public static final int end_padder = 2131690721;
    public static final int et_dialog_edit_text_layout_content = 2131689992;
    public static final int expand_activities_button = 2131689557;
    public static final int expanded_menu = 2131689573;
    public static final int fileScaning_textview;
    public static final int found_detail_ignored;
    public static final int found_detail_needpro;
    /**
     * The scan diary values run from 2131690826 (header_layout) to 2131690842
     * (btn_order_liecense), and found_num gets 2131690830. Inside that run only header_layout,
     * time_layout and scroll_1, scroll_2 and scroll_3 (2131690832, 2131690836, 2131690839) are
     * inline; the rest are read from the field at run time.
     */
    public static final int found_num;
    public static final int formatted = 2131689510;
    public static final int fullScan_Radio;
    public static final int grayscale = 2131689512;
    public static final int header_layout = 2131690826;
    public static final int help_title;
    public static final int help_title_autoprotect_scan;
    public static final int high_quality = 2131689513;
    public static final int history_button_main_textview;
    public static final int history_virus_button;
    public static final int home = 2131689477;
    public static final int homeAsUp = 2131689497;
    public static final int homepage = 2131690407;
    public static final int ib_activity_contacts_list_back = 2131689688;
    public static final int ib_activity_sms_calllog_list_back = 2131689767;
    public static final int icon = 2131689561;
    public static final int icon_type_malware;
    public static final int ifRoom = 2131689523;
    public static final int ignore_list_label;
    public static final int ignoreapp_list;
    /**
     * imagenotify, texttitnotify and textnotify are blank and get 2131690722, 2131690723 and
     * 2131690724, while the next value, 2131690725, belongs to timetexttitnotify, which is inline;
     * only that last one is copied into callers at compile time.
     */
    public static final int imagenotify;
    public static final int image = 2131689558;
    public static final int info = 2131690720;
    public static final int iv_activity_manual_scan_warning_icon;
    public static final int iv_dialog_manual_scan_warning_icon;
    public static final int iv_popup_windows_icon = 2131690767;
    public static final int iv_row_contact_info_icon = 2131690810;
    public static final int iv_row_sms_calllog_info_icon = 2131690843;
    public static final int iv_service_tooltip_notifi_bot_close = 2131690883;
    public static final int iv_title_bar_not_home_logo = 2131690914;
    public static final int justified = 2131689503;
    public static final int layout = 2131689935;
    public static final int layoutListView = 2131690639;
    public static final int layoutReportGen = 2131689684;
    public static final int layoutScanManualOption = 2131690856;
    public static final int left = 2131689504;
    public static final int line1 = 2131690716;
    public static final int line3 = 2131690719;
    public static final int line_ngan_cach_lisence_expire = 2131690593;
    public static final int listMode = 2131689493;
    public static final int list_ignored_apps;
    public static final int list_item = 2131689560;
    public static final int list_item_malware_needpro_name;
    public static final int list_need_pro;
    public static final int list_removed_apps;
    public static final int ll_activity_main_content = 2131689735;
    public static final int ll_activity_manual_scan_warning_info_button_ok = 2131689733;
    /**
     * Of the report_scan_virus fields, whose values run from 2131689750 to 2131689757, only
     * ll_activity_report_scan_virus_content_info (2131689751) is inline; this one gets 2131689753
     * in the static block.
     */
    public static final int ll_activity_report_scan_virus_button_ok;
    public static final int ll_activity_report_scan_virus_button_ok_cancel;
    public static final int ll_activity_report_scan_virus_content_info = 2131689751;
    public static final int ll_dialog_checkbox_layout_button_ok = 2131689981;
    public static final int ll_dialog_checkbox_layout_button_ok_cancel = 2131689983;
    public static final int ll_dialog_checkbox_layout_checkbox = 2131689977;
    public static final int ll_dialog_checkbox_layout_content_info = 2131689975;
    public static final int ll_dialog_edit_text_layout_button_ok = 2131689993;
    public static final int ll_dialog_edit_text_layout_button_ok_cancel = 2131689995;
    public static final int ll_dialog_edit_text_layout_button_ok_cancel_add = 2131689998;
    public static final int ll_dialog_edit_text_layout_content_info = 2131689990;
    public static final int ll_dialog_info_button_ok = 2131690015;
    public static final int ll_dialog_info_button_ok_cancel = 2131690017;
    public static final int ll_dialog_info_content_info = 2131690013;
    public static final int ll_dialog_manual_scan_warning_info_button_ok;
    public static final int ll_dialog_radio_choose_layout_button_ok = 2131690050;
    public static final int ll_dialog_radio_choose_layout_button_ok_cancel = 2131690052;
    public static final int ll_dialog_radio_choose_layout_content_info = 2131690044;
    public static final int ll_dialog_radio_choose_layout_radio_button = 2131690046;
    public static final int ll_popup_windows_content = 2131690765;
    public static final int ll_popup_windows_item = 2131690766;
    public static final int logo = 2131689552;
    public static final int low_quality = 2131689514;
    /**
     * Gets 2131689774 in the static block, a different value from ThreatList's 2131690640, so the
     * two names never compare equal.
     */
    public static final int lstThreads;
    public static final int lv_activity_contacts_list_content = 2131689689;
    public static final int lv_activity_main_list_default = 2131689736;
    public static final int lv_activity_sms_calllog_list_content = 2131689768;
    public static final int malware_basic_str_info_layout = 2131690667;
    public static final int malware_file_name;
    public static final int malware_file_name_tit;
    /**
     * Each malware field ending in _tit is four below its partner: malware_file_name_tit is
     * 2131690669 and malware_file_name is 2131690673, and the package, version and type pairs keep
     * the same spacing up to malware_type at 2131690676. The spacing comes only from the literals;
     * no code derives one value from another.
     */
    public static final int malware_info;
    public static final int malware_info_banner_and_tit = 2131690666;
    public static final int malware_info_icon;
    /**
     * malware_list_title (2131690638), ThreatList (2131690640), uninstall_malware_list
     * (2131690641) and skip_uninstall_malware_list (2131690642) are blank, and the value between
     * them, 2131690639, is layoutListView, which is inline.
     */
    public static final int malware_list_title;
    public static final int malware_name;
    public static final int malware_package_name;
    public static final int malware_package_name_tit;
    public static final int malware_type;
    public static final int malware_type_tit;
    public static final int malware_version_name;
    public static final int malware_version_name_tit;
    public static final int media_actions = 2131690714;
    public static final int menu_button;
    public static final int middle = 2131689518;
    public static final int more_info_mal_btns = 2131690677;
    public static final int more_infomal_ignore;
    public static final int more_infomal_moreinfo_cancel;
    public static final int more_infomal_uninstall;
    public static final int multiply = 2131689547;
    public static final int myprogress = 2131690962;
    /**
     * Gets 2131690820, while auto_need_license_type gets 2131689803; a shared name ending does not
     * mean a shared value, so a check against one never matches the other.
     */
    public static final int need_license_type;
    public static final int never = 2131689524;
    public static final int no_cache = 2131689515;
    public static final int none = 2131689492;
    public static final int normal = 2131689494;
    public static final int notsche_radio;
    public static final int ok_malware_report = 2131690866;
    public static final int order_button = 2131689897;
    public static final int order_info_textview = 2131690591;
    public static final int order_title = 2131689873;
    public static final int parentPanel = 2131689563;
    public static final int pb_activity_service_advance_active_step_complete = 2131689763;
    public static final int plain = 2131689507;
    public static final int progress_area_layout;
    public static final int progressbar_autoprotect_scan;
    public static final int progress_circular = 2131689478;
    public static final int progress_horizontal = 2131689479;
    public static final int progressbar_scan_Horizontal;
    public static final int radio = 2131689576;
    public static final int radio_scan_installed_apps = 2131690858;
    public static final int radio_scan_sdcard = 2131690857;
    public static final int recommend_activity_details = 2131690788;
    public static final int recommend_activity_ok = 2131690789;
    public static final int recommend_activity_title = 2131690787;
    public static final int recommend_details = 2131690663;
    public static final int recommend_ok = 2131690792;
    public static final int recommend_title = 2131690791;
    public static final int register_button = 2131690592;
    public static final int relativeLayoutLogin = 2131689715;
    public static final int remove_and_ignore_buttons = 2131689789;
    public static final int report_general_continue_title = 2131690860;
    public static final int report_general_ok_malware_title = 2131690864;
    public static final int report_malware;
    public static final int report_malware_detail;
    public static final int report_malware_detail_contine = 2131690861;
    public static final int report_malware_detail_ok = 2131690865;
    public static final int report_safe_layout;
    public static final int right = 2131689505;
    public static final int rl_title_bar_info = 2131689599;
    public static final int root_daily_alarm_dialog;
    public static final int root_layout_row_sms_list = 2131689859;
    public static final int root_weekly_alarm_dialog;
    public static final int scanInstalled_Radio;
    public static final int scanSche_daily_radio;
    public static final int scanSche_weekly_radio;
    /**
     * The fields with values from 2131690286 (scan_menu_layout) to 2131690321
     * (view_ignore_apps_list_btn) are all blank except scan_btn_radio_layout (2131690296) and
     * scan_advanced_checkbox_layout (2131690299); scanVirus_button takes 2131690302.
     */
    public static final int scanVirus_button;
    public static final int scan_advanced_checkbox_layout = 2131690299;
    public static final int scan_btn_radio_layout = 2131690296;
    public static final int scan_button;
    public static final int scan_button_layout;
    public static final int scan_button_main_textview;
    public static final int scan_menu_layout;
    public static final int scan_manual_malware_title = 2131690855;
    public static final int scan_manual_option_OK = 2131690859;
    public static final int scan_mode;
    public static final int scan_schedule_button;
    public static final int scan_technology_button;
    public static final int scan_technology_button_layout;
    public static final int scan_technology_button_main_textview;
    public static final int scandiary_tit_textview;
    public static final int scanning_info_layout;
    public static final int schedaily_hour_textview;
    public static final int schedule_button_layout;
    public static final int scheduler_button_main_textview;
    public static final int scheweekly_day_textview;
    public static final int scheweekly_hour_textview;
    public static final int screen = 2131689548;
    public static final int scrollView = 2131689568;
    public static final int scroll_1 = 2131690832;
    public static final int scroll_2 = 2131690836;
    public static final int scroll_3 = 2131690839;
    public static final int scroll_view = 2131689874;
    public static final int sdcard_scan_checkbox;
    public static final int search_badge = 2131689586;
    public static final int search_bar = 2131689585;
    public static final int search_button = 2131689587;
    public static final int search_close_btn = 2131689592;
    public static final int search_edit_frame = 2131689588;
    public static final int search_go_btn = 2131689594;
    public static final int search_mag_icon = 2131689589;
    public static final int search_plate = 2131689590;
    public static final int search_src_text = 2131689591;
    public static final int search_voice_btn = 2131689595;
    public static final int select_dialog_listview = 2131689596;
    public static final int set_time_daily;
    public static final int set_time_weekly;
    public static final int shortcut = 2131689575;
    public static final int showCustom = 2131689498;
    public static final int showHome = 2131689499;
    public static final int showTitle = 2131689500;
    public static final int skip_autoprotect_scan;
    public static final int skip_report_malware = 2131690863;
    public static final int skip_safe;
    public static final int skip_stop_scan_malware = 2131690869;
    public static final int skip_uninstall_malware;
    public static final int skip_uninstall_malware_list;
    public static final int smart_scan_checkbox;
    public static final int split_action_bar = 2131689481;
    public static final int src_atop = 2131689549;
    public static final int src_in = 2131689550;
    public static final int src_over = 2131689551;
    public static final int status_bar_latest_event_content = 2131690713;
    public static final int status_widget = 2131690960;
    public static final int stop_scan_virus_title = 2131690867;
    public static final int strikeThru = 2131689508;
    public static final int submit_area = 2131689593;
    public static final int sv_popup_windows = 2131690764;
    public static final int tabMode = 2131689495;
    public static final int text = 2131689782;
    public static final int text2 = 2131690718;
    public static final int textSpacerNoButtons = 2131689569;
    public static final int text_content = 2131689988;
    public static final int text_title = 2131689987;
    public static final int text_view_scan_advanced;
    public static final int text_virus_info = 2131690818;
    public static final int textnotify;
    public static final int texttitnotify;
    public static final int textview_content = 2131690055;
    public static final int time = 2131690658;
    public static final int time_layout = 2131690827;
    public static final int time_scan;
    public static final int timetexttitnotify = 2131690725;
    public static final int title = 2131689562;
    public static final int title_template = 2131689565;
    public static final int toast_layout_root = 2131690915;
    public static final int topPanel = 2131689564;
    public static final int tv_activity_contacts_list_empty = 2131689691;
    public static final int tv_activity_contacts_list_title = 2131689687;
    public static final int tv_activity_manual_scan_warning_title = 2131689728;
    public static final int tv_activity_manual_scan_warning_virus_name;
    public static final int tv_activity_manual_scan_warning_virus_path;
    public static final int tv_activity_permission_access_content = 2131689747;
    public static final int tv_activity_permission_access_title = 2131689746;
    public static final int tv_activity_report_scan_virus_content_info;
    public static final int tv_activity_report_scan_virus_title;
    public static final int tv_activity_service_advance_active_content = 2131689760;
    public static final int tv_activity_service_advance_active_step = 2131689761;
    public static final int tv_activity_service_advance_active_step_complete = 2131689762;
    public static final int tv_activity_service_advance_active_title = 2131689758;
    public static final int tv_activity_service_advance_active_title_2 = 2131689759;
    public static final int tv_activity_sms_calllog_list_empty = 2131689769;
    public static final int tv_activity_sms_calllog_list_title = 2131689766;
    public static final int tv_content = 2131689973;
    public static final int tv_dialog_checkbox_layout_content_info = 2131689976;
    public static final int tv_dialog_checkbox_layout_title = 2131689974;
    public static final int tv_dialog_edit_text_layout_content_info = 2131689991;
    public static final int tv_dialog_edit_text_layout_title = 2131689989;
    public static final int tv_dialog_info_content_info = 2131690014;
    public static final int tv_dialog_info_title = 2131690012;
    /**
     * The dialog counterparts of the manual scan warning fields are all blank, with values
     * 2131690029 to 2131690034; this title field takes 2131690029, whereas the activity's title
     * field is inline.
     */
    public static final int tv_dialog_manual_scan_warning_title;
    public static final int tv_dialog_manual_scan_warning_virus_name;
    public static final int tv_dialog_manual_scan_warning_virus_path;
    public static final int tv_dialog_radio_choose_layout_content_info = 2131690045;
    public static final int tv_dialog_radio_choose_layout_title = 2131690043;
    public static final int tv_popup_windows_title = 2131690768;
    public static final int tv_row_contact_info_content = 2131690812;
    public static final int tv_row_contact_info_title = 2131690811;
    public static final int tv_row_sms_calllog_info_content = 2131690845;
    public static final int tv_row_sms_calllog_info_title = 2131690844;
    public static final int type_scan;
    public static final int un_disinfected;
    public static final int underline = 2131689509;
    public static final int uninstall_malware;
    public static final int uninstall_malware_list;
    /**
     * Gets 2131690817 in a stretch where the kinds are mixed: 2131690814, 2131690816, 2131690818
     * and 2131690821 are inline, while 2131690815, 2131690817, 2131690819, 2131690820 and
     * 2131690822 are blank.
     */
    public static final int uninstall_option;
    public static final int up = 2131689482;
    public static final int useLogo = 2131689501;
    public static final int view_ignore_apps_list_btn;
    public static final int virusFound_textview;
    public static final int widget_layout = 2131690959;
    public static final int withText = 2131689525;
    /**
     * Last declaration. The values in the class range from 2131689472
     * (action_bar_activity_content) to 2131690962 (myprogress), all below Integer.MAX_VALUE,
     * 2147483647, so each fits a plain int literal; a larger decimal literal would not compile.
     */
    public static final int wrap_content = 2131689546;

   static {
       // Runs once, when the JVM initializes the class; each statement stores a literal into one
       // of the blank finals above, and the compiler requires each of them to be definitely
       // assigned exactly once by the end of this block.
       ThreatList = 2131690640;
       app_name_autoprotect_scan = 2131689793;
       auto_need_license_type = 2131689803;
       auto_protect_checkbox = 2131690316;
       auto_scan_animation_layout = 2131689795;

       // While this block runs, any other thread reading a blank field of the class waits for
       // initialization to finish, so no such reader sees a field at its default value of 0. For
       // example, b_activity_report_scan_virus_button_ok gets 2131689756 in this group.
       b_activity_manual_scan_warning_info_button_ok_ll_ok = 2131689734;
       b_activity_report_scan_virus_button_cancel = 2131689757;
       b_activity_report_scan_virus_button_ok = 2131689756;
       b_activity_report_scan_virus_button_ok_ll_ok = 2131689754;
       b_dialog_manual_scan_warning_info_button_ok_ll_ok = 2131690034;

       // Every right-hand side is a literal and no statement reads another field, so reordering
       // these stores leaves each value the same; the grouping and blank lines are layout only.
       back_scan_diary = 2131690854;
       btn_order_liecense = 2131690842;
       cancel_weekly = 2131690952;
       caution_if_nothave_pro = 2131689804;
       caution_if_notpro_dinary = 2131690841;
       caution_need_pro_malware_list = 2131690822;
       cb_dialog_checkbox_layout_until_completely = 2131689732;

       checkbox_scan_advanced = 2131690300;
       choice_day_scan_weekly = 2131690950;
       choose_time_daily = 2131689966;
       choose_time_weekly = 2131690949;
       cloud_scan_checkbox = 2131690318;
       daily_cancel = 2131689968;
       deep_scan_checkbox = 2131690319;

       disinfect_textview = 2131690307;
       disinfected = 2131690831;
       fileScaning_textview = 2131690305;
       found_detail_ignored = 2131690838;
       found_detail_needpro = 2131690835;
       found_num = 2131690830;
       fullScan_Radio = 2131690297;
       help_title = 2131689807;
       // The missing space before the literal has no effect; 2131689792 is the lowest value of the
       // 17-field blank run that ends with report_malware.
       help_title_autoprotect_scan =2131689792;
       history_button_main_textview = 2131690294;
       history_virus_button = 2131690293;

       icon_type_malware = 2131690815;
       ignore_list_label = 2131690474;
       ignoreapp_list = 2131690475;
       imagenotify = 2131690722;
       iv_activity_manual_scan_warning_icon = 2131689729;
       iv_dialog_manual_scan_warning_icon = 2131690030;

       list_ignored_apps = 2131690840;
       list_item_malware_needpro_name = 2131690594;
       list_need_pro = 2131690837;
       list_removed_apps = 2131690833;
       ll_activity_report_scan_virus_button_ok = 2131689753;
       ll_activity_report_scan_virus_button_ok_cancel = 2131689755;
       ll_dialog_manual_scan_warning_info_button_ok = 2131690033;

       lstThreads = 2131689774;
       malware_file_name = 2131690673;
       malware_file_name_tit = 2131690669;
       malware_info = 2131689801;
       malware_info_icon = 2131690668;

       malware_list_title = 2131690638;
       malware_name = 2131690819;
       malware_package_name = 2131690674;
       malware_package_name_tit = 2131690670;
       malware_type = 2131690676;
       malware_type_tit = 2131690672;
       malware_version_name = 2131690675;

       malware_version_name_tit = 2131690671;
       menu_button = 2131690771;
       more_infomal_ignore = 2131690679;
       more_infomal_moreinfo_cancel = 2131690665;
       more_infomal_uninstall = 2131690678;
       need_license_type = 2131690820;
       notsche_radio = 2131690309;

       // Reading an inline field such as action0 from another class does not run this block, since
       // that read was replaced by the literal when the reading class was compiled; reading a
       // blank field such as progress_area_layout, or another event that initializes the class,
       // does.
       progress_area_layout = 2131689794;
       progressbar_autoprotect_scan = 2131689797;
       progressbar_scan_Horizontal = 2131690304;
       report_malware = 2131689808;
       report_malware_detail = 2131689802;
       report_safe_layout = 2131689799;

       root_daily_alarm_dialog = 2131689965;
       root_weekly_alarm_dialog = 2131690948;

       scanInstalled_Radio = 2131690298;
       scanSche_daily_radio = 2131690310;
       scanSche_weekly_radio = 2131690312;
       scanVirus_button = 2131690302;
       scan_button = 2131690287;
       scan_button_layout = 2131690295;
       scan_button_main_textview = 2131690288;
       scan_menu_layout = 2131690286;
       scan_mode = 2131689796;

       scan_schedule_button = 2131690289;
       scan_technology_button = 2131690291;
       scan_technology_button_layout = 2131690315;
       scan_technology_button_main_textview = 2131690292;
       scandiary_tit_textview = 2131690680;
       scanning_info_layout = 2131690303;

       schedaily_hour_textview = 2131690311;
       schedule_button_layout = 2131690308;
       scheduler_button_main_textview = 2131690290;
       scheweekly_day_textview = 2131690314;
       scheweekly_hour_textview = 2131690313;
       sdcard_scan_checkbox = 2131690320;
       set_time_daily = 2131689967;

       set_time_weekly = 2131690951;
       skip_autoprotect_scan = 2131689798;
       skip_safe = 2131689800;
       skip_uninstall_malware = 2131689806;
       skip_uninstall_malware_list = 2131690642;
       smart_scan_checkbox = 2131690317;
       text_view_scan_advanced = 2131690301;

       textnotify = 2131690724;
       texttitnotify = 2131690723;
       time_scan = 2131690828;
       // virus_name gets 2131689731 and the next store gives virus_path 2131689730, one lower,
       // though the declarations list path after name; neither declaration order nor store order
       // decides a value.
       tv_activity_manual_scan_warning_virus_name = 2131689731;

       tv_activity_manual_scan_warning_virus_path = 2131689730;
       tv_activity_report_scan_virus_content_info = 2131689752;
       tv_activity_report_scan_virus_title = 2131689750;
       tv_dialog_manual_scan_warning_title = 2131690029;
       tv_dialog_manual_scan_warning_virus_name = 2131690032;
       tv_dialog_manual_scan_warning_virus_path = 2131690031;
       type_scan = 2131690829;

       un_disinfected = 2131690834;
       uninstall_malware = 2131689805;
       uninstall_malware_list = 2131690641;

       uninstall_option = 2131690817;
       view_ignore_apps_list_btn = 2131690321;
       // Last store of the block: once it completes, every blank final has its value, and being
       // final none can change while the class stays loaded. virusFound_textview ends at
       // 2131690306.
       virusFound_textview = 2131690306;
   }
}
