/*
 * Holds named int identifiers as public static final fields, with no methods and no instance
 * state, and callers read them as Drawables.name. Most values are decimal literals and eight are
 * hex literals, and together they run from 2130837504 (0x7f020000) to 2130838056 (0x7f020228),
 * with no two fields sharing a value. The decimal values rise strictly in declaration order, and
 * every hex value lies above all of them. Each field is a compile-time constant, so the compiler
 * copies its number into any code that uses it. A changed value therefore reaches only the callers
 * that are recompiled.
 */
package unnamed;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every member is static. Each
 * field is a constant expression, so it can be used directly as a case label in a switch over an
 * int.
 */
public final class Drawables {
    /**
     * This is the lowest value in the class: 2130837504 is 0x7f020000. Each decimal field below is
     * this base plus a small offset; for example, 2130837505 on the next line is base + 1.
     */
    public static final int _anti_layout=2130837504;
    public static final int _dialog_bg=2130837505;
    public static final int _information_layout=2130837506;
    /**
     * The value 2130837507 (base + 3) is skipped between this field and the one above, so the
     * numbering has holes. Code must not derive one field from its neighbour by adding 1.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=2130837508;
    public static final int abc_btn_borderless_material=2130837509;
    public static final int abc_btn_check_material=2130837510;
    public static final int abc_btn_check_to_on_mtrl_000=2130837511;
    public static final int abc_btn_check_to_on_mtrl_015=2130837512;
    public static final int abc_btn_default_mtrl_shape=2130837513;
    public static final int abc_btn_radio_material=2130837514;
    public static final int abc_btn_radio_to_on_mtrl_000=2130837515;
    public static final int abc_btn_radio_to_on_mtrl_015=2130837516;
    public static final int abc_btn_rating_star_off_mtrl_alpha=2130837517;
    public static final int abc_btn_rating_star_on_mtrl_alpha=2130837518;
    public static final int abc_btn_switch_to_on_mtrl_00001=2130837519;
    public static final int abc_btn_switch_to_on_mtrl_00012=2130837520;
    public static final int abc_cab_background_internal_bg=2130837521;
    public static final int abc_cab_background_top_material=2130837522;
    public static final int abc_cab_background_top_mtrl_alpha=2130837523;
    public static final int abc_dialog_material_background_dark=2130837524;
    public static final int abc_dialog_material_background_light=2130837525;
    public static final int abc_edit_text_material=2130837526;
    public static final int abc_ic_ab_back_mtrl_am_alpha=2130837527;
    public static final int abc_ic_clear_mtrl_alpha=2130837528;
    public static final int abc_ic_commit_search_api_mtrl_alpha=2130837529;
    public static final int abc_ic_go_search_api_mtrl_alpha=2130837530;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=2130837531;
    public static final int abc_ic_menu_cut_mtrl_alpha=2130837532;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha=2130837533;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=2130837534;
    public static final int abc_ic_menu_selectall_mtrl_alpha=2130837535;
    public static final int abc_ic_menu_share_mtrl_alpha=2130837536;
    public static final int abc_ic_search_api_mtrl_alpha=2130837537;
    public static final int abc_ic_voice_search_api_mtrl_alpha=2130837538;
    public static final int abc_item_background_holo_dark=2130837539;
    public static final int abc_item_background_holo_light=2130837540;
    public static final int abc_list_divider_mtrl_alpha=2130837541;
    public static final int abc_list_focused_holo=2130837542;
    public static final int abc_list_longpressed_holo=2130837543;
    public static final int abc_list_pressed_holo_dark=2130837544;
    public static final int abc_list_pressed_holo_light=2130837545;
    public static final int abc_list_selector_background_transition_holo_dark=2130837546;
    public static final int abc_list_selector_background_transition_holo_light=2130837547;
    public static final int abc_list_selector_disabled_holo_dark=2130837548;
    public static final int abc_list_selector_disabled_holo_light=2130837549;
    public static final int abc_list_selector_holo_dark=2130837550;
    public static final int abc_list_selector_holo_light=2130837551;
    public static final int abc_menu_hardkey_panel_mtrl_mult=2130837552;
    public static final int abc_popup_background_mtrl_mult=2130837553;
    public static final int abc_ratingbar_full_material=2130837554;
    public static final int abc_spinner_mtrl_am_alpha=2130837555;
    public static final int abc_spinner_textfield_background_material=2130837556;
    public static final int abc_switch_thumb_material=2130837557;
    public static final int abc_switch_track_mtrl_alpha=2130837558;
    public static final int abc_tab_indicator_material=2130837559;
    public static final int abc_tab_indicator_mtrl_alpha=2130837560;
    public static final int abc_text_cursor_mtrl_alpha=2130837561;
    public static final int abc_textfield_activated_mtrl_alpha=2130837562;
    public static final int abc_textfield_default_mtrl_alpha=2130837563;
    public static final int abc_textfield_search_activated_mtrl_alpha=2130837564;
    public static final int abc_textfield_search_default_mtrl_alpha=2130837565;
    public static final int abc_textfield_search_material=2130837566;
    /**
     * 2130837567 belongs to no field, and the next field jumps from 2130837568 to 2130837571. This
     * is another hole between neighbouring names.
     */
    public static final int action_bar_spliter_line=2130837568;
    public static final int add_contact_calllog=2130837571;
    public static final int add_contact_danhba=2130837572;
    public static final int add_contact_newnumber=2130837573;
    public static final int add_contact_smslog=2130837574;
    /**
     * This is the first of the eight hex-literal fields. 0x7f020221 is 0x7f020000 + 0x221, that is
     * 2130837504 + 545 = 2130838049. That is one above the largest decimal value in the class
     * (x_button, 2130838048), so it cannot coincide with any decimal entry.
     */
    public static final int add_contact_bg = 0x7f020221;
    /**
     * 0x7f020222 equals 2130838050. The hex fields cover 0x221 through 0x228 (2130838049 to
     * 2130838056), one value each, but they are placed by name among the decimal fields rather
     * than by value.
     */
    public static final int add_contact_press = 0x7f020222;
    /**
     * Decimal numbering resumes here at 2130837582, below the two hex values just above. Wherever
     * a hex field is inserted, declaration order follows the names and not the numbers.
     */
    public static final int app_dialog_corners_bg=2130837582;
    public static final int auto_protect_layout=2130837583;
    public static final int auto_protect_layout_cut=2130837584;
    public static final int auto_protect_logo_cut=2130837585;
    public static final int back=2130837587;
    public static final int background_dialog_info=2130837589;
    public static final int backup=2130837590;
    /**
     * The six fields from here through bg_button_ok_press take the consecutive values 2130837596
     * to 2130837601. They follow a jump from 2130837590 on backup, with five values unused in
     * between.
     */
    public static final int bg_button=2130837596;
    public static final int bg_button_focus=2130837597;
    public static final int bg_button_normal=2130837598;
    public static final int bg_button_ok=2130837599;
    public static final int bg_button_ok_normal=2130837600;
    public static final int bg_button_ok_press=2130837601;
    public static final int bg_dialog_button_cancel=2130837602;
    public static final int bg_dialog_button_cancel_normal=2130837603;
    public static final int bg_dialog_button_cancel_press=2130837604;
    public static final int bg_dialog_button_ok=2130837605;
    public static final int bg_dialog_button_ok_normal=2130837606;
    public static final int bg_dialog_button_ok_press=2130837607;
    public static final int bg_dialog_res_21=2130837608;
    public static final int bkav_avatar=2130837609;
    public static final int bkav_avatar_add=2130837610;
    public static final int bkav_icon=2130837611;
    public static final int bkav_text=2130837613;
    public static final int bkavb=2130837614;
    public static final int blacklistbutton=2130837616;
    public static final int blacklistbutton3=2130837617;
    public static final int bpb_bkav=2130837620;
    public static final int bpb_favicon=2130837621;
    public static final int bpb_favicon2=2130837622;
    public static final int bpb_ic_launcher=2130837623;
    public static final int bpb_icon=2130837624;
    public static final int bpb_notify=2130837625;
    public static final int bsblogo=2130837626;
    public static final int btn_check_disable_notransparent=2130837629;
    public static final int btn_check_off_holo_light=2130837630;
    public static final int btn_check_off_pressed_holo_light=2130837631;
    public static final int btn_check_on=2130837632;
    public static final int btn_check_on_disable=2130837633;
    public static final int btn_check_on_holo_light=2130837634;
    public static final int btn_check_on_notransparent=2130837635;
    public static final int btn_check_on_pressed_holo_light=2130837636;
    public static final int btn_default_normal=2130837637;
    public static final int btn_default_selected=2130837638;
    public static final int btn_gallery_check=2130837639;
    public static final int btn_radio_checked=2130837640;
    public static final int btn_radio_unchecked=2130837641;
    public static final int button_cancel=2130837642;
    public static final int button_cancel_focus=2130837643;
    public static final int button_cancel_seletor=2130837644;
    public static final int button_close=2130837645;
    public static final int button_ok=2130837646;
    public static final int button_ok_disable=2130837647;
    public static final int button_ok_focus=2130837648;
    public static final int button_order=2130837649;
    public static final int button_order_focus=2130837650;
    /**
     * 2130837651 is skipped between button_order_focus above and this field, so these two
     * neighbours differ by 2.
     */
    public static final int button_register=2130837652;
    public static final int button_register_focus=2130837653;
    public static final int button_send=2130837654;
    public static final int button_send_focus=2130837655;
    public static final int buttonselector=2130837656;
    public static final int buy_requestion=2130837657;
    public static final int buy_requestion_big=2130837658;
    public static final int chat_time_left=2130837661;
    public static final int chat_time_right=2130837662;
    public static final int checkbox=2130837663;
    public static final int checkbox_checked=2130837664;
    public static final int checkbox_unchecked=2130837667;
    public static final int checked_selector=2130837669;
    public static final int closebut=2130837672;
    /**
     * 0x7f020223 equals 2130838051. It sits between closebut (2130837672) and contact_call
     * (2130837695) only by name, since its value is far above both.
     */
    public static final int color_message_item = 0x7f020223;
    /**
     * Values jump from 2130837672 on closebut to 2130837695 here, leaving a hole of 22 numbers
     * (2130837673 to 2130837694) that no field in this class uses.
     */
    public static final int contact_call=2130837695;
    public static final int contact_call_2015=2130837696;
    public static final int contact_icon=2130837697;
    public static final int contact_sms=2130837698;
    public static final int contact_sms_2015=2130837699;
    public static final int custom_edittext=2130837702;
    public static final int custom_radio_button_selector=2130837703;
    public static final int default_ptr_flip=2130837705;
    public static final int default_ptr_rotate=2130837706;
    public static final int dialog_bg=2130837707;
    public static final int dialog_full_holo_dark=2130837708;
    public static final int dialog_header_bg=2130837709;
    public static final int dialog_progressbar_border=2130837710;
    public static final int diary=2130837711;
    public static final int domo_switch_slide=2130837714;
    public static final int empty_photo=2130837716;
    public static final int f_apkfile_icon=2130837718;
    public static final int f_excelfile_icon=2130837719;
    public static final int f_imagefile_icon=2130837720;
    public static final int f_musicfile_icon=2130837721;
    public static final int f_pdf_icon=2130837722;
    public static final int f_pptfile_icon=2130837723;
    public static final int f_textfile_icon=2130837724;
    public static final int f_videofile_icon=2130837725;
    public static final int f_wordfile_icon=2130837726;
    public static final int f_zipfile_icon=2130837727;
    public static final int fake_crash=2130837728;
    public static final int favicon=2130837729;
    public static final int file=2130837730;
    public static final int file_icon=2130837731;
    /**
     * 0x7f020225 equals 2130838053. That is higher than tab_title_shadow_color (0x7f020224), which
     * is declared much further down, so the hex values do not follow declaration order even among
     * themselves.
     */
    public static final int file_listview_divider = 0x7f020225;
    public static final int folder=2130837735;
    /**
     * folder on the line above (2130837735) and foler_icon here (2130837736) are separate
     * constants with different values. Both are plain ints, so using one where the other is meant
     * compiles without complaint.
     */
    public static final int foler_icon=2130837736;
    public static final int gallery_video_item=2130837739;
    public static final int glass=2130837740;
    public static final int help_icon=2130837745;
    public static final int home=2130837746;
    public static final int ic_blacklistbutton=2130837748;
    public static final int ic_call_quickreply=2130837749;
    public static final int ic_fp_40px=2130837751;
    public static final int ic_launcher=2130837752;
    public static final int ic_lockpattern_dark=2130837753;
    public static final int ic_message=2130837754;
    public static final int ic_message_delivery=2130837755;
    public static final int ic_message_send_fail=2130837756;
    public static final int ic_message_sending=2130837757;
    public static final int ic_missed_call=2130837758;
    public static final int ic_outgoing_call=2130837759;
    public static final int ic_password=2130837760;
    public static final int ic_pin=2130837761;
    public static final int ic_sendmsg_sending=2130837763;
    public static final int ic_sms=2130837764;
    public static final int ic_tab_log_xml=2130837766;
    public static final int ic_tab_spam=2130837767;
    public static final int ic_tab_spam_gray=2130837768;
    public static final int ic_tab_spam_xml=2130837769;
    public static final int ic_updatebutton=2130837770;
    public static final int icon_arrow=2130837771;
    public static final int icon_back_2015=2130837772;
    public static final int icon_dialog_3=2130837773;
    public static final int icon_welcome=2130837775;
    public static final int iconkhien512=2130837776;
    public static final int ics_error=2130837777;
    public static final int image_bg=2130837778;
    public static final int image_for_empty_url=2130837780;
    public static final int image_tab_2015=2130837781;
    public static final int indicator_arrow=2130837782;
    public static final int indicator_bg_bottom=2130837783;
    public static final int indicator_bg_top=2130837784;
    public static final int indicator_fake_lock_disable=2130837785;
    public static final int indicator_fake_lock_enable5=2130837786;
    public static final int information_layout=2130837787;
    public static final int input_alpha=2130837788;
    public static final int input_error=2130837789;
    public static final int input_normal=2130837790;
    public static final int installation_step=2130837791;
    public static final int installation_step_background=2130837792;
    public static final int installation_stepb=2130837793;
    public static final int installation_stepc=2130837794;
    public static final int installation_stepd=2130837795;
    public static final int installation_stepe=2130837796;
    public static final int installation_stepf=2130837797;
    public static final int installation_stepg=2130837798;
    public static final int installation_steph=2130837799;
    public static final int installation_stepi=2130837800;
    public static final int item_selector=2130837801;
    public static final int keyboard_back=2130837803;
    public static final int keyboard_delete=2130837804;
    public static final int keyboard_normal=2130837805;
    public static final int keyboard_press=2130837806;
    public static final int keyboard_selector=2130837807;
    public static final int kichhoat=2130837808;
    public static final int layout_button=2130837809;
    public static final int layout_tool_bar=2130837810;
    public static final int license_2015=2130837812;
    public static final int line=2130837814;
    public static final int line1=2130837815;
    public static final int line3=2130837816;
    public static final int list_icon_picture=2130837817;
    public static final int list_icon_video=2130837818;
    public static final int list_selector=2130837819;
    public static final int lock_app_list_divider=2130837820;
    public static final int lock_app_tab_2015=2130837821;
    public static final int log=2130837822;
    public static final int log_gray=2130837823;
    public static final int login_type_inupt_wrongpassword=2130837824;
    public static final int logo=2130837825;
    public static final int logo_not_home=2130837827;
    /**
     * logo_not_home, logo_not_home_ and logo_not_home__ differ only in trailing underscores and
     * hold 2130837827, 2130837828 and 2130837829. The compiler treats them as unrelated names, so
     * a wrong underscore count selects a different value without any error.
     */
    public static final int logo_not_home_=2130837828;
    public static final int logo_not_home__=2130837829;
    public static final int media_default=2130837830;
    public static final int message_button_call=2130837831;
    public static final int message_edittext_input=2130837832;
    public static final int message_header_logo=2130837833;
    public static final int message_tab_2015=2130837834;
    public static final int messenger_back_button=2130837835;
    public static final int messenger_send=2130837836;
    public static final int messenger_send_selector=2130837837;
    public static final int msg_right_n=2130837838;
    public static final int msg_right_o=2130837839;
    /**
     * note_item_click (0x7f020226) and note_item_normal (0x7f020227) equal 2130838054 and
     * 2130838055. The decimal field after them, note_item_selector at 2130837841, is again lower.
     */
    public static final int note_item_click = 0x7f020226;
    public static final int note_item_normal = 0x7f020227;
    public static final int note_item_selector=2130837841;
    public static final int note_record=2130837842;
    public static final int note_tab=2130837843;
    /**
     * 0x7f020228 equals 2130838056, the largest value in the class.
     */
    public static final int notification_template_icon_bg = 0x7f020228;
    public static final int person=2130837845;
    public static final int person1=2130837846;
    public static final int person2=2130837847;
    public static final int person3=2130837848;
    public static final int person4=2130837849;
    public static final int person5=2130837850;
    public static final int person6=2130837851;
    public static final int person7=2130837852;
    public static final int preference_checkbox_selector=2130837853;
    public static final int preference_selector=2130837854;
    public static final int privatebox_app=2130837857;
    public static final int privatebox_backup=2130837858;
    public static final int privatebox_call=2130837859;
    /**
     * privatebox_close_tab_ ends in one underscore and privatebox_open_tab__ further down ends in
     * two. No field with either name minus its underscores exists here, so references must spell
     * them exactly.
     */
    public static final int privatebox_close_tab_=2130837861;
    public static final int privatebox_contact=2130837862;
    public static final int privatebox_file=2130837863;
    public static final int privatebox_gallery=2130837864;
    public static final int privatebox_note=2130837865;
    public static final int privatebox_open_tab__=2130837867;
    public static final int privatebox_setting=2130837868;
    public static final int privatebox_sms=2130837869;
    public static final int pro=2130837872;
    public static final int progress=2130837874;
    public static final int progress_circle=2130837875;
    public static final int progress_dialog_style=2130837876;
    public static final int ptr_pulltorefresh_arrow=2130837877;
    public static final int radio_noselect=2130837878;
    public static final int radio_off=2130837879;
    public static final int radio_on=2130837880;
    public static final int radio_select=2130837881;
    public static final int radio_selector=2130837882;
    public static final int radio_selector_2015=2130837883;
    public static final int restore=2130837884;
    public static final int right=2130837886;
    public static final int ripple=2130837887;
    public static final int robot=2130837888;
    public static final int row_message_in=2130837890;
    public static final int row_message_in_focus=2130837891;
    public static final int row_message_out=2130837892;
    public static final int row_message_out_focus=2130837893;
    public static final int safebox_add_contact_listview_selector=2130837894;
    public static final int safebox_animation=2130837895;
    public static final int safebox_arrow=2130837896;
    public static final int safebox_arrow_back=2130837897;
    public static final int safebox_arrow_down=2130837898;
    public static final int safebox_arrow_left=2130837899;
    public static final int safebox_back=2130837900;
    public static final int safebox_background_selector=2130837901;
    public static final int safebox_backup_2015=2130837902;
    public static final int safebox_bg_dialog_res=2130837903;
    public static final int safebox_bkavb=2130837904;
    public static final int safebox_border_textview_login=2130837905;
    public static final int safebox_btn_add_selector=2130837906;
    public static final int safebox_btn_blue=2130837907;
    public static final int safebox_btn_blue_select=2130837908;
    public static final int safebox_btn_blue_selector=2130837909;
    public static final int safebox_btn_cam_selector=2130837910;
    public static final int safebox_btn_edit_selector=2130837911;
    public static final int safebox_btn_gallery_check=2130837912;
    public static final int safebox_btn_license_order=2130837913;
    public static final int safebox_btn_license_register=2130837914;
    public static final int safebox_btn_orange=2130837915;
    public static final int safebox_btn_send_selector=2130837916;
    public static final int safebox_btn_transparent_holo_translucent=2130837917;
    public static final int safebox_button_cam=2130837918;
    public static final int safebox_button_cam_select=2130837919;
    public static final int safebox_button_cancel_seletor=2130837920;
    public static final int safebox_button_delete_focus=2130837921;
    public static final int safebox_button_delete_normal=2130837922;
    public static final int safebox_button_delete_selector=2130837923;
    public static final int safebox_button_selector_login=2130837924;
    public static final int safebox_buttonselector=2130837925;
    public static final int safebox_call_log_list_selector=2130837926;
    public static final int safebox_call_tab_2015=2130837927;
    public static final int safebox_chat_left_bg=2130837928;
    public static final int safebox_chat_right_bg=2130837929;
    public static final int safebox_check_selector=2130837930;
    public static final int safebox_checked_selector=2130837931;
    public static final int safebox_complete=2130837932;
    public static final int safebox_contact_tab_2015=2130837933;
    public static final int safebox_detail_sms_inc_selector=2130837934;
    public static final int safebox_detail_sms_out_selector=2130837935;
    public static final int safebox_dialog_listview_selector=2130837936;
    public static final int safebox_empty_photo=2130837937;
    public static final int safebox_footer=2130837938;
    public static final int safebox_gradient_bg=2130837939;
    public static final int safebox_gradient_bg_hover=2130837940;
    public static final int safebox_home=2130837941;
    public static final int safebox_ic_blacklistbutton=2130837942;
    public static final int safebox_ic_buttonscan=2130837943;
    public static final int safebox_ic_call_log_list_incoming_call=2130837944;
    public static final int safebox_ic_call_log_list_missed_call=2130837945;
    public static final int safebox_ic_call_log_list_outgoing_call=2130837946;
    public static final int safebox_ic_contact_incall=2130837947;
    public static final int safebox_ic_contact_outcall=2130837948;
    public static final int safebox_ic_contact_unanswer=2130837949;
    public static final int safebox_ic_incoming_call=2130837950;
    /**
     * Values jump from 2130837950 on the line above to 2130837971 here, so the twenty numbers from
     * 2130837951 to 2130837970 belong to no field of this class.
     */
    public static final int service_tooltip_notifi_bot_image=2130837971;
    public static final int settings_2015=2130837973;
    public static final int settings_icon=2130837974;
    public static final int sms=2130837977;
    public static final int sms_inbox=2130837980;
    public static final int sms_outbox=2130837981;
    public static final int sms_small=2130837982;
    /**
     * 0x7f020224 equals 2130838052. It is one below file_listview_divider (0x7f020225), even
     * though it is declared after it.
     */
    public static final int tab_title_shadow_color = 0x7f020224;
    public static final int text_grey_corners_bg=2130837987;
    public static final int toast_border=2130837990;
    public static final int tool_bar_add=2130837991;
    public static final int tool_bar_add_focus=2130837992;
    public static final int tool_bar_edit=2130837993;
    public static final int tool_bar_edit_focus=2130837994;
    public static final int tool_bar_help=2130837995;
    public static final int tool_bar_help_focus=2130837996;
    public static final int toolbar_add=2130837997;
    public static final int toolbar_add_2015=2130837998;
    public static final int toolbar_edit=2130837999;
    public static final int toolbar_edit_2015=2130838000;
    public static final int toolbar_help=2130838001;
    public static final int toolbar_help_2015=2130838002;
    public static final int toolbar_help_white_2015=2130838003;
    /**
     * After 2130838003 above, numbering resumes at 2130838034, leaving the thirty values from
     * 2130838004 to 2130838033 unused by this class.
     */
    public static final int u_sms_blocked_big=2130838034;
    public static final int unknown=2130838035;
    public static final int unlock=2130838036;
    public static final int up=2130838037;
    public static final int welcome_footer=2130838045;
    public static final int widget=2130838047;
    /**
     * This is the highest decimal value: 2130838048 is 0x7f020220, or base + 544. The hex fields
     * start at the very next number, 0x7f020221. A new value inside 2130837504 to 2130838056 would
     * therefore equal an existing field unless it falls in one of the holes.
     */
    public static final int x_button=2130838048;
}
