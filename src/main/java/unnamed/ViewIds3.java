/*
 * Maps names to int constants for other code to read, with no methods or state, so no order of use
 * applies. All values share the high half 0x7f0f and vary only in the low 16 bits. The constants
 * are listed alphabetically by name while their values jump around: action0 at 0x04d6 is followed
 * by action_bar at 0x006e. As compile-time constants they are inlined into callers and may appear
 * as case labels in a switch. There the compiler rejects two labels with the same value.
 */
package unnamed;

/**
 * Final class whose only members are the constants below; the compiler adds an implicit
 * no-argument constructor because none is declared.
 */
public final class ViewIds3 {
	/**
	 * 0x7f0f04d6 is the base 0x7f0f0000 = 2131689472 plus 0x04d6 = 1238, giving 2131690710.
	 */
	public static final int action0 = 0x7f0f04d6;
	public static final int action_bar = 0x7f0f006e;
	/**
	 * Smallest low half in the class, 0x0000, so this equals the base 0x7f0f0000; ordering by
	 * value would start here rather than at action0.
	 */
	public static final int action_bar_activity_content = 0x7f0f0000;
	public static final int action_bar_container = 0x7f0f006d;
	public static final int action_bar_root = 0x7f0f0069;
	/**
	 * Low half 0x0001 directly follows action_bar_activity_content's 0x0000. action_menu_divider
	 * (0x0002) and action_menu_presenter (0x0003) show that consecutive values can sit far apart
	 * in this alphabetical listing.
	 */
	public static final int action_bar_spinner = 0x7f0f0001;
	public static final int action_bar_subtitle = 0x7f0f0052;
	public static final int action_bar_title = 0x7f0f0051;
	public static final int action_context_bar = 0x7f0f006f;
	public static final int action_divider = 0x7f0f04db;
	public static final int action_menu_divider = 0x7f0f0002;
	public static final int action_menu_presenter = 0x7f0f0003;
	public static final int action_mode_bar = 0x7f0f006b;
	public static final int action_mode_bar_stub = 0x7f0f006a;
	public static final int action_mode_close_button = 0x7f0f0053;
	public static final int activity_chooser_view_content = 0x7f0f0054;
	public static final int alertTitle = 0x7f0f005e;
	public static final int alert_message_layout = 0x7f0f0135;
	public static final int always = 0x7f0f0031;
	public static final int auto_protect_logo = 0x7f0f01cc;
	public static final int auto_quality = 0x7f0f0027;
	public static final int b_activity_contacts_list_add = 0x7f0f00da;
	public static final int b_activity_permission_access_cancel = 0x7f0f0115;
	public static final int b_activity_permission_access_ok = 0x7f0f0114;
	public static final int b_activity_service_advance_active_cancel = 0x7f0f0125;
	public static final int b_activity_service_advance_active_ok = 0x7f0f0124;
	public static final int b_dialog_checkbox_layout_button_cancel = 0x7f0f0201;
	public static final int b_dialog_checkbox_layout_button_ok = 0x7f0f0200;
	/**
	 * Every constant sharing the dialog_checkbox_layout stem, across the b_, cb_, ll_ and tv_
	 * prefixes, falls in the unbroken range 0x01f6 to 0x0201, twelve values. Ordering by value
	 * interleaves the prefixes.
	 */
	public static final int b_dialog_checkbox_layout_button_ok_ll_ok = 0x7f0f01fe;
	public static final int b_dialog_edit_text_layout_button_add_add = 0x7f0f020f;
	public static final int b_dialog_edit_text_layout_button_cancel = 0x7f0f020d;
	public static final int b_dialog_edit_text_layout_button_cancel_add = 0x7f0f0211;
	/**
	 * Constants with the dialog_edit_text_layout stem fill the unbroken range 0x0205 to 0x0211,
	 * thirteen values. text_title (0x0203) and text_content (0x0204) sit just before that range.
	 */
	public static final int b_dialog_edit_text_layout_button_ok = 0x7f0f020c;
	public static final int b_dialog_edit_text_layout_button_ok_add = 0x7f0f0210;
	public static final int b_dialog_edit_text_layout_button_ok_ll_ok = 0x7f0f020a;
	public static final int b_dialog_info_button_cancel = 0x7f0f0223;
	/**
	 * The dialog_info constants fill 0x021c to 0x0222 here, with b_dialog_info_button_cancel at
	 * 0x0223 closing the run of eight.
	 */
	public static final int b_dialog_info_button_ok = 0x7f0f0222;
	public static final int b_dialog_info_button_ok_ll_ok = 0x7f0f0220;
	public static final int b_dialog_radio_choose_layout_button_cancel = 0x7f0f0246;
	public static final int b_dialog_radio_choose_layout_button_ok = 0x7f0f0245;
	public static final int b_dialog_radio_choose_layout_button_ok_ll_ok = 0x7f0f0243;
	public static final int beginning = 0x7f0f002c;
	public static final int bold = 0x7f0f0022;
	/**
	 * 0x0202 sits directly after the dialog_checkbox_layout range, while bt_ok on the next line is
	 * far away at 0x00d6.
	 */
	public static final int bt_cancel = 0x7f0f0202;
	public static final int bt_ok = 0x7f0f00d6;
	public static final int buttonPanel = 0x7f0f0064;
	public static final int button_ok = 0x7f0f01bf;
	public static final int cancel_action = 0x7f0f04d7;
	public static final int cancel_button = 0x7f0f024b;
	/**
	 * The three values are consecutive, 0x01fa to 0x01fc, so an index i from 0 to 2 maps to
	 * cb_dialog_checkbox_layout_checkbox_1 + i. For example, i = 2 gives 0x01fc, checkbox_3. The
	 * class itself does not keep them adjacent if values change.
	 */
	public static final int cb_dialog_checkbox_layout_checkbox_1 = 0x7f0f01fa;
	public static final int cb_dialog_checkbox_layout_checkbox_2 = 0x7f0f01fb;
	public static final int cb_dialog_checkbox_layout_checkbox_3 = 0x7f0f01fc;
	/**
	 * Likewise consecutive, 0x023f to 0x0241. They belong to the dialog_radio_choose_layout run
	 * from 0x023b to 0x0246.
	 */
	public static final int cb_dialog_radio_choose_layout_radio_button_1 = 0x7f0f023f;
	public static final int cb_dialog_radio_choose_layout_radio_button_2 = 0x7f0f0240;
	public static final int cb_dialog_radio_choose_layout_radio_button_3 = 0x7f0f0241;
	public static final int cb_row_contact_info_check = 0x7f0f053d;
	/**
	 * center through right occupy 0x001e to 0x0021, continuing into bold, plain, strikeThru,
	 * underline and formatted at 0x0022 to 0x0026.
	 */
	public static final int center = 0x7f0f001e;
	public static final int change_pass_button = 0x7f0f024a;
	public static final int checkbox = 0x7f0f0066;
	public static final int checkbox_email = 0x7f0f0249;
	public static final int checkbox_phone = 0x7f0f0248;
	public static final int chronometer = 0x7f0f04dd;
	public static final int collapseActionView = 0x7f0f0032;
	/**
	 * 0x0109 follows ll_activity_main_content at 0x0107 and lv_activity_main_list_default at
	 * 0x0108, so the three form an unbroken run even though the listing places them far apart.
	 */
	public static final int content1 = 0x7f0f0109;
	public static final int contentPanel = 0x7f0f005f;
	public static final int content_textview = 0x7f0f05a4;
	public static final int custom = 0x7f0f0063;
	public static final int customPanel = 0x7f0f0062;
	public static final int decor_content_parent = 0x7f0f006c;
	public static final int default_activity_button = 0x7f0f0057;
	public static final int dialog = 0x7f0f0048;
	public static final int disableHome = 0x7f0f0018;
	public static final int dropdown = 0x7f0f0049;
	public static final int edit_query = 0x7f0f0070;
	public static final int end = 0x7f0f002d;
	public static final int end_padder = 0x7f0f04e1;
	public static final int et_dialog_edit_text_layout_content = 0x7f0f0208;
	public static final int expand_activities_button = 0x7f0f0055;
	public static final int expanded_menu = 0x7f0f0065;
	public static final int formatted = 0x7f0f0026;
	public static final int grayscale = 0x7f0f0028;
	public static final int high_quality = 0x7f0f0029;
	public static final int home = 0x7f0f0005;
	public static final int homeAsUp = 0x7f0f0019;
	public static final int homepage = 0x7f0f03a7;
	public static final int ib_activity_contacts_list_back = 0x7f0f00d8;
	public static final int ib_activity_sms_calllog_list_back = 0x7f0f0127;
	public static final int icon = 0x7f0f0059;
	public static final int ifRoom = 0x7f0f0033;
	public static final int image = 0x7f0f0056;
	public static final int imagenotify = 0x7f0f04e2;
	public static final int info = 0x7f0f04e0;
	public static final int iv_popup_windows_icon = 0x7f0f050f;
	public static final int iv_row_contact_info_icon = 0x7f0f053a;
	public static final int iv_row_sms_calllog_info_icon = 0x7f0f055b;
	public static final int iv_service_tooltip_notifi_bot_close = 0x7f0f0583;
	public static final int iv_title_bar_not_home_logo = 0x7f0f05a2;
	public static final int justified = 0x7f0f001f;
	public static final int left = 0x7f0f0020;
	public static final int line1 = 0x7f0f04dc;
	public static final int line3 = 0x7f0f04df;
	public static final int listMode = 0x7f0f0015;
	public static final int list_item = 0x7f0f0058;
	public static final int ll_activity_main_content = 0x7f0f0107;
	public static final int ll_dialog_checkbox_layout_button_ok = 0x7f0f01fd;
	public static final int ll_dialog_checkbox_layout_button_ok_cancel = 0x7f0f01ff;
	public static final int ll_dialog_checkbox_layout_checkbox = 0x7f0f01f9;
	public static final int ll_dialog_checkbox_layout_content_info = 0x7f0f01f7;
	public static final int ll_dialog_edit_text_layout_button_ok = 0x7f0f0209;
	public static final int ll_dialog_edit_text_layout_button_ok_cancel = 0x7f0f020b;
	public static final int ll_dialog_edit_text_layout_button_ok_cancel_add = 0x7f0f020e;
	public static final int ll_dialog_edit_text_layout_content_info = 0x7f0f0206;
	public static final int ll_dialog_info_button_ok = 0x7f0f021f;
	public static final int ll_dialog_info_button_ok_cancel = 0x7f0f0221;
	public static final int ll_dialog_info_content_info = 0x7f0f021d;
	public static final int ll_dialog_radio_choose_layout_button_ok = 0x7f0f0242;
	public static final int ll_dialog_radio_choose_layout_button_ok_cancel = 0x7f0f0244;
	public static final int ll_dialog_radio_choose_layout_content_info = 0x7f0f023c;
	public static final int ll_dialog_radio_choose_layout_radio_button = 0x7f0f023e;
	public static final int ll_popup_windows_content = 0x7f0f050d;
	public static final int ll_popup_windows_item = 0x7f0f050e;
	public static final int logo = 0x7f0f0050;
	/**
	 * auto_quality, grayscale, high_quality, low_quality and no_cache form the unbroken run 0x0027
	 * to 0x002b.
	 */
	public static final int low_quality = 0x7f0f002a;
	public static final int lv_activity_contacts_list_content = 0x7f0f00d9;
	public static final int lv_activity_main_list_default = 0x7f0f0108;
	public static final int lv_activity_sms_calllog_list_content = 0x7f0f0128;
	public static final int media_actions = 0x7f0f04da;
	public static final int middle = 0x7f0f002e;
	public static final int multiply = 0x7f0f004b;
	public static final int never = 0x7f0f0034;
	public static final int no_cache = 0x7f0f002b;
	public static final int none = 0x7f0f0014;
	public static final int normal = 0x7f0f0016;
	public static final int parentPanel = 0x7f0f005b;
	/**
	 * The activity_service_advance_active constants, from tv_..._title at 0x011e to b_..._cancel
	 * at 0x0125, form a run of eight consecutive values.
	 */
	public static final int pb_activity_service_advance_active_step_complete = 0x7f0f0123;
	public static final int plain = 0x7f0f0023;
	public static final int progress_circular = 0x7f0f0006;
	public static final int progress_horizontal = 0x7f0f0007;
	public static final int radio = 0x7f0f0068;
	public static final int recommend_details = 0x7f0f04a7;
	public static final int recommend_ok = 0x7f0f0528;
	public static final int recommend_title = 0x7f0f0527;
	public static final int right = 0x7f0f0021;
	public static final int rl_title_bar_info = 0x7f0f007f;
	public static final int root_layout_row_sms_list = 0x7f0f0183;
	public static final int screen = 0x7f0f004c;
	public static final int scrollView = 0x7f0f0060;
	public static final int search_badge = 0x7f0f0072;
	public static final int search_bar = 0x7f0f0071;
	public static final int search_button = 0x7f0f0073;
	public static final int search_close_btn = 0x7f0f0078;
	public static final int search_edit_frame = 0x7f0f0074;
	public static final int search_go_btn = 0x7f0f007a;
	public static final int search_mag_icon = 0x7f0f0075;
	public static final int search_plate = 0x7f0f0076;
	public static final int search_src_text = 0x7f0f0077;
	public static final int search_voice_btn = 0x7f0f007b;
	public static final int select_dialog_listview = 0x7f0f007c;
	public static final int shortcut = 0x7f0f0067;
	public static final int showCustom = 0x7f0f001a;
	public static final int showHome = 0x7f0f001b;
	public static final int showTitle = 0x7f0f001c;
	public static final int split_action_bar = 0x7f0f0009;
	public static final int src_atop = 0x7f0f004d;
	public static final int src_in = 0x7f0f004e;
	public static final int src_over = 0x7f0f004f;
	/**
	 * Part of the run from action0 at 0x04d6 to timetexttitnotify at 0x04e5. 0x04d8 is the one
	 * value in that range no constant uses.
	 */
	public static final int status_bar_latest_event_content = 0x7f0f04d9;
	/**
	 * 0x05d0 is the highest low half in the class, one above widget_layout at 0x05cf.
	 */
	public static final int status_widget = 0x7f0f05d0;
	public static final int strikeThru = 0x7f0f0024;
	public static final int submit_area = 0x7f0f0079;
	public static final int sv_popup_windows = 0x7f0f050c;
	public static final int tabMode = 0x7f0f0017;
	public static final int text = 0x7f0f0136;
	public static final int text2 = 0x7f0f04de;
	public static final int textSpacerNoButtons = 0x7f0f0061;
	public static final int text_content = 0x7f0f0204;
	public static final int text_title = 0x7f0f0203;
	public static final int textnotify = 0x7f0f04e4;
	public static final int texttitnotify = 0x7f0f04e3;
	public static final int textview_content = 0x7f0f0247;
	public static final int time = 0x7f0f04a2;
	public static final int timetexttitnotify = 0x7f0f04e5;
	public static final int title = 0x7f0f005a;
	public static final int title_template = 0x7f0f005d;
	public static final int toast_layout_root = 0x7f0f05a3;
	public static final int topPanel = 0x7f0f005c;
	/**
	 * bt_ok (0x00d6) and the activity_contacts_list constants from 0x00d7 to 0x00db form one
	 * unbroken run.
	 */
	public static final int tv_activity_contacts_list_empty = 0x7f0f00db;
	public static final int tv_activity_contacts_list_title = 0x7f0f00d7;
	public static final int tv_activity_permission_access_content = 0x7f0f0113;
	public static final int tv_activity_permission_access_title = 0x7f0f0112;
	public static final int tv_activity_service_advance_active_content = 0x7f0f0120;
	public static final int tv_activity_service_advance_active_step = 0x7f0f0121;
	public static final int tv_activity_service_advance_active_step_complete = 0x7f0f0122;
	public static final int tv_activity_service_advance_active_title = 0x7f0f011e;
	public static final int tv_activity_service_advance_active_title_2 = 0x7f0f011f;
	public static final int tv_activity_sms_calllog_list_empty = 0x7f0f0129;
	/**
	 * The activity_sms_calllog_list constants fill 0x0126 to 0x0129, directly after
	 * b_activity_service_advance_active_cancel at 0x0125.
	 */
	public static final int tv_activity_sms_calllog_list_title = 0x7f0f0126;
	public static final int tv_content = 0x7f0f01f5;
	public static final int tv_dialog_checkbox_layout_content_info = 0x7f0f01f8;
	public static final int tv_dialog_checkbox_layout_title = 0x7f0f01f6;
	public static final int tv_dialog_edit_text_layout_content_info = 0x7f0f0207;
	public static final int tv_dialog_edit_text_layout_title = 0x7f0f0205;
	public static final int tv_dialog_info_content_info = 0x7f0f021e;
	public static final int tv_dialog_info_title = 0x7f0f021c;
	public static final int tv_dialog_radio_choose_layout_content_info = 0x7f0f023d;
	public static final int tv_dialog_radio_choose_layout_title = 0x7f0f023b;
	public static final int tv_popup_windows_title = 0x7f0f0510;
	public static final int tv_row_contact_info_content = 0x7f0f053c;
	public static final int tv_row_contact_info_title = 0x7f0f053b;
	public static final int tv_row_sms_calllog_info_content = 0x7f0f055d;
	public static final int tv_row_sms_calllog_info_title = 0x7f0f055c;
	public static final int underline = 0x7f0f0025;
	public static final int up = 0x7f0f000a;
	public static final int useLogo = 0x7f0f001d;
	public static final int widget_layout = 0x7f0f05cf;
	public static final int withText = 0x7f0f0035;
	/**
	 * Last alphabetically but mid-range by value: 0x004a sits between dropdown at 0x0049 and
	 * multiply at 0x004b.
	 */
	public static final int wrap_content = 0x7f0f004a;
}
