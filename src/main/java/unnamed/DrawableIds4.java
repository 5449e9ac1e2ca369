/*
 * Maps drawable resource names to fixed int ids, one public static final field per name and no
 * methods, so other code reads an id by field name instead of writing the number. Every value
 * starts with 0x7f02 and only the low 16 bits differ. Names are in alphabetical order and their
 * ids rise with them, apart from notification_template_icon_bg. Most fields are initialized where
 * declared, while seventeen are blank finals filled by the static initializer at the end, which
 * runs once when the class is initialized and so before any read of them returns.
 */
package unnamed;

/**
 * Declared final so it cannot be subclassed; it holds only static constants and no instance state,
 * so all access goes through the class name.
 */
public final class DrawableIds4 {
  /**
   * Lowest id in the class, 0x7f020000. The three leading-underscore names are separate entries
   * from dialog_bg and information_layout, whose ids are 0x7f0200cb and 0x7f02011b, so dropping
   * the underscore would clash with an existing field name.
   */
  public static final int _anti_layout = 0x7f020000;
  public static final int _dialog_bg = 0x7f020001;
  public static final int _information_layout = 0x7f020002;
  /**
   * Ids are not contiguous: 0x7f020003 is skipped here and larger gaps follow, such as 0x7f02003e
   * to 0x7f02004f below, so an id cannot be derived from its neighbour's.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020004;
  public static final int abc_btn_borderless_material = 0x7f020005;
  public static final int abc_btn_check_material = 0x7f020006;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020007;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020008;
  public static final int abc_btn_default_mtrl_shape = 0x7f020009;
  public static final int abc_btn_radio_material = 0x7f02000a;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f02000b;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f02000c;
  public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f02000d;
  public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000e;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000f;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f020010;
  public static final int abc_cab_background_internal_bg = 0x7f020011;
  public static final int abc_cab_background_top_material = 0x7f020012;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f020013;
  public static final int abc_dialog_material_background_dark = 0x7f020014;
  public static final int abc_dialog_material_background_light = 0x7f020015;
  public static final int abc_edit_text_material = 0x7f020016;
  public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020017;
  public static final int abc_ic_clear_mtrl_alpha = 0x7f020018;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020019;
  public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f02001a;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f02001b;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f02001c;
  public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f02001d;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001e;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001f;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f020020;
  public static final int abc_ic_search_api_mtrl_alpha = 0x7f020021;
  public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f020022;
  public static final int abc_item_background_holo_dark = 0x7f020023;
  public static final int abc_item_background_holo_light = 0x7f020024;
  public static final int abc_list_divider_mtrl_alpha = 0x7f020025;
  public static final int abc_list_focused_holo = 0x7f020026;
  public static final int abc_list_longpressed_holo = 0x7f020027;
  public static final int abc_list_pressed_holo_dark = 0x7f020028;
  public static final int abc_list_pressed_holo_light = 0x7f020029;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f02002a;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f02002b;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f02002c;
  public static final int abc_list_selector_disabled_holo_light = 0x7f02002d;
  public static final int abc_list_selector_holo_dark = 0x7f02002e;
  public static final int abc_list_selector_holo_light = 0x7f02002f;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020030;
  public static final int abc_popup_background_mtrl_mult = 0x7f020031;
  public static final int abc_ratingbar_full_material = 0x7f020032;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f020033;
  public static final int abc_spinner_textfield_background_material = 0x7f020034;
  public static final int abc_switch_thumb_material = 0x7f020035;
  public static final int abc_switch_track_mtrl_alpha = 0x7f020036;
  public static final int abc_tab_indicator_material = 0x7f020037;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f020038;
  public static final int abc_text_cursor_mtrl_alpha = 0x7f020039;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f02003a;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f02003b;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f02003c;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f02003d;
  public static final int abc_textfield_search_material = 0x7f02003e;
  public static final int auto_protect_layout = 0x7f02004f;
  public static final int auto_protect_layout_cut = 0x7f020050;
  public static final int auto_protect_logo_cut = 0x7f020051;
  public static final int back = 0x7f020053;
  public static final int back_cleaner = 0x7f020054;
  public static final int background_dialog_info = 0x7f020055;
  /**
   * bg_button through bg_dialog_button_ok_press take the twelve consecutive ids 0x7f02005c to
   * 0x7f020067, keeping each button background next to its normal, focus and press variants.
   */
  public static final int bg_button = 0x7f02005c;
  public static final int bg_button_focus = 0x7f02005d;
  public static final int bg_button_normal = 0x7f02005e;
  public static final int bg_button_ok = 0x7f02005f;
  public static final int bg_button_ok_normal = 0x7f020060;
  public static final int bg_button_ok_press = 0x7f020061;
  public static final int bg_dialog_button_cancel = 0x7f020062;
  public static final int bg_dialog_button_cancel_normal = 0x7f020063;
  public static final int bg_dialog_button_cancel_press = 0x7f020064;
  public static final int bg_dialog_button_ok = 0x7f020065;
  public static final int bg_dialog_button_ok_normal = 0x7f020066;
  public static final int bg_dialog_button_ok_press = 0x7f020067;
  /**
   * Blank final whose value, 0x7f02006e, is set only in the static block below, which places it
   * between 0x7f020067 and 0x7f020088 in the ascending order. Java requires exactly one assignment
   * there, so deleting or duplicating that line is a compile error.
   */
  public static final int bkavb;
  public static final int btn_radio_checked = 0x7f020088;
  public static final int btn_radio_unchecked = 0x7f020089;
  public static final int button_cancel = 0x7f02008a;
  public static final int button_cancel_focus = 0x7f02008b;
  public static final int button_cancel_seletor = 0x7f02008c;
  public static final int button_ok = 0x7f02008e;
  public static final int button_ok_disable = 0x7f02008f;
  public static final int button_ok_focus = 0x7f020090;
  public static final int button_press_dialog_help = 0x7f020093;
  public static final int buttonselector = 0x7f020098;
  /**
   * checkbox, back and the checked and unchecked images each come in a plain and a _cleaner form
   * with different ids, for example checkbox_checked at 0x7f0200a0 and checkbox_checked_cleaner at
   * 0x7f0200a1.
   */
  public static final int checkbox = 0x7f02009f;
  public static final int checkbox_checked = 0x7f0200a0;
  public static final int checkbox_checked_cleaner = 0x7f0200a1;
  public static final int checkbox_cleaner = 0x7f0200a2;
  public static final int checkbox_unchecked = 0x7f0200a3;
  public static final int checkbox_unchecked_cleaner = 0x7f0200a4;
  public static final int clean_finish = 0x7f0200a6;
  public static final int closebut = 0x7f0200a8;
  public static final int custom_edittext = 0x7f0200c6;
  public static final int custom_radio_button_selector = 0x7f0200c7;
  public static final int dialog_bg = 0x7f0200cb;
  public static final int dialog_header_bg = 0x7f0200cd;
  public static final int dialog_progressbar_border = 0x7f0200ce;
  public static final int diary = 0x7f0200cf;
  /**
   * Blank final assigned 0x7f0200e1 in the static block, which sits between diary (0x7f0200cf) and
   * glass (0x7f0200ec).
   */
  public static final int favicon;
  public static final int glass = 0x7f0200ec;
  public static final int help = 0x7f0200ef;
  public static final int help_hand = 0x7f0200f0;
  public static final int help_icon = 0x7f0200f1;
  public static final int home = 0x7f0200f2;
  public static final int ic_clean_memory = 0x7f0200f6;
  public static final int icon_welcome = 0x7f02010f;
  public static final int iconkhien512 = 0x7f020110;
  public static final int information_layout = 0x7f02011b;
  public static final int keyboard_back = 0x7f02012b;
  public static final int keyboard_delete = 0x7f02012c;
  public static final int keyboard_normal = 0x7f02012d;
  public static final int keyboard_press = 0x7f02012e;
  public static final int keyboard_selector = 0x7f02012f;
  public static final int kichhoat = 0x7f020130;
  public static final int line1 = 0x7f020137;
  public static final int logo = 0x7f020141;
  /**
   * The three logo_not_home names differ only by trailing underscores and hold the consecutive ids
   * 0x7f020143 to 0x7f020145, so each underscore selects a different entry.
   */
  public static final int logo_not_home = 0x7f020143;
  public static final int logo_not_home_ = 0x7f020144;
  public static final int logo_not_home__ = 0x7f020145;
  /**
   * Placed here by name, but its id 0x7f020228 is the largest in the class, above widget's
   * 0x7f02021f, so for this one field declaration order is not id order.
   */
  public static final int notification_template_icon_bg = 0x7f020228;
  /**
   * person1 to person7 run from 0x7f020156 to 0x7f02015c with one id per number, so person n is
   * 0x7f020155 plus n; for n = 4 that gives 0x7f020159.
   */
  public static final int person1 = 0x7f020156;
  public static final int person2 = 0x7f020157;
  public static final int person3 = 0x7f020158;
  public static final int person4 = 0x7f020159;
  public static final int person5 = 0x7f02015a;
  public static final int person6 = 0x7f02015b;
  public static final int person7 = 0x7f02015c;
  public static final int scan_progess = 0x7f0201c2;
  public static final int scroll_v = 0x7f0201c5;
  public static final int service_tooltip_notifi_bot_image = 0x7f0201d3;
  public static final int toast_bg = 0x7f0201e5;
  public static final int toast_border = 0x7f0201e6;
  /**
   * Twelve fill levels (10 to 70 in steps of 10, then 75 to 95 in steps of 5) each pair a
   * blank-final id with a _tablet id one higher; trash_10_percent is 0x7f0201f4 once the static
   * block runs, and trash_10_percent_tablet is 0x7f0201f5.
   */
  public static final int trash_10_percent;
  /**
   * Tablet variants are initialized at declaration, so unlike their partners they are inlined into
   * code that reads them and can serve as switch case labels.
   */
  public static final int trash_10_percent_tablet = 0x7f0201f5;
  public static final int trash_20_percent;
  public static final int trash_20_percent_tablet = 0x7f0201f7;
  public static final int trash_30_percent;
  public static final int trash_30_percent_tablet = 0x7f0201f9;
  public static final int trash_40_percent;
  public static final int trash_40_percent_tablet = 0x7f0201fb;
  public static final int trash_50_percent;
  public static final int trash_50_percent_tablet = 0x7f0201fd;
  public static final int trash_60_percent;
  public static final int trash_60_percent_tablet = 0x7f0201ff;
  public static final int trash_70_percent;
  public static final int trash_70_percent_tablet = 0x7f020201;
  public static final int trash_75_percent;
  public static final int trash_75_percent_tablet = 0x7f020203;
  public static final int trash_80_percent;
  public static final int trash_80_percent_tablet = 0x7f020205;
  public static final int trash_85_percent;
  public static final int trash_85_percent_tablet = 0x7f020207;
  public static final int trash_90_percent;
  public static final int trash_90_percent_tablet = 0x7f020209;
  public static final int trash_95_percent;
  public static final int trash_95_percent_tablet = 0x7f02020b;
  /**
   * The empty images break the plus-one pairing: trash_empty is 0x7f02020c but trash_empty_tablet
   * is 0x7f02020f, three higher, because trash_empty_clean and its tablet form take 0x7f02020d and
   * 0x7f02020e between them.
   */
  public static final int trash_empty;
  public static final int trash_empty_clean;
  public static final int trash_empty_clean_tablet = 0x7f02020e;
  public static final int trash_empty_tablet = 0x7f02020f;
  public static final int trash_full;
  public static final int trash_full_tablet = 0x7f020211;
  public static final int u_sms_blocked_big = 0x7f020212;
  public static final int up = 0x7f020215;
  public static final int widget = 0x7f02021f;

  // Assigned here so these ids are not compile-time constants.
  static {
    // Each line gives a blank final its only value. Other classes therefore read these at runtime
    // instead of inlining them, cannot use them as case labels, and see a changed number here
    // without being recompiled themselves.
    bkavb = 0x7f02006e;
    favicon = 0x7f0200e1;
    // The percent assignments step by 2 (0x7f0201f4, 0x7f0201f6, up to 0x7f02020a) because each
    // odd id between them belongs to the matching _tablet constant declared above.
    trash_10_percent = 0x7f0201f4;
    trash_20_percent = 0x7f0201f6;
    trash_30_percent = 0x7f0201f8;
    trash_40_percent = 0x7f0201fa;
    trash_50_percent = 0x7f0201fc;
    trash_60_percent = 0x7f0201fe;
    trash_70_percent = 0x7f020200;
    trash_75_percent = 0x7f020202;
    trash_80_percent = 0x7f020204;
    trash_85_percent = 0x7f020206;
    trash_90_percent = 0x7f020208;
    trash_95_percent = 0x7f02020a;
    trash_empty = 0x7f02020c;
    trash_empty_clean = 0x7f02020d;
    // trash_full takes 0x7f020210, one below trash_full_tablet at 0x7f020211, restoring the
    // plus-one pairing that the empty images do not follow.
    trash_full = 0x7f020210;
  }
}
