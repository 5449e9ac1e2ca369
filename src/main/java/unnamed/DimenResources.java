/*
 * Gathers 83 named int constants in one final class, with no methods, no mutable state and no
 * required call order; other code reads them by name as fixed keys. The names run in alphabetical
 * order while the values do not, and the low 16 bits of the values cover 0x0000 through 0x0052
 * exactly once, so no two constants share a value. Each field is a static final int set from a
 * literal, which makes it a compile-time constant that javac copies into every class reading it,
 * so a changed value reaches those classes only when they are recompiled.
 */
package unnamed;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor or instance members,
 * so every use goes through the static fields.
 */
public final class DimenResources{
/**
 * Constants prefixed abc_ take values scattered across the whole range rather than one block: this
 * one is 0x0012 while the next is 0x0007, so listing them by value gives a different order from
 * the one shown.
 */
public static final int abc_action_bar_content_inset_material = 0x7f0c0012;
public static final int abc_action_bar_default_height_material = 0x7f0c0007;
public static final int abc_action_bar_default_padding_material = 0x7f0c0008;
public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0c0016;
public static final int abc_action_bar_navigation_padding_start_material = 0x7f0c0013;
public static final int abc_action_bar_overflow_padding_end_material = 0x7f0c0014;
public static final int abc_action_bar_overflow_padding_start_material = 0x7f0c0017;
public static final int abc_action_bar_progress_bar_size = 0x7f0c0009;
public static final int abc_action_bar_stacked_max_height = 0x7f0c0018;
public static final int abc_action_bar_stacked_tab_max_width = 0x7f0c0019;
public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0c001a;
public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0c001b;
public static final int abc_action_button_min_height_material = 0x7f0c001c;
public static final int abc_action_button_min_width_material = 0x7f0c001d;
public static final int abc_action_button_min_width_overflow_material = 0x7f0c001e;
/**
 * An out-of-order value: 0x0006 sits between 0x001e above and 0x001f below. A new constant must
 * use a low part not already taken, and 0x0053 is the first free one after 0x0052.
 */
public static final int abc_alert_dialog_button_bar_height = 0x7f0c0006;
public static final int abc_button_inset_horizontal_material = 0x7f0c001f;
public static final int abc_button_inset_vertical_material = 0x7f0c0020;
public static final int abc_button_padding_horizontal_material = 0x7f0c0021;
public static final int abc_button_padding_vertical_material = 0x7f0c0022;
public static final int abc_config_prefDialogWidth = 0x7f0c000c;
public static final int abc_control_corner_material = 0x7f0c0023;
public static final int abc_control_inset_material = 0x7f0c0024;
public static final int abc_control_padding_material = 0x7f0c0025;
public static final int abc_dialog_list_padding_vertical_material = 0x7f0c0026;
public static final int abc_dialog_min_width_major = 0x7f0c0027;
public static final int abc_dialog_min_width_minor = 0x7f0c0028;
public static final int abc_dialog_padding_material = 0x7f0c0029;
public static final int abc_dialog_padding_top_material = 0x7f0c002a;
/**
 * This pair has namesakes without the abc_ prefix further down, at 0x002b against 0x0046 and
 * 0x002c against 0x0047. They are separate keys, so code that reads one pair never sees the other.
 */
public static final int abc_disabled_alpha_material_dark = 0x7f0c002b;
public static final int abc_disabled_alpha_material_light = 0x7f0c002c;
public static final int abc_dropdownitem_icon_width = 0x7f0c002d;
public static final int abc_dropdownitem_text_padding_left = 0x7f0c002e;
public static final int abc_dropdownitem_text_padding_right = 0x7f0c002f;
public static final int abc_edit_text_inset_bottom_material = 0x7f0c0030;
public static final int abc_edit_text_inset_horizontal_material = 0x7f0c0031;
public static final int abc_edit_text_inset_top_material = 0x7f0c0032;
public static final int abc_floating_window_z = 0x7f0c0033;
public static final int abc_list_item_padding_horizontal_material = 0x7f0c0034;
public static final int abc_panel_menu_list_width = 0x7f0c0035;
public static final int abc_search_view_preferred_width = 0x7f0c0036;
public static final int abc_search_view_text_min_width = 0x7f0c000d;
public static final int abc_switch_padding = 0x7f0c0015;
public static final int abc_text_size_body_1_material = 0x7f0c0037;
public static final int abc_text_size_body_2_material = 0x7f0c0038;
public static final int abc_text_size_button_material = 0x7f0c0039;
public static final int abc_text_size_caption_material = 0x7f0c003a;
public static final int abc_text_size_display_1_material = 0x7f0c003b;
public static final int abc_text_size_display_2_material = 0x7f0c003c;
public static final int abc_text_size_display_3_material = 0x7f0c003d;
public static final int abc_text_size_display_4_material = 0x7f0c003e;
public static final int abc_text_size_headline_material = 0x7f0c003f;
public static final int abc_text_size_large_material = 0x7f0c0040;
public static final int abc_text_size_medium_material = 0x7f0c0041;
public static final int abc_text_size_menu_material = 0x7f0c0042;
public static final int abc_text_size_small_material = 0x7f0c0043;
public static final int abc_text_size_subhead_material = 0x7f0c0044;
public static final int abc_text_size_subtitle_material_toolbar = 0x7f0c000a;
public static final int abc_text_size_title_material = 0x7f0c0045;
public static final int abc_text_size_title_material_toolbar = 0x7f0c000b;
/**
 * The three constants from here hold the lowest values, 0x0000 to 0x0002. The image_ constants
 * below take 0x0003 to 0x0005, so unprefixed names occupy the start of the range.
 */
public static final int activity_horizontal_margin = 0x7f0c0000;
public static final int activity_vertical_margin = 0x7f0c0001;
public static final int chat_status_text_size = 0x7f0c0002;
/**
 * The four dialog_fixed_ constants take 0x000e to 0x0011 in name order, filling the gap between
 * abc_search_view_text_min_width at 0x000d and abc_action_bar_content_inset_material at 0x0012.
 */
public static final int dialog_fixed_height_major = 0x7f0c000e;
public static final int dialog_fixed_height_minor = 0x7f0c000f;
public static final int dialog_fixed_width_major = 0x7f0c0010;
public static final int dialog_fixed_width_minor = 0x7f0c0011;
public static final int disabled_alpha_material_dark = 0x7f0c0046;
public static final int disabled_alpha_material_light = 0x7f0c0047;
public static final int header_footer_left_right_padding = 0x7f0c0048;
public static final int header_footer_top_bottom_padding = 0x7f0c0049;
public static final int image_detail_pager_margin = 0x7f0c0003;
public static final int image_thumbnail_size = 0x7f0c0004;
public static final int image_thumbnail_spacing = 0x7f0c0005;
public static final int indicator_corner_radius = 0x7f0c004a;
public static final int indicator_internal_padding = 0x7f0c004b;
public static final int indicator_right_padding = 0x7f0c004c;
public static final int notification_large_icon_height = 0x7f0c004d;
public static final int notification_large_icon_width = 0x7f0c004e;
public static final int notification_subtext_size = 0x7f0c004f;
/**
 * The last three constants carry the top values 0x0050 to 0x0052. dot_size and dot_size_activated
 * are distinct keys one apart, so a reader has to pick one of them by name.
 */
public static final int pl_pattern_dot_line_width = 0x7f0c0050;
public static final int pl_pattern_dot_size = 0x7f0c0051;
public static final int pl_pattern_dot_size_activated = 0x7f0c0052;
}
