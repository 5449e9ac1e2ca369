/*
 * Supplies a fixed table of named int constants for other code to read by name. The class has no
 * methods or state, so no call order applies. Every value shares the high half 0x7f04 and differs
 * only in the low 16 bits, which rise strictly from top to bottom in step with the alphabetical
 * order of the names, so each value here is distinct. Each field is a static final int with a
 * constant initializer, so the Java compiler copies its value into every class that reads it. A
 * changed value reaches those classes only after they are recompiled.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed; its only members are the 69 constants below, and the compiler
 * adds an implicit no-argument constructor because none is declared.
 */
public final class LayoutIds2 {

	/**
	 * Lowest value in the table: the low half is 0x0000, so it equals the shared base 0x7f040000,
	 * which is 2130706432 + 4 × 65536 = 2130968576 in decimal.
	 */
	public static final int a_banner_layout = 0x7f040000;
	/**
	 * The low half skips 0x0001, so no name in this class maps to 0x7f040001. This one is
	 * 2130968576 + 2 = 2130968578.
	 */
	public static final int abc_action_bar_title_item = 0x7f040002;
	public static final int abc_action_bar_up_container = 0x7f040003;
	public static final int abc_action_bar_view_list_nav_layout = 0x7f040004;
	public static final int abc_action_menu_item_layout = 0x7f040005;
	public static final int abc_action_menu_layout = 0x7f040006;
	public static final int abc_action_mode_bar = 0x7f040007;
	public static final int abc_action_mode_close_item_material = 0x7f040008;
	public static final int abc_activity_chooser_view = 0x7f040009;
	public static final int abc_activity_chooser_view_list_item = 0x7f04000a;
	public static final int abc_alert_dialog_material = 0x7f04000b;
	public static final int abc_dialog_title_material = 0x7f04000c;
	public static final int abc_expanded_menu_layout = 0x7f04000d;
	public static final int abc_list_menu_item_checkbox = 0x7f04000e;
	public static final int abc_list_menu_item_icon = 0x7f04000f;
	public static final int abc_list_menu_item_layout = 0x7f040010;
	public static final int abc_list_menu_item_radio = 0x7f040011;
	public static final int abc_popup_menu_item_layout = 0x7f040012;
	public static final int abc_screen_content_include = 0x7f040013;
	public static final int abc_screen_simple = 0x7f040014;
	public static final int abc_screen_simple_overlay_action_mode = 0x7f040015;
	public static final int abc_screen_toolbar = 0x7f040016;
	public static final int abc_search_dropdown_item_icons_2line = 0x7f040017;
	public static final int abc_search_view = 0x7f040018;
	public static final int abc_select_dialog_material = 0x7f040019;
	public static final int abc_simple_dropdown_hint = 0x7f04001a;
	/**
	 * The sequence jumps here from 0x001a to 0x0024, the first of several gaps below. Values are
	 * not dense, so the number of constants cannot be read off the highest value.
	 */
	public static final int activity_contacts_list = 0x7f040024;
	public static final int activity_notify_active = 0x7f04002c;
	public static final int activity_permission_access = 0x7f04002e;
	public static final int activity_service_advance_active = 0x7f040031;
	public static final int activity_sms_calllog_list = 0x7f040032;
	public static final int dialog_alert_message_layout = 0x7f04005e;
	public static final int dialog_checkbox_layout = 0x7f04005f;
	public static final int dialog_confirmation = 0x7f040061;
	public static final int dialog_confirmation_v2 = 0x7f040062;
	public static final int dialog_edit_text_layout = 0x7f040063;
	public static final int dialog_info_layout = 0x7f040066;
	public static final int dialog_radio_choose_layout = 0x7f04006f;
	public static final int dialog_reset_pass_layout = 0x7f040070;
	public static final int dialog_title_bar = 0x7f040074;
	public static final int fragment_titlebar = 0x7f04008d;
	public static final int notification_media_action = 0x7f0400cc;
	public static final int notification_media_cancel_action = 0x7f0400cd;
	public static final int notification_template_big_media = 0x7f0400cf;
	public static final int notification_template_big_media_narrow = 0x7f0400d0;
	public static final int notification_template_lines = 0x7f0400d1;
	public static final int notification_template_media = 0x7f0400d2;
	public static final int notification_template_part_chronometer = 0x7f0400d3;
	public static final int notification_template_part_time = 0x7f0400d4;
	/**
	 * Five consecutive low halves run from 0x00d5 to 0x00d9, continuing without a break from
	 * notification_template_part_time at 0x00d4.
	 */
	public static final int notify = 0x7f0400d5;
	public static final int notify_bphone = 0x7f0400d6;
	public static final int notify_buy = 0x7f0400d7;
	public static final int notify_buy_old_version = 0x7f0400d8;
	public static final int notify_old_version = 0x7f0400d9;
	public static final int popup_windows_menu = 0x7f0400dd;
	public static final int popup_windows_menu_item = 0x7f0400de;
	public static final int recommend_popup = 0x7f0400e9;
	public static final int row_contact_info = 0x7f0400ee;
	public static final int row_sms_calllog_info = 0x7f0400f3;
	public static final int select_dialog_item_material = 0x7f040102;
	public static final int select_dialog_multichoice_material = 0x7f040103;
	public static final int select_dialog_singlechoice_material = 0x7f040104;
	public static final int service_tooltip_notifi_bot = 0x7f040106;
	public static final int service_tooltip_notifi_mid = 0x7f040107;
	public static final int service_tooltip_notifi_top = 0x7f040108;
	public static final int support_simple_spinner_dropdown_item = 0x7f040112;
	public static final int title_bar_not_home = 0x7f040115;
	public static final int toast = 0x7f040116;
	/**
	 * Highest value, low half 0x0127 = 295, although the class holds only 69 constants. Being
	 * compile-time constants, these values can serve as case labels in a switch.
	 */
	public static final int widgetlayout = 0x7f040127;
}
