/*
 * Holds a table of named int ids as public static final fields, listed by name rather than by
 * value. Two of the fields get their values in a static initializer instead of at their
 * declaration.
 */
package unnamed;

/**
 * The class declares no constructor or methods, so callers use only its fields. Being final, it
 * cannot be subclassed, but its implicit public constructor still allows instances to be created.
 */
public final class ResourceIds4 {
    /**
     * A final field initialized with a constant expression is a compile-time constant. javac
     * copies its value into every class that reads it, so changing a number here has no effect on
     * those classes until they are recompiled. Such constants can also serve as switch case
     * labels.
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
     * This field has no initializer, so it is a blank final assigned once in the static block. It
     * is not a compile-time constant: readers fetch it at run time, it cannot be used as a switch
     * case label, and reading it from another class first triggers initialization of this class.
     */
    public static final int ad_image;
    public static final int alertTitle = 2131689566;
    public static final int alert_message_layout = 2131689781;
    public static final int always = 2131689521;
    public static final int auto_protect_logo = 2131689932;
    public static final int auto_quality = 2131689511;
    public static final int b_activity_contacts_list_add = 2131689690;
    public static final int b_activity_permission_access_cancel = 2131689749;
    public static final int b_activity_permission_access_ok = 2131689748;
    public static final int b_activity_service_advance_active_cancel = 2131689765;
    public static final int b_activity_service_advance_active_ok = 2131689764;
    public static final int b_dialog_checkbox_layout_button_cancel = 2131689985;
    public static final int b_dialog_checkbox_layout_button_ok = 2131689984;
    /**
     * Several names differ only by a suffix, such as button_ok and button_ok_ll_ok, yet carry
     * different values; using the wrong one still compiles but refers to a different id.
     */
    public static final int b_dialog_checkbox_layout_button_ok_ll_ok = 2131689982;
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
    public static final int beginning = 2131689516;
    public static final int bold = 2131689506;
    public static final int bt_cancel = 2131689986;
    public static final int bt_ok = 2131689686;
    public static final int buttonPanel = 2131689572;
    public static final int button_ok = 2131689919;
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
    public static final int change_pass_button = 2131690058;
    public static final int checkbox = 2131689574;
    public static final int checkbox_email = 2131690057;
    public static final int checkbox_phone = 2131690056;
    public static final int chronometer = 2131690717;
    /**
     * Like ad_image, this is a blank final that gets its value from the static block, so readers
     * see a changed value without being recompiled themselves.
     */
    public static final int close_button;
    public static final int collapseActionView = 2131689522;
    public static final int content1 = 2131689737;
    public static final int contentPanel = 2131689567;
    public static final int content_textview = 2131690916;
    public static final int custom = 2131689571;
    public static final int customPanel = 2131689570;
    public static final int decor_content_parent = 2131689580;
    public static final int default_activity_button = 2131689559;
    public static final int dialog = 2131689544;
    public static final int disableHome = 2131689496;
    public static final int dropdown = 2131689545;
    public static final int edit_query = 2131689584;
    public static final int end = 2131689517;
    public static final int end_padder = 2131690721;
    public static final int et_dialog_edit_text_layout_content = 2131689992;
    public static final int expand_activities_button = 2131689557;
    public static final int expanded_menu = 2131689573;
    public static final int formatted = 2131689510;
    public static final int grayscale = 2131689512;
    public static final int high_quality = 2131689513;
    public static final int home = 2131689477;
    public static final int homeAsUp = 2131689497;
    public static final int homepage = 2131690407;
    public static final int ib_activity_contacts_list_back = 2131689688;
    public static final int ib_activity_sms_calllog_list_back = 2131689767;
    public static final int icon = 2131689561;
    public static final int ifRoom = 2131689523;
    public static final int image = 2131689558;
    public static final int imagenotify = 2131690722;
    public static final int info = 2131690720;
    public static final int iv_popup_windows_icon = 2131690767;
    public static final int iv_row_contact_info_icon = 2131690810;
    public static final int iv_row_sms_calllog_info_icon = 2131690843;
    public static final int iv_service_tooltip_notifi_bot_close = 2131690883;
    public static final int iv_title_bar_not_home_logo = 2131690914;
    public static final int justified = 2131689503;
    public static final int left = 2131689504;
    public static final int line1 = 2131690716;
    public static final int line3 = 2131690719;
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
    public static final int logo = 2131689552;
    public static final int low_quality = 2131689514;
    public static final int lv_activity_contacts_list_content = 2131689689;
    public static final int lv_activity_main_list_default = 2131689736;
    public static final int lv_activity_sms_calllog_list_content = 2131689768;
    public static final int media_actions = 2131690714;
    public static final int middle = 2131689518;
    public static final int multiply = 2131689547;
    public static final int never = 2131689524;
    public static final int no_cache = 2131689515;
    public static final int none = 2131689492;
    public static final int normal = 2131689494;
    public static final int parentPanel = 2131689563;
    public static final int pb_activity_service_advance_active_step_complete = 2131689763;
    public static final int plain = 2131689507;
    public static final int progress_circular = 2131689478;
    public static final int progress_horizontal = 2131689479;
    public static final int radio = 2131689576;
    public static final int recommend_details = 2131690663;
    public static final int recommend_ok = 2131690792;
    public static final int recommend_title = 2131690791;
    public static final int right = 2131689505;
    public static final int rl_title_bar_info = 2131689599;
    public static final int root_layout_row_sms_list = 2131689859;
    public static final int screen = 2131689548;
    public static final int scrollView = 2131689568;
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
    public static final int shortcut = 2131689575;
    public static final int showCustom = 2131689498;
    public static final int showHome = 2131689499;
    public static final int showTitle = 2131689500;
    public static final int split_action_bar = 2131689481;
    public static final int src_atop = 2131689549;
    public static final int src_in = 2131689550;
    public static final int src_over = 2131689551;
    public static final int status_bar_latest_event_content = 2131690713;
    public static final int status_widget = 2131690960;
    public static final int strikeThru = 2131689508;
    public static final int submit_area = 2131689593;
    public static final int sv_popup_windows = 2131690764;
    public static final int tabMode = 2131689495;
    public static final int text = 2131689782;
    public static final int text2 = 2131690718;
    public static final int textSpacerNoButtons = 2131689569;
    public static final int text_content = 2131689988;
    public static final int text_title = 2131689987;
    public static final int textnotify = 2131690724;
    public static final int texttitnotify = 2131690723;
    public static final int textview_content = 2131690055;
    public static final int time = 2131690658;
    public static final int timetexttitnotify = 2131690725;
    public static final int title = 2131689562;
    public static final int title_template = 2131689565;
    public static final int toast_layout_root = 2131690915;
    public static final int topPanel = 2131689564;
    public static final int tv_activity_contacts_list_empty = 2131689691;
    public static final int tv_activity_contacts_list_title = 2131689687;
    public static final int tv_activity_permission_access_content = 2131689747;
    public static final int tv_activity_permission_access_title = 2131689746;
    public static final int tv_activity_service_advance_active_content = 2131689760;
    public static final int tv_activity_service_advance_active_step = 2131689761;
    public static final int tv_activity_service_advance_active_step_complete = 2131689762;
    public static final int tv_activity_service_advance_active_title = 2131689758;
    public static final int tv_activity_service_advance_active_title_2 = 2131689759;
    public static final int tv_activity_sms_calllog_list_empty = 2131689769;
    public static final int tv_activity_sms_calllog_list_title = 2131689766;
    public static final int tv_content = 2131689973;
    public static final int tv_dialog_checkbox_layout_content_info = 2131689976;
    public static final int tv_dialog_checkbox_layout_title = 2131689974;
    public static final int tv_dialog_edit_text_layout_content_info = 2131689991;
    public static final int tv_dialog_edit_text_layout_title = 2131689989;
    public static final int tv_dialog_info_content_info = 2131690014;
    public static final int tv_dialog_info_title = 2131690012;
    public static final int tv_dialog_radio_choose_layout_content_info = 2131690045;
    public static final int tv_dialog_radio_choose_layout_title = 2131690043;
    public static final int tv_popup_windows_title = 2131690768;
    public static final int tv_row_contact_info_content = 2131690812;
    public static final int tv_row_contact_info_title = 2131690811;
    public static final int tv_row_sms_calllog_info_content = 2131690845;
    public static final int tv_row_sms_calllog_info_title = 2131690844;
    public static final int underline = 2131689509;
    public static final int up = 2131689482;
    public static final int useLogo = 2131689501;
    public static final int widget_layout = 2131690959;
    public static final int withText = 2131689525;
    public static final int wrap_content = 2131689546;

    static {
        // Runs once during class initialization. The compiler requires each blank final to be
        // assigned exactly once, so removing either assignment or adding a second one is a compile
        // error.
        ad_image = 2131689727;
        close_button = 2131689775;
    }
}
