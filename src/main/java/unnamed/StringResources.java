/*
 * Collects the app's string resource IDs in one class, copying each int from the R.string field of
 * the same name into a public static final int, so callers can write StringResources.X wherever an
 * Android string resource ID is expected. No method reads or changes the values; each is set once
 * when the class initializes and callers read it directly. Each value is an ID, not text: Android
 * calls such as Context.getString(int) or TextView.setText(int) turn it into the string for the
 * current configuration, while String.valueOf on it yields only the number. Because every
 * initializer names its R.string field, renaming or removing a resource breaks compilation of this
 * class instead of failing at runtime.
 */
package unnamed;

import com.braverex.mobile.bms.batman.R;

/**
 * Declared final with no constructor written, so Java supplies a public no-argument one. An
 * instance would hold nothing, because all 418 members are static, and no subclass can be
 * declared. The fields follow the character-code order of their names: uppercase-initial names
 * first, then names starting with an underscore, then lowercase ones, with '_' sorting before any
 * lowercase letter but after any uppercase one. For example, newVersion1 comes before
 * new_feature_title because 'V' (86) precedes '_' (95). A new entry belongs at its sorted
 * position.
 */
public final class StringResources {

	/**
	 * The single R import on which every initializer depends decides which package's generated
	 * resources these IDs come from. Pointing the class at another namespace means changing that
	 * import, not the fields. AM and PM are separate identifiers from any lowercase names, since
	 * Java names are case-sensitive.
	 */
	public static final int AM = R.string.AM;

	/**
	 * Begins with a capital A, unlike account_mis_pass_short and account_mis_repassword further
	 * down. A reference written with a lowercase a matches no field here and fails to compile.
	 */
	public static final int Account_mis_password = R.string.Account_mis_password;

	/**
	 * This entry and new_feature_title further down are two unrelated fields that share words.
	 * This one sorts up here among the capitalized names because uppercase letters precede every
	 * lowercase one in character codes.
	 */
	public static final int NEW_FEATURE_CONTENT = R.string.NEW_FEATURE_CONTENT;

	/**
	 * Like every entry, this is assigned exactly once, during class initialization, and cannot be
	 * reassigned. Code that needs different text must reference a different constant rather than
	 * change this one.
	 */
	public static final int PM = R.string.PM;

	/**
	 * A Java identifier cannot begin with a digit, so this name and _84 start with an underscore.
	 * The R field carries that same leading underscore, and the constant copies its name exactly.
	 */
	public static final int _12_00_pm = R.string._12_00_pm;

	public static final int _84 = R.string._84;

	/**
	 * The abc_ entries are read from the same imported R.string as all the others. If the build
	 * stops generating one of these fields, this class fails to compile at the matching line.
	 */
	public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;

	public static final int abc_action_bar_home_description_format = R.string.abc_action_bar_home_description_format;

	public static final int abc_action_bar_home_subtitle_description_format = R.string.abc_action_bar_home_subtitle_description_format;

	public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;

	public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;

	public static final int abc_action_mode_done = R.string.abc_action_mode_done;

	public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;

	public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;

	public static final int abc_search_hint = R.string.abc_search_hint;

	public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;

	public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;

	public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;

	public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;

	public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;

	public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;

	public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;

	public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;

	public static final int account_create_passsword = R.string.account_create_passsword;

	public static final int account_mis_pass_short = R.string.account_mis_pass_short;

	public static final int account_mis_repassword = R.string.account_mis_repassword;

	public static final int account_name = R.string.account_name;

	public static final int account_note = R.string.account_note;

	public static final int account_pass_weak = R.string.account_pass_weak;

	public static final int account_password = R.string.account_password;

	public static final int account_repass_mis_match = R.string.account_repass_mis_match;

	public static final int account_repassword = R.string.account_repassword;

	public static final int active = R.string.active;

	public static final int add = R.string.add;

	public static final int add_from_call_log = R.string.add_from_call_log;

	public static final int add_from_contact = R.string.add_from_contact;

	public static final int add_from_sms = R.string.add_from_sms;

	public static final int address_required = R.string.address_required;

	public static final int alert_same_number = R.string.alert_same_number;

	public static final int allow_permission_notification = R.string.allow_permission_notification;

	public static final int anti_virus_title = R.string.anti_virus_title;

	public static final int antithief = R.string.antithief;

	public static final int app = R.string.app;

	public static final int app_name = R.string.app_name;

	public static final int ask_remove_ignore_list = R.string.ask_remove_ignore_list;

	public static final int auto_protect = R.string.auto_protect;

	public static final int auto_scan = R.string.auto_scan;

	public static final int backup_data = R.string.backup_data;

	public static final int backup_remind = R.string.backup_remind;

	public static final int backupdata_tit = R.string.backupdata_tit;

	public static final int bill_total = R.string.bill_total;

	public static final int bkav_malware_detected = R.string.bkav_malware_detected;

	public static final int bkav_saleoff_buy2_get1 = R.string.bkav_saleoff_buy2_get1;

	public static final int bkav_saleoff_buy2_get2 = R.string.bkav_saleoff_buy2_get2;

	public static final int bloc_spam_recommend = R.string.bloc_spam_recommend;

	public static final int block_ott_congratuation = R.string.block_ott_congratuation;

	public static final int block_ott_recommend_1 = R.string.block_ott_recommend_1;

	public static final int block_ott_recommend_1_datal = R.string.block_ott_recommend_1_datal;

	public static final int block_ott_recommend_2 = R.string.block_ott_recommend_2;

	public static final int block_ott_recomment_detal_2 = R.string.block_ott_recomment_detal_2;

	public static final int block_ott_step = R.string.block_ott_step;

	public static final int btalk_free = R.string.btalk_free;

	public static final int buy_error = R.string.buy_error;

	public static final int buy_online_lable = R.string.buy_online_lable;

	public static final int buy_online_title = R.string.buy_online_title;

	public static final int buy_success = R.string.buy_success;

	public static final int cancel = R.string.cancel;

	public static final int cannot_make_account = R.string.cannot_make_account;

	public static final int chage_infomation = R.string.chage_infomation;

	public static final int change = R.string.change;

	public static final int change_2phone_success = R.string.change_2phone_success;

	public static final int change_email_success = R.string.change_email_success;

	public static final int change_pass_success = R.string.change_pass_success;

	public static final int change_pass_title = R.string.change_pass_title;

	public static final int changing = R.string.changing;

	public static final int check_exist_user_later = R.string.check_exist_user_later;

	public static final int check_user = R.string.check_user;

	public static final int choose_an_item_to_scan = R.string.choose_an_item_to_scan;

	public static final int cleaner_title = R.string.cleaner_title;

	public static final int clear_log = R.string.clear_log;

	public static final int cloud_scan = R.string.cloud_scan;

	public static final int completed = R.string.completed;

	public static final int con = R.string.con;

	public static final int conflictBlackList = R.string.conflictBlackList;

	public static final int conflictWhiteList = R.string.conflictWhiteList;

	public static final int connection_error = R.string.connection_error;

	public static final int contact = R.string.contact;

	/**
	 * continue is a reserved word in Java, so no field here or in R can be named plainly that. The
	 * trailing underscore is part of the name on both sides of the assignment.
	 */
	public static final int continue_ = R.string.continue_;

	public static final int continue_to_uninstall = R.string.continue_to_uninstall;

	public static final int custimer_pro_info_address = R.string.custimer_pro_info_address;

	public static final int customer_pro_info_card = R.string.customer_pro_info_card;

	public static final int customer_pro_info_date_end = R.string.customer_pro_info_date_end;

	public static final int customer_pro_info_email = R.string.customer_pro_info_email;

	public static final int customer_pro_info_name = R.string.customer_pro_info_name;

	public static final int customer_pro_info_phonenumber = R.string.customer_pro_info_phonenumber;

	public static final int customer_pro_info_title = R.string.customer_pro_info_title;

	public static final int daily = R.string.daily;

	public static final int dang_ky = R.string.dang_ky;

	public static final int dang_ky_mua_the = R.string.dang_ky_mua_the;

	public static final int dang_ky_theo_nam = R.string.dang_ky_theo_nam;

	public static final int dang_ky_theo_thang = R.string.dang_ky_theo_thang;

	public static final int datmua = R.string.datmua;

	public static final int deep_scan = R.string.deep_scan;

	public static final int detected = R.string.detected;

	public static final int diachi = R.string.diachi;

	public static final int disinfect = R.string.disinfect;

	public static final int dont_have_contact = R.string.dont_have_contact;

	public static final int dont_have_log = R.string.dont_have_log;

	/**
	 * The trailing underscore belongs to the resource name. No field named plain email exists in
	 * this class, so callers must write email_ as declared.
	 */
	public static final int email_ = R.string.email_;

	public static final int email_enter_remind = R.string.email_enter_remind;

	public static final int email_order_card = R.string.email_order_card;

	public static final int email_support = R.string.email_support;

	public static final int emptty_list = R.string.emptty_list;

	/**
	 * This field and emptty_list are independent entries with different names. No field named
	 * empty_list exists, so neither is a numbered form of a shared base that code could build from
	 * a string.
	 */
	public static final int empty_list_2 = R.string.empty_list_2;

	public static final int enter_for_more_secure = R.string.enter_for_more_secure;

	public static final int enter_key_ok = R.string.enter_key_ok;

	public static final int enter_new_email = R.string.enter_new_email;

	public static final int enter_new_pass_again_title = R.string.enter_new_pass_again_title;

	public static final int enter_new_pass_title = R.string.enter_new_pass_title;

	public static final int enter_new_phone = R.string.enter_new_phone;

	public static final int enter_new_phone_number = R.string.enter_new_phone_number;

	public static final int enter_num_to_verify = R.string.enter_num_to_verify;

	public static final int enter_num_to_verify_again = R.string.enter_num_to_verify_again;

	public static final int enter_phonenumber_remind = R.string.enter_phonenumber_remind;

	public static final int enter_setup_key = R.string.enter_setup_key;

	public static final int enter_wrong_key = R.string.enter_wrong_key;

	public static final int enter_your_pass = R.string.enter_your_pass;

	public static final int enter_your_phone_num = R.string.enter_your_phone_num;

	public static final int enterwrongkey = R.string.enterwrongkey;

	/**
	 * The especially_ entries differ only by the digit in their names, but that digit is not an
	 * index. Reaching one of them from a number takes an explicit switch or lookup over these
	 * constants, because nothing here guarantees that their IDs differ by a fixed step.
	 */
	public static final int especially_3card = R.string.especially_3card;

	public static final int especially_6card = R.string.especially_6card;

	public static final int especially_9card = R.string.especially_9card;

	/**
	 * Only the ID of this resource is stored. Fetching the text it resolves to, and any parsing of
	 * that text, happens at the caller.
	 */
	public static final int eula_url = R.string.eula_url;

	public static final int fetchInfo = R.string.fetchInfo;

	public static final int file = R.string.file;

	public static final int file_scanning = R.string.file_scanning;

	public static final int firewall_config_title = R.string.firewall_config_title;

	public static final int firewall_title = R.string.firewall_title;

	public static final int foot_cont = R.string.foot_cont;

	public static final int foot_title = R.string.foot_title;

	public static final int forgot_pass = R.string.forgot_pass;

	public static final int found_virus = R.string.found_virus;

	public static final int fpt_integerate_title = R.string.fpt_integerate_title;

	public static final int fpt_integrate_btalk = R.string.fpt_integrate_btalk;

	public static final int fpt_integrate_safebox = R.string.fpt_integrate_safebox;

	public static final int from_ignore_list = R.string.from_ignore_list;

	public static final int full_scan = R.string.full_scan;

	public static final int fullname_order = R.string.fullname_order;

	public static final int fullname_required = R.string.fullname_required;

	public static final int general_scan = R.string.general_scan;

	public static final int get_phonenumber_note = R.string.get_phonenumber_note;

	public static final int gia_han_messsage = R.string.gia_han_messsage;

	public static final int gia_han_title = R.string.gia_han_title;

	public static final int have = R.string.have;

	public static final int help = R.string.help;

	public static final int het_han = R.string.het_han;

	public static final int het_han_online = R.string.het_han_online;

	public static final int history = R.string.history;

	public static final int ignore = R.string.ignore;

	public static final int ignore_app_list = R.string.ignore_app_list;

	public static final int infected_by = R.string.infected_by;

	public static final int infected_normal = R.string.infected_normal;

	public static final int insert_sim_remind = R.string.insert_sim_remind;

	public static final int inserted = R.string.inserted;

	public static final int install = R.string.install;

	public static final int is = R.string.is;

	public static final int is_not_malware = R.string.is_not_malware;

	public static final int is_protected = R.string.is_protected;

	public static final int key_Invalid = R.string.key_Invalid;

	public static final int key_duplicated = R.string.key_duplicated;

	public static final int key_not_accept = R.string.key_not_accept;

	public static final int language = R.string.language;

	public static final int license_active = R.string.license_active;

	public static final int license_active_bphone = R.string.license_active_bphone;

	public static final int license_buy_online = R.string.license_buy_online;

	public static final int license_device_base = R.string.license_device_base;

	public static final int license_key = R.string.license_key;

	public static final int lience = R.string.lience;

	public static final int lience_bphone = R.string.lience_bphone;

	public static final int logging = R.string.logging;

	public static final int login = R.string.login;

	public static final int login_failed = R.string.login_failed;

	public static final int login_note = R.string.login_note;

	public static final int login_success = R.string.login_success;

	public static final int lua_chon_thanh_toan = R.string.lua_chon_thanh_toan;

	public static final int luu_y_2 = R.string.luu_y_2;

	public static final int luu_y_scan_advanced = R.string.luu_y_scan_advanced;

	public static final int luu_y_viettel = R.string.luu_y_viettel;

	public static final int luu_y_viettel_2 = R.string.luu_y_viettel_2;

	public static final int luy_y_0 = R.string.luy_y_0;

	public static final int make_call = R.string.make_call;

	public static final int malicious_app = R.string.malicious_app;

	public static final int malware = R.string.malware;

	public static final int malware_list_title = R.string.malware_list_title;

	public static final int mobile_network = R.string.mobile_network;

	public static final int monthly_register_recommend = R.string.monthly_register_recommend;

	public static final int must_login_before_enter_key = R.string.must_login_before_enter_key;

	public static final int name_enter_remind = R.string.name_enter_remind;

	public static final int need_license_for_remove = R.string.need_license_for_remove;

	public static final int need_liciense = R.string.need_liciense;

	public static final int need_pass_for_save = R.string.need_pass_for_save;

	/**
	 * The camelCase names here, and versionC further down, sit ahead of their underscore relatives
	 * (new_feature_title, version_checking) only because an uppercase letter sorts before '_'.
	 */
	public static final int newVersion1 = R.string.newVersion1;

	public static final int newVersion2 = R.string.newVersion2;

	public static final int new_feature_title = R.string.new_feature_title;

	public static final int new_reset_pass_notify = R.string.new_reset_pass_notify;

	public static final int new_version = R.string.new_version;

	public static final int next = R.string.next;

	public static final int nhap = R.string.nhap;

	public static final int nhapemail = R.string.nhapemail;

	public static final int nhapten = R.string.nhapten;

	public static final int no = R.string.no;

	public static final int no_network = R.string.no_network;

	public static final int no_network_connection = R.string.no_network_connection;

	public static final int no_virus_in_your_phone = R.string.no_virus_in_your_phone;

	public static final int normal_scan = R.string.normal_scan;

	public static final int not_choose_reset_pass_remind = R.string.not_choose_reset_pass_remind;

	public static final int not_detect_new_version = R.string.not_detect_new_version;

	public static final int not_network_for_verify = R.string.not_network_for_verify;

	public static final int not_scheduler = R.string.not_scheduler;

	public static final int not_set = R.string.not_set;

	public static final int note_active_notify_listener_service = R.string.note_active_notify_listener_service;

	public static final int notice = R.string.notice;

	public static final int notify1 = R.string.notify1;

	public static final int notify_fo_installing_on_bphone = R.string.notify_fo_installing_on_bphone;

	public static final int number_not_valid = R.string.number_not_valid;

	public static final int ok = R.string.ok;

	public static final int old_pass_title = R.string.old_pass_title;

	public static final int one_card_pree = R.string.one_card_pree;

	public static final int only_reprort_until_completely = R.string.only_reprort_until_completely;

	public static final int order_bkav = R.string.order_bkav;

	public static final int order_note = R.string.order_note;

	public static final int package_scan = R.string.package_scan;

	public static final int pass_present = R.string.pass_present;

	public static final int password = R.string.password;

	/**
	 * The permission_ entries form one contiguous run purely because of name order. Any new field
	 * whose name starts with permission_ falls inside this run at its sorted place.
	 */
	public static final int permission_camera = R.string.permission_camera;

	public static final int permission_cancel = R.string.permission_cancel;

	public static final int permission_cancel_ggp = R.string.permission_cancel_ggp;

	public static final int permission_contacts = R.string.permission_contacts;

	public static final int permission_draw_overlay = R.string.permission_draw_overlay;

	public static final int permission_file = R.string.permission_file;

	public static final int permission_location = R.string.permission_location;

	public static final int permission_ok = R.string.permission_ok;

	public static final int permission_ok_ggp = R.string.permission_ok_ggp;

	public static final int permission_phone = R.string.permission_phone;

	public static final int permission_sms = R.string.permission_sms;

	public static final int permission_title = R.string.permission_title;

	public static final int permission_title_2 = R.string.permission_title_2;

	public static final int permission_title_ggp = R.string.permission_title_ggp;

	public static final int permission_title_ggp_advance = R.string.permission_title_ggp_advance;

	public static final int permission_write_setting = R.string.permission_write_setting;

	public static final int phone = R.string.phone;

	public static final int phone_tech = R.string.phone_tech;

	public static final int phonenumber_required = R.string.phonenumber_required;

	public static final int privacy = R.string.privacy;

	public static final int privatemode_tit = R.string.privatemode_tit;

	public static final int progress = R.string.progress;

	public static final int promotion_30_percent = R.string.promotion_30_percent;

	public static final int promotion_50_percent = R.string.promotion_50_percent;

	public static final int quantity_lable = R.string.quantity_lable;

	public static final int re_enter_pass = R.string.re_enter_pass;

	public static final int read_more = R.string.read_more;

	public static final int really = R.string.really;

	public static final int recommend_turm_on_internet = R.string.recommend_turm_on_internet;

	/**
	 * This field and recommend_turm_on_internet just above are two distinct resources. Choosing
	 * one over the other displays whatever text that particular resource holds.
	 */
	public static final int recommend_turn_on_internet = R.string.recommend_turn_on_internet;

	public static final int recommend_when_disable_fuction = R.string.recommend_when_disable_fuction;

	public static final int recommendation = R.string.recommendation;

	public static final int recover_pass_sent = R.string.recover_pass_sent;

	public static final int recover_pass_sent_email = R.string.recover_pass_sent_email;

	public static final int register = R.string.register;

	public static final int register_account = R.string.register_account;

	public static final int register_error = R.string.register_error;

	public static final int register_failed_notification = R.string.register_failed_notification;

	public static final int register_notification = R.string.register_notification;

	public static final int register_success = R.string.register_success;

	public static final int register_thailand_successfull = R.string.register_thailand_successfull;

	public static final int register_user_later = R.string.register_user_later;

	public static final int registered_anthoer_device = R.string.registered_anthoer_device;

	public static final int registering = R.string.registering;

	public static final int remind_enter_for_more_secure = R.string.remind_enter_for_more_secure;

	public static final int remind_enter_new_phone_number = R.string.remind_enter_new_phone_number;

	public static final int remind_second_number = R.string.remind_second_number;

	public static final int remind_select_country = R.string.remind_select_country;

	public static final int reminder_ignore_app = R.string.reminder_ignore_app;

	public static final int removed = R.string.removed;

	public static final int removed_ignore = R.string.removed_ignore;

	public static final int renew_failed = R.string.renew_failed;

	public static final int renew_success = R.string.renew_success;

	public static final int renew_thailand = R.string.renew_thailand;

	public static final int report = R.string.report;

	public static final int reset_pass = R.string.reset_pass;

	public static final int reset_pass_notify = R.string.reset_pass_notify;

	public static final int reset_pass_supporter = R.string.reset_pass_supporter;

	public static final int reset_pass_supporter_internal = R.string.reset_pass_supporter_internal;

	public static final int restore_data = R.string.restore_data;

	public static final int safe_soft = R.string.safe_soft;

	public static final int scan_advanced_premium = R.string.scan_advanced_premium;

	public static final int scan_button = R.string.scan_button;

	public static final int scan_button_main = R.string.scan_button_main;

	public static final int scan_complete = R.string.scan_complete;

	public static final int scan_diary = R.string.scan_diary;

	public static final int scan_diary_cmt = R.string.scan_diary_cmt;

	public static final int scan_installed_apps = R.string.scan_installed_apps;

	public static final int scan_option = R.string.scan_option;

	public static final int scan_partially = R.string.scan_partially;

	public static final int scan_sdcard = R.string.scan_sdcard;

	public static final int scan_virus_for = R.string.scan_virus_for;

	public static final int scan_with_cloud_computing = R.string.scan_with_cloud_computing;

	public static final int scanning = R.string.scanning;

	public static final int scheduler = R.string.scheduler;

	public static final int schescan = R.string.schescan;

	public static final int sdcard_scan = R.string.sdcard_scan;

	public static final int second_number_note = R.string.second_number_note;

	public static final int seconds = R.string.seconds;

	public static final int security_canhbao_title = R.string.security_canhbao_title;

	public static final int security_khuyencao_title = R.string.security_khuyencao_title;

	public static final int selectnew2number = R.string.selectnew2number;

	public static final int send_by_email = R.string.send_by_email;

	public static final int send_by_trusted_phone = R.string.send_by_trusted_phone;

	public static final int send_log_failed = R.string.send_log_failed;

	public static final int send_log_file = R.string.send_log_file;

	public static final int send_log_success = R.string.send_log_success;

	public static final int send_sms_notify = R.string.send_sms_notify;

	public static final int sercurity_thongbao_title = R.string.sercurity_thongbao_title;

	/**
	 * The seven service_advance_active_ entries are separate IDs. Showing them as a sequence means
	 * listing the constants explicitly in that order, because nothing in this class groups them.
	 */
	public static final int service_advance_active_cancel = R.string.service_advance_active_cancel;

	public static final int service_advance_active_content = R.string.service_advance_active_content;

	public static final int service_advance_active_ok = R.string.service_advance_active_ok;

	public static final int service_advance_active_step = R.string.service_advance_active_step;

	public static final int service_advance_active_step_complete = R.string.service_advance_active_step_complete;

	public static final int service_advance_active_title = R.string.service_advance_active_title;

	public static final int service_advance_active_title_2 = R.string.service_advance_active_title_2;

	public static final int set_time = R.string.set_time;

	public static final int settings = R.string.settings;

	public static final int settings_information = R.string.settings_information;

	public static final int sgtc_message = R.string.sgtc_message;

	public static final int skip = R.string.skip;

	public static final int skip_by_user = R.string.skip_by_user;

	public static final int smart_scan = R.string.smart_scan;

	public static final int spam_blocker_discription = R.string.spam_blocker_discription;

	public static final int spam_request_title = R.string.spam_request_title;

	public static final int spam_title = R.string.spam_title;

	public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;

	public static final int stop = R.string.stop;

	public static final int stop_virus_scan_progress = R.string.stop_virus_scan_progress;

	public static final int store_main_textview = R.string.store_main_textview;

	public static final int string_xac_thuc_chua_co_pass = R.string.string_xac_thuc_chua_co_pass;

	public static final int support = R.string.support;

	public static final int support_email = R.string.support_email;

	public static final int support_email_content = R.string.support_email_content;

	public static final int support_phone = R.string.support_phone;

	public static final int support_phone_actived = R.string.support_phone_actived;

	public static final int support_phone_unactive = R.string.support_phone_unactive;

	public static final int support_web = R.string.support_web;

	public static final int support_web_content = R.string.support_web_content;

	public static final int ten = R.string.ten;

	public static final int thanks_for_buy_license_key_1 = R.string.thanks_for_buy_license_key_1;

	public static final int thanks_for_buy_license_key_2 = R.string.thanks_for_buy_license_key_2;

	public static final int thanks_for_buy_license_viettel = R.string.thanks_for_buy_license_viettel;

	/**
	 * The seven entries thu2 through thu8 are listed in name order. Nothing here makes their IDs
	 * consecutive integers, so code that needs them as a series must collect the constants, for
	 * example in an array, rather than add an offset to thu2.
	 */
	public static final int thu2 = R.string.thu2;

	public static final int thu3 = R.string.thu3;

	public static final int thu4 = R.string.thu4;

	public static final int thu5 = R.string.thu5;

	public static final int thu6 = R.string.thu6;

	public static final int thu7 = R.string.thu7;

	public static final int thu8 = R.string.thu8;

	public static final int title = R.string.title;

	public static final int title_personal_information = R.string.title_personal_information;

	public static final int to = R.string.to;

	public static final int todo = R.string.todo;

	public static final int total_file_scan = R.string.total_file_scan;

	public static final int try_again = R.string.try_again;

	public static final int two_card_pree = R.string.two_card_pree;

	public static final int un_removed = R.string.un_removed;

	public static final int under_foot = R.string.under_foot;

	public static final int uninstall = R.string.uninstall;

	public static final int unit_price = R.string.unit_price;

	public static final int unsuccess = R.string.unsuccess;

	public static final int update_now = R.string.update_now;

	public static final int update_success = R.string.update_success;

	/**
	 * The same rule holds for these six numbered entries: iterating them takes an explicit list of
	 * the six constants, not arithmetic on the first ID.
	 */
	public static final int upgrade_to_pro_caution_1 = R.string.upgrade_to_pro_caution_1;

	public static final int upgrade_to_pro_caution_2 = R.string.upgrade_to_pro_caution_2;

	public static final int upgrade_to_pro_caution_3 = R.string.upgrade_to_pro_caution_3;

	public static final int upgrade_to_pro_caution_4 = R.string.upgrade_to_pro_caution_4;

	public static final int upgrade_to_pro_caution_5 = R.string.upgrade_to_pro_caution_5;

	public static final int upgrade_to_pro_caution_6 = R.string.upgrade_to_pro_caution_6;

	public static final int url_home = R.string.url_home;

	public static final int use_days = R.string.use_days;

	public static final int use_location = R.string.use_location;

	public static final int user_existed = R.string.user_existed;

	public static final int verify = R.string.verify;

	/**
	 * verify and verify_ are two different fields pointing at two different resources. Dropping
	 * the underscore silently selects the other string rather than causing a compile error.
	 */
	public static final int verify_ = R.string.verify_;

	public static final int verify_again = R.string.verify_again;

	public static final int verify_again_notification = R.string.verify_again_notification;

	public static final int verify_again_title = R.string.verify_again_title;

	public static final int verify_error = R.string.verify_error;

	public static final int verify_failed = R.string.verify_failed;

	public static final int verify_later = R.string.verify_later;

	public static final int verify_sms = R.string.verify_sms;

	public static final int verify_succ = R.string.verify_succ;

	public static final int verifying = R.string.verifying;

	public static final int verifying_notify = R.string.verifying_notify;

	public static final int version = R.string.version;

	public static final int versionC = R.string.versionC;

	public static final int version_checking = R.string.version_checking;

	public static final int virus_found = R.string.virus_found;

	public static final int warning_short_pass = R.string.warning_short_pass;

	public static final int weekly = R.string.weekly;

	public static final int welcome = R.string.welcome;

	public static final int welcome_first_guide_agreement = R.string.welcome_first_guide_agreement;

	public static final int welcome_tt = R.string.welcome_tt;

	public static final int wifi = R.string.wifi;

	public static final int wrong_cooperate_version = R.string.wrong_cooperate_version;

	public static final int wrong_pass = R.string.wrong_pass;

	public static final int xac_thuc_lai_tai_khoan = R.string.xac_thuc_lai_tai_khoan;

	public static final int xoa_log_scan = R.string.xoa_log_scan;

	public static final int yes = R.string.yes;

	public static final int you_haven_t_yet_setupa = R.string.you_haven_t_yet_setupa;

	public static final int you_need = R.string.you_need;

	/**
	 * This is the last entry in sort order. A new name that sorts after your_second_number goes
	 * below it, just before the closing brace.
	 */
	public static final int your_second_number = R.string.your_second_number;

}
