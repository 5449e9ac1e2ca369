/*
 * Declares one public static final int per name, each set to a literal, and nothing else, so there
 * are no methods, no shared mutable state and no call order to respect. Fields are sorted by name,
 * and their values rise with that order apart from notification_template_icon_bg. All values lie
 * between 2130837504 and 2130838056, below every value in LayoutResources and RawResources, so no
 * value here equals one there.
 */
package unnamed;

/**
 * No constructor is declared, so Java supplies a public no-argument one; the fields are static, so
 * they are reached through the class name.
 */
public final class DrawableResources {
    /**
     * From here to abc_textfield_search_material the values form one unbroken run, 2130837504
     * through 2130837566, one higher per field. The three leading-underscore names sort first and
     * differ from anti_layout (2130837576), dialog_bg (2130837707) and information_layout
     * (2130837787), so each is a distinct constant, not an alias.
     */
    public static final int _anti_layout = 2130837504;
    public static final int _dialog_bg = 2130837505;
    public static final int _information_layout = 2130837506;
    public static final int a = 2130837507;
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837508;
    public static final int abc_btn_borderless_material = 2130837509;
    public static final int abc_btn_check_material = 2130837510;
    /**
     * The numeric suffixes are only part of the name: _000 holds 2130837511 and _015 holds
     * 2130837512, just one apart, so a suffix cannot be used to compute a value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_default_mtrl_shape = 2130837513;
    public static final int abc_btn_radio_material = 2130837514;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837515;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837516;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837517;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837518;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837519;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837520;
    public static final int abc_cab_background_internal_bg = 2130837521;
    public static final int abc_cab_background_top_material = 2130837522;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837523;
    public static final int abc_dialog_material_background_dark = 2130837524;
    public static final int abc_dialog_material_background_light = 2130837525;
    public static final int abc_edit_text_material = 2130837526;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_clear_mtrl_alpha = 2130837528;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837529;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837530;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837531;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837532;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837533;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837534;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837535;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837536;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837537;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837538;
    public static final int abc_item_background_holo_dark = 2130837539;
    public static final int abc_item_background_holo_light = 2130837540;
    public static final int abc_list_divider_mtrl_alpha = 2130837541;
    public static final int abc_list_focused_holo = 2130837542;
    public static final int abc_list_longpressed_holo = 2130837543;
    public static final int abc_list_pressed_holo_dark = 2130837544;
    public static final int abc_list_pressed_holo_light = 2130837545;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837546;
    public static final int abc_list_selector_background_transition_holo_light = 2130837547;
    public static final int abc_list_selector_disabled_holo_dark = 2130837548;
    public static final int abc_list_selector_disabled_holo_light = 2130837549;
    public static final int abc_list_selector_holo_dark = 2130837550;
    public static final int abc_list_selector_holo_light = 2130837551;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837552;
    public static final int abc_popup_background_mtrl_mult = 2130837553;
    public static final int abc_ratingbar_full_material = 2130837554;
    public static final int abc_spinner_mtrl_am_alpha = 2130837555;
    public static final int abc_spinner_textfield_background_material = 2130837556;
    public static final int abc_switch_thumb_material = 2130837557;
    public static final int abc_switch_track_mtrl_alpha = 2130837558;
    public static final int abc_tab_indicator_material = 2130837559;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837560;
    public static final int abc_text_cursor_mtrl_alpha = 2130837561;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837562;
    public static final int abc_textfield_default_mtrl_alpha = 2130837563;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837564;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837565;
    public static final int abc_textfield_search_material = 2130837566;
    /**
     * The run breaks here: abc_textfield_search_material is 2130837566 and this field is
     * 2130837575, a gap of 9, and more gaps follow, so no value can be found by adding an offset
     * to a neighbouring field.
     */
    public static final int animation = 2130837575;
    public static final int anti_layout = 2130837576;
    public static final int auto_protect_layout = 2130837583;
    public static final int auto_protect_layout_cut = 2130837584;
    public static final int auto_protect_logo_cut = 2130837585;
    public static final int b = 2130837586;
    public static final int back = 2130837587;
    public static final int background_dialog_info = 2130837589;
    /**
     * bg_button through bg_dialog_button_ok_press hold twelve consecutive values, 2130837596 to
     * 2130837607; each _normal and _press variant has its own value.
     */
    public static final int bg_button = 2130837596;
    public static final int bg_button_focus = 2130837597;
    public static final int bg_button_normal = 2130837598;
    public static final int bg_button_ok = 2130837599;
    public static final int bg_button_ok_normal = 2130837600;
    public static final int bg_button_ok_press = 2130837601;
    public static final int bg_dialog_button_cancel = 2130837602;
    public static final int bg_dialog_button_cancel_normal = 2130837603;
    public static final int bg_dialog_button_cancel_press = 2130837604;
    public static final int bg_dialog_button_ok = 2130837605;
    public static final int bg_dialog_button_ok_normal = 2130837606;
    public static final int bg_dialog_button_ok_press = 2130837607;
    public static final int bkavb = 2130837614;
    public static final int btn_radio_checked = 2130837640;
    public static final int btn_radio_unchecked = 2130837641;
    public static final int button_cancel = 2130837642;
    public static final int button_cancel_focus = 2130837643;
    public static final int button_cancel_seletor = 2130837644;
    public static final int button_ok = 2130837646;
    public static final int button_ok_disable = 2130837647;
    public static final int button_ok_focus = 2130837648;
    public static final int buttonselector = 2130837656;
    public static final int c = 2130837659;
    public static final int checkbox = 2130837663;
    public static final int checkbox_checked = 2130837664;
    public static final int checkbox_unchecked = 2130837667;
    public static final int closebut = 2130837672;
    public static final int closebut_white = 2130837673;
    public static final int custom_edittext = 2130837702;
    public static final int custom_radio_button_selector = 2130837703;
    public static final int d = 2130837704;
    public static final int dialog_bg = 2130837707;
    public static final int dialog_header_bg = 2130837709;
    public static final int dialog_progressbar_border = 2130837710;
    public static final int diary = 2130837711;
    public static final int diary_logo = 2130837713;
    public static final int e = 2130837715;
    public static final int f = 2130837717;
    public static final int favicon = 2130837729;
    public static final int g = 2130837738;
    public static final int glass = 2130837740;
    public static final int h = 2130837742;
    public static final int help_icon = 2130837745;
    public static final int home = 2130837746;
    public static final int i = 2130837747;
    public static final int icon_virus64 = 2130837774;
    public static final int icon_welcome = 2130837775;
    public static final int iconkhien512 = 2130837776;
    public static final int information_layout = 2130837787;
    public static final int j = 2130837802;
    public static final int keyboard_back = 2130837803;
    public static final int keyboard_delete = 2130837804;
    public static final int keyboard_normal = 2130837805;
    public static final int keyboard_press = 2130837806;
    public static final int keyboard_selector = 2130837807;
    public static final int kichhoat = 2130837808;
    public static final int line1 = 2130837815;
    public static final int logo = 2130837825;
    /**
     * logo_not_home, logo_not_home_ and logo_not_home__ differ only in trailing underscores yet
     * hold 2130837827, 2130837828 and 2130837829, so using one in place of another compiles and
     * gives a different value.
     */
    public static final int logo_not_home = 2130837827;
    public static final int logo_not_home_ = 2130837828;
    public static final int logo_not_home__ = 2130837829;
    /**
     * Out of numeric order: by name it sits between logo_not_home__ (2130837829) and person1
     * (2130837846), but its value 2130838056 is the largest in the class, above widget's
     * 2130838047.
     */
    public static final int notification_template_icon_bg = 2130838056;
    /**
     * person1 to person7 hold 2130837846 to 2130837852, so within this run personN equals
     * 2130837845 plus N, for example person4 is 2130837849; the run ends at person7, and
     * progessbar_scan jumps to 2130837873.
     */
    public static final int person1 = 2130837846;
    public static final int person2 = 2130837847;
    public static final int person3 = 2130837848;
    public static final int person4 = 2130837849;
    public static final int person5 = 2130837850;
    public static final int person6 = 2130837851;
    public static final int person7 = 2130837852;
    /**
     * Names that sort together can still be far apart in value: progessbar_scan is 2130837873
     * while scan is 2130837953.
     */
    public static final int progessbar_scan = 2130837873;
    public static final int scan = 2130837953;
    public static final int scan_technology = 2130837955;
    public static final int scheduler = 2130837956;
    public static final int service_tooltip_notifi_bot_image = 2130837971;
    public static final int toast_border = 2130837990;
    public static final int u_sms_blocked_big = 2130838034;
    public static final int up = 2130838037;
    /**
     * Like every field here this is a compile-time constant, which javac copies into each class
     * that reads it, so changing a value reaches those classes only once they are recompiled.
     */
    public static final int widget = 2130838047;
}
