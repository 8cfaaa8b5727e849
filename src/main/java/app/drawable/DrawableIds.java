/*
 * Holds integer identifiers for drawable resources as static final fields of one class, so code
 * can name an image, shape or animation by a readable constant instead of a raw number. Fields are
 * declared in alphabetical order of name, and their values strictly increase in that same order,
 * so every value in the class is distinct. All but one are compile-time constants that the Java
 * compiler copies into each class that reads them. The exception is set in a static initializer at
 * the end of the class.
 */
package app.drawable;

/**
 * Every member is static, so callers read values as DrawableIds.name and never need an instance.
 * Because the class is final, it cannot be subclassed to add or shadow identifiers.
 */
public final class DrawableIds {

    /**
     * Each constant has a literal initializer, so its value is inlined into calling code at
     * compile time. Changing a value here has no effect on already compiled callers until they are
     * rebuilt against this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165196;

    public static final int abc_action_bar_item_background_material = 2131165197;

    public static final int abc_btn_borderless_material = 2131165198;

    public static final int abc_btn_check_material = 2131165199;

    public static final int abc_btn_check_material_anim = 2131165200;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131165201;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165202;

    public static final int abc_btn_colored_material = 2131165203;

    public static final int abc_btn_default_mtrl_shape = 2131165204;

    public static final int abc_btn_radio_material = 2131165205;

    public static final int abc_btn_radio_material_anim = 2131165206;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165207;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165208;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165209;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165210;

    public static final int abc_cab_background_internal_bg = 2131165211;

    public static final int abc_cab_background_top_material = 2131165212;

    public static final int abc_cab_background_top_mtrl_alpha = 2131165213;

    public static final int abc_control_background_material = 2131165214;

    public static final int abc_dialog_material_background = 2131165215;

    public static final int abc_edit_text_material = 2131165216;

    public static final int abc_ic_ab_back_material = 2131165217;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165218;

    public static final int abc_ic_clear_material = 2131165219;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165220;

    public static final int abc_ic_go_search_api_material = 2131165221;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165222;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165223;

    public static final int abc_ic_menu_overflow_material = 2131165224;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165225;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165226;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165227;

    public static final int abc_ic_search_api_material = 2131165228;

    public static final int abc_ic_voice_search_api_material = 2131165229;

    public static final int abc_item_background_holo_dark = 2131165230;

    public static final int abc_item_background_holo_light = 2131165231;

    public static final int abc_list_divider_material = 2131165232;

    public static final int abc_list_divider_mtrl_alpha = 2131165233;

    public static final int abc_list_focused_holo = 2131165234;

    public static final int abc_list_longpressed_holo = 2131165235;

    public static final int abc_list_pressed_holo_dark = 2131165236;

    public static final int abc_list_pressed_holo_light = 2131165237;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;

    public static final int abc_list_selector_background_transition_holo_light = 2131165239;

    public static final int abc_list_selector_disabled_holo_dark = 2131165240;

    public static final int abc_list_selector_disabled_holo_light = 2131165241;

    public static final int abc_list_selector_holo_dark = 2131165242;

    public static final int abc_list_selector_holo_light = 2131165243;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;

    public static final int abc_popup_background_mtrl_mult = 2131165245;

    public static final int abc_ratingbar_indicator_material = 2131165246;

    public static final int abc_ratingbar_material = 2131165247;

    public static final int abc_ratingbar_small_material = 2131165248;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;

    public static final int abc_seekbar_thumb_material = 2131165254;

    public static final int abc_seekbar_tick_mark_material = 2131165255;

    public static final int abc_seekbar_track_material = 2131165256;

    public static final int abc_spinner_mtrl_am_alpha = 2131165257;

    /**
     * The next declared value jumps from 2131165258 to 2131165261, so identifiers are not
     * contiguous. Code must not compute one identifier by adding an offset to another.
     */
    public static final int abc_spinner_textfield_background_material = 2131165258;

    public static final int abc_switch_thumb_material = 2131165261;

    public static final int abc_switch_track_mtrl_alpha = 2131165262;

    public static final int abc_tab_indicator_material = 2131165263;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165264;

    public static final int abc_text_cursor_material = 2131165265;

    /**
     * Another gap follows, from 2131165265 to 2131165269. This is a further reason to look each
     * identifier up by name rather than deriving it from its neighbours.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165269;

    public static final int abc_textfield_default_mtrl_alpha = 2131165270;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165271;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165272;

    public static final int abc_textfield_search_material = 2131165273;

    public static final int abc_vector_test = 2131165274;

    /**
     * Between abc_vector_test at 2131165274 and this field at 2131165289, fourteen values are
     * skipped. The ordering by name still holds across the gap.
     */
    public static final int avd_hide_password = 2131165289;

    public static final int avd_show_password = 2131165290;

    public static final int btn_checkbox_checked_mtrl = 2131165384;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165385;

    public static final int btn_checkbox_unchecked_mtrl = 2131165386;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165387;

    public static final int btn_radio_off_mtrl = 2131165390;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165391;

    public static final int btn_radio_on_mtrl = 2131165392;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165393;

    /**
     * The btn_ entries end at 2131165393, and the design_ entries start at 2131165470, a range no
     * field here uses.
     */
    public static final int design_bottom_navigation_item_background = 2131165470;

    public static final int design_fab_background = 2131165471;

    public static final int design_ic_visibility = 2131165472;

    public static final int design_ic_visibility_off = 2131165473;

    public static final int design_password_eye = 2131165474;

    public static final int design_snackbar_background = 2131165475;

    public static final int ic_clear_black_24dp = 2131165586;

    public static final int ic_mtrl_checked_circle = 2131165622;

    public static final int ic_mtrl_chip_checked_black = 2131165623;

    public static final int ic_mtrl_chip_checked_circle = 2131165624;

    public static final int ic_mtrl_chip_close_circle = 2131165625;

    public static final int mtrl_dialog_background = 2131165739;

    public static final int mtrl_dropdown_arrow = 2131165740;

    public static final int mtrl_ic_arrow_drop_down = 2131165741;

    public static final int mtrl_ic_arrow_drop_up = 2131165742;

    public static final int mtrl_ic_cancel = 2131165743;

    public static final int mtrl_ic_error = 2131165744;

    public static final int mtrl_popupmenu_background = 2131165745;

    public static final int mtrl_popupmenu_background_dark = 2131165746;

    public static final int mtrl_tabs_default_indicator = 2131165747;

    /**
     * The mts__ entries continue the sequence directly after mtrl_tabs_default_indicator, from
     * 2131165748 up to 2131165757. One slot in that run is filled only when the class is
     * initialized.
     */
    public static final int mts__control_icon_man = 2131165748;

    public static final int mts__ic_account_circle_black_24dp = 2131165749;

    public static final int mts__keyboard_arrow_left_white_24dp = 2131165750;

    public static final int mts__layer_list_custom_progress_bar = 2131165751;

    public static final int mts__od_route = 2131165752;

    public static final int mts__shape_circle_56dp = 2131165753;

    /**
     * This is a blank final with no initializer here, so it is not a compile-time constant.
     * Callers read it at run time instead of inlining it, and it cannot appear as a case label in
     * a switch statement, unlike its neighbours. The value is assigned exactly once, in the static
     * block at the end of the class.
     */
    public static final int mts__shape_rectangle_black;

    /**
     * The value 2131165755 leaves 2131165754 for mts__shape_rectangle_black. That keeps values
     * strictly increasing by name: 2131165753, then 2131165754, then 2131165755.
     */
    public static final int mts__shape_rectangle_white = 2131165755;

    public static final int mts__ticket_picto_back = 2131165756;

    public static final int mts__ticket_picto_qrcode = 2131165757;

    /**
     * The value 2131165758 is skipped between mts__ticket_picto_qrcode and this field.
     */
    public static final int navigation_empty_icon = 2131165759;

    /**
     * The notification_ entries run without gaps from 2131165768 to 2131165776.
     * notification_tile_bg and notify_panel_notification_icon_bg then take 2131165777 and the
     * following values.
     */
    public static final int notification_action_background = 2131165768;

    public static final int notification_bg = 2131165769;

    public static final int notification_bg_low = 2131165770;

    public static final int notification_bg_low_normal = 2131165771;

    public static final int notification_bg_low_pressed = 2131165772;

    public static final int notification_bg_normal = 2131165773;

    public static final int notification_bg_normal_pressed = 2131165774;

    public static final int notification_icon_background = 2131165775;

    public static final int notification_template_icon_bg = 2131165776;

    public static final int notification_template_icon_low_bg = 2131165777;

    public static final int notification_tile_bg = 2131165778;

    public static final int notify_panel_notification_icon_bg = 2131165779;

    /**
     * After 2131165779 the sequence resumes at 2131165923. Only the two tooltip_frame_ fields come
     * after this one.
     */
    public static final int test_custom_background = 2131165923;

    public static final int tooltip_frame_dark = 2131165958;

    public static final int tooltip_frame_light = 2131165959;

    static {
        // Java runs this assignment during class initialization, before any code can read the
        // blank final field through the class. It must remain the only assignment, because the
        // compiler rejects a second write to a final field and also rejects leaving it unassigned.
        // The chosen value sits between its alphabetical neighbours, so the increasing order of
        // the whole class is kept.
        mts__shape_rectangle_black = 2131165754;
    }
}
