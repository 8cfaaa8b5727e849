/*
 * Publishes a fixed table of int identifiers, one per named layout, as public static final fields
 * of a final class with no methods. The values rise in field order, by exactly one within each run
 * and with jumps between some runs, so no two fields share a value. Most fields are compile-time
 * constants, but two are blank finals set in the static initializer, so only those two are read at
 * run time instead of being inlined by the compiler into referencing classes.
 */
package fr.torrolix.ticket.service;

/**
 * R class for layout resources.
 */
public final class LayoutResources {
    /**
     * Opens the first run: from here through abc_tooltip the values climb by one per field,
     * 2131492878 to 2131492905, giving 28 consecutive values.
     */
    public static final int abc_action_bar_title_item = 2131492878;
    public static final int abc_action_bar_up_container = 2131492879;
    public static final int abc_action_menu_item_layout = 2131492880;
    public static final int abc_action_menu_layout = 2131492881;
    public static final int abc_action_mode_bar = 2131492882;
    public static final int abc_action_mode_close_item_material = 2131492883;
    public static final int abc_activity_chooser_view = 2131492884;
    public static final int abc_activity_chooser_view_list_item = 2131492885;
    public static final int abc_alert_dialog_button_bar_material = 2131492886;
    public static final int abc_alert_dialog_material = 2131492887;
    public static final int abc_alert_dialog_title_material = 2131492888;
    public static final int abc_cascading_menu_item_layout = 2131492889;
    public static final int abc_dialog_title_material = 2131492890;
    public static final int abc_expanded_menu_layout = 2131492891;
    public static final int abc_list_menu_item_checkbox = 2131492892;
    public static final int abc_list_menu_item_icon = 2131492893;
    public static final int abc_list_menu_item_layout = 2131492894;
    public static final int abc_list_menu_item_radio = 2131492895;
    public static final int abc_popup_menu_header_item_layout = 2131492896;
    public static final int abc_popup_menu_item_layout = 2131492897;
    public static final int abc_screen_content_include = 2131492898;
    public static final int abc_screen_simple = 2131492899;
    public static final int abc_screen_simple_overlay_action_mode = 2131492900;
    public static final int abc_screen_toolbar = 2131492901;
    public static final int abc_search_dropdown_item_icons_2line = 2131492902;
    public static final int abc_search_view = 2131492903;
    public static final int abc_select_dialog_material = 2131492904;
    public static final int abc_tooltip = 2131492905;
    /**
     * The sequence jumps from 2131492905 to 2131492945 here, so none of the 39 values in between
     * belongs to a field of this class; adding an offset to an id across a jump reaches no field.
     */
    public static final int browser_actions_context_menu_page = 2131492945;
    public static final int browser_actions_context_menu_row = 2131492946;
    /**
     * Continues the previous run with no gap although the name prefix changes, so a prefix
     * boundary does not always mean a jump in value.
     */
    public static final int com_facebook_activity_layout = 2131492947;
    public static final int com_facebook_device_auth_dialog_fragment = 2131492948;
    public static final int com_facebook_login_fragment = 2131492949;
    public static final int com_facebook_smart_device_dialog_fragment = 2131492950;
    public static final int com_facebook_tooltip_bubble = 2131492951;
    /**
     * Jumps from 2131492951 to 2131492964, then climbs by one through design_text_input_start_icon
     * at 2131492979.
     */
    public static final int custom_dialog = 2131492964;
    public static final int design_bottom_navigation_item = 2131492965;
    public static final int design_bottom_sheet_dialog = 2131492966;
    public static final int design_layout_snackbar = 2131492967;
    public static final int design_layout_snackbar_include = 2131492968;
    public static final int design_layout_tab_icon = 2131492969;
    public static final int design_layout_tab_text = 2131492970;
    public static final int design_menu_item_action_area = 2131492971;
    public static final int design_navigation_item = 2131492972;
    public static final int design_navigation_item_header = 2131492973;
    public static final int design_navigation_item_separator = 2131492974;
    public static final int design_navigation_item_subheader = 2131492975;
    public static final int design_navigation_menu = 2131492976;
    public static final int design_navigation_menu_item = 2131492977;
    public static final int design_text_input_end_icon = 2131492978;
    public static final int design_text_input_start_icon = 2131492979;
    /**
     * Starts a run of 26 values, 2131493046 to 2131493071, two of which are supplied by the static
     * initializer rather than by an initializer on the field.
     */
    public static final int fui_activity_invisible = 2131493046;
    public static final int fui_activity_register_email = 2131493047;
    /**
     * Blank final with no initializer here, so it is not a compile-time constant; other classes
     * read it when they run instead of having it inlined, and it cannot serve as a switch case
     * label. The value assigned in the static block, 2131493048, fills the slot between 2131493047
     * and 2131493049 and keeps the run unbroken.
     */
    public static final int fui_activity_register_phone;
    public static final int fui_auth_method_picker_layout = 2131493049;
    public static final int fui_check_email_layout = 2131493050;
    public static final int fui_confirmation_code_layout = 2131493051;
    public static final int fui_dgts_country_row = 2131493052;
    public static final int fui_email_link_cross_device_linking = 2131493053;
    public static final int fui_email_link_sign_in_layout = 2131493054;
    public static final int fui_email_link_trouble_signing_in_layout = 2131493055;
    public static final int fui_forgot_password_layout = 2131493056;
    public static final int fui_idp_button_apple = 2131493057;
    public static final int fui_idp_button_facebook = 2131493058;
    public static final int fui_idp_button_github = 2131493059;
    public static final int fui_idp_button_google = 2131493060;
    public static final int fui_idp_button_microsoft = 2131493061;
    public static final int fui_idp_button_twitter = 2131493062;
    public static final int fui_idp_button_yahoo = 2131493063;
    /**
     * Same blank-final pattern: its value 2131493064 sits between fui_idp_button_yahoo at
     * 2131493063 and fui_provider_button_anonymous at 2131493065.
     */
    public static final int fui_phone_layout;
    public static final int fui_provider_button_anonymous = 2131493065;
    public static final int fui_provider_button_email = 2131493066;
    public static final int fui_provider_button_phone = 2131493067;
    public static final int fui_register_email_layout = 2131493068;
    public static final int fui_welcome_back_email_link_prompt_layout = 2131493069;
    public static final int fui_welcome_back_idp_prompt_layout = 2131493070;
    public static final int fui_welcome_back_password_prompt_layout = 2131493071;
    /**
     * Jumps from 2131493071 to 2131493101 and starts the longest run, 42 values through
     * mtrl_picker_text_input_date_range at 2131493142, spanning two name prefixes.
     */
    public static final int material_chip_input_combo = 2131493101;
    public static final int material_clock_display = 2131493102;
    public static final int material_clock_display_divider = 2131493103;
    public static final int material_clock_period_toggle = 2131493104;
    public static final int material_clock_period_toggle_land = 2131493105;
    public static final int material_clockface_textview = 2131493106;
    public static final int material_clockface_view = 2131493107;
    public static final int material_radial_view_group = 2131493108;
    public static final int material_textinput_timepicker = 2131493109;
    public static final int material_time_chip = 2131493110;
    public static final int material_time_input = 2131493111;
    public static final int material_timepicker = 2131493112;
    public static final int material_timepicker_dialog = 2131493113;
    public static final int material_timepicker_textinput_display = 2131493114;
    public static final int mtrl_alert_dialog = 2131493115;
    public static final int mtrl_alert_dialog_actions = 2131493116;
    public static final int mtrl_alert_dialog_title = 2131493117;
    public static final int mtrl_alert_select_dialog_item = 2131493118;
    public static final int mtrl_alert_select_dialog_multichoice = 2131493119;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131493120;
    public static final int mtrl_calendar_day = 2131493121;
    public static final int mtrl_calendar_day_of_week = 2131493122;
    public static final int mtrl_calendar_days_of_week = 2131493123;
    public static final int mtrl_calendar_horizontal = 2131493124;
    public static final int mtrl_calendar_month = 2131493125;
    public static final int mtrl_calendar_month_labeled = 2131493126;
    public static final int mtrl_calendar_month_navigation = 2131493127;
    public static final int mtrl_calendar_months = 2131493128;
    public static final int mtrl_calendar_vertical = 2131493129;
    public static final int mtrl_calendar_year = 2131493130;
    public static final int mtrl_layout_snackbar = 2131493131;
    public static final int mtrl_layout_snackbar_include = 2131493132;
    public static final int mtrl_picker_actions = 2131493133;
    public static final int mtrl_picker_dialog = 2131493134;
    public static final int mtrl_picker_fullscreen = 2131493135;
    public static final int mtrl_picker_header_dialog = 2131493136;
    public static final int mtrl_picker_header_fullscreen = 2131493137;
    public static final int mtrl_picker_header_selection_text = 2131493138;
    public static final int mtrl_picker_header_title_text = 2131493139;
    public static final int mtrl_picker_header_toggle = 2131493140;
    public static final int mtrl_picker_text_input_date = 2131493141;
    public static final int mtrl_picker_text_input_date_range = 2131493142;
    /**
     * Jumps from 2131493142 to 2131493154; this run covers 15 values, ending with
     * notification_template_part_time at 2131493168.
     */
    public static final int notification_action = 2131493154;
    public static final int notification_action_tombstone = 2131493155;
    public static final int notification_media_action = 2131493156;
    public static final int notification_media_cancel_action = 2131493157;
    public static final int notification_template_big_media = 2131493158;
    public static final int notification_template_big_media_custom = 2131493159;
    public static final int notification_template_big_media_narrow = 2131493160;
    public static final int notification_template_big_media_narrow_custom = 2131493161;
    public static final int notification_template_custom_big = 2131493162;
    public static final int notification_template_icon_group = 2131493163;
    public static final int notification_template_lines_media = 2131493164;
    public static final int notification_template_media = 2131493165;
    public static final int notification_template_media_custom = 2131493166;
    public static final int notification_template_part_chronometer = 2131493167;
    public static final int notification_template_part_time = 2131493168;
    /**
     * Jumps from 2131493168 to 2131493178 for a short run of three values ending at 2131493180.
     */
    public static final int select_dialog_item_material = 2131493178;
    public static final int select_dialog_multichoice_material = 2131493179;
    public static final int select_dialog_singlechoice_material = 2131493180;
    /**
     * Stands alone between two jumps: 2131493181 to 2131493183 before it and 2131493185 after it
     * belong to no field here.
     */
    public static final int support_simple_spinner_dropdown_item = 2131493184;
    /**
     * Run of nine values, 2131493186 to 2131493194, all sharing one prefix.
     */
    public static final int test_action_chip = 2131493186;
    public static final int test_chip_zero_corner_radius = 2131493187;
    public static final int test_design_checkbox = 2131493188;
    public static final int test_design_radiobutton = 2131493189;
    public static final int test_reflow_chipgroup = 2131493190;
    public static final int test_toolbar = 2131493191;
    public static final int test_toolbar_custom_background = 2131493192;
    public static final int test_toolbar_elevation = 2131493193;
    public static final int test_toolbar_surface = 2131493194;
    /**
     * Skips 2131493195, then runs five values to the end of the class.
     */
    public static final int text_view_with_line_height_from_appearance = 2131493196;
    public static final int text_view_with_line_height_from_layout = 2131493197;
    public static final int text_view_with_line_height_from_style = 2131493198;
    public static final int text_view_with_theme_line_height = 2131493199;
    /**
     * Last and largest value; every field in the class lies between 2131492878 and 2131493200.
     */
    public static final int text_view_without_line_height = 2131493200;

    static {
        // Runs once, when the class is initialized; because the field is final, this must stay its
        // only assignment, and a second assignment anywhere would not compile.
        fui_activity_register_phone = 2131493048;
        // Assigns the only value this field gets; nothing in the class checks that it stays
        // distinct from its neighbouring constants, so changing it means keeping that rule by
        // hand.
        fui_phone_layout = 2131493064;
    }
}
