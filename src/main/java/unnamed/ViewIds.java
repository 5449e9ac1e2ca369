/*
 * Holds integer identifiers for named views and for a few named layout values, each stored as a
 * compile-time constant. Other code can compare these against an id it has been handed, pass them
 * to lookup calls, or use them as switch labels. There are no methods and no mutable state, and
 * the class is final. Each field is public static final and set from an int literal, so the Java
 * compiler copies its value into every class that reads it. A changed value here only reaches
 * those callers once they are rebuilt as well.
 */
package unnamed;

// View ids used by the layouts.
public final class ViewIds {
	/**
	 * Fields are ordered by the character codes of their names. That puts the two capitalised
	 * names ahead of every lowercase one, and puts addnewwordtextview after
	 * add_whitelist_from_contact, because '_' sorts below 'n'. The values do not follow this
	 * order: LinearLayout04 is 2131690772 while RelativeLayout01, listed after it, is 2131690770.
	 * A new field can be placed by name, but its value cannot be inferred from the fields around
	 * it.
	 */
	public static final int LinearLayout04 = 2131690772;
	public static final int RelativeLayout01 = 2131690770;
	/**
	 * action0 (2131690710) belongs to a dense run that the name order scatters across the class:
	 * cancel_action 2131690711, status_bar_latest_event_content 2131690713, media_actions
	 * 2131690714, action_divider 2131690715, line1 2131690716, chronometer 2131690717, text2
	 * 2131690718, line3 2131690719, info 2131690720, end_padder 2131690721. A shared name prefix
	 * therefore says nothing about value: action_bar, listed next, is 2131689582.
	 */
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
	/**
	 * add (2131689857) and layout_add (2131689856) differ by one, even though the name order
	 * places them far apart.
	 */
	public static final int add = 2131689857;
	/**
	 * Each field is a constant variable in the Java sense, so it can be a case label. For example,
	 * a switch over a clicked view's id with cases ViewIds.add_blacklist_from_call_log and
	 * ViewIds.add_blacklist_from_sms compiles because 2131690374 and 2131690376 differ. If two
	 * fields ever held the same value, that switch would fail to compile with a duplicate label.
	 * An if-else chain testing both would only ever reach its first matching branch.
	 */
	public static final int add_bacllist_from_number = 2131690366;
	public static final int add_blacklist_contact_editbox = 2131690380;
	public static final int add_blacklist_editbox = 2131690369;
	public static final int add_blacklist_from_call_log = 2131690374;
	public static final int add_blacklist_from_call_log_textview = 2131690373;
	public static final int add_blacklist_from_contacts = 2131690377;
	public static final int add_blacklist_from_sms = 2131690376;
	public static final int add_blacklist_from_sms_textview = 2131690375;
	public static final int add_new_word_button = 2131690400;
	public static final int add_new_word_editbox = 2131690399;
	public static final int add_phone_blacklist_button = 2131690370;
	public static final int add_phone_blacklist_contact_button = 2131690381;
	public static final int add_phone_whitelist_button = 2131690394;
	public static final int add_rule_meaning_textview = 2131690913;
	public static final int add_time_rule_button = 2131690284;
	public static final int add_whitelist_editbox = 2131690393;
	public static final int add_whitelist_from_contact = 2131690395;
	public static final int addnewwordtextview = 2131690398;
	public static final int addrangenumbercontacttextblacklist = 2131690379;
	public static final int addrangenumbertextblacklist = 2131690368;
	public static final int addwhitelistrangnumber = 2131690392;
	public static final int alertTitle = 2131689566;
	public static final int alert_message_layout = 2131689781;
	/**
	 * always, collapseActionView, ifRoom, never and withText hold the consecutive values
	 * 2131689521 to 2131689525. This is one of several runs where fields with related names sit
	 * next to each other by value as well.
	 */
	public static final int always = 2131689521;
	public static final int alwaysalowstextview = 2131690359;
	public static final int alwaysblocktextview = 2131690356;
	public static final int auto_protect_logo = 2131689932;
	public static final int auto_quality = 2131689511;
	public static final int b_activity_contacts_list_add = 2131689690;
	public static final int b_activity_permission_access_cancel = 2131689749;
	public static final int b_activity_permission_access_ok = 2131689748;
	public static final int b_activity_service_advance_active_cancel = 2131689765;
	public static final int b_activity_service_advance_active_ok = 2131689764;
	/**
	 * The checkbox dialog ids form one block: the three cb_dialog_checkbox_layout_checkbox fields
	 * are 2131689978 to 2131689980, followed by ll_dialog_checkbox_layout_button_ok at 2131689981.
	 * After that come b_dialog_checkbox_layout_button_ok_ll_ok at 2131689982,
	 * ll_dialog_checkbox_layout_button_ok_cancel at 2131689983, then ok at 2131689984 and cancel
	 * at 2131689985. The ll_ and b_ prefixes mark separate ids, so each name maps to exactly one
	 * value.
	 */
	public static final int b_dialog_checkbox_layout_button_cancel = 2131689985;
	public static final int b_dialog_checkbox_layout_button_ok = 2131689984;
	public static final int b_dialog_checkbox_layout_button_ok_ll_ok = 2131689982;
	/**
	 * The edit-text dialog block runs from ll_dialog_edit_text_layout_content_info (2131689990)
	 * through b_dialog_edit_text_layout_button_cancel_add (2131690001). Tracing the tail:
	 * ll_dialog_edit_text_layout_button_ok_cancel_add is 2131689998, then button_add_add
	 * 2131689999, button_ok_add 2131690000 and button_cancel_add 2131690001. The name order puts
	 * button_add_add first among these fields, and here it also happens to have the lowest value.
	 */
	public static final int b_dialog_edit_text_layout_button_add_add = 2131689999;
	public static final int b_dialog_edit_text_layout_button_cancel = 2131689997;
	public static final int b_dialog_edit_text_layout_button_cancel_add = 2131690001;
	public static final int b_dialog_edit_text_layout_button_ok = 2131689996;
	public static final int b_dialog_edit_text_layout_button_ok_add = 2131690000;
	public static final int b_dialog_edit_text_layout_button_ok_ll_ok = 2131689994;
	public static final int b_dialog_info_button_cancel = 2131690019;
	public static final int b_dialog_info_button_ok = 2131690018;
	public static final int b_dialog_info_button_ok_ll_ok = 2131690016;
	public static final int b_dialog_radio_choose_layout_button_cancel = 2131690054;
	public static final int b_dialog_radio_choose_layout_button_ok = 2131690053;
	public static final int b_dialog_radio_choose_layout_button_ok_ll_ok = 2131690051;
	public static final int back_multi_log = 2131689773;
	public static final int back_sms_spam_th = 2131690774;
	public static final int back_timeblock_data = 2131690902;
	public static final int beginning = 2131689516;
	public static final int blacklist_button = 2131690354;
	public static final int blacklist_layout = 2131690364;
	public static final int blacklist_line = 2131690385;
	public static final int blacklistbuttontextview = 2131690355;
	public static final int block_content_button = 2131690360;
	public static final int block_time_button = 2131690253;
	public static final int block_timename_edit = 2131690259;
	public static final int block_unknown_checkbox = 2131690388;
	public static final int block_wappush = 2131690387;
	public static final int blockcall_blacklist_checkbox = 2131690372;
	/**
	 * blockcall_blacklist_checkbox1 (2131690390) is a separate id from
	 * blockcall_blacklist_checkbox (2131690372), not an alias for it. Code that handles both must
	 * test each one. The same holds for the blocksms pair, 2131690371 and 2131690389.
	 */
	public static final int blockcall_blacklist_checkbox1 = 2131690390;
	public static final int blockcall_blacklist_contact_checkbox = 2131690383;
	public static final int blockcontentbuttontextview = 2131690361;
	public static final int blocksms_blacklist_checkbox = 2131690371;
	public static final int blocksms_blacklist_checkbox1 = 2131690389;
	public static final int blocksms_blacklist_contact_checkbox = 2131690382;
	public static final int blocktimebuttontextview = 2131690254;
	public static final int bmsMainLayout = 2131689771;
	/**
	 * bold, plain, strikeThru and underline take 2131689506 to 2131689509. Just below them,
	 * center, justified, left and right take 2131689502 to 2131689505, so the two groups meet
	 * without a gap.
	 */
	public static final int bold = 2131689506;
	public static final int bottomtext = 2131689861;
	public static final int bt_cancel = 2131689986;
	public static final int bt_ok = 2131689686;
	public static final int btnCreateMsg = 2131689772;
	public static final int buttonPanel = 2131689572;
	public static final int button_ok = 2131689919;
	public static final int buy_button = 2131690893;
	public static final int cancel_action = 2131690711;
	public static final int cancel_button = 2131690059;
	public static final int cb_dialog_checkbox_layout_checkbox_1 = 2131689978;
	public static final int cb_dialog_checkbox_layout_checkbox_2 = 2131689979;
	public static final int cb_dialog_checkbox_layout_checkbox_3 = 2131689980;
	public static final int cb_dialog_radio_choose_layout_radio_button_1 = 2131690047;
	public static final int cb_dialog_radio_choose_layout_radio_button_2 = 2131690048;
	public static final int cb_dialog_radio_choose_layout_radio_button_3 = 2131690049;
	public static final int cb_row_contact_info_check = 2131690813;
	public static final int center = 2131689502;
	/**
	 * chanTrongNgay (2131690279), chanTrongNgay_But (2131690280), chanSangNgay (2131690281) and
	 * chanSangNgay_But (2131690282) are interleaved by value. In each pair the _But field is one
	 * above its base field, although name order lists the chanSangNgay pair first.
	 */
	public static final int chanSangNgay = 2131690281;
	public static final int chanSangNgay_But = 2131690282;
	public static final int chanTrongNgay = 2131690279;
	public static final int chanTrongNgay_But = 2131690280;
	public static final int change_pass_button = 2131690058;
	public static final int change_start_op1_button = 2131690277;
	public static final int check = 2131689862;
	public static final int check_box_time_block_know = 2131690283;
	public static final int checkbox = 2131689574;
	public static final int checkbox_email = 2131690057;
	public static final int checkbox_phone = 2131690056;
	public static final int choose_time_daily = 2131689966;
	public static final int chronometer = 2131690717;
	public static final int collapseActionView = 2131689522;
	public static final int content = 2131690885;
	public static final int content1 = 2131689737;
	public static final int contentPanel = 2131689567;
	public static final int content_block_layout = 2131690397;
	public static final int content_textview = 2131690916;
	public static final int custom = 2131689571;
	public static final int customPanel = 2131689570;
	public static final int daily_cancel = 2131689968;
	public static final int day_option_layout = 2131690260;
	public static final int decor_content_parent = 2131689580;
	public static final int default_activity_button = 2131689559;
	public static final int dialog = 2131689544;
	/**
	 * dialogButtonOK (2131689783) sits right after alert_message_layout (2131689781) and text
	 * (2131689782), which the name order places in three different parts of the class.
	 */
	public static final int dialogButtonOK = 2131689783;
	public static final int dialog_info_btn_cancle = 2131690011;
	public static final int dialog_info_btnok = 2131690010;
	public static final int dialog_info_message = 2131690009;
	/**
	 * disableHome, homeAsUp, showCustom, showHome, showTitle and useLogo fill the run 2131689496
	 * to 2131689501. Sorting these values gives a different order from sorting the names, for
	 * instance homeAsUp (2131689497) comes before showCustom (2131689498).
	 */
	public static final int disableHome = 2131689496;
	public static final int dropdown = 2131689545;
	public static final int edit_query = 2131689584;
	public static final int end = 2131689517;
	public static final int end_padder = 2131690721;
	public static final int endtimetextview = 2131690278;
	public static final int enter_number_contact_layout = 2131690378;
	public static final int enter_number_layout = 2131690367;
	public static final int et_dialog_edit_text_layout_content = 2131689992;
	public static final int except_contact_checkbox = 2131690401;
	public static final int expand_activities_button = 2131689557;
	public static final int expanded_menu = 2131689573;
	public static final int expired_text = 2131690892;
	/**
	 * formatted, auto_quality, grayscale, high_quality, low_quality and no_cache hold 2131689510
	 * to 2131689515 in that value order. beginning, end and middle follow at 2131689516 to
	 * 2131689518.
	 */
	public static final int formatted = 2131689510;
	public static final int grayscale = 2131689512;
	public static final int high_quality = 2131689513;
	public static final int home = 2131689477;
	public static final int homeAsUp = 2131689497;
	public static final int homepage = 2131690407;
	public static final int ib_activity_contacts_list_back = 2131689688;
	public static final int ib_activity_list_rule_spam_back = 2131689698;
	public static final int ib_activity_sms_calllog_list_back = 2131689767;
	public static final int icon = 2131689561;
	public static final int ifRoom = 2131689523;
	public static final int image = 2131689558;
	public static final int imagenotify = 2131690722;
	public static final int info = 2131690720;
	public static final int iv_close_but = 2131689865;
	public static final int iv_popup_windows_icon = 2131690767;
	public static final int iv_row_contact_info_icon = 2131690810;
	public static final int iv_row_rule_info_icon = 2131690823;
	public static final int iv_row_sms_calllog_info_icon = 2131690843;
	public static final int iv_service_tooltip_notifi_bot_close = 2131690883;
	public static final int iv_title_bar_not_home_logo = 2131690914;
	public static final int justified = 2131689503;
	public static final int layoutReportGen = 2131689684;
	public static final int layout_add = 2131689856;
	public static final int left = 2131689504;
	/**
	 * line1 (2131690716) and line3 (2131690719) belong to one run, while line2 (2131690909) sits
	 * with the rule ids far away. A numeric suffix in a name is no basis for computing a
	 * neighbouring value; line1 plus one is chronometer, not line2.
	 */
	public static final int line1 = 2131690716;
	public static final int line2 = 2131690909;
	public static final int line3 = 2131690719;
	/**
	 * none (2131689492) starts a run that continues with normal, listMode and tabMode, which map
	 * to 2131689494, 2131689493 and 2131689495. Value order and name order differ within this run.
	 */
	public static final int listMode = 2131689493;
	public static final int list_item = 2131689560;
	public static final int ll_activity_main_content = 2131689735;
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
	public static final int ll_dialog_radio_choose_layout_button_ok = 2131690050;
	public static final int ll_dialog_radio_choose_layout_button_ok_cancel = 2131690052;
	public static final int ll_dialog_radio_choose_layout_content_info = 2131690044;
	public static final int ll_dialog_radio_choose_layout_radio_button = 2131690046;
	public static final int ll_popup_windows_content = 2131690765;
	public static final int ll_popup_windows_item = 2131690766;
	public static final int ll_space = 2131689597;
	/**
	 * load_more_footer (2131690595) and load_more_progressBar (2131690597) have top_line
	 * (2131690596) between them, so the two load_more ids are not adjacent.
	 */
	public static final int load_more_footer = 2131690595;
	public static final int load_more_progressBar = 2131690597;
	public static final int logo = 2131689552;
	public static final int low_quality = 2131689514;
	public static final int lstThreads = 2131689774;
	public static final int lv_activity_contacts_list_content = 2131689689;
	public static final int lv_activity_list_rule_spam_content = 2131689699;
	public static final int lv_activity_main_list_default = 2131689736;
	public static final int lv_activity_sms_calllog_list_content = 2131689768;
	public static final int media_actions = 2131690714;
	public static final int menu_button = 2131690771;
	public static final int middle = 2131689518;
	public static final int multiply = 2131689547;
	public static final int nameruletextview = 2131690258;
	public static final int never = 2131689524;
	public static final int no_cache = 2131689515;
	public static final int none = 2131689492;
	public static final int normal = 2131689494;
	public static final int notice_title_textview = 2131690773;
	public static final int ok_malware_report = 2131690866;
	/**
	 * Each op1 checkbox is 2131690261 to 2131690267 for t2 to t8, and each matching textview is
	 * 2131690268 to 2131690274. That gives every pair the same distance of 7: op1_t5_checkbox
	 * 2131690264 plus 7 is op1_t5_textview 2131690271. This spacing is a property of these
	 * literals alone, and the rule groups show it does not carry over to other sets.
	 */
	public static final int op1_t2_checkbox = 2131690261;
	public static final int op1_t2_textview = 2131690268;
	public static final int op1_t3_checkbox = 2131690262;
	public static final int op1_t3_textview = 2131690269;
	public static final int op1_t4_checkbox = 2131690263;
	public static final int op1_t4_textview = 2131690270;
	public static final int op1_t5_checkbox = 2131690264;
	public static final int op1_t5_textview = 2131690271;
	public static final int op1_t6_checkbox = 2131690265;
	public static final int op1_t6_textview = 2131690272;
	public static final int op1_t7_checkbox = 2131690266;
	public static final int op1_t7_textview = 2131690273;
	public static final int op1_t8_checkbox = 2131690267;
	public static final int op1_t8_textview = 2131690274;
	public static final int option_block_layout = 2131690386;
	public static final int padding_textview = 2131690005;
	public static final int parentPanel = 2131689563;
	public static final int pb_activity_service_advance_active_step_complete = 2131689763;
	public static final int plain = 2131689507;
	public static final int privateDiaryListView = 2131690775;
	public static final int private_layout = 2131690251;
	public static final int private_layout1 = 2131690252;
	public static final int privatemode_layout_main = 2131690249;
	public static final int progress_circular = 2131689478;
	public static final int progress_horizontal = 2131689479;
	public static final int radio = 2131689576;
	public static final int recommend_details = 2131690663;
	public static final int recommend_ok = 2131690792;
	public static final int recommend_title = 2131690791;
	public static final int removeruletextview = 2131690901;
	public static final int report_general_ok_malware_title = 2131690864;
	public static final int report_malware_detail_ok = 2131690865;
	public static final int right = 2131689505;
	public static final int rl_title_bar_info = 2131689599;
	public static final int root_daily_alarm_dialog = 2131689965;
	public static final int root_layout_row_sms_list = 2131689859;
	public static final int root_spam_diary_row = 2131690891;
	/**
	 * The rule blocks are spaced unevenly: rule1Layout 2131690903, rule2Layout 2131690906,
	 * rule3Layout 2131690910, gaps of 3 and then 4. The extra step comes from line2 (2131690909)
	 * sitting inside the rule2 block. Within each block the checkbox is one above the layout and
	 * textView_rule one above the checkbox, and add_rule_meaning_textview (2131690913) follows
	 * textView_rule3.
	 */
	public static final int rule1Checkbox = 2131690904;
	public static final int rule1Layout = 2131690903;
	public static final int rule2Checkbox = 2131690907;
	public static final int rule2Layout = 2131690906;
	public static final int rule3Checkbox = 2131690911;
	public static final int rule3Layout = 2131690910;
	public static final int rulesettextview = 2131690900;
	public static final int screen = 2131689548;
	public static final int scrollView = 2131689568;
	/**
	 * The search ids take 2131689585 to 2131689595, but their value order is bar, badge, button,
	 * edit_frame, mag_icon, plate, src_text, close_btn, submit_area, go_btn, voice_btn.
	 * search_close_btn (2131689592) therefore comes after search_src_text (2131689591) even though
	 * it is listed before search_edit_frame.
	 */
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
	public static final int set_time_daily = 2131689967;
	public static final int shortcut = 2131689575;
	public static final int showCustom = 2131689498;
	public static final int showHome = 2131689499;
	public static final int showTitle = 2131689500;
	public static final int spamDiaryListView = 2131690890;
	public static final int spam_layout_main = 2131690352;
	public static final int spam_menu_layout = 2131690353;
	public static final int split_action_bar = 2131689481;
	/**
	 * multiply, screen, src_atop, src_in and src_over hold 2131689547 to 2131689551. dialog,
	 * dropdown and wrap_content come just before them at 2131689544 to 2131689546.
	 */
	public static final int src_atop = 2131689549;
	public static final int src_in = 2131689550;
	public static final int src_over = 2131689551;
	public static final int starttimetextview = 2131690276;
	public static final int status_bar_latest_event_content = 2131690713;
	public static final int status_widget = 2131690960;
	public static final int strikeThru = 2131689508;
	public static final int submit_area = 2131689593;
	public static final int sv_popup_windows = 2131690764;
	public static final int tabMode = 2131689495;
	public static final int take_number_layout = 2131690365;
	public static final int text = 2131689782;
	public static final int text2 = 2131690718;
	public static final int textSpacerNoButtons = 2131689569;
	public static final int textView_rule1 = 2131690905;
	public static final int textView_rule2 = 2131690908;
	public static final int textView_rule3 = 2131690912;
	public static final int text_content = 2131689988;
	public static final int text_title = 2131689987;
	/**
	 * imagenotify, texttitnotify, textnotify and timetexttitnotify run from 2131690722 to
	 * 2131690725, directly after end_padder (2131690721) in the run that begins with action0.
	 */
	public static final int textnotify = 2131690724;
	public static final int texttitnotify = 2131690723;
	public static final int textview_content = 2131690055;
	public static final int textview_privateMainLayout = 2131690250;
	public static final int time = 2131690658;
	public static final int time_block_layout = 2131690257;
	public static final int time_option_layout = 2131690275;
	public static final int timetexttitnotify = 2131690725;
	public static final int title = 2131689562;
	public static final int title_template = 2131689565;
	public static final int toast_layout_root = 2131690915;
	public static final int tool_bar = 2131690884;
	public static final int topPanel = 2131689564;
	public static final int top_line = 2131690596;
	public static final int toptext = 2131689860;
	public static final int tv_accessibility_tooltip = 2131689864;
	public static final int tv_activity_contacts_list_empty = 2131689691;
	public static final int tv_activity_contacts_list_title = 2131689687;
	public static final int tv_activity_list_rule_spam_empty = 2131689700;
	public static final int tv_activity_list_rule_spam_title = 2131689697;
	public static final int tv_activity_permission_access_content = 2131689747;
	public static final int tv_activity_permission_access_title = 2131689746;
	public static final int tv_activity_service_advance_active_content = 2131689760;
	public static final int tv_activity_service_advance_active_step = 2131689761;
	public static final int tv_activity_service_advance_active_step_complete = 2131689762;
	public static final int tv_activity_service_advance_active_title = 2131689758;
	public static final int tv_activity_service_advance_active_title_2 = 2131689759;
	public static final int tv_activity_sms_calllog_list_empty = 2131689769;
	public static final int tv_activity_sms_calllog_list_title = 2131689766;
	public static final int tv_contacts_empty = 2131689858;
	public static final int tv_content = 2131689973;
	public static final int tv_dialog_checkbox_layout_content_info = 2131689976;
	public static final int tv_dialog_checkbox_layout_title = 2131689974;
	public static final int tv_dialog_edit_text_layout_content_info = 2131689991;
	public static final int tv_dialog_edit_text_layout_title = 2131689989;
	public static final int tv_dialog_info_content_info = 2131690014;
	public static final int tv_dialog_info_title = 2131690012;
	public static final int tv_dialog_radio_choose_layout_content_info = 2131690045;
	public static final int tv_dialog_radio_choose_layout_title = 2131690043;
	public static final int tv_dumb = 2131689863;
	public static final int tv_popup_windows_title = 2131690768;
	public static final int tv_row_contact_info_content = 2131690812;
	public static final int tv_row_contact_info_title = 2131690811;
	public static final int tv_row_rule_info_content = 2131690825;
	public static final int tv_row_rule_info_title = 2131690824;
	public static final int tv_row_sms_calllog_info_content = 2131690845;
	public static final int tv_row_sms_calllog_info_title = 2131690844;
	public static final int tv_tooltip = 2131689598;
	public static final int tv_top = 2131690932;
	public static final int underline = 2131689509;
	public static final int up = 2131689482;
	public static final int useLogo = 2131689501;
	public static final int view_blacklist_button = 2131690384;
	public static final int view_block_button = 2131690362;
	/**
	 * view_block_button1 (2131690255) and viewblocklogbuttontextview1 (2131690256) lie about a
	 * hundred below their unsuffixed counterparts, 2131690362 and 2131690363. They sit next to
	 * private_layout (2131690251) and private_layout1 (2131690252) instead.
	 */
	public static final int view_block_button1 = 2131690255;
	public static final int view_list_word = 2131690402;
	public static final int view_time_rule_button = 2131690285;
	public static final int view_whitelist_button = 2131690396;
	public static final int viewblocklogbuttontextview = 2131690363;
	public static final int viewblocklogbuttontextview1 = 2131690256;
	public static final int whitelist_button = 2131690357;
	public static final int whitelist_layout = 2131690391;
	public static final int whitelistbuttontextview = 2131690358;
	/**
	 * widget_layout (2131690959) and status_widget (2131690960) are adjacent values, with
	 * widget_layout the lower. Every value in the class is a positive int below Integer.MAX_VALUE,
	 * so each fits the declared int type without narrowing.
	 */
	public static final int widget_layout = 2131690959;
	public static final int withText = 2131689525;
	public static final int wrap_content = 2131689546;
}
