/*
 * Holds the integer ids of the app's string resources as named constants, which the other files
 * pass to getString to load text. Each value must equal the id that the resource build gave to
 * that string. A wrong value loads a different string, or makes getString throw when no string has
 * that id.
 */
package unnamed;

/**
 * All members are compile-time int constants, so classes that use them copy the values in when
 * they are compiled; changing a value here means recompiling every user.
 */
public final class StringResIds
{
    /**
     * Constants are sorted by name, with uppercase and underscore names first, not by value, so
     * the values are not sequential.
     */
    public static final int Account_mis_password = 2131230751;
    public static final int NEW_FEATURE_CONTENT = 2131230763;
    public static final int _84 = 2131230775;
    public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_home_description_format = 2131231938;
    public static final int abc_action_bar_home_subtitle_description_format = 2131231939;
    public static final int abc_action_bar_up_description = 2131230721;
    public static final int abc_action_menu_overflow_description = 2131230722;
    public static final int abc_action_mode_done = 2131230723;
    public static final int abc_activity_chooser_view_see_all = 2131230724;
    public static final int abc_activitychooserview_choose_application = 2131230725;
    public static final int abc_search_hint = 2131231940;
    public static final int abc_searchview_description_clear = 2131230726;
    public static final int abc_searchview_description_query = 2131230727;
    public static final int abc_searchview_description_search = 2131230728;
    public static final int abc_searchview_description_submit = 2131230729;
    public static final int abc_searchview_description_voice = 2131230730;
    public static final int abc_shareactionprovider_share_with = 2131230731;
    public static final int abc_shareactionprovider_share_with_application = 2131230732;
    public static final int abc_toolbar_collapse_description = 2131231941;
    public static final int account_create_passsword = 2131230783;
    public static final int account_mis_pass_short = 2131230784;
    public static final int account_mis_repassword = 2131230785;
    public static final int account_name = 2131230786;
    public static final int account_note = 2131230787;
    public static final int account_pass_weak = 2131230788;
    public static final int account_password = 2131230789;
    public static final int account_repass_mis_match = 2131230790;
    public static final int account_repassword = 2131230791;
    public static final int active = 2131230793;
    public static final int add = 2131230794;
    public static final int add_from_call_log = 2131230795;
    public static final int add_from_contact = 2131230796;
    public static final int add_from_sms = 2131230797;
    public static final int address_required = 2131230805;
    public static final int alert_same_number = 2131230807;
    public static final int allow_permission_notification = 2131231504;
    public static final int anti_virus_title = 2131230811;
    public static final int antithief = 2131230812;
    public static final int app_name = 2131230814;
    public static final int backup_data = 2131230824;
    public static final int backup_remind = 2131230833;
    public static final int backupdata_tit = 2131230850;
    public static final int bill_total = 2131230851;
    public static final int bkav_saleoff_buy2_get1 = 2131230853;
    public static final int bkav_saleoff_buy2_get2 = 2131230854;
    public static final int bloc_spam_recommend = 2131230856;
    public static final int block_ott_congratuation = 2131230864;
    public static final int block_ott_recommend_1 = 2131230865;
    public static final int block_ott_recommend_1_datal = 2131230866;
    public static final int block_ott_recommend_2 = 2131230867;
    public static final int block_ott_recomment_detal_2 = 2131230868;
    public static final int block_ott_step = 2131230869;
    public static final int btalk_free = 2131230883;
    public static final int buy_error = 2131230893;
    public static final int buy_online_lable = 2131230894;
    public static final int buy_online_title = 2131230895;
    public static final int buy_success = 2131230896;
    public static final int cancel = 2131230914;
    public static final int cannot_make_account = 2131230915;
    public static final int chage_infomation = 2131230917;
    public static final int change = 2131230918;
    public static final int change_2phone_success = 2131230919;
    public static final int change_email_success = 2131230921;
    public static final int change_pass_success = 2131230922;
    public static final int change_pass_title = 2131230923;
    public static final int changing = 2131230924;
    public static final int check_exist_user_later = 2131230926;
    public static final int check_user = 2131230927;
    public static final int cleaner_title = 2131230929;
    public static final int clear_log = 2131230930;
    public static final int completed = 2131230938;
    public static final int con = 2131230939;
    public static final int conflictBlackList = 2131231531;
    public static final int conflictWhiteList = 2131230941;
    public static final int connection_error = 2131230942;
    public static final int contact = 2131230943;
    public static final int continue_ = 2131230977;
    public static final int custimer_pro_info_address = 2131230979;
    public static final int customer_pro_info_card = 2131230980;
    public static final int customer_pro_info_date_end = 2131230981;
    public static final int customer_pro_info_email = 2131230982;
    public static final int customer_pro_info_name = 2131230983;
    public static final int customer_pro_info_phonenumber = 2131230984;
    public static final int customer_pro_info_title = 2131230985;
    public static final int dang_ky = 2131230987;
    public static final int dang_ky_mua_the = 2131230988;
    public static final int dang_ky_theo_nam = 2131230989;
    public static final int dang_ky_theo_thang = 2131230990;
    public static final int datmua = 2131230992;
    public static final int diachi = 2131230999;
    public static final int dont_have_contact = 2131231001;
    public static final int dont_have_log = 2131231002;
    public static final int email_ = 2131231005;
    public static final int email_enter_remind = 2131231006;
    public static final int email_order_card = 2131231007;
    public static final int email_support = 2131231008;
    public static final int emptty_list = 2131231009;
    public static final int empty_list_2 = 2131231011;
    /**
     * Top text of warning code 2 rows in SecurityWarningAdapter; the misspelled name must be kept,
     * because users refer to it by this exact identifier.
     */
    public static final int enable_usb_debuging = 2131231549;
    /**
     * Bottom text of warning code 2 rows, shown under enable_usb_debuging.
     */
    public static final int enable_usb_debuging_note = 2131231550;
    public static final int enable_usb_debuging_recommend = 2131231551;
    public static final int enter_for_more_secure = 2131231013;
    public static final int enter_key_ok = 2131231014;
    public static final int enter_new_email = 2131231015;
    public static final int enter_new_pass_again_title = 2131231016;
    public static final int enter_new_pass_title = 2131231017;
    public static final int enter_new_phone = 2131231018;
    public static final int enter_new_phone_number = 2131231019;
    public static final int enter_num_to_verify = 2131231020;
    public static final int enter_num_to_verify_again = 2131231021;
    public static final int enter_phonenumber_remind = 2131231024;
    public static final int enter_setup_key = 2131231025;
    public static final int enter_wrong_key = 2131231027;
    public static final int enter_your_pass = 2131231028;
    public static final int enter_your_phone_num = 2131231029;
    public static final int enterwrongkey = 2131231030;
    public static final int especially_3card = 2131231031;
    public static final int especially_6card = 2131231032;
    public static final int especially_9card = 2131231033;
    public static final int eula_url = 2131231034;
    public static final int fetchInfo = 2131231037;
    public static final int firewall_config_title = 2131231040;
    public static final int firewall_title = 2131231041;
    public static final int fix_unknow_title = 2131231562;
    public static final int fix_usb_title = 2131231563;
    public static final int foot_cont = 2131231042;
    public static final int foot_title = 2131231043;
    public static final int forgot_pass = 2131231044;
    public static final int fpt_integerate_title = 2131231046;
    public static final int fpt_integrate_btalk = 2131231047;
    public static final int fpt_integrate_safebox = 2131231048;
    public static final int fullname_order = 2131231051;
    public static final int fullname_required = 2131231052;
    public static final int get_phonenumber_note = 2131231054;
    public static final int gia_han_messsage = 2131231055;
    public static final int gia_han_title = 2131231056;
    public static final int have = 2131231060;
    public static final int help = 2131231063;
    public static final int het_han = 2131231072;
    public static final int het_han_online = 2131231073;
    public static final int insert_sim_remind = 2131231086;
    public static final int install = 2131231088;
    public static final int is = 2131231092;
    public static final int is_protected = 2131231096;
    public static final int key_Invalid = 2131231098;
    public static final int key_duplicated = 2131231099;
    public static final int key_not_accept = 2131231100;
    public static final int language = 2131231102;
    public static final int license_active = 2131231104;
    public static final int license_active_bphone = 2131231105;
    public static final int license_buy_online = 2131231106;
    public static final int license_device_base = 2131231107;
    public static final int license_key = 2131231108;
    public static final int lience = 2131231109;
    public static final int lience_bphone = 2131231110;
    public static final int logging = 2131231111;
    public static final int login = 2131231112;
    public static final int login_failed = 2131231114;
    public static final int login_note = 2131231115;
    public static final int login_success = 2131231116;
    public static final int lua_chon_thanh_toan = 2131231118;
    public static final int luu_y_2 = 2131231119;
    public static final int luu_y_scan_advanced = 2131231120;
    public static final int luu_y_viettel = 2131231121;
    public static final int luu_y_viettel_2 = 2131231122;
    public static final int luy_y_0 = 2131231123;
    public static final int make_call = 2131231124;
    public static final int mobile_network = 2131231152;
    public static final int monthly_register_recommend = 2131231154;
    public static final int must_login_before_enter_key = 2131231157;
    public static final int name_enter_remind = 2131231161;
    public static final int need_pass_for_save = 2131231165;
    public static final int newVersion1 = 2131231167;
    public static final int newVersion2 = 2131231168;
    public static final int new_feature_title = 2131231169;
    public static final int new_reset_pass_notify = 2131231170;
    public static final int new_version = 2131231171;
    public static final int next = 2131231172;
    public static final int nhap = 2131231173;
    public static final int nhapemail = 2131231174;
    public static final int nhapten = 2131231175;
    /**
     * Used as the answer on the password-required line of the Wi-Fi info text when wifiWeak is
     * false.
     */
    public static final int no = 2131231177;
    public static final int no_network = 2131231181;
    public static final int no_network_connection = 2131231182;
    public static final int not_choose_reset_pass_remind = 2131231658;
    public static final int not_detect_new_version = 2131231186;
    public static final int not_network_for_verify = 2131231187;
    public static final int not_set = 2131231189;
    public static final int note_active_notify_listener_service = 2131231950;
    public static final int notify1 = 2131231194;
    public static final int notify_detect_security_proplem = 2131231666;
    public static final int notify_fo_installing_on_bphone = 2131231195;
    public static final int number_not_valid = 2131231202;
    public static final int ok = 2131231205;
    public static final int old_pass_title = 2131231206;
    public static final int one_card_pree = 2131231207;
    public static final int order_bkav = 2131231221;
    public static final int order_note = 2131231222;
    public static final int pass_present = 2131231224;
    public static final int password = 2131231225;
    public static final int permission_camera = 2131231667;
    public static final int permission_cancel = 2131231668;
    public static final int permission_cancel_ggp = 2131231669;
    public static final int permission_contacts = 2131231670;
    public static final int permission_draw_overlay = 2131231671;
    public static final int permission_file = 2131231672;
    public static final int permission_location = 2131231673;
    public static final int permission_ok = 2131231674;
    public static final int permission_ok_ggp = 2131231675;
    public static final int permission_phone = 2131231676;
    public static final int permission_sms = 2131231677;
    public static final int permission_title = 2131231678;
    public static final int permission_title_2 = 2131231679;
    public static final int permission_title_ggp = 2131231680;
    public static final int permission_title_ggp_advance = 2131231681;
    public static final int permission_write_setting = 2131231682;
    public static final int phone = 2131231226;
    public static final int phone_tech = 2131231228;
    public static final int phonenumber_required = 2131231229;
    public static final int privacy = 2131231230;
    public static final int privatemode_tit = 2131231233;
    public static final int progress = 2131231234;
    public static final int promotion_30_percent = 2131231235;
    public static final int promotion_50_percent = 2131231236;
    public static final int quantity_lable = 2131231240;
    public static final int re_enter_pass = 2131231241;
    public static final int read_more = 2131231242;
    public static final int recommendation = 2131231249;
    public static final int recover_pass_sent = 2131231250;
    public static final int recover_pass_sent_email = 2131231251;
    public static final int register = 2131231254;
    public static final int register_account = 2131231255;
    public static final int register_error = 2131231256;
    public static final int register_failed_notification = 2131231257;
    public static final int register_notification = 2131231258;
    public static final int register_success = 2131231259;
    public static final int register_thailand_successfull = 2131231260;
    public static final int register_user_later = 2131231261;
    public static final int registered_anthoer_device = 2131231262;
    public static final int registering = 2131231263;
    public static final int remind_enter_for_more_secure = 2131231264;
    public static final int remind_enter_new_phone_number = 2131231265;
    public static final int remind_second_number = 2131231266;
    public static final int remind_select_country = 2131231267;
    public static final int renew_failed = 2131231274;
    public static final int renew_success = 2131231275;
    public static final int renew_thailand = 2131231276;
    public static final int reset_pass = 2131231287;
    public static final int reset_pass_notify = 2131231288;
    public static final int reset_pass_supporter = 2131231289;
    public static final int reset_pass_supporter_internal = 2131231290;
    public static final int restore_data = 2131231292;
    public static final int scan_button = 2131231305;
    public static final int second_number_note = 2131231324;
    public static final int seconds = 2131231325;
    public static final int security_canhbao_title = 2131231326;
    public static final int security_khuyencao_title = 2131231327;
    /**
     * Label of the third line of the Wi-Fi info text, followed by ": " and the activity's
     * wifiSecurity value.
     */
    public static final int security_standard = 2131231712;
    public static final int security_warning_notify_content = 2131231713;
    public static final int security_warning_title = 2131231714;
    public static final int selectnew2number = 2131231332;
    public static final int send_by_email = 2131231333;
    public static final int send_by_trusted_phone = 2131231334;
    public static final int send_log_failed = 2131231335;
    public static final int send_log_file = 2131231336;
    public static final int send_log_success = 2131231337;
    public static final int send_sms_notify = 2131231338;
    public static final int sercurity_thongbao_title = 2131231340;
    public static final int service_advance_active_cancel = 2131231953;
    public static final int service_advance_active_content = 2131231954;
    public static final int service_advance_active_ok = 2131231955;
    public static final int service_advance_active_step = 2131231956;
    public static final int service_advance_active_step_complete = 2131231957;
    public static final int service_advance_active_title = 2131231958;
    public static final int service_advance_active_title_2 = 2131231959;
    public static final int set_time = 2131231341;
    public static final int settings = 2131231358;
    public static final int settings_information = 2131231359;
    public static final int sgtc_message = 2131231360;
    public static final int skip = 2131231361;
    public static final int spam_blocker_discription = 2131231380;
    public static final int spam_request_title = 2131231384;
    public static final int spam_title = 2131231385;
    public static final int status_bar_notification_info_overflow = 2131231960;
    public static final int stop = 2131231391;
    public static final int store_main_textview = 2131231394;
    public static final int string_xac_thuc_chua_co_pass = 2131231395;
    public static final int support = 2131231396;
    public static final int support_email = 2131231397;
    public static final int support_email_content = 2131231398;
    public static final int support_phone = 2131231399;
    public static final int support_phone_actived = 2131231400;
    public static final int support_phone_unactive = 2131231401;
    public static final int support_web = 2131231402;
    public static final int support_web_content = 2131231403;
    public static final int ten = 2131231404;
    public static final int thanks_for_buy_license_key_1 = 2131231412;
    public static final int thanks_for_buy_license_key_2 = 2131231413;
    public static final int thanks_for_buy_license_viettel = 2131231414;
    public static final int thu2 = 2131231416;
    public static final int thu3 = 2131231417;
    public static final int thu4 = 2131231418;
    public static final int thu5 = 2131231419;
    public static final int thu6 = 2131231420;
    public static final int thu7 = 2131231421;
    public static final int thu8 = 2131231422;
    public static final int title = 2131231424;
    public static final int title_personal_information = 2131231426;
    public static final int todo = 2131231431;
    public static final int try_again = 2131231437;
    public static final int two_card_pree = 2131231438;
    public static final int under_foot = 2131231441;
    public static final int uninstall = 2131231442;
    public static final int unit_price = 2131231443;
    /**
     * Bottom text of warning code 1 rows; the name's spelling differs from unknown_source, and
     * each must be used exactly as written.
     */
    public static final int unknow_source_note = 2131231783;
    public static final int unknow_source_recommend = 2131231784;
    /**
     * Top text of warning code 1 rows in SecurityWarningAdapter.
     */
    public static final int unknown_source = 2131231785;
    public static final int unsuccess = 2131231445;
    public static final int update_now = 2131231447;
    public static final int update_success = 2131231448;
    public static final int url_home = 2131231456;
    public static final int use_days = 2131231457;
    public static final int use_location = 2131231458;
    public static final int user_existed = 2131231459;
    public static final int verify = 2131231461;
    public static final int verify_ = 2131231462;
    public static final int verify_again = 2131231463;
    public static final int verify_again_notification = 2131231464;
    public static final int verify_again_title = 2131231465;
    public static final int verify_error = 2131231466;
    public static final int verify_failed = 2131231467;
    public static final int verify_later = 2131231468;
    public static final int verify_sms = 2131231469;
    public static final int verify_succ = 2131231470;
    public static final int verifying = 2131231471;
    public static final int verifying_notify = 2131231472;
    public static final int version = 2131231962;
    public static final int versionC = 2131231963;
    public static final int version_checking = 2131231473;
    public static final int virus_found = 2131231481;
    public static final int warning_short_pass = 2131231483;
    public static final int welcome = 2131231485;
    public static final int welcome_tt = 2131231486;
    public static final int welcome_first_guide_agreement = 2131231804;
    public static final int wifi = 2131231488;
    /**
     * Label of the first line of the Wi-Fi info text, followed by ": " and the connected SSID.
     */
    public static final int wifi_name = 2131231805;
    /**
     * Top text of warning code 3 rows in SecurityWarningAdapter.
     */
    public static final int wifi_not_trust = 2131231806;
    public static final int wifi_not_trust_detail = 2131231807;
    /**
     * Bottom text of warning code 3 rows, shown under wifi_not_trust.
     */
    public static final int wifi_not_trust_note = 2131231808;
    /**
     * Label of the second line of the Wi-Fi info text, followed by ": " and either yes or no.
     */
    public static final int wifi_password_required = 2131231809;
    public static final int wifi_untrust_info = 2131231810;
    public static final int wrong_cooperate_version = 2131231489;
    public static final int wrong_pass = 2131231490;
    public static final int xac_thuc_lai_tai_khoan = 2131231491;
    /**
     * Used as the answer on the password-required line when wifiWeak is true.
     */
    public static final int yes = 2131231494;
    public static final int you_haven_t_yet_setupa = 2131231495;
    public static final int you_need = 2131231496;
    public static final int your_second_number = 2131231497;

}
