/*
 * Maps string resource names to fixed int identifiers, so other code can refer to a text entry
 * through a named Java constant instead of a bare number. Every field is a public static final int
 * whose hex value starts with 0x7f08. Callers only read these fields: there is no logic, shared
 * state or required call order. Because each initializer is a compile-time constant, javac copies
 * the number into every class that reads it. A caller built against an older value therefore keeps
 * that old number until it is recompiled too.
 */
package com.braverex.mobile.bms.batman;

/**
 * The class is final and holds only constants, so it cannot be subclassed. Every value has the top
 * byte 0x7f, which keeps it below 0x80000000, so all of them are positive ints and none reaches
 * the sign bit. Fields are not ordered by value: the first three are 0x7f08001f, 0x7f08002b and
 * 0x7f080037, and the fourth drops back to 0x7f080000. Declaration order therefore cannot be used
 * to find a name from a number.
 */
public final class R$string {
    /**
     * Under the Android resource ID layout 0xPPTTEEEE, 0x7f08001f splits into package byte 0x7f,
     * type byte 0x08 and entry index 0x001f, which is 31. Every field here shares the 0x7f08
     * prefix, so only the low 16 bits tell two strings apart. Java names are case-sensitive, so
     * this capitalised name is a separate field from the lowercase account_ entries below.
     */
    public static final int Account_mis_password=0x7f08001f;
    /**
     * The uppercase NEW_FEATURE_CONTENT and the lowercase new_feature_title are unrelated fields
     * as far as Java is concerned. Their values, entry 0x2b (43) here and 0x1c1 (449) for the
     * title, are far apart, so neither can be reached from the other by arithmetic.
     */
    public static final int NEW_FEATURE_CONTENT=0x7f08002b;
    /**
     * An identifier may begin with an underscore, so _84 is a legal field name, while a name made
     * only of digits would not compile. Its value 0x7f080037 has entry index 0x37, which is 55.
     */
    public static final int _84=0x7f080037;
    /**
     * This is the lowest value in the class, entry index 0. The abc_ entries are split between a
     * low run at indices 0 to 12 and a high run from 0x7f0804c2 (index 1218) to 0x7f0804c5 (index
     * 1221). Sharing a name prefix therefore does not mean the numbers are adjacent.
     */
    public static final int abc_action_bar_home_description=0x7f080000;
    public static final int abc_action_bar_home_description_format=0x7f0804c2;
    public static final int abc_action_bar_home_subtitle_description_format=0x7f0804c3;
    public static final int abc_action_bar_up_description=0x7f080001;
    public static final int abc_action_menu_overflow_description=0x7f080002;
    public static final int abc_action_mode_done=0x7f080003;
    public static final int abc_activity_chooser_view_see_all=0x7f080004;
    public static final int abc_activitychooserview_choose_application=0x7f080005;
    public static final int abc_search_hint=0x7f0804c4;
    public static final int abc_searchview_description_clear=0x7f080006;
    public static final int abc_searchview_description_query=0x7f080007;
    public static final int abc_searchview_description_search=0x7f080008;
    public static final int abc_searchview_description_submit=0x7f080009;
    public static final int abc_searchview_description_voice=0x7f08000a;
    public static final int abc_shareactionprovider_share_with=0x7f08000b;
    public static final int abc_shareactionprovider_share_with_application=0x7f08000c;
    public static final int abc_toolbar_collapse_description=0x7f0804c5;
    public static final int account_create_passsword=0x7f08003f;
    public static final int account_mis_pass_short=0x7f080040;
    public static final int account_mis_repassword=0x7f080041;
    public static final int account_name=0x7f080042;
    public static final int account_note=0x7f080043;
    public static final int account_pass_weak=0x7f080044;
    public static final int account_password=0x7f080045;
    public static final int account_repass_mis_match=0x7f080046;
    public static final int account_repassword=0x7f080047;
    public static final int accuracy=0x7f080048;
    public static final int active=0x7f080049;
    public static final int add=0x7f08004a;
    public static final int add_from_call_log=0x7f08004b;
    public static final int add_from_contact=0x7f08004c;
    public static final int add_from_sms=0x7f08004d;
    public static final int address_required=0x7f080055;
    public static final int alert_same_number=0x7f080057;
    public static final int allow_permission_notification=0x7f080310;
    public static final int anti_theft=0x7f08005a;
    public static final int anti_virus_title=0x7f08005b;
    public static final int antithief=0x7f08005c;
    public static final int app_name=0x7f08005e;
    public static final int backup_data=0x7f080068;
    public static final int backup_remind=0x7f080071;
    public static final int backupdata_tit=0x7f080082;
    public static final int bill_total=0x7f080083;
    public static final int bkav_saleoff_buy2_get1=0x7f080085;
    public static final int bkav_saleoff_buy2_get2=0x7f080086;
    public static final int bloc_spam_recommend=0x7f080088;
    public static final int block_ott_congratuation=0x7f080090;
    public static final int block_ott_recommend_1=0x7f080091;
    public static final int block_ott_recommend_1_datal=0x7f080092;
    public static final int block_ott_recommend_2=0x7f080093;
    public static final int block_ott_recomment_detal_2=0x7f080094;
    public static final int block_ott_step=0x7f080095;
    public static final int btalk_free=0x7f0800a3;
    /**
     * The three btn_ PIN entries are consecutive: 0x45f, 0x460 and 0x461 give indices 1119, 1120
     * and 1121. They sit far above the other btn-free button texts, such as cancel at 0x0c2 (194).
     */
    public static final int btn_change_pin=0x7f08045f;
    public static final int btn_confirm_pin=0x7f080460;
    public static final int btn_create_pin=0x7f080461;
    public static final int buy_error=0x7f0800ad;
    public static final int buy_online_lable=0x7f0800ae;
    public static final int buy_online_title=0x7f0800af;
    public static final int buy_success=0x7f0800b0;
    public static final int cancel=0x7f0800c2;
    public static final int cannot_make_account=0x7f0800c3;
    public static final int chage_infomation=0x7f0800c5;
    public static final int change=0x7f0800c6;
    public static final int change_2phone_success=0x7f0800c7;
    public static final int change_email_success=0x7f0800c9;
    public static final int change_pass_success=0x7f0800ca;
    public static final int change_pass_title=0x7f0800cb;
    public static final int changing=0x7f0800cc;
    public static final int check_exist_user_later=0x7f0800ce;
    public static final int check_user=0x7f0800cf;
    public static final int cleaner_title=0x7f0800d1;
    public static final int clear_log=0x7f0800d2;
    /**
     * The common_google_play_services entries, followed by common_open_on_phone and the two
     * common_signin entries, form one unbroken run from 0x7f08000d to 0x7f08001d. That is indices
     * 13 to 29, and 29 - 13 + 1 gives 17 values, one for each of the 17 fields in the run.
     */
    public static final int common_google_play_services_enable_button=0x7f08000d;
    public static final int common_google_play_services_enable_text=0x7f08000e;
    public static final int common_google_play_services_enable_title=0x7f08000f;
    public static final int common_google_play_services_install_button=0x7f080010;
    public static final int common_google_play_services_install_text=0x7f080011;
    public static final int common_google_play_services_install_title=0x7f080012;
    public static final int common_google_play_services_notification_ticker=0x7f080013;
    public static final int common_google_play_services_unknown_issue=0x7f080014;
    public static final int common_google_play_services_unsupported_text=0x7f080015;
    public static final int common_google_play_services_update_button=0x7f080016;
    public static final int common_google_play_services_update_text=0x7f080017;
    public static final int common_google_play_services_update_title=0x7f080018;
    public static final int common_google_play_services_updating_text=0x7f080019;
    public static final int common_google_play_services_wear_update_text=0x7f08001a;
    public static final int common_open_on_phone=0x7f08001b;
    public static final int common_signin_button_text=0x7f08001c;
    public static final int common_signin_button_text_long=0x7f08001d;
    public static final int completed=0x7f0800da;
    public static final int con=0x7f0800db;
    /**
     * conflictBlackList and conflictWhiteList are neighbours by name but not by value. 0x7f08032b
     * is index 811, while conflictWhiteList's 0x7f0800dd is index 221. Any code that assumes
     * sibling names have neighbouring IDs would reach an unrelated entry.
     */
    public static final int conflictBlackList=0x7f08032b;
    public static final int conflictWhiteList=0x7f0800dd;
    public static final int connection_error=0x7f0800de;
    public static final int contact=0x7f0800df;
    public static final int contact_phone_number_lockscreen=0x7f0800f9;
    /**
     * Plain continue is a reserved Java keyword and cannot name a field, so the trailing
     * underscore is needed for this one to compile. email_ and verify_ use the same suffix, though
     * neither word is reserved; they must still be written with it.
     */
    public static final int continue_=0x7f080101;
    public static final int custimer_pro_info_address=0x7f080103;
    public static final int customer_pro_info_card=0x7f080104;
    public static final int customer_pro_info_date_end=0x7f080105;
    public static final int customer_pro_info_email=0x7f080106;
    public static final int customer_pro_info_name=0x7f080107;
    public static final int customer_pro_info_phonenumber=0x7f080108;
    public static final int customer_pro_info_title=0x7f080109;
    public static final int dang_ky=0x7f08010b;
    public static final int dang_ky_mua_the=0x7f08010c;
    public static final int dang_ky_theo_nam=0x7f08010d;
    public static final int dang_ky_theo_thang=0x7f08010e;
    public static final int datmua=0x7f080110;
    public static final int deactive_device_admin_nofication=0x7f080112;
    public static final int desc_device_admin_activation=0x7f080115;
    public static final int diachi=0x7f080117;
    public static final int dont_have_contact=0x7f080119;
    public static final int dont_have_log=0x7f08011a;
    public static final int edit_password=0x7f0804c7;
    public static final int email_=0x7f08011d;
    public static final int email_enter_remind=0x7f08011e;
    public static final int email_order_card=0x7f08011f;
    public static final int email_support=0x7f080120;
    public static final int emptty_list=0x7f080121;
    public static final int empty_list_2=0x7f080123;
    public static final int enter_for_more_secure=0x7f080125;
    public static final int enter_key_ok=0x7f080126;
    public static final int enter_new_email=0x7f080127;
    public static final int enter_new_pass_again_title=0x7f080128;
    public static final int enter_new_pass_title=0x7f080129;
    public static final int enter_new_phone=0x7f08012a;
    public static final int enter_new_phone_number=0x7f08012b;
    public static final int enter_num_to_verify=0x7f08012c;
    public static final int enter_num_to_verify_again=0x7f08012d;
    public static final int enter_phonenumber_remind=0x7f080130;
    public static final int enter_setup_key=0x7f080131;
    /**
     * enter_wrong_key and enterwrongkey differ only by underscores, yet they are separate fields.
     * Their values, 0x133 (307) here and 0x136 (310) for the other, point at different entries.
     * Swapping one for the other still compiles but selects a different string.
     */
    public static final int enter_wrong_key=0x7f080133;
    public static final int enter_your_pass=0x7f080134;
    public static final int enter_your_phone_num=0x7f080135;
    public static final int enterwrongkey=0x7f080136;
    public static final int especially_3card=0x7f080137;
    public static final int especially_6card=0x7f080138;
    public static final int especially_9card=0x7f080139;
    /**
     * This field holds only an int resource ID, not the address text itself. The string must be
     * fetched through the resource system before it can be used as a link, and the int cannot
     * stand in for a String without that lookup.
     */
    public static final int eula_url=0x7f08013a;
    public static final int fetchInfo=0x7f08013d;
    public static final int firewall_config_title=0x7f080140;
    public static final int firewall_title=0x7f080141;
    public static final int foot_cont=0x7f080142;
    public static final int foot_title=0x7f080143;
    public static final int forgot_pass=0x7f080144;
    public static final int fpt_integerate_title=0x7f080146;
    public static final int fpt_integrate_btalk=0x7f080147;
    public static final int fpt_integrate_safebox=0x7f080148;
    public static final int fullname_order=0x7f08014b;
    public static final int fullname_required=0x7f08014c;
    public static final int get_phonenumber_note=0x7f08014e;
    public static final int gia_han_messsage=0x7f08014f;
    public static final int gia_han_title=0x7f080150;
    public static final int have=0x7f080154;
    public static final int help=0x7f080157;
    public static final int help_anti_theft=0x7f080158;
    /**
     * help_anti_theft_pin is 0x478 (1144), while help_anti_theft is 0x158 (344). The PIN-related
     * entries cluster in the high range instead: hint_enter_pin is 1145, hint_re_enter_pin is 1146
     * and title_anti_theft_help_pin is 0x4bc (1212).
     */
    public static final int help_anti_theft_pin=0x7f080478;
    public static final int het_han=0x7f080160;
    public static final int het_han_online=0x7f080161;
    public static final int hint_enter_pin=0x7f080479;
    public static final int hint_re_enter_pin=0x7f08047a;
    public static final int incorrect_password_sms=0x7f080168;
    public static final int insert_sim_remind=0x7f08016e;
    public static final int install=0x7f080170;
    public static final int is=0x7f080174;
    public static final int is_protected=0x7f080178;
    public static final int key_Invalid=0x7f08017a;
    public static final int key_duplicated=0x7f08017b;
    public static final int key_not_accept=0x7f08017c;
    public static final int language=0x7f08017e;
    public static final int latitude=0x7f08017f;
    public static final int license_active=0x7f080180;
    public static final int license_active_bphone=0x7f080181;
    public static final int license_buy_online=0x7f080182;
    public static final int license_device_base=0x7f080183;
    public static final int license_key=0x7f080184;
    public static final int lience=0x7f080185;
    public static final int lience_bphone=0x7f080186;
    public static final int logging=0x7f080187;
    public static final int login=0x7f080188;
    public static final int login_failed=0x7f08018a;
    public static final int login_note=0x7f08018b;
    public static final int login_success=0x7f08018c;
    public static final int longitude=0x7f08018d;
    public static final int lua_chon_thanh_toan=0x7f08018e;
    public static final int luu_y_2=0x7f08018f;
    public static final int luu_y_scan_advanced=0x7f080190;
    public static final int luu_y_viettel=0x7f080191;
    public static final int luu_y_viettel_2=0x7f080192;
    public static final int luy_y_0=0x7f080193;
    public static final int make_call=0x7f080194;
    public static final int mobile_network=0x7f0801b0;
    public static final int monthly_register_recommend=0x7f0801b2;
    /**
     * The six msg_pin_ fields run without gaps from 0x486 to 0x48b, indices 1158 to 1163. 1163 -
     * 1158 + 1 gives 6, matching the six names.
     */
    public static final int msg_pin_changed=0x7f080486;
    public static final int msg_pin_created=0x7f080487;
    public static final int msg_pin_doesnt_match=0x7f080488;
    public static final int msg_pin_info=0x7f080489;
    public static final int msg_pin_length=0x7f08048a;
    public static final int msg_pin_unchanged=0x7f08048b;
    public static final int must_login_before_enter_key=0x7f0801b5;
    public static final int name_enter_remind=0x7f0801b9;
    public static final int need_pass_for_save=0x7f0801bd;
    public static final int newVersion1=0x7f0801bf;
    public static final int newVersion2=0x7f0801c0;
    public static final int new_feature_title=0x7f0801c1;
    public static final int new_reset_pass_notify=0x7f0801c2;
    public static final int new_version=0x7f0801c3;
    public static final int next=0x7f0801c4;
    public static final int nhap=0x7f0801c5;
    public static final int nhapemail=0x7f0801c6;
    public static final int nhapten=0x7f0801c7;
    public static final int no=0x7f0801c9;
    public static final int no_network=0x7f0801cd;
    public static final int no_network_connection=0x7f0801ce;
    public static final int not_choose_reset_pass_remind=0x7f0803aa;
    public static final int not_detect_new_version=0x7f0801d2;
    public static final int not_network_for_verify=0x7f0801d3;
    public static final int not_set=0x7f0801d5;
    public static final int note_active_notify_listener_service=0x7f0804ce;
    public static final int notify1=0x7f0801da;
    public static final int notify_fo_installing_on_bphone=0x7f0801db;
    public static final int number_not_valid=0x7f0801e2;
    public static final int ok=0x7f0801e5;
    public static final int old_pass_title=0x7f0801e6;
    public static final int one_card_pree=0x7f0801e7;
    public static final int option_anti_uninstall=0x7f0801eb;
    public static final int option_backup=0x7f0801ec;
    public static final int option_capture=0x7f0801ed;
    public static final int option_get_call_log=0x7f0801ee;
    public static final int option_location=0x7f0801ef;
    public static final int option_lock=0x7f0801f0;
    /**
     * option_pin_code is 0x494, index 1172. The other option_ fields lie between 0x1eb and 0x1f4,
     * indices 491 to 500. Code that walks option_ IDs as a numeric range would therefore miss this
     * entry.
     */
    public static final int option_pin_code=0x7f080494;
    public static final int option_ringing=0x7f0801f1;
    public static final int option_sim_alert_desc=0x7f0801f2;
    public static final int option_trusted_number_desc=0x7f0801f3;
    public static final int option_wipe_data=0x7f0801f4;
    public static final int order_bkav=0x7f0801f5;
    public static final int order_note=0x7f0801f6;
    public static final int pass_present=0x7f0801f8;
    public static final int password=0x7f0801f9;
    /**
     * The sixteen permission_ fields occupy one contiguous block from 0x3b3 to 0x3c2, indices 947
     * to 962: 962 - 947 + 1 gives 16. Inserting a new permission_ name into this run shifts
     * nothing at compile time in Java, because every value is written out literally.
     */
    public static final int permission_camera=0x7f0803b3;
    public static final int permission_cancel=0x7f0803b4;
    public static final int permission_cancel_ggp=0x7f0803b5;
    public static final int permission_contacts=0x7f0803b6;
    public static final int permission_draw_overlay=0x7f0803b7;
    public static final int permission_file=0x7f0803b8;
    public static final int permission_location=0x7f0803b9;
    public static final int permission_ok=0x7f0803ba;
    public static final int permission_ok_ggp=0x7f0803bb;
    public static final int permission_phone=0x7f0803bc;
    public static final int permission_sms=0x7f0803bd;
    public static final int permission_title=0x7f0803be;
    public static final int permission_title_2=0x7f0803bf;
    public static final int permission_title_ggp=0x7f0803c0;
    public static final int permission_title_ggp_advance=0x7f0803c1;
    public static final int permission_write_setting=0x7f0803c2;
    public static final int phone=0x7f0801fa;
    public static final int phone_tech=0x7f0801fc;
    public static final int phonenumber_required=0x7f0801fd;
    public static final int position_link=0x7f0804d0;
    public static final int privacy=0x7f0801fe;
    public static final int privatemode_tit=0x7f080201;
    public static final int progress=0x7f080202;
    public static final int promotion_30_percent=0x7f080203;
    public static final int promotion_50_percent=0x7f080204;
    public static final int quantity_lable=0x7f080208;
    public static final int re_enter_pass=0x7f080209;
    public static final int read_more=0x7f08020a;
    public static final int recommendation=0x7f080211;
    public static final int recover_pass_sent=0x7f080212;
    public static final int recover_pass_sent_email=0x7f080213;
    public static final int register=0x7f080216;
    public static final int register_account=0x7f080217;
    public static final int register_error=0x7f080218;
    public static final int register_failed_notification=0x7f080219;
    public static final int register_notification=0x7f08021a;
    public static final int register_success=0x7f08021b;
    public static final int register_thailand_successfull=0x7f08021c;
    public static final int register_user_later=0x7f08021d;
    public static final int registered_anthoer_device=0x7f08021e;
    public static final int registering=0x7f08021f;
    public static final int remind_enter_for_more_secure=0x7f080220;
    public static final int remind_enter_new_phone_number=0x7f080221;
    public static final int remind_second_number=0x7f080222;
    public static final int remind_select_country=0x7f080223;
    public static final int renew_failed=0x7f08022a;
    public static final int renew_success=0x7f08022b;
    public static final int renew_thailand=0x7f08022c;
    public static final int report_auto_protection_success=0x7f08022e;
    public static final int report_capture_cmd_failed=0x7f08022f;
    public static final int report_capture_cmd_failed_but_will_retry=0x7f080230;
    public static final int report_capture_success=0x7f080231;
    public static final int report_cmd_failure=0x7f080232;
    public static final int report_cmd_success=0x7f080233;
    public static final int report_empty_call_log=0x7f0804ae;
    public static final int report_new_sim=0x7f080234;
    public static final int reset_pass=0x7f080237;
    public static final int reset_pass_notify=0x7f080238;
    public static final int reset_pass_supporter=0x7f080239;
    public static final int reset_pass_supporter_internal=0x7f08023a;
    public static final int restore_data=0x7f08023c;
    public static final int scan_button=0x7f080249;
    public static final int second_number_note=0x7f08025c;
    public static final int seconds=0x7f08025d;
    public static final int security_canhbao_title=0x7f08025e;
    public static final int security_khuyencao_title=0x7f08025f;
    public static final int selectnew2number=0x7f080264;
    public static final int send_by_email=0x7f080265;
    public static final int send_by_trusted_phone=0x7f080266;
    public static final int send_log_failed=0x7f080267;
    public static final int send_log_file=0x7f080268;
    public static final int send_log_success=0x7f080269;
    public static final int send_sms_notify=0x7f08026a;
    public static final int sercurity_thongbao_title=0x7f08026c;
    /**
     * The seven service_advance_active_ fields run from 0x4d1 to 0x4d7, indices 1233 to 1239.
     * status_bar_notification_info_overflow takes the next index, 0x4d8 (1240), though its name
     * sorts elsewhere.
     */
    public static final int service_advance_active_cancel=0x7f0804d1;
    public static final int service_advance_active_content=0x7f0804d2;
    public static final int service_advance_active_ok=0x7f0804d3;
    public static final int service_advance_active_step=0x7f0804d4;
    public static final int service_advance_active_step_complete=0x7f0804d5;
    public static final int service_advance_active_title=0x7f0804d6;
    public static final int service_advance_active_title_2=0x7f0804d7;
    public static final int set_time=0x7f08026d;
    public static final int settings=0x7f08027e;
    public static final int settings_information=0x7f08027f;
    public static final int sgtc_message=0x7f080280;
    public static final int skip=0x7f080281;
    /**
     * The eight sms_cmd_ fields are consecutive, from 0x287 (647) to 0x28e (654). Each is a
     * resource ID for a string, not the command text, so code comparing incoming text has to
     * resolve the ID first.
     */
    public static final int sms_cmd_backup=0x7f080287;
    public static final int sms_cmd_calllog=0x7f080288;
    public static final int sms_cmd_capture=0x7f080289;
    public static final int sms_cmd_location=0x7f08028a;
    public static final int sms_cmd_lock=0x7f08028b;
    public static final int sms_cmd_scream=0x7f08028c;
    public static final int sms_cmd_unlock=0x7f08028d;
    public static final int sms_cmd_wipe=0x7f08028e;
    public static final int smslock=0x7f080291;
    public static final int spam_blocker_discription=0x7f080294;
    public static final int spam_request_title=0x7f080298;
    public static final int spam_title=0x7f080299;
    public static final int status_bar_notification_info_overflow=0x7f0804d8;
    public static final int stop=0x7f08029f;
    public static final int stop_screaming=0x7f0802a0;
    public static final int store_main_textview=0x7f0802a2;
    public static final int string_xac_thuc_chua_co_pass=0x7f0802a3;
    public static final int support=0x7f0802a4;
    public static final int support_email=0x7f0802a5;
    public static final int support_email_content=0x7f0802a6;
    public static final int support_phone=0x7f0802a7;
    public static final int support_phone_actived=0x7f0802a8;
    public static final int support_phone_unactive=0x7f0802a9;
    public static final int support_web=0x7f0802aa;
    public static final int support_web_content=0x7f0802ab;
    public static final int ten=0x7f0802ac;
    public static final int thanks_for_buy_license_key_1=0x7f0802b4;
    public static final int thanks_for_buy_license_key_2=0x7f0802b5;
    public static final int thanks_for_buy_license_viettel=0x7f0802b6;
    /**
     * thu2 through thu8 are seven consecutive entries, 0x2b8 to 0x2be, which is indices 696 to
     * 702. Index minus 694 gives the digit in the name for every one of them; for example, 702 -
     * 694 = 8 for thu8.
     */
    public static final int thu2=0x7f0802b8;
    public static final int thu3=0x7f0802b9;
    public static final int thu4=0x7f0802ba;
    public static final int thu5=0x7f0802bb;
    public static final int thu6=0x7f0802bc;
    public static final int thu7=0x7f0802bd;
    public static final int thu8=0x7f0802be;
    public static final int title=0x7f0802c0;
    public static final int title_anti_theft_help=0x7f0802c1;
    public static final int title_anti_theft_help_pin=0x7f0804bc;
    public static final int title_personal_information=0x7f0802c2;
    public static final int todo=0x7f0802c7;
    public static final int try_again=0x7f0802cd;
    public static final int two_card_pree=0x7f0802ce;
    public static final int unblock=0x7f0802d0;
    public static final int under_foot=0x7f0802d1;
    public static final int uninstall=0x7f0802d2;
    public static final int unit_price=0x7f0802d3;
    public static final int unlock_notification=0x7f0802d4;
    public static final int unsuccess=0x7f0802d5;
    public static final int update_now=0x7f0802d7;
    public static final int update_success=0x7f0802d8;
    public static final int url_home=0x7f0802e0;
    public static final int use_days=0x7f0802e1;
    public static final int use_location=0x7f0802e2;
    public static final int user_existed=0x7f0802e3;
    public static final int verify=0x7f0802e5;
    public static final int verify_=0x7f0802e6;
    public static final int verify_again=0x7f0802e7;
    public static final int verify_again_notification=0x7f0802e8;
    public static final int verify_again_title=0x7f0802e9;
    public static final int verify_error=0x7f0802ea;
    public static final int verify_failed=0x7f0802eb;
    public static final int verify_later=0x7f0802ec;
    public static final int verify_sms=0x7f0802ed;
    public static final int verify_succ=0x7f0802ee;
    public static final int verifying=0x7f0802ef;
    public static final int verifying_notify=0x7f0802f0;
    /**
     * version is 0x4da (1242) and versionC is 0x4db (1243), one apart. version_checking is
     * declared between them yet holds 0x2f1 (753), so declaration order and numeric order disagree
     * here.
     */
    public static final int version=0x7f0804da;
    public static final int version_checking=0x7f0802f1;
    public static final int versionC=0x7f0804db;
    public static final int view_location=0x7f0802f5;
    public static final int view_location_tracking_log=0x7f0802f6;
    public static final int virus_found=0x7f0802f9;
    public static final int warning_short_pass=0x7f0802fb;
    public static final int welcome=0x7f0802fd;
    public static final int welcome_first_guide_agreement=0x7f08043c;
    public static final int welcome_tt=0x7f0802fe;
    public static final int wifi=0x7f080300;
    public static final int wrong_cooperate_version=0x7f080301;
    public static final int wrong_pass=0x7f080302;
    public static final int xac_thuc_lai_tai_khoan=0x7f080303;
    public static final int yes=0x7f080306;
    public static final int you_haven_t_yet_setupa=0x7f080307;
    public static final int you_need=0x7f080308;
    /**
     * The last field has value 0x309, which is index 777. It is not the largest value in the
     * class; version and versionC, at 1242 and 1243, lie above it.
     */
    public static final int your_second_number=0x7f080309;
}
