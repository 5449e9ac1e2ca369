/*
 * Gathers int ids under string-resource names as public static final fields, so other code can
 * name a string through this one class. The fields take one of three forms. Some have a literal
 * number in the declaration; these are compile-time constants that the compiler copies into every
 * class that reads them. Some are blank finals that get their literal in the static initializer,
 * so readers fetch them at run time. The rest copy the id that the generated R.string class holds
 * for the same name. There are no methods and no mutable state, and no initializer reads another
 * field of this class, so the order in which class initialization runs them does not change any
 * value.
 */
package unnamed;

import com.braverex.mobile.bms.batman.R;

/**
 * Final, with only static fields, so nothing here depends on an instance. The suppressed
 * inspection only silences IDE reports about fields that nothing references; it changes nothing at
 * compile or run time.
 */
@SuppressWarnings("UnusedDeclaration")
public final class StringIds {
    /**
     * Blank final: it gets no value here and is set once, to 2131230750, in the static initializer
     * below. Because it is not a constant variable, a read of StringIds.AM compiles to a field
     * access. That access triggers initialization of StringIds if it has not yet run, unlike a
     * read of a literal field such as the next one.
     */
    public static final int AM;
    /**
     * Literal initializer, so this is a constant variable. Calling classes embed 2131230751
     * directly, and changing the number here only reaches them once they are recompiled. AM holds
     * 2131230750, one less, yet the two fields take different forms, so neighbouring ids say
     * nothing about which form a field uses.
     */
    public static final int Account_mis_password = 2131230751;
    /**
     * Literal 2131230763. The ids between this and AM that no field in this stretch names leave
     * gaps, so the values here cannot be treated as a dense range.
     */
    public static final int NEW_FEATURE_CONTENT = 2131230763;
    /**
     * Blank final set to 2131230764 in the static initializer. It is one above NEW_FEATURE_CONTENT
     * (2131230763) but read at run time rather than inlined.
     */
    public static final int PM;
    /**
     * THU2_SHORT through THU8_SHORT are seven blank finals. The static initializer gives them the
     * consecutive ids 2131230765 to 2131230771, in the same order as their names. Every one must
     * be assigned there exactly once, or the class does not compile.
     */
    public static final int THU2_SHORT;
    public static final int THU3_SHORT;
    public static final int THU4_SHORT;
    public static final int THU5_SHORT;
    public static final int THU6_SHORT;
    public static final int THU7_SHORT;
    public static final int THU8_SHORT;
    /**
     * The four underscore-led fields from here to _84 are literal constants with the consecutive
     * ids 2131230772, 2131230773, 2131230774 and 2131230775. They pick up right after THU8_SHORT's
     * 2131230771.
     */
    public static final int _00_00_am = 2131230772;
    public static final int _12_00_pm = 2131230773;
    public static final int _2 = 2131230774;
    public static final int _84 = 2131230775;
    /**
     * aCallBlocking and aSmsBlocked are blank finals set to 2131230778 and 2131230779. Nothing in
     * this stretch holds 2131230776 or 2131230777.
     */
    public static final int aCallBlocking;
    public static final int aSmsBlocked;
    /**
     * Fields are listed by name, not by id, so adjacent lines can hold far-apart numbers. This id
     * is 2131230720, while the next field is 2131231938, a gap of 1218. The thirteen abc_ ids from
     * 2131230720 to 2131230732 are consecutive, and the four others run from 2131231938 to
     * 2131231941.
     */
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
    /**
     * The two accessibility fields take the adjacent literals 2131231829 and 2131231830, far from
     * the ids of their alphabetical neighbours on either side.
     */
    public static final int accessibility_tooltip = 2131231829;
    public static final int accessibility_tooltip_inside = 2131231830;
    /**
     * The nine account_ fields run 2131230783 to 2131230791 without a gap, in the same order as
     * their names. Account_mis_password, with a capital A, is a different field holding
     * 2131230751, since Java names are case sensitive.
     */
    public static final int account_create_passsword = 2131230783;
    public static final int account_mis_pass_short = 2131230784;
    public static final int account_mis_repassword = 2131230785;
    public static final int account_name = 2131230786;
    public static final int account_note = 2131230787;
    public static final int account_pass_weak = 2131230788;
    public static final int account_password = 2131230789;
    public static final int account_repass_mis_match = 2131230790;
    public static final int account_repassword = 2131230791;
    /**
     * Literal 2131230793. The blank final add, assigned 2131230794 further down, and the literal
     * add_from_call_log, 2131230795, continue the sequence. Ids interleave across both forms, so
     * the form gives no hint of the value.
     */
    public static final int active = 2131230793;
    /**
     * Blank final, set to 2131230794 in the static initializer. It must not also get an
     * initializer here: a blank final assigned twice is a compile error.
     */
    public static final int add;
    public static final int add_from_call_log = 2131230795;
    public static final int add_from_contact = 2131230796;
    public static final int add_from_sms = 2131230797;
    /**
     * Blank final (2131230798) sitting between the literals add_from_sms (2131230797) and
     * add_new_word (2131230799). The name order and the id order agree here even though the forms
     * differ.
     */
    public static final int add_new_rule;
    public static final int add_new_word = 2131230799;
    public static final int add_phone_number = 2131230800;
    /**
     * The four added* blank finals get 2131230801 to 2131230804 in the static initializer, right
     * after the literal add_phone_number at 2131230800.
     */
    public static final int addedblacklist;
    public static final int addedcontentlist;
    public static final int addedtime;
    public static final int addedwhitelist;
    public static final int address_required = 2131230805;
    /**
     * Blank final set to 2131230806. The literal address_required just above holds 2131230805.
     */
    public static final int addrule;
    public static final int alert_same_number = 2131230807;
    /**
     * Literal 2131231504, well outside the 21312308xx values of its neighbours, since ids here do
     * not follow name order.
     */
    public static final int allow_permission_notification = 2131231504;
    public static final int always_allow = 2131230808;
    public static final int always_block = 2131230809;
    public static final int anti_virus_title = 2131230811;
    public static final int antithief = 2131230812;
    public static final int app_name = 2131230814;
    public static final int backup_data = 2131230824;
    public static final int backup_remind = 2131230833;
    public static final int backupdata_tit = 2131230850;
    public static final int bill_total = 2131230851;
    public static final int bkav_saleoff_buy2_get1 = 2131230853;
    public static final int bkav_saleoff_buy2_get2 = 2131230854;
    /**
     * Blank final set to 2131230855, one above the literal on the line before it (2131230854).
     */
    public static final int blacklist;
    public static final int bloc_spam_recommend = 2131230856;
    /**
     * The six block_ blank finals from here down to block_next_day_old_rule_wrong get 2131230858
     * to 2131230863. The literal block_ott_ group then continues at 2131230864.
     */
    public static final int block_call;
    public static final int block_call_from;
    public static final int block_content;
    public static final int block_in_day_wrong;
    public static final int block_next_day;
    public static final int block_next_day_old_rule_wrong;
    /**
     * The six block_ott_ literals run 2131230864 to 2131230869. They fall between blank finals on
     * both sides: block_next_day_old_rule_wrong has 2131230863 and block_sms has 2131230870.
     */
    public static final int block_ott_congratuation = 2131230864;
    public static final int block_ott_recommend_1 = 2131230865;
    public static final int block_ott_recommend_1_datal = 2131230866;
    public static final int block_ott_recommend_2 = 2131230867;
    public static final int block_ott_recomment_detal_2 = 2131230868;
    public static final int block_ott_step = 2131230869;
    /**
     * block_sms, block_sms_from, block_time and block_today are blank finals given 2131230870 to
     * 2131230873. The literal block_wappush follows at 2131230874.
     */
    public static final int block_sms;
    public static final int block_sms_from;
    public static final int block_time;
    public static final int block_today;
    public static final int block_wappush = 2131230874;
    public static final int blocknotincontact = 2131230875;
    /**
     * Blank final (2131230876). The literal box_upgrade on the next line holds 2131230880, so the
     * two box_ fields are not adjacent ids.
     */
    public static final int box_cancel;
    public static final int box_upgrade = 2131230880;
    public static final int btalk_free = 2131230883;
    public static final int buy_error = 2131230893;
    public static final int buy_online_lable = 2131230894;
    public static final int buy_online_title = 2131230895;
    public static final int buy_success = 2131230896;
    /**
     * Blank final set to 2131230897. The similarly named sms_block_ is a separate field with its
     * own id, 2131231365.
     */
    public static final int call_block_;
    public static final int call_notify_private;
    /**
     * Literal 2131230914, close to the blank final call_notify_private's 2131230912 but not
     * adjacent to it.
     */
    public static final int cancel = 2131230914;
    public static final int cannot_make_account = 2131230915;
    public static final int chage_infomation = 2131230917;
    public static final int change = 2131230918;
    public static final int change_2phone_success = 2131230919;
    /**
     * Blank final 2131230920, set in the static initializer. Its counterpart reset_default_sms_app
     * is also a blank final, with the unrelated id 2131231286.
     */
    public static final int change_default_sms_app;
    public static final int change_email_success = 2131230921;
    public static final int change_pass_success = 2131230922;
    public static final int change_pass_title = 2131230923;
    public static final int changing = 2131230924;
    public static final int check_exist_user_later = 2131230926;
    public static final int check_user = 2131230927;
    public static final int cleaner_title = 2131230929;
    /**
     * clear_log and the six click_to_remove_ blank finals take 2131230930 to 2131230936 in the
     * static initializer. The order there matches the order of the declarations here.
     */
    public static final int clear_log;
    public static final int click_to_remove_black;
    public static final int click_to_remove_black_title;
    public static final int click_to_remove_white;
    public static final int click_to_remove_white_title;
    public static final int click_to_remove_word_title;
    public static final int click_to_remove_words;
    public static final int completed = 2131230938;
    public static final int con = 2131230939;
    /**
     * conflictBlackList is set to 2131231531 and conflictWhiteList to 2131230941. The pair is not
     * adjacent, so one id cannot be derived from the other.
     */
    public static final int conflictBlackList;
    public static final int conflictWhiteList;
    public static final int connection_error = 2131230942;
    public static final int contact = 2131230943;
    /**
     * Literal 2131230977. The jump from contact's 2131230943 shows that fields listed next to each
     * other can be far apart in value.
     */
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
    /**
     * datmua, dayisblocked and delete are blank finals given 2131230992, 2131230993 and
     * 2131230996.
     */
    public static final int datmua;
    public static final int dayisblocked;
    public static final int delete;
    public static final int diachi = 2131230999;
    public static final int dont_have_contact = 2131231001;
    public static final int dont_have_log = 2131231002;
    public static final int email_ = 2131231005;
    public static final int email_enter_remind = 2131231006;
    public static final int email_order_card = 2131231007;
    public static final int email_support = 2131231008;
    /**
     * emptty_list (literal 2131231009), empty_list (blank final 2131231010) and empty_list_2
     * (blank final 2131231011) are three distinct adjacent ids. A one-letter slip in the name
     * picks a different value.
     */
    public static final int emptty_list = 2131231009;
    public static final int empty_list;
    public static final int empty_list_2;
    /**
     * Blank final 2131231012, set in the static initializer. start_time, also a blank final, holds
     * 2131231386.
     */
    public static final int end_time;
    public static final int enter_for_more_secure = 2131231013;
    public static final int enter_key_ok = 2131231014;
    public static final int enter_new_email = 2131231015;
    public static final int enter_new_pass_again_title = 2131231016;
    public static final int enter_new_pass_title = 2131231017;
    public static final int enter_new_phone = 2131231018;
    public static final int enter_new_phone_number = 2131231019;
    public static final int enter_num_to_verify = 2131231020;
    public static final int enter_num_to_verify_again = 2131231021;
    /**
     * Blank final 2131231023, between the literals enter_num_to_verify_again (2131231021) and
     * enter_phonenumber_remind (2131231024).
     */
    public static final int enter_phone_number;
    public static final int enter_phonenumber_remind = 2131231024;
    public static final int enter_setup_key = 2131231025;
    /**
     * Blank final 2131231026, next to the literal enter_wrong_key at 2131231027.
     */
    public static final int enter_word;
    public static final int enter_wrong_key = 2131231027;
    public static final int enter_your_pass = 2131231028;
    public static final int enter_your_phone_num = 2131231029;
    public static final int enterwrongkey = 2131231030;
    public static final int especially_3card = 2131231031;
    public static final int especially_6card = 2131231032;
    public static final int especially_9card = 2131231033;
    public static final int eula_url = 2131231034;
    /**
     * except_contact and exist_rule are blank finals with 2131231035 and 2131231036. They sit just
     * after the literal eula_url (2131231034) and just before fetchInfo (2131231037).
     */
    public static final int except_contact;
    public static final int exist_rule;
    public static final int fetchInfo = 2131231037;
    public static final int firewall_config_title = 2131231040;
    public static final int firewall_title = 2131231041;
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
    /**
     * has_been_blocked, has_blocked and has_blocked1 are blank finals with the consecutive ids
     * 2131231057 to 2131231059.
     */
    public static final int has_been_blocked;
    public static final int has_blocked;
    public static final int has_blocked1;
    public static final int have = 2131231060;
    /**
     * have_spam_call and have_spam_message are blank finals with 2131231061 and 2131231062. They
     * sit between the literals have (2131231060) and help (2131231063).
     */
    public static final int have_spam_call;
    public static final int have_spam_message;
    public static final int help = 2131231063;
    public static final int help_private_text = 2131231069;
    public static final int help_spam_text = 2131231070;
    public static final int het_han = 2131231072;
    public static final int het_han_online = 2131231073;
    /**
     * Blank final 2131231079, while insert_number_from_contact below is the literal 2131231085.
     * Not every id in between is named here.
     */
    public static final int include_contact;
    public static final int insert_number_from_contact = 2131231085;
    public static final int insert_sim_remind = 2131231086;
    public static final int install = 2131231088;
    public static final int invite_install_btalk = 2131231089;
    public static final int is = 2131231092;
    public static final int is_protected;
    public static final int key_Invalid = 2131231098;
    public static final int key_duplicated = 2131231099;
    public static final int key_not_accept = 2131231100;
    /**
     * Blank final 2131231101, between key_not_accept (2131231100) and language (2131231102).
     */
    public static final int khoidanhsachchantime;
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
    /**
     * Blank final 2131231129, set in the static initializer. The literals around it are 2131231124
     * and 2131231152.
     */
    public static final int message;
    public static final int mobile_network = 2131231152;
    public static final int monthly_register_recommend = 2131231154;
    public static final int must_login_before_enter_key = 2131231157;
    /**
     * mustenternamerule, mustselectdayblock and name are blank finals with 2131231158 to
     * 2131231160. The literal name_enter_remind then follows at 2131231161.
     */
    public static final int mustenternamerule;
    public static final int mustselectdayblock;
    public static final int name;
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
    public static final int no = 2131231177;
    public static final int no_network = 2131231181;
    public static final int no_network_connection = 2131231182;
    /**
     * Literal 2131231658, far above the 21312311xx values of its alphabetical neighbours.
     */
    public static final int not_choose_reset_pass_remind = 2131231658;
    public static final int not_detect_new_version = 2131231186;
    public static final int not_network_for_verify = 2131231187;
    public static final int not_set = 2131231189;
    /**
     * Literal 2131231950, which belongs with the other 213123195x values further down, such as the
     * service_advance_active_ fields.
     */
    public static final int note_active_notify_listener_service = 2131231950;
    /**
     * notice_private_diary (2131231192) and notify (2131231193) are blank finals, followed by the
     * literal notify1 at 2131231194.
     */
    public static final int notice_private_diary;
    public static final int notify;
    public static final int notify1 = 2131231194;
    public static final int notify_fo_installing_on_bphone = 2131231195;
    /**
     * The five restore and non-spam notify blank finals get 2131231196 to 2131231200 in the static
     * initializer. The misspelled notity_ names are real field names and must be used exactly.
     */
    public static final int notify_restore_call_failed;
    public static final int notify_restore_sms_failed;
    public static final int notify_set_non_spam;
    public static final int notity_restore_call_success;
    public static final int notity_restore_sms_success;
    public static final int number_not_valid = 2131231202;
    /**
     * number_of_call (2131231203), number_of_sms (2131231204) and ok (2131231205) are blank finals
     * set in the static initializer.
     */
    public static final int number_of_call;
    public static final int number_of_sms;
    public static final int ok;
    public static final int old_pass_title = 2131231206;
    public static final int one_card_pree = 2131231207;
    /**
     * Blank final 2131231209, not adjacent to one_card_pree's 2131231207 above it.
     */
    public static final int onlyuse3rule;
    public static final int order_bkav = 2131231221;
    public static final int order_note = 2131231222;
    public static final int pass_present = 2131231224;
    public static final int password = 2131231225;
    /**
     * The sixteen permission_ literals run 2131231667 to 2131231682 in name order without a gap.
     */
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
    /**
     * Blank final 2131231226, between the literals password (2131231225) and phone_tech
     * (2131231228).
     */
    public static final int phone;
    public static final int phone_tech = 2131231228;
    public static final int phonenumber_required = 2131231229;
    public static final int privacy = 2131231230;
    /**
     * Blank final 2131231232, one below the literal privatemode_tit (2131231233).
     */
    public static final int private_blocked_notify_title;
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
    /**
     * Blank final 2131231252, between recover_pass_sent_email (2131231251) and register
     * (2131231254).
     */
    public static final int recovery;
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
    /**
     * remove, removeFromLog and removerule are blank finals with 2131231269, 2131231270 and
     * 2131231273.
     */
    public static final int remove;
    public static final int removeFromLog;
    public static final int removerule;
    public static final int renew_failed = 2131231274;
    public static final int renew_success = 2131231275;
    public static final int renew_thailand = 2131231276;
    /**
     * report_non_spam (2131231285) and reset_default_sms_app (2131231286) are blank finals,
     * followed by the literal reset_pass at 2131231287.
     */
    public static final int report_non_spam;
    public static final int reset_default_sms_app;
    public static final int reset_pass = 2131231287;
    public static final int reset_pass_notify = 2131231288;
    public static final int reset_pass_supporter = 2131231289;
    public static final int reset_pass_supporter_internal = 2131231290;
    public static final int restore_data = 2131231292;
    /**
     * rules_list (2131231298) and ruleset (2131231299) are adjacent blank finals.
     */
    public static final int rules_list;
    public static final int ruleset;
    public static final int scan_button = 2131231305;
    public static final int second_number_note = 2131231324;
    public static final int seconds = 2131231325;
    public static final int security_canhbao_title = 2131231326;
    public static final int security_khuyencao_title = 2131231327;
    /**
     * Blank final 2131231329, a few ids below the literal selectnew2number (2131231332).
     */
    public static final int select_atleast_block;
    public static final int selectnew2number = 2131231332;
    public static final int send_by_email = 2131231333;
    public static final int send_by_trusted_phone = 2131231334;
    public static final int send_log_failed = 2131231335;
    public static final int send_log_file = 2131231336;
    public static final int send_log_success = 2131231337;
    public static final int send_sms_notify = 2131231338;
    public static final int sercurity_thongbao_title = 2131231340;
    /**
     * The seven service_advance_active_ literals run 2131231953 to 2131231959 in name order.
     * status_bar_notification_info_overflow continues at 2131231960.
     */
    public static final int service_advance_active_cancel = 2131231953;
    public static final int service_advance_active_content = 2131231954;
    public static final int service_advance_active_ok = 2131231955;
    public static final int service_advance_active_step = 2131231956;
    public static final int service_advance_active_step_complete = 2131231957;
    public static final int service_advance_active_title = 2131231958;
    public static final int service_advance_active_title_2 = 2131231959;
    /**
     * Blank final 2131231341, set in the static initializer, while the literal settings below
     * holds 2131231358.
     */
    public static final int set_time;
    public static final int settings = 2131231358;
    public static final int settings_information = 2131231359;
    public static final int sgtc_message = 2131231360;
    public static final int skip = 2131231361;
    /**
     * sms_block_, sms_call_block and sms_notify_private are blank finals with 2131231365,
     * 2131231366 and 2131231375.
     */
    public static final int sms_block_;
    public static final int sms_call_block;
    public static final int sms_notify_private;
    public static final int spam_blocker_discription = 2131231380;
    /**
     * spam_call, spam_expired_header and spam_ignore are blank finals with 2131231381 to
     * 2131231383. spam_title is a blank final with 2131231385, while spam_request_title between
     * them is the literal 2131231384.
     */
    public static final int spam_call;
    public static final int spam_expired_header;
    public static final int spam_ignore;
    public static final int spam_request_title = 2131231384;
    public static final int spam_title;
    public static final int start_time;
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
    /**
     * th2 to th8 are seven blank finals given the consecutive ids 2131231405 to 2131231411 in the
     * static initializer.
     */
    public static final int th2;
    public static final int th3;
    public static final int th4;
    public static final int th5;
    public static final int th6;
    public static final int th7;
    public static final int th8;
    public static final int thanks_for_buy_license_key_1 = 2131231412;
    public static final int thanks_for_buy_license_key_2 = 2131231413;
    public static final int thanks_for_buy_license_viettel = 2131231414;
    public static final int thereAre;
    /**
     * thu2 to thu8 are literals with the consecutive ids 2131231416 to 2131231422. They are
     * separate from th2 to th8 and from THU2_SHORT to THU8_SHORT, so the three sets of seven hold
     * three different ranges.
     */
    public static final int thu2 = 2131231416;
    public static final int thu3 = 2131231417;
    public static final int thu4 = 2131231418;
    public static final int thu5 = 2131231419;
    public static final int thu6 = 2131231420;
    public static final int thu7 = 2131231421;
    public static final int thu8 = 2131231422;
    /**
     * Blank final 2131231424, set in the static initializer. The literal
     * title_personal_information holds 2131231426.
     */
    public static final int title;
    public static final int title_personal_information = 2131231426;
    public static final int to_blacklist;
    public static final int to_whitelist;
    public static final int to_wordblock;
    public static final int todo = 2131231431;
    public static final int try_again = 2131231437;
    public static final int two_card_pree = 2131231438;
    public static final int under_foot = 2131231441;
    public static final int uninstall = 2131231442;
    public static final int unit_price = 2131231443;
    public static final int unsuccess = 2131231445;
    public static final int update_now = 2131231447;
    public static final int update_success = 2131231448;
    public static final int url_home = 2131231456;
    public static final int use_days = 2131231457;
    public static final int use_location = 2131231458;
    public static final int user_existed = 2131231459;
    /**
     * Blank final 2131231460, one below the literal verify (2131231461).
     */
    public static final int vao_luc;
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
    /**
     * Blank final set to 2131231962, while the literal versionC is 2131231963 and version_checking
     * is 2131231473. Name order does not track id order.
     */
    public static final int version;
    public static final int versionC = 2131231963;
    public static final int version_checking = 2131231473;
    /**
     * view_blacklist, view_block_log and view_list_word are blank finals with 2131231474 to
     * 2131231476. view_whitelist and viewrule follow with 2131231479 and 2131231480.
     */
    public static final int view_blacklist;
    public static final int view_block_log;
    public static final int view_list_word;
    public static final int view_whitelist;
    public static final int viewrule;
    public static final int virus_found = 2131231481;
    public static final int warning_short_pass = 2131231483;
    public static final int welcome = 2131231485;
    public static final int welcome_first_guide_agreement = 2131231804;
    public static final int welcome_tt = 2131231486;
    /**
     * Blank final 2131231487, between welcome_tt (2131231486) and wifi (2131231488).
     */
    public static final int whitelist;
    public static final int wifi = 2131231488;
    public static final int wrong_cooperate_version = 2131231489;
    public static final int wrong_pass = 2131231490;
    public static final int xac_thuc_lai_tai_khoan = 2131231491;
    /**
     * Blank final 2131231493, set last in the static initializer.
     */
    public static final int xoa_logs_scan;
    public static final int yes = 2131231494;
    public static final int you_haven_t_yet_setupa = 2131231495;
    public static final int you_need = 2131231496;
    public static final int your_second_number = 2131231497;

    // These ids are assigned at class initialization rather than as compile-time constants.
    static {
        // Each blank final declared above is assigned exactly once in this block. The compiler's
        // definite-assignment check rejects the class if a line is dropped or an assignment is
        // repeated. The block runs during class initialization, before the R.string copies below
        // it.
        AM = 2131230750;
        PM = 2131230764;
        THU2_SHORT = 2131230765;
        THU3_SHORT = 2131230766;
        THU4_SHORT = 2131230767;
        THU5_SHORT = 2131230768;
        THU6_SHORT = 2131230769;
        THU7_SHORT = 2131230770;
        THU8_SHORT = 2131230771;
        // These assignments follow the declaration order above, though any order compiles, because
        // no assignment reads another field.
        aCallBlocking = 2131230778;
        aSmsBlocked = 2131230779;
        add = 2131230794;
        add_new_rule = 2131230798;
        addedblacklist = 2131230801;
        addedcontentlist = 2131230802;
        addedtime = 2131230803;
        addedwhitelist = 2131230804;
        addrule = 2131230806;
        blacklist = 2131230855;
        block_call = 2131230858;
        block_call_from = 2131230859;
        block_content = 2131230860;
        block_in_day_wrong = 2131230861;
        block_next_day = 2131230862;
        block_next_day_old_rule_wrong = 2131230863;
        block_sms = 2131230870;
        block_sms_from = 2131230871;
        block_time = 2131230872;
        block_today = 2131230873;
        box_cancel = 2131230876;
        // Values here must keep matching the ids the names refer to. A literal does not move when
        // the resource table is rebuilt, unlike the R.string copies further down.
        call_block_ = 2131230897;
        call_notify_private = 2131230912;
        change_default_sms_app = 2131230920;
        clear_log = 2131230930;
        click_to_remove_black = 2131230931;
        click_to_remove_black_title = 2131230932;
        click_to_remove_white = 2131230933;
        click_to_remove_white_title = 2131230934;
        click_to_remove_word_title = 2131230935;
        click_to_remove_words = 2131230936;
        // This assignment gives conflictBlackList 2131231531, while conflictWhiteList on the next
        // line gets 2131230941.
        conflictBlackList = 2131231531;
        conflictWhiteList = 2131230941;
        datmua = 2131230992;
        dayisblocked = 2131230993;
        delete = 2131230996;
        empty_list = 2131231010;
        empty_list_2 = 2131231011;
        end_time = 2131231012;
        enter_phone_number = 2131231023;
        enter_word = 2131231026;
        except_contact = 2131231035;
        exist_rule = 2131231036;
        has_been_blocked = 2131231057;
        has_blocked = 2131231058;
        has_blocked1 = 2131231059;
        have_spam_call = 2131231061;
        have_spam_message = 2131231062;
        include_contact = 2131231079;
        is_protected = 2131231096;
        khoidanhsachchantime = 2131231101;
        message = 2131231129;
        mustenternamerule = 2131231158;
        mustselectdayblock = 2131231159;
        name = 2131231160;
        notice_private_diary = 2131231192;
        notify = 2131231193;
        notify_restore_call_failed = 2131231196;
        notify_restore_sms_failed = 2131231197;
        notify_set_non_spam = 2131231198;
        notity_restore_call_success = 2131231199;
        notity_restore_sms_success = 2131231200;
        number_of_call = 2131231203;
        number_of_sms = 2131231204;
        ok = 2131231205;
        onlyuse3rule = 2131231209;
        phone = 2131231226;
        private_blocked_notify_title = 2131231232;
        recovery = 2131231252;
        remove = 2131231269;
        removeFromLog = 2131231270;
        removerule = 2131231273;
        report_non_spam = 2131231285;
        reset_default_sms_app = 2131231286;
        rules_list = 2131231298;
        ruleset = 2131231299;
        select_atleast_block = 2131231329;
        set_time = 2131231341;
        sms_block_ = 2131231365;
        sms_call_block = 2131231366;
        sms_notify_private = 2131231375;
        spam_call = 2131231381;
        spam_expired_header = 2131231382;
        spam_ignore = 2131231383;
        spam_title = 2131231385;
        start_time = 2131231386;
        // th2 to th8 are assigned one apart, 2131231405 through 2131231411.
        th2 = 2131231405;
        th3 = 2131231406;
        th4 = 2131231407;
        th5 = 2131231408;
        th6 = 2131231409;
        th7 = 2131231410;
        th8 = 2131231411;
        thereAre = 2131231415;
        title = 2131231424;
        to_blacklist = 2131231428;
        to_whitelist = 2131231429;
        to_wordblock = 2131231430;
        vao_luc = 2131231460;
        // Sets version to 2131231962. The literal versionC, declared above, is 2131231963.
        version = 2131231962;
        view_blacklist = 2131231474;
        view_block_log = 2131231475;
        view_list_word = 2131231476;
        view_whitelist = 2131231479;
        viewrule = 2131231480;
        whitelist = 2131231487;
        xoa_logs_scan = 2131231493;
    }

    /*
     * Strings of the app lock, safebox settings and safebox backup screens that no holder numbered:
     * they are defined in res/values/strings_applock.xml and take the ids aapt gives them.
     */
    public static final int KEY_CHECK_NOTIFY = R.string.KEY_CHECK_NOTIFY;
    /**
     * Each field below takes the id that the generated R.string class holds under the same name,
     * so it follows whatever ids the build assigns. The name after R.string. is qualified, so it
     * refers to R's field and not to this class's field of the same name.
     */
    public static final int KEY_CHECK_SOUND = R.string.KEY_CHECK_SOUND;
    public static final int KEY_CHECK_VIBRATE = R.string.KEY_CHECK_VIBRATE;
    public static final int KEY_LOCK_WHEN_SCREEN_OFF = R.string.KEY_LOCK_WHEN_SCREEN_OFF;
    public static final int KEY_NOTIFY_TEXT = R.string.KEY_NOTIFY_TEXT;
    public static final int KEY_PREFERENCE_NOTIFY_CHANGEICON = R.string.KEY_PREFERENCE_NOTIFY_CHANGEICON;
    public static final int KEY_RING_TONE = R.string.KEY_RING_TONE;
    public static final int KEY_TITLE_NOTIFY_TEXT = R.string.KEY_TITLE_NOTIFY_TEXT;
    /**
     * backup_backing through backup_success copy seven R.string ids. A name missing from R.string
     * is a compile error here, not a zero at run time.
     */
    public static final int backup_backing = R.string.backup_backing;
    public static final int backup_falure = R.string.backup_falure;
    public static final int backup_no_data = R.string.backup_no_data;
    public static final int backup_restore_falure = R.string.backup_restore_falure;
    public static final int backup_restore_success = R.string.backup_restore_success;
    public static final int backup_restoring = R.string.backup_restoring;
    public static final int backup_success = R.string.backup_success;
    public static final int box_loading = R.string.box_loading;
    public static final int box_ok = R.string.box_ok;
    /**
     * These initializers run after the static block in textual order. None reads a field of this
     * class, so moving them above or below the block changes no value.
     */
    public static final int bsb_enter_password = R.string.bsb_enter_password;
    public static final int call_log_count_restored = R.string.call_log_count_restored;
    public static final int confirm_pattern = R.string.confirm_pattern;
    public static final int create_pattern = R.string.create_pattern;
    public static final int help_lock_app = R.string.help_lock_app;
    /**
     * Copies R.string.key_preference_lock_type like the rest. This class only holds the int and
     * says nothing of how callers use it.
     */
    public static final int key_preference_lock_type = R.string.key_preference_lock_type;
    public static final int key_setting_fingerprint = R.string.key_setting_fingerprint;
    public static final int lock_app_title = R.string.lock_app_title;
    public static final int lock_description = R.string.lock_description;
    public static final int lock_enable_usage_access_dialog = R.string.lock_enable_usage_access_dialog;
    public static final int lock_fake_message1 = R.string.lock_fake_message1;
    public static final int lock_fake_message2 = R.string.lock_fake_message2;
    public static final int lock_loading = R.string.lock_loading;
    public static final int lock_lock = R.string.lock_lock;
    public static final int lock_locked_app = R.string.lock_locked_app;
    public static final int lock_locked_app_provider = R.string.lock_locked_app_provider;
    public static final int lock_locking = R.string.lock_locking;
    public static final int lock_not_found = R.string.lock_not_found;
    public static final int lock_select_enable_usage_access_tooltip = R.string.lock_select_enable_usage_access_tooltip;
    public static final int lock_type_password = R.string.lock_type_password;
    public static final int lock_type_pattern = R.string.lock_type_pattern;
    public static final int lock_type_pin = R.string.lock_type_pin;
    public static final int lock_unlock = R.string.lock_unlock;
    public static final int lock_unlocked = R.string.lock_unlocked;
    public static final int lock_unlocked_app = R.string.lock_unlocked_app;
    public static final int lock_unlocking = R.string.lock_unlocking;
    public static final int login_re_enter_pass = R.string.login_re_enter_pass;
    public static final int login_re_enter_password = R.string.login_re_enter_password;
    public static final int login_wrong_pass2 = R.string.login_wrong_pass2;
    public static final int pattern_not_math = R.string.pattern_not_math;
    public static final int pl_fingerprint_fail = R.string.pl_fingerprint_fail;
    public static final int pl_fingerprint_not_created = R.string.pl_fingerprint_not_created;
    public static final int pl_fingerprint_success = R.string.pl_fingerprint_success;
    public static final int setting_display_icon_notify_title = R.string.setting_display_icon_notify_title;
    public static final int setting_fingerprint = R.string.setting_fingerprint;
    public static final int setting_fingerprint_not_support = R.string.setting_fingerprint_not_support;
    public static final int setting_lock_type_summary = R.string.setting_lock_type_summary;
    public static final int setting_summary_default = R.string.setting_summary_default;
    public static final int setting_title_default_text_notify = R.string.setting_title_default_text_notify;
    public static final int usage_access = R.string.usage_access;
    public static final int wrong_confirm_pass = R.string.wrong_confirm_pass;
    /**
     * The last three copies in this group come after wrong_confirm_pass rather than in name order.
     * Placement does not affect their values.
     */
    public static final int pl_access_pattern_area = R.string.pl_access_pattern_area;
    public static final int pl_access_pattern_cell_added = R.string.pl_access_pattern_cell_added;
    public static final int pl_access_pattern_cell_added_verbose = R.string.pl_access_pattern_cell_added_verbose;

    /*
     * Strings of the safebox image, video, file and folder screens that no holder numbered: they are
     * defined in res/values/strings_safemedia.xml and take the ids aapt gives them.
     */
    public static final int button_delete = R.string.button_delete;
    /**
     * The safebox media group follows the same rule: each field copies R.string under an identical
     * name, so adding a field needs the matching string resource or compilation fails.
     */
    public static final int button_import = R.string.button_import;
    public static final int button_restore = R.string.button_restore;
    public static final int confirm_delete_private_file = R.string.confirm_delete_private_file;
    public static final int confirm_delete_private_folder = R.string.confirm_delete_private_folder;
    public static final int confirm_delete_private_picture = R.string.confirm_delete_private_picture;
    public static final int confirm_delete_private_video = R.string.confirm_delete_private_video;
    public static final int file_cannot_open = R.string.file_cannot_open;
    public static final int file_delete_complete = R.string.file_delete_complete;
    public static final int file_description = R.string.file_description;
    public static final int file_import_complete = R.string.file_import_complete;
    public static final int file_private = R.string.file_private;
    public static final int file_restore_complete = R.string.file_restore_complete;
    public static final int folder_count_deleted = R.string.folder_count_deleted;
    public static final int folder_count_restore = R.string.folder_count_restore;
    public static final int folder_description = R.string.folder_description;
    public static final int folder_import_complete = R.string.folder_import_complete;
    public static final int folder_private = R.string.folder_private;
    public static final int folder_restoring = R.string.folder_restoring;
    public static final int help_image = R.string.help_image;
    public static final int help_private_file = R.string.help_private_file;
    public static final int help_private_folder = R.string.help_private_folder;
    public static final int help_video = R.string.help_video;
    /**
     * The image_ and video_ count fields are plain ids. Any formatting of counts happens wherever
     * the string is loaded, not here.
     */
    public static final int image_count_deleted = R.string.image_count_deleted;
    public static final int image_count_imported = R.string.image_count_imported;
    public static final int image_count_restore = R.string.image_count_restore;
    public static final int image_delete_loading = R.string.image_delete_loading;
    public static final int image_description = R.string.image_description;
    public static final int image_finding = R.string.image_finding;
    public static final int image_loading_private = R.string.image_loading_private;
    public static final int image_move_into_private_picture = R.string.image_move_into_private_picture;
    public static final int image_move_into_private_video = R.string.image_move_into_private_video;
    public static final int image_no_photo = R.string.image_no_photo;
    public static final int image_open_error = R.string.image_open_error;
    public static final int image_out_of_memory = R.string.image_out_of_memory;
    public static final int image_private_title = R.string.image_private_title;
    public static final int video_count_deleted = R.string.video_count_deleted;
    public static final int video_count_imported = R.string.video_count_imported;
    public static final int video_count_restore = R.string.video_count_restore;
    public static final int video_description = R.string.video_description;
    public static final int video_finding = R.string.video_finding;
    public static final int video_loading_private = R.string.video_loading_private;
    public static final int video_no_video = R.string.video_no_video;
    public static final int video_private_title = R.string.video_private_title;
    /**
     * The call_, contact_, message_ and note_ copies continue this group without a separate
     * header. Like the rest, they only mirror R.string ids.
     */
    public static final int call_incoming = R.string.call_incoming;
    public static final int call_log_count_imported = R.string.call_log_count_imported;
    public static final int call_log_description = R.string.call_log_description;
    public static final int call_log_dialog_add_contact = R.string.call_log_dialog_add_contact;
    public static final int call_log_no_log = R.string.call_log_no_log;
    public static final int call_log_select_to_import = R.string.call_log_select_to_import;
    public static final int call_log_title = R.string.call_log_title;
    public static final int call_miss_call = R.string.call_miss_call;
    public static final int call_outcoming = R.string.call_outcoming;
    public static final int confirm_delete_private_callog = R.string.confirm_delete_private_callog;
    public static final int confirm_delete_private_contact = R.string.confirm_delete_private_contact;
    public static final int confirm_delete_private_sms = R.string.confirm_delete_private_sms;
    public static final int contact_description = R.string.contact_description;
    public static final int contact_description_help = R.string.contact_description_help;
    public static final int contact_dialog_contact_added = R.string.contact_dialog_contact_added;
    public static final int contact_dialog_contact_added_delete = R.string.contact_dialog_contact_added_delete;
    public static final int contact_dialog_contact_added_descript = R.string.contact_dialog_contact_added_descript;
    public static final int contact_dialog_contact_added_descript2 = R.string.contact_dialog_contact_added_descript2;
    public static final int contact_dialog_contact_added_exist = R.string.contact_dialog_contact_added_exist;
    public static final int contact_dialog_contact_added_exist_descript = R.string.contact_dialog_contact_added_exist_descript;
    public static final int contact_dialog_contact_multi_added_exist_descript = R.string.contact_dialog_contact_multi_added_exist_descript;
    public static final int contact_exist = R.string.contact_exist;
    public static final int contact_get_from = R.string.contact_get_from;
    public static final int contact_get_from_call_log = R.string.contact_get_from_call_log;
    public static final int contact_get_from_contact = R.string.contact_get_from_contact;
    public static final int contact_get_from_log = R.string.contact_get_from_log;
    public static final int contact_get_from_manual = R.string.contact_get_from_manual;
    public static final int contact_get_from_sms = R.string.contact_get_from_sms;
    public static final int contact_input_full_info = R.string.contact_input_full_info;
    public static final int contact_private = R.string.contact_private;
    public static final int help_call_log = R.string.help_call_log;
    public static final int help_message = R.string.help_message;
    public static final int help_private_note = R.string.help_private_note;
    public static final int imported = R.string.imported;
    public static final int message_add_to_contact = R.string.message_add_to_contact;
    public static final int message_conversation = R.string.message_conversation;
    public static final int message_count_deleted = R.string.message_count_deleted;
    public static final int message_count_restored = R.string.message_count_restored;
    public static final int message_description = R.string.message_description;
    public static final int message_dialog_add_contact = R.string.message_dialog_add_contact;
    public static final int message_dialog_add_contact_title = R.string.message_dialog_add_contact_title;
    public static final int message_install_btalk = R.string.message_install_btalk;
    public static final int message_message = R.string.message_message;
    public static final int message_no_sms = R.string.message_no_sms;
    public static final int message_private_title = R.string.message_private_title;
    public static final int message_select_sms_to_import = R.string.message_select_sms_to_import;
    public static final int message_title = R.string.message_title;
    public static final int note_description = R.string.note_description;
    public static final int note_import_complete = R.string.note_import_complete;
    public static final int note_import_incomplete = R.string.note_import_incomplete;
    public static final int note_private = R.string.note_private;
    public static final int re_set_default_sms = R.string.re_set_default_sms;
    public static final int set_default_sms = R.string.set_default_sms;
    public static final int setting_new_event = R.string.setting_new_event;
    /**
     * The fields from here on are copied from R.string in the same way and appear after the others
     * without a name order.
     */
    public static final int backup_private_content_title = R.string.backup_private_content_title;
    public static final int contact_title = R.string.contact_title;
    public static final int enter_pass_for_access = R.string.enter_pass_for_access;
    public static final int file_folder_private = R.string.file_folder_private;
    public static final int image_video = R.string.image_video;
    public static final int need_network_for_access = R.string.need_network_for_access;
    public static final int setting_title = R.string.setting_title;
    public static final int sms_private_content_title = R.string.sms_private_content_title;
    /**
     * The last five copies end the class. Since every field is static and final, nothing here can
     * change after initialization.
     */
    public static final int box_setup_connection = R.string.box_setup_connection;
    public static final int contact_import_calllog_sms = R.string.contact_import_calllog_sms;
    public static final int call_log_calllog = R.string.call_log_calllog;
    public static final int contact_private_deleted = R.string.contact_private_deleted;
    public static final int contact_restored = R.string.contact_restored;
}
