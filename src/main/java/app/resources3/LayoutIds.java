/*
 * Maps layout names to int ids that all share the high half 0x7f0c and differ in the low 16 bits,
 * which rise in declaration order from 0x0000 to 0x0195 with gaps. Fields with an initializer are
 * constant variables, so Java copies their values into any class that reads them. The blank finals
 * are filled in by the static block when the class is first initialized, and reading one of them
 * triggers that initialization. Only the initialized fields count as constant expressions, for
 * example as switch case labels. No two fields share a value.
 */
package app.resources3;

/** @noinspection ALL*/
public final class LayoutIds {
	/**
	 * Lowest id, 0x7f0c0000. The inline values below climb by one per field through 0x7f0c0029
	 * without a break, so for these first 42 fields the low half equals the field's zero-based
	 * position.
	 */
	public final static int _xpopup_adapter_text = 0x7f0c0000;

	public final static int _xpopup_adapter_text_match = 0x7f0c0001;

	public final static int _xpopup_attach_impl_list = 0x7f0c0002;

	public final static int _xpopup_attach_popup_view = 0x7f0c0003;

	public final static int _xpopup_bottom_impl_list = 0x7f0c0004;

	public final static int _xpopup_bottom_popup_view = 0x7f0c0005;

	public final static int _xpopup_center_impl_confirm = 0x7f0c0006;

	public final static int _xpopup_center_impl_list = 0x7f0c0007;

	public final static int _xpopup_center_impl_loading = 0x7f0c0008;

	public final static int _xpopup_center_popup_view = 0x7f0c0009;

	public final static int _xpopup_divider = 0x7f0c000a;

	public final static int _xpopup_drawer_popup_view = 0x7f0c000b;

	public final static int _xpopup_image_viewer_popup_view = 0x7f0c000c;

	public final static int _xpopup_part_shadow_popup_view = 0x7f0c000d;

	/**
	 * The abc_ ids continue straight on from the _xpopup_ ids: 0x000d is followed by 0x000e, with
	 * no gap between the two prefixes.
	 */
	public final static int abc_action_bar_title_item = 0x7f0c000e;

	public final static int abc_action_bar_up_container = 0x7f0c000f;

	public final static int abc_action_menu_item_layout = 0x7f0c0010;

	public final static int abc_action_menu_layout = 0x7f0c0011;

	public final static int abc_action_mode_bar = 0x7f0c0012;

	public final static int abc_action_mode_close_item_material = 0x7f0c0013;

	public final static int abc_activity_chooser_view = 0x7f0c0014;

	public final static int abc_activity_chooser_view_list_item = 0x7f0c0015;

	public final static int abc_alert_dialog_button_bar_material = 0x7f0c0016;

	public final static int abc_alert_dialog_material = 0x7f0c0017;

	public final static int abc_alert_dialog_title_material = 0x7f0c0018;

	public final static int abc_cascading_menu_item_layout = 0x7f0c0019;

	public final static int abc_dialog_title_material = 0x7f0c001a;

	public final static int abc_expanded_menu_layout = 0x7f0c001b;

	public final static int abc_list_menu_item_checkbox = 0x7f0c001c;

	public final static int abc_list_menu_item_icon = 0x7f0c001d;

	public final static int abc_list_menu_item_layout = 0x7f0c001e;

	public final static int abc_list_menu_item_radio = 0x7f0c001f;

	public final static int abc_popup_menu_header_item_layout = 0x7f0c0020;

	public final static int abc_popup_menu_item_layout = 0x7f0c0021;

	public final static int abc_screen_content_include = 0x7f0c0022;

	public final static int abc_screen_simple = 0x7f0c0023;

	public final static int abc_screen_simple_overlay_action_mode = 0x7f0c0024;

	public final static int abc_screen_toolbar = 0x7f0c0025;

	public final static int abc_search_dropdown_item_icons_2line = 0x7f0c0026;

	public final static int abc_search_view = 0x7f0c0027;

	public final static int abc_select_dialog_material = 0x7f0c0028;

	/**
	 * This 0x0029 ends the unbroken opening run; the next value in the class is 0x002b, so no
	 * field here holds 0x7f0c002a.
	 */
	public final static int abc_tooltip = 0x7f0c0029;

	/**
	 * Blank final with no initializer, so Java requires exactly one assignment to it, and that is
	 * in the static block. Because it is not a constant variable, readers get its value from this
	 * class at run time instead of a copied constant.
	 */
	public final static int activity_base;

	/**
	 * Set inline, so it is a constant expression usable as a switch label, unlike activity_base
	 * just above, although its value 0x002c is only one higher.
	 */
	public final static int activity_base_main = 0x7f0c002c;

	public final static int activity_base_main_scoop = 0x7f0c002d;

	/**
	 * Gets 0x002e in the static block, so ids 0x002b to 0x002e run unbroken across both styles of
	 * declaration.
	 */
	public final static int activity_camera_new;

	/**
	 * Jumps from 0x002e to 0x0037, so the eight values 0x002f through 0x0036 have no field in this
	 * class.
	 */
	public final static int activity_main_v2 = 0x7f0c0037;

	/**
	 * This field and the next take 0x0038 and 0x0039 from the static block; activity_scan then
	 * takes 0x003c, which leaves 0x003a and 0x003b unassigned here.
	 */
	public final static int activity_payment;

	public final static int activity_pdf;

	public final static int activity_scan;

	/**
	 * The next field is 0x0051, so the fifteen values 0x0042 to 0x0050 have no name in this class.
	 */
	public final static int activity_splash = 0x7f0c0041;

	public final static int browser_actions_context_menu_page = 0x7f0c0051;

	public final static int browser_actions_context_menu_row = 0x7f0c0052;

	public final static int com_facebook_activity_layout = 0x7f0c0053;

	public final static int com_facebook_device_auth_dialog_fragment = 0x7f0c0054;

	public final static int com_facebook_login_fragment = 0x7f0c0055;

	public final static int com_facebook_smart_device_dialog_fragment = 0x7f0c0056;

	public final static int com_facebook_tooltip_bubble = 0x7f0c0057;

	/**
	 * The container_ ids run 0x0058 to 0x005e without a break, and the last two of them are
	 * assigned in the static block.
	 */
	public final static int container_address = 0x7f0c0058;

	public final static int container_birth_infos = 0x7f0c0059;

	public final static int container_identity = 0x7f0c005a;

	public final static int container_loginid = 0x7f0c005b;

	public final static int container_profile_picture = 0x7f0c005c;

	public final static int container_shop_item;

	public final static int container_user_document;

	/**
	 * 0x0062 follows container_user_document's 0x005e, so 0x005f to 0x0061 are unused here.
	 */
	public final static int crop_image_activity = 0x7f0c0062;

	public final static int crop_image_view = 0x7f0c0063;

	public final static int custom_dialog = 0x7f0c0064;

	/**
	 * The design_ run is unbroken from 0x0065 to 0x0073, fifteen ids, all set inline and therefore
	 * all compile-time constants.
	 */
	public final static int design_bottom_navigation_item = 0x7f0c0065;

	public final static int design_bottom_sheet_dialog = 0x7f0c0066;

	public final static int design_layout_snackbar = 0x7f0c0067;

	public final static int design_layout_snackbar_include = 0x7f0c0068;

	public final static int design_layout_tab_icon = 0x7f0c0069;

	public final static int design_layout_tab_text = 0x7f0c006a;

	public final static int design_menu_item_action_area = 0x7f0c006b;

	public final static int design_navigation_item = 0x7f0c006c;

	public final static int design_navigation_item_header = 0x7f0c006d;

	public final static int design_navigation_item_separator = 0x7f0c006e;

	public final static int design_navigation_item_subheader = 0x7f0c006f;

	public final static int design_navigation_menu = 0x7f0c0070;

	public final static int design_navigation_menu_item = 0x7f0c0071;

	public final static int design_text_input_end_icon = 0x7f0c0072;

	public final static int design_text_input_start_icon = 0x7f0c0073;

	/**
	 * In the fragment_ group most ids are blank finals. The only inline ones are fragment_dialog,
	 * fragment_persisted_payment, fragment_phone_confirmation_code, fragment_popup_tacit,
	 * fragment_qrcode_scanner, fragment_smfeedback and fragment_ticket_info.
	 */
	public final static int fragment_after_registration;

	public final static int fragment_camera;

	public final static int fragment_cgv;

	public final static int fragment_contact;

	public final static int fragment_detail_ticket;

	/**
	 * Its inline 0x007e sits between two static-block values, 0x007d for fragment_detail_ticket
	 * and 0x007f for fragment_document, so the two kinds interleave within one sorted sequence.
	 */
	public final static int fragment_dialog = 0x7f0c007e;

	public final static int fragment_document;

	public final static int fragment_history;

	public final static int fragment_incomplete_profile;

	public final static int fragment_inner_zenlevex;

	public final static int fragment_inscription;

	/**
	 * Declared before fragment_login and given 0x0085, one below fragment_login's 0x0086. The ids
	 * follow this declaration order, not alphabetical order of the names.
	 */
	public final static int fragment_zenlevex_new;

	public final static int fragment_login;

	public final static int fragment_main_settings;

	public final static int fragment_panier;

	/**
	 * The four payment step ids are consecutive, 0x0089 to 0x008c, and all are set in the static
	 * block.
	 */
	public final static int fragment_payment_step1;

	public final static int fragment_payment_step2;

	public final static int fragment_payment_step3;

	public final static int fragment_payment_step4;

	public final static int fragment_pdf;

	public final static int fragment_pdf_pages;

	/**
	 * 0x008f and 0x0090 are inline; the static block then resumes with 0x0091 and 0x0092 for the
	 * two photo fields.
	 */
	public final static int fragment_persisted_payment = 0x7f0c008f;

	public final static int fragment_phone_confirmation_code = 0x7f0c0090;

	public final static int fragment_photo_abonnement;

	public final static int fragment_photo_preview;

	public final static int fragment_popup_info;

	public final static int fragment_popup_info_document;

	public final static int fragment_popup_tacit = 0x7f0c0097;

	public final static int fragment_privacy;

	public final static int fragment_product;

	public final static int fragment_profile_selector;

	public final static int fragment_qr_validation;

	/**
	 * Its inline 0x009e falls between fragment_qr_validation at 0x009d and fragment_reset_password
	 * at 0x009f, both set in the static block.
	 */
	public final static int fragment_qrcode_scanner = 0x7f0c009e;

	/**
	 * The next id after 0x009f is fragment_settings' 0x00a1, so 0x00a0 has no field here.
	 */
	public final static int fragment_reset_password;

	public final static int fragment_settings;

	public final static int fragment_settings_account_link;

	public final static int fragment_settings_change_password;

	public final static int fragment_settings_email_modification;

	public final static int fragment_settings_payment_mode;

	public final static int fragment_settings_phone_modification;

	public final static int fragment_settings_subscriptions;

	/**
	 * 0x00a8 is followed by fragment_ticket_info at 0x00aa, which skips 0x00a9; fragment_voucher
	 * then jumps ahead to 0x00ae.
	 */
	public final static int fragment_smfeedback = 0x7f0c00a8;

	public final static int fragment_ticket_info = 0x7f0c00aa;

	public final static int fragment_voucher;

	/**
	 * The frame_ ids cover 0x00af to 0x00b5 without a break, and only
	 * frame_update_subscription_tacite, at 0x00b1, is inline.
	 */
	public final static int frame_update_document;

	public final static int frame_update_document_home;

	public final static int frame_update_subscription_tacite = 0x7f0c00b1;

	public final static int frame_validate_document;

	public final static int frame_validate_document_home;

	public final static int frame_waiting_document;

	public final static int frame_waiting_document_home;

	/**
	 * The fui_ ids run unbroken from 0x00b6 to 0x00cf, twenty-six inline constants.
	 */
	public final static int fui_activity_invisible = 0x7f0c00b6;

	public final static int fui_activity_register_email = 0x7f0c00b7;

	public final static int fui_activity_register_phone = 0x7f0c00b8;

	public final static int fui_auth_method_picker_layout = 0x7f0c00b9;

	public final static int fui_check_email_layout = 0x7f0c00ba;

	public final static int fui_confirmation_code_layout = 0x7f0c00bb;

	public final static int fui_dgts_country_row = 0x7f0c00bc;

	public final static int fui_email_link_cross_device_linking = 0x7f0c00bd;

	public final static int fui_email_link_sign_in_layout = 0x7f0c00be;

	public final static int fui_email_link_trouble_signing_in_layout = 0x7f0c00bf;

	public final static int fui_forgot_password_layout = 0x7f0c00c0;

	public final static int fui_idp_button_apple = 0x7f0c00c1;

	public final static int fui_idp_button_facebook = 0x7f0c00c2;

	public final static int fui_idp_button_github = 0x7f0c00c3;

	public final static int fui_idp_button_google = 0x7f0c00c4;

	public final static int fui_idp_button_microsoft = 0x7f0c00c5;

	public final static int fui_idp_button_twitter = 0x7f0c00c6;

	public final static int fui_idp_button_yahoo = 0x7f0c00c7;

	public final static int fui_phone_layout = 0x7f0c00c8;

	public final static int fui_provider_button_anonymous = 0x7f0c00c9;

	public final static int fui_provider_button_email = 0x7f0c00ca;

	public final static int fui_provider_button_phone = 0x7f0c00cb;

	public final static int fui_register_email_layout = 0x7f0c00cc;

	public final static int fui_welcome_back_email_link_prompt_layout = 0x7f0c00cd;

	public final static int fui_welcome_back_idp_prompt_layout = 0x7f0c00ce;

	public final static int fui_welcome_back_password_prompt_layout = 0x7f0c00cf;

	/**
	 * Gets 0x00d0, while item_document gets 0x00d2, so 0x00d1 is skipped even between these
	 * adjacent fields.
	 */
	public final static int item_add_document;

	public final static int item_document;

	/**
	 * The layout_ ids mix both kinds. 0x00db, 0x00dc, 0x00de and 0x00e1 are inline, and 0x00dd,
	 * 0x00df, 0x00e0, 0x00e2 and 0x00e3 come from the static block.
	 */
	public final static int layout_cards_empty = 0x7f0c00db;

	public final static int layout_divider = 0x7f0c00dc;

	public final static int layout_document_upload_progress;

	public final static int layout_focus_marker = 0x7f0c00de;

	public final static int layout_frag_home_v2;

	public final static int layout_image_capture_bottom_sheet;

	public final static int layout_profile_new = 0x7f0c00e1;

	public final static int layout_qr_manual_interop;

	public final static int layout_subscriptions_settings;

	/**
	 * After 0x00e3 the next id is 0x00ed, which leaves the nine values 0x00e4 to 0x00ec
	 * unassigned. From here the material_, mtrl_ and mts__ ids run unbroken to 0x011a.
	 */
	public final static int material_chip_input_combo = 0x7f0c00ed;

	public final static int material_clock_display = 0x7f0c00ee;

	public final static int material_clock_display_divider = 0x7f0c00ef;

	public final static int material_clock_period_toggle = 0x7f0c00f0;

	public final static int material_clock_period_toggle_land = 0x7f0c00f1;

	public final static int material_clockface_textview = 0x7f0c00f2;

	public final static int material_clockface_view = 0x7f0c00f3;

	public final static int material_radial_view_group = 0x7f0c00f4;

	public final static int material_textinput_timepicker = 0x7f0c00f5;

	public final static int material_time_chip = 0x7f0c00f6;

	public final static int material_time_input = 0x7f0c00f7;

	public final static int material_timepicker = 0x7f0c00f8;

	public final static int material_timepicker_dialog = 0x7f0c00f9;

	public final static int material_timepicker_textinput_display = 0x7f0c00fa;

	public final static int mtrl_alert_dialog = 0x7f0c00fb;

	public final static int mtrl_alert_dialog_actions = 0x7f0c00fc;

	public final static int mtrl_alert_dialog_title = 0x7f0c00fd;

	public final static int mtrl_alert_select_dialog_item = 0x7f0c00fe;

	public final static int mtrl_alert_select_dialog_multichoice = 0x7f0c00ff;

	public final static int mtrl_alert_select_dialog_singlechoice = 0x7f0c0100;

	public final static int mtrl_calendar_day = 0x7f0c0101;

	public final static int mtrl_calendar_day_of_week = 0x7f0c0102;

	public final static int mtrl_calendar_days_of_week = 0x7f0c0103;

	public final static int mtrl_calendar_horizontal = 0x7f0c0104;

	public final static int mtrl_calendar_month = 0x7f0c0105;

	public final static int mtrl_calendar_month_labeled = 0x7f0c0106;

	public final static int mtrl_calendar_month_navigation = 0x7f0c0107;

	public final static int mtrl_calendar_months = 0x7f0c0108;

	public final static int mtrl_calendar_vertical = 0x7f0c0109;

	public final static int mtrl_calendar_year = 0x7f0c010a;

	public final static int mtrl_layout_snackbar = 0x7f0c010b;

	public final static int mtrl_layout_snackbar_include = 0x7f0c010c;

	public final static int mtrl_picker_actions = 0x7f0c010d;

	public final static int mtrl_picker_dialog = 0x7f0c010e;

	public final static int mtrl_picker_fullscreen = 0x7f0c010f;

	public final static int mtrl_picker_header_dialog = 0x7f0c0110;

	public final static int mtrl_picker_header_fullscreen = 0x7f0c0111;

	public final static int mtrl_picker_header_selection_text = 0x7f0c0112;

	public final static int mtrl_picker_header_title_text = 0x7f0c0113;

	public final static int mtrl_picker_header_toggle = 0x7f0c0114;

	public final static int mtrl_picker_text_input_date = 0x7f0c0115;

	public final static int mtrl_picker_text_input_date_range = 0x7f0c0116;

	public final static int mts__activity_ticket_presentation = 0x7f0c0117;

	public final static int mts__fragment_loading = 0x7f0c0118;

	public final static int mts__fragment_ticket_profile = 0x7f0c0119;

	public final static int mts__fragment_ticket_qr = 0x7f0c011a;

	/**
	 * 0x011b is skipped after 0x011a. The navigation_drawer_ ids then take 0x011c to 0x011f, and
	 * the last two of them are set in the static block.
	 */
	public final static int navigation_drawer_content = 0x7f0c011c;

	public final static int navigation_drawer_content_flavor = 0x7f0c011d;

	public final static int navigation_drawer_content_side_menu_view;

	public final static int navigation_drawer_fragment;

	/**
	 * The notification_ ids fill 0x0122 to 0x0130 in one unbroken run of fifteen, after 0x0120 and
	 * 0x0121 are skipped.
	 */
	public final static int notification_action = 0x7f0c0122;

	public final static int notification_action_tombstone = 0x7f0c0123;

	public final static int notification_media_action = 0x7f0c0124;

	public final static int notification_media_cancel_action = 0x7f0c0125;

	public final static int notification_template_big_media = 0x7f0c0126;

	public final static int notification_template_big_media_custom = 0x7f0c0127;

	public final static int notification_template_big_media_narrow = 0x7f0c0128;

	public final static int notification_template_big_media_narrow_custom = 0x7f0c0129;

	public final static int notification_template_custom_big = 0x7f0c012a;

	public final static int notification_template_icon_group = 0x7f0c012b;

	public final static int notification_template_lines_media = 0x7f0c012c;

	public final static int notification_template_media = 0x7f0c012d;

	public final static int notification_template_media_custom = 0x7f0c012e;

	public final static int notification_template_part_chronometer = 0x7f0c012f;

	public final static int notification_template_part_time = 0x7f0c0130;

	/**
	 * The overlay_ and panel_ ids continue straight on from 0x0131 to 0x0137.
	 */
	public final static int overlay_offline = 0x7f0c0131;

	public final static int overlay_survey_closed = 0x7f0c0132;

	public final static int overlay_survey_ended = 0x7f0c0133;

	public final static int panel_indicator_payment_steps = 0x7f0c0134;

	public final static int panel_map_container_with_station_details = 0x7f0c0135;

	public final static int panel_profile = 0x7f0c0136;

	public final static int panel_station_details = 0x7f0c0137;

	/**
	 * The select_dialog_ ids are 0x013a to 0x013c, with 0x0138 and 0x0139 skipped before them.
	 */
	public final static int select_dialog_item_material = 0x7f0c013a;

	public final static int select_dialog_multichoice_material = 0x7f0c013b;

	public final static int select_dialog_singlechoice_material = 0x7f0c013c;

	/**
	 * 0x0140 follows 0x013c, skipping three values, and the run then continues through the test_
	 * ids to 0x014a.
	 */
	public final static int support_simple_spinner_dropdown_item = 0x7f0c0140;

	public final static int surface_view = 0x7f0c0141;

	public final static int test_action_chip = 0x7f0c0142;

	public final static int test_chip_zero_corner_radius = 0x7f0c0143;

	public final static int test_design_checkbox = 0x7f0c0144;

	public final static int test_design_radiobutton = 0x7f0c0145;

	public final static int test_reflow_chipgroup = 0x7f0c0146;

	public final static int test_toolbar = 0x7f0c0147;

	public final static int test_toolbar_custom_background = 0x7f0c0148;

	public final static int test_toolbar_elevation = 0x7f0c0149;

	public final static int test_toolbar_surface = 0x7f0c014a;

	/**
	 * The text_view_ ids start at 0x014c, leaving out 0x014b, and the run goes on to
	 * tooltip_textview at 0x0152.
	 */
	public final static int text_view_with_line_height_from_appearance = 0x7f0c014c;

	public final static int text_view_with_line_height_from_layout = 0x7f0c014d;

	public final static int text_view_with_line_height_from_style = 0x7f0c014e;

	public final static int text_view_with_theme_line_height = 0x7f0c014f;

	public final static int text_view_without_line_height = 0x7f0c0150;

	public final static int texture_view = 0x7f0c0151;

	public final static int tooltip_textview = 0x7f0c0152;

	/**
	 * The seven view_document_ ids take 0x0156 to 0x015c in the static block, after 0x0153 to
	 * 0x0155 are skipped.
	 */
	public final static int view_document_empty;

	public final static int view_document_expired;

	public final static int view_document_help;

	public final static int view_document_invalid;

	public final static int view_document_pending;

	public final static int view_document_undefined;

	public final static int view_document_valid;

	/**
	 * The view_holder_ ids run from 0x015e to 0x016a, with 0x015d skipped before them. Only
	 * view_holder_card_selection (0x0160) and view_holder_purchase_item (0x0169) are inline.
	 */
	public final static int view_holder_bank_card_infos;

	public final static int view_holder_bank_card_infos_select;

	public final static int view_holder_card_selection = 0x7f0c0160;

	public final static int view_holder_cart;

	public final static int view_holder_filter_select;

	public final static int view_holder_historique_paiment;

	public final static int view_holder_payment_step1;

	public final static int view_holder_payment_step1_shopitem_fields;

	public final static int view_holder_payment_step3;

	public final static int view_holder_product_type;

	public final static int view_holder_profile_selector;

	public final static int view_holder_purchase_item = 0x7f0c0169;

	public final static int view_holder_shop_tickets;

	/**
	 * Gets 0x016e, four past view_holder_shop_tickets at 0x016a.
	 */
	public final static int view_item_purchase;

	/**
	 * The walletui_ ids jump from 0x016e to 0x018b, a gap of twenty-eight values, and then run
	 * unbroken to 0x0194.
	 */
	public final static int walletui_fragment_remain = 0x7f0c018b;

	public final static int walletui_fragment_vav = 0x7f0c018c;

	public final static int walletui_fragment_wallet = 0x7f0c018d;

	public final static int walletui_layout_ticket_expire = 0x7f0c018e;

	public final static int walletui_layout_ticket_in_valid = 0x7f0c018f;

	public final static int walletui_layout_ticket_list_header = 0x7f0c0190;

	public final static int walletui_layout_ticket_list_shop = 0x7f0c0191;

	public final static int walletui_layout_ticket_none_remain = 0x7f0c0192;

	public final static int walletui_layout_ticket_none_vav = 0x7f0c0193;

	public final static int walletui_layout_ticket_rest = 0x7f0c0194;

	/**
	 * Last field and highest id, 0x0195, set in the static block directly after the walletui_ run.
	 */
	public final static int window_profil_filter;

	static {
		// Runs once, when the class is first initialized, and assigns each blank final above
		// exactly once. Java rejects a final field that is left unassigned or assigned twice, so
		// adding a blank field also means adding its line here.
		activity_base = 0x7f0c002b;
		activity_camera_new = 0x7f0c002e;
		activity_payment = 0x7f0c0038;
		activity_pdf = 0x7f0c0039;
		activity_scan = 0x7f0c003c;
		container_shop_item = 0x7f0c005d;
		container_user_document = 0x7f0c005e;
		fragment_after_registration = 0x7f0c0077;
		fragment_camera = 0x7f0c0079;
		fragment_cgv = 0x7f0c007a;
		fragment_contact = 0x7f0c007b;
		fragment_detail_ticket = 0x7f0c007d;
		fragment_document = 0x7f0c007f;
		fragment_history = 0x7f0c0080;
		fragment_incomplete_profile = 0x7f0c0081;
		fragment_inner_zenlevex = 0x7f0c0083;
		fragment_inscription = 0x7f0c0084;
		fragment_zenlevex_new = 0x7f0c0085;
		fragment_login = 0x7f0c0086;
		fragment_main_settings = 0x7f0c0087;
		fragment_panier = 0x7f0c0088;
		fragment_payment_step1 = 0x7f0c0089;
		fragment_payment_step2 = 0x7f0c008a;
		fragment_payment_step3 = 0x7f0c008b;
		fragment_payment_step4 = 0x7f0c008c;
		fragment_pdf = 0x7f0c008d;
		fragment_pdf_pages = 0x7f0c008e;
		fragment_photo_abonnement = 0x7f0c0091;
		fragment_photo_preview = 0x7f0c0092;
		fragment_popup_info = 0x7f0c0095;
		fragment_popup_info_document = 0x7f0c0096;
		fragment_privacy = 0x7f0c009a;
		fragment_product = 0x7f0c009b;
		fragment_profile_selector = 0x7f0c009c;
		fragment_qr_validation = 0x7f0c009d;
		fragment_reset_password = 0x7f0c009f;
		fragment_settings = 0x7f0c00a1;
		fragment_settings_account_link = 0x7f0c00a2;
		fragment_settings_change_password = 0x7f0c00a3;
		fragment_settings_email_modification = 0x7f0c00a4;
		fragment_settings_payment_mode = 0x7f0c00a5;
		fragment_settings_phone_modification = 0x7f0c00a6;
		fragment_settings_subscriptions = 0x7f0c00a7;
		fragment_voucher = 0x7f0c00ae;
		frame_update_document = 0x7f0c00af;
		frame_update_document_home = 0x7f0c00b0;
		frame_validate_document = 0x7f0c00b2;
		frame_validate_document_home = 0x7f0c00b3;
		frame_waiting_document = 0x7f0c00b4;
		frame_waiting_document_home = 0x7f0c00b5;
		item_add_document = 0x7f0c00d0;
		item_document = 0x7f0c00d2;
		layout_document_upload_progress = 0x7f0c00dd;
		layout_frag_home_v2 = 0x7f0c00df;
		layout_image_capture_bottom_sheet = 0x7f0c00e0;
		layout_qr_manual_interop = 0x7f0c00e2;
		layout_subscriptions_settings = 0x7f0c00e3;
		navigation_drawer_content_side_menu_view = 0x7f0c011e;
		navigation_drawer_fragment = 0x7f0c011f;
		view_document_empty = 0x7f0c0156;
		view_document_expired = 0x7f0c0157;
		view_document_help = 0x7f0c0158;
		view_document_invalid = 0x7f0c0159;
		view_document_pending = 0x7f0c015a;
		view_document_undefined = 0x7f0c015b;
		view_document_valid = 0x7f0c015c;
		view_holder_bank_card_infos = 0x7f0c015e;
		view_holder_bank_card_infos_select = 0x7f0c015f;
		view_holder_cart = 0x7f0c0161;
		view_holder_filter_select = 0x7f0c0162;
		view_holder_historique_paiment = 0x7f0c0163;
		view_holder_payment_step1 = 0x7f0c0164;
		view_holder_payment_step1_shopitem_fields = 0x7f0c0165;
		view_holder_payment_step3 = 0x7f0c0166;
		view_holder_product_type = 0x7f0c0167;
		view_holder_profile_selector = 0x7f0c0168;
		view_holder_shop_tickets = 0x7f0c016a;
		view_item_purchase = 0x7f0c016e;
		// Last assignment; 0x0195 stays the highest layout id in the class.
		window_profil_filter = 0x7f0c0195;
	}

}
