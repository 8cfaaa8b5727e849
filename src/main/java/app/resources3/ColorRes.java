/*
 * Holds a flat table of named int constants for color-related names, with no methods, no mutable
 * state and no call order to respect. Callers read a field such as ColorRes.white and pass the int
 * on. Fields appear in ASCII name order, and their values strictly increase down the file from
 * 2131034112 to 2131034546, so no two names share a value. The class is final but declares no
 * constructor, so Java supplies a public no-argument one, and an instance carries nothing because
 * every member is static.
 */
package app.resources3;

/** @noinspection ALL*/
public final class ColorRes {
    /**
     * This is the lowest value in the table. The span from here to whiteTrans is 2131034546 -
     * 2131034112 = 434, and every value is positive and well below Integer.MAX_VALUE (2147483647),
     * so none can overflow or read as negative when stored in an int.
     */
    public static final int _xpopup_content_color = 2131034112;

    /**
     * Within a run, neighbors differ by exactly one, as here: 2131034112 above, then 2131034113.
     */
    public static final int _xpopup_dark_color = 2131034113;

    public static final int _xpopup_list_dark_divider = 2131034114;

    public static final int _xpopup_list_divider = 2131034115;

    public static final int _xpopup_title_color = 2131034116;

    public static final int _xpopup_white_color = 2131034117;

    /**
     * Names sort by ASCII code. The underscore (95) comes before lowercase a (97), which is why
     * the _xpopup names open the table ahead of the abc_ names.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131034118;

    public static final int abc_background_cache_hint_selector_material_light = 2131034119;

    public static final int abc_btn_colored_borderless_text_material = 2131034120;

    public static final int abc_btn_colored_text_material = 2131034121;

    public static final int abc_color_highlight_material = 2131034122;

    public static final int abc_decor_view_status_guard = 2131034123;

    public static final int abc_decor_view_status_guard_light = 2131034124;

    public static final int abc_hint_foreground_material_dark = 2131034125;

    public static final int abc_hint_foreground_material_light = 2131034126;

    public static final int abc_primary_text_disable_only_material_dark = 2131034127;

    public static final int abc_primary_text_disable_only_material_light = 2131034128;

    public static final int abc_primary_text_material_dark = 2131034129;

    public static final int abc_primary_text_material_light = 2131034130;

    /**
     * A name that is a prefix of another sorts first. So abc_search_url_text (2131034131) comes
     * just before its _normal, _pressed and _selected extensions, which take 2131034132 to
     * 2131034134.
     */
    public static final int abc_search_url_text = 2131034131;

    public static final int abc_search_url_text_normal = 2131034132;

    public static final int abc_search_url_text_pressed = 2131034133;

    public static final int abc_search_url_text_selected = 2131034134;

    public static final int abc_secondary_text_material_dark = 2131034135;

    public static final int abc_secondary_text_material_light = 2131034136;

    public static final int abc_tint_btn_checkable = 2131034137;

    public static final int abc_tint_default = 2131034138;

    public static final int abc_tint_edittext = 2131034139;

    public static final int abc_tint_seek_thumb = 2131034140;

    public static final int abc_tint_spinner = 2131034141;

    public static final int abc_tint_switch_track = 2131034142;

    public static final int accent_material_dark = 2131034143;

    public static final int accent_material_light = 2131034144;

    public static final int androidx_core_ripple_material_light = 2131034145;

    public static final int androidx_core_secondary_text_default_material_light = 2131034146;

    /**
     * This starts a series whose suffixes sort as text, not as numbers: b0, b10, b100, b15, and so
     * on up to b5, b50 and b95. A larger suffix therefore does not mean a larger value. For
     * example, b5 = 2131034157 is larger than b100 = 2131034149.
     */
    public static final int b0 = 2131034147;

    public static final int b10 = 2131034148;

    /**
     * b100 sits third, between b10 (2131034148) and b15 (2131034150), because the text "100"
     * compares "10" first and then "0" against "5". Code that wants suffix order must list these
     * fields by name rather than walk a range of values.
     */
    public static final int b100 = 2131034149;

    public static final int b15 = 2131034150;

    public static final int b20 = 2131034151;

    public static final int b25 = 2131034152;

    public static final int b30 = 2131034153;

    public static final int b35 = 2131034154;

    public static final int b40 = 2131034155;

    public static final int b45 = 2131034156;

    /**
     * b5 follows b45 because the character 5 is compared against the 4 of "45". Its value
     * 2131034157 is simply b45 (2131034156) plus one.
     */
    public static final int b5 = 2131034157;

    public static final int b50 = 2131034158;

    public static final int b55 = 2131034159;

    public static final int b60 = 2131034160;

    public static final int b65 = 2131034161;

    public static final int b70 = 2131034162;

    public static final int b75 = 2131034163;

    public static final int b80 = 2131034164;

    public static final int b85 = 2131034165;

    public static final int b90 = 2131034166;

    /**
     * This ends the b series. The next field is two higher, 2131034167 to 2131034169, so b95 + 1 =
     * 2131034168 matches no field here. Look an identifier up by its field name, never by adding
     * an offset to a neighbor.
     */
    public static final int b95 = 2131034167;

    public static final int background_floating_material_dark = 2131034169;

    public static final int background_floating_material_light = 2131034170;

    public static final int background_material_dark = 2131034171;

    public static final int background_material_light = 2131034172;

    public static final int bg_color_popup = 2131034173;

    public static final int black = 2131034174;

    /**
     * The field is read under this exact spelling, so renaming it turns every reader into a
     * compile error rather than a silent change. Its value, 2131034175, is black plus one.
     */
    public static final int black_aplha = 2131034175;

    public static final int bright_foreground_disabled_material_dark = 2131034176;

    public static final int bright_foreground_disabled_material_light = 2131034177;

    public static final int bright_foreground_inverse_material_dark = 2131034178;

    public static final int bright_foreground_inverse_material_light = 2131034179;

    public static final int bright_foreground_material_dark = 2131034180;

    public static final int bright_foreground_material_light = 2131034181;

    public static final int browser_actions_bg_grey = 2131034182;

    public static final int browser_actions_divider_color = 2131034183;

    public static final int browser_actions_text_color = 2131034184;

    public static final int browser_actions_title_color = 2131034185;

    public static final int button_material_dark = 2131034186;

    public static final int button_material_light = 2131034187;

    public static final int cardview_dark_background = 2131034188;

    public static final int cardview_light_background = 2131034189;

    public static final int cardview_shadow_end_color = 2131034190;

    public static final int cardview_shadow_start_color = 2131034191;

    public static final int checkbox_themeable_attribute_color = 2131034192;

    public static final int close_color = 2131034193;

    /**
     * Uppercase letters (65 to 90) sort before the underscore, so colorAccent, colorPrimary and
     * colorPrimaryDark come before color_green. The step from colorAccent (2131034194) to
     * colorPrimary (2131034196) is 2, another place where neighbors are not consecutive.
     */
    public static final int colorAccent = 2131034194;

    /**
     * Each field is a compile-time constant, so javac copies 2131034196 into every class that
     * reads colorPrimary. If this value changes, classes built earlier keep the old number until
     * they are recompiled too.
     */
    public static final int colorPrimary = 2131034196;

    public static final int colorPrimaryDark = 2131034197;

    public static final int color_green = 2131034198;

    public static final int color_grey = 2131034199;

    public static final int color_orange = 2131034200;

    public static final int color_orange_update = 2131034201;

    public static final int color_orange_with_transparent = 2131034202;

    public static final int color_pink = 2131034203;

    public static final int color_poi_marker = 2131034204;

    public static final int color_purple = 2131034205;

    public static final int color_purple_progress = 2131034206;

    public static final int color_purple_with_transparent = 2131034207;

    /**
     * The step here is 2 again: color_purple_with_transparent is 2131034207, and this field is
     * 2131034209.
     */
    public static final int com_facebook_blue = 2131034209;

    public static final int com_facebook_button_background_color = 2131034210;

    public static final int com_facebook_button_background_color_disabled = 2131034211;

    public static final int com_facebook_button_background_color_pressed = 2131034212;

    public static final int com_facebook_button_text_color = 2131034213;

    public static final int com_facebook_device_auth_text = 2131034214;

    public static final int com_facebook_likeboxcountview_border_color = 2131034215;

    public static final int com_facebook_likeboxcountview_text_color = 2131034216;

    public static final int com_facebook_likeview_text_color = 2131034217;

    public static final int com_facebook_primary_button_disabled_text_color = 2131034218;

    public static final int com_facebook_primary_button_pressed_text_color = 2131034219;

    public static final int com_facebook_primary_button_text_color = 2131034220;

    public static final int com_smart_login_code = 2131034221;

    public static final int common_google_signin_btn_text_dark = 2131034222;

    public static final int common_google_signin_btn_text_dark_default = 2131034223;

    public static final int common_google_signin_btn_text_dark_disabled = 2131034224;

    public static final int common_google_signin_btn_text_dark_focused = 2131034225;

    public static final int common_google_signin_btn_text_dark_pressed = 2131034226;

    public static final int common_google_signin_btn_text_light = 2131034227;

    public static final int common_google_signin_btn_text_light_default = 2131034228;

    public static final int common_google_signin_btn_text_light_disabled = 2131034229;

    public static final int common_google_signin_btn_text_light_focused = 2131034230;

    public static final int common_google_signin_btn_text_light_pressed = 2131034231;

    public static final int common_google_signin_btn_tint = 2131034232;

    /**
     * Values jump by 11 here, from common_google_signin_btn_tint (2131034232) to 2131034243, while
     * name order continues unbroken from common_ to design_.
     */
    public static final int design_bottom_navigation_shadow_color = 2131034243;

    public static final int design_box_stroke_color = 2131034244;

    public static final int design_dark_default_color_background = 2131034245;

    public static final int design_dark_default_color_error = 2131034246;

    public static final int design_dark_default_color_on_background = 2131034247;

    public static final int design_dark_default_color_on_error = 2131034248;

    public static final int design_dark_default_color_on_primary = 2131034249;

    public static final int design_dark_default_color_on_secondary = 2131034250;

    public static final int design_dark_default_color_on_surface = 2131034251;

    public static final int design_dark_default_color_primary = 2131034252;

    public static final int design_dark_default_color_primary_dark = 2131034253;

    public static final int design_dark_default_color_primary_variant = 2131034254;

    public static final int design_dark_default_color_secondary = 2131034255;

    public static final int design_dark_default_color_secondary_variant = 2131034256;

    public static final int design_dark_default_color_surface = 2131034257;

    public static final int design_default_color_background = 2131034258;

    public static final int design_default_color_error = 2131034259;

    public static final int design_default_color_on_background = 2131034260;

    public static final int design_default_color_on_error = 2131034261;

    public static final int design_default_color_on_primary = 2131034262;

    public static final int design_default_color_on_secondary = 2131034263;

    public static final int design_default_color_on_surface = 2131034264;

    public static final int design_default_color_primary = 2131034265;

    public static final int design_default_color_primary_dark = 2131034266;

    public static final int design_default_color_primary_variant = 2131034267;

    public static final int design_default_color_secondary = 2131034268;

    public static final int design_default_color_secondary_variant = 2131034269;

    public static final int design_default_color_surface = 2131034270;

    public static final int design_error = 2131034271;

    public static final int design_fab_shadow_end_color = 2131034272;

    public static final int design_fab_shadow_mid_color = 2131034273;

    public static final int design_fab_shadow_start_color = 2131034274;

    public static final int design_fab_stroke_end_inner_color = 2131034275;

    public static final int design_fab_stroke_end_outer_color = 2131034276;

    public static final int design_fab_stroke_top_inner_color = 2131034277;

    public static final int design_fab_stroke_top_outer_color = 2131034278;

    public static final int design_icon_tint = 2131034279;

    public static final int design_snackbar_background_color = 2131034280;

    public static final int dim_foreground_disabled_material_dark = 2131034281;

    public static final int dim_foreground_disabled_material_light = 2131034282;

    public static final int dim_foreground_material_dark = 2131034283;

    public static final int dim_foreground_material_light = 2131034284;

    public static final int disabled_c2 = 2131034285;

    /**
     * Because these are constant expressions, any of them may serve as a case label in a switch
     * over an int. Since all values are distinct, two labels taken from this class can never
     * collide.
     */
    public static final int divider = 2131034286;

    public static final int document_divider = 2131034287;

    public static final int document_pending = 2131034288;

    public static final int document_refused = 2131034289;

    public static final int document_valid = 2131034290;

    /**
     * The step here is 3, from document_valid (2131034290) to 2131034293.
     */
    public static final int error_color_material_dark = 2131034293;

    public static final int error_color_material_light = 2131034294;

    public static final int error_message = 2131034295;

    public static final int facebook_logo_background = 2131034296;

    public static final int foreground_material_dark = 2131034297;

    public static final int foreground_material_light = 2131034298;

    /**
     * Within the fui_ names, the fui_bg entries come before fui_buttonShadow because g (103) sorts
     * before u (117) after the shared "fui_b". Mixed-case suffixes such as bgGitHub keep their
     * case exactly.
     */
    public static final int fui_bgAnonymous = 2131034299;

    public static final int fui_bgEmail = 2131034300;

    public static final int fui_bgFacebook = 2131034301;

    public static final int fui_bgGitHub = 2131034302;

    public static final int fui_bgGoogle = 2131034303;

    public static final int fui_bgPhone = 2131034304;

    public static final int fui_bgTwitter = 2131034305;

    public static final int fui_buttonShadow = 2131034306;

    public static final int fui_linkColor = 2131034307;

    public static final int fui_transparent = 2131034308;

    public static final int google_logo_background = 2131034309;

    public static final int grey = 2131034310;

    public static final int highlighted_text_material_dark = 2131034311;

    public static final int highlighted_text_material_light = 2131034312;

    public static final int material_blue_grey_800 = 2131034313;

    public static final int material_blue_grey_900 = 2131034314;

    public static final int material_blue_grey_950 = 2131034315;

    public static final int material_cursor_color = 2131034316;

    public static final int material_deep_teal_200 = 2131034317;

    public static final int material_deep_teal_500 = 2131034318;

    public static final int material_grey_100 = 2131034319;

    public static final int material_grey_300 = 2131034320;

    /**
     * material_grey_50 sorts between material_grey_300 and material_grey_600 because the text "50"
     * compares its first digit, 5, against 3 and 6. Its value, 2131034321, reflects that position,
     * not the number 50.
     */
    public static final int material_grey_50 = 2131034321;

    public static final int material_grey_600 = 2131034322;

    public static final int material_grey_800 = 2131034323;

    public static final int material_grey_850 = 2131034324;

    public static final int material_grey_900 = 2131034325;

    public static final int material_on_background_disabled = 2131034326;

    public static final int material_on_background_emphasis_high_type = 2131034327;

    public static final int material_on_background_emphasis_medium = 2131034328;

    public static final int material_on_primary_disabled = 2131034329;

    public static final int material_on_primary_emphasis_high_type = 2131034330;

    public static final int material_on_primary_emphasis_medium = 2131034331;

    public static final int material_on_surface_disabled = 2131034332;

    public static final int material_on_surface_emphasis_high_type = 2131034333;

    public static final int material_on_surface_emphasis_medium = 2131034334;

    public static final int material_on_surface_stroke = 2131034335;

    public static final int material_slider_active_tick_marks_color = 2131034336;

    public static final int material_slider_active_track_color = 2131034337;

    public static final int material_slider_halo_color = 2131034338;

    public static final int material_slider_inactive_tick_marks_color = 2131034339;

    public static final int material_slider_inactive_track_color = 2131034340;

    public static final int material_slider_thumb_color = 2131034341;

    public static final int material_timepicker_button_background = 2131034342;

    public static final int material_timepicker_button_stroke = 2131034343;

    public static final int material_timepicker_clock_text_color = 2131034344;

    public static final int material_timepicker_clockface = 2131034345;

    public static final int material_timepicker_modebutton_tint = 2131034346;

    public static final int mtrl_bottom_nav_colored_item_tint = 2131034347;

    public static final int mtrl_bottom_nav_colored_ripple_color = 2131034348;

    public static final int mtrl_bottom_nav_item_tint = 2131034349;

    public static final int mtrl_bottom_nav_ripple_color = 2131034350;

    public static final int mtrl_btn_bg_color_selector = 2131034351;

    public static final int mtrl_btn_ripple_color = 2131034352;

    public static final int mtrl_btn_stroke_color_selector = 2131034353;

    public static final int mtrl_btn_text_btn_bg_color_selector = 2131034354;

    public static final int mtrl_btn_text_btn_ripple_color = 2131034355;

    public static final int mtrl_btn_text_color_disabled = 2131034356;

    public static final int mtrl_btn_text_color_selector = 2131034357;

    public static final int mtrl_btn_transparent_bg_color = 2131034358;

    public static final int mtrl_calendar_item_stroke_color = 2131034359;

    public static final int mtrl_calendar_selected_range = 2131034360;

    public static final int mtrl_card_view_foreground = 2131034361;

    public static final int mtrl_card_view_ripple = 2131034362;

    public static final int mtrl_chip_background_color = 2131034363;

    public static final int mtrl_chip_close_icon_tint = 2131034364;

    public static final int mtrl_chip_surface_color = 2131034365;

    public static final int mtrl_chip_text_color = 2131034366;

    public static final int mtrl_choice_chip_background_color = 2131034367;

    public static final int mtrl_choice_chip_ripple_color = 2131034368;

    public static final int mtrl_choice_chip_text_color = 2131034369;

    public static final int mtrl_error = 2131034370;

    public static final int mtrl_fab_bg_color_selector = 2131034371;

    public static final int mtrl_fab_icon_text_color_selector = 2131034372;

    public static final int mtrl_fab_ripple_color = 2131034373;

    public static final int mtrl_filled_background_color = 2131034374;

    public static final int mtrl_filled_icon_tint = 2131034375;

    public static final int mtrl_filled_stroke_color = 2131034376;

    public static final int mtrl_indicator_text_color = 2131034377;

    public static final int mtrl_navigation_item_background_color = 2131034378;

    public static final int mtrl_navigation_item_icon_tint = 2131034379;

    public static final int mtrl_navigation_item_text_color = 2131034380;

    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131034381;

    public static final int mtrl_on_surface_ripple_color = 2131034382;

    public static final int mtrl_outlined_icon_tint = 2131034383;

    public static final int mtrl_outlined_stroke_color = 2131034384;

    public static final int mtrl_popupmenu_overlay_color = 2131034385;

    public static final int mtrl_scrim_color = 2131034386;

    public static final int mtrl_tabs_colored_ripple_color = 2131034387;

    public static final int mtrl_tabs_icon_color_selector = 2131034388;

    public static final int mtrl_tabs_icon_color_selector_colored = 2131034389;

    public static final int mtrl_tabs_legacy_text_color_selector = 2131034390;

    public static final int mtrl_tabs_ripple_color = 2131034391;

    public static final int mtrl_text_btn_text_color_selector = 2131034392;

    public static final int mtrl_textinput_default_box_stroke_color = 2131034393;

    public static final int mtrl_textinput_disabled_color = 2131034394;

    public static final int mtrl_textinput_filled_box_default_background_color = 2131034395;

    public static final int mtrl_textinput_focused_box_stroke_color = 2131034396;

    public static final int mtrl_textinput_hovered_box_stroke_color = 2131034397;

    /**
     * The name has a double underscore and must be written that way. mts__ sorts after the mtrl_
     * block because s follows r, which puts 2131034398 right after
     * mtrl_textinput_hovered_box_stroke_color (2131034397).
     */
    public static final int mts__colorAccent = 2131034398;

    public static final int mts__colorBlack = 2131034399;

    public static final int mts__colorExpiredProgressBar = 2131034400;

    public static final int mts__colorExpiredTicket = 2131034401;

    public static final int mts__colorGreenProgressBar = 2131034402;

    public static final int mts__colorLoadingTransparency = 2131034403;

    public static final int mts__colorNavigationBarOverlay = 2131034404;

    public static final int mts__colorPrimary = 2131034405;

    public static final int mts__colorPrimaryDark = 2131034406;

    public static final int mts__colorSemiTransparent = 2131034407;

    public static final int mts__colorStatusBarOverlay = 2131034408;

    public static final int mts__colorTransparent = 2131034409;

    public static final int mts__colorWhite = 2131034410;

    public static final int network_name = 2131034411;

    public static final int notification_action_color_filter = 2131034412;

    public static final int notification_icon_bg_color = 2131034413;

    public static final int notification_material_background_media_default_color = 2131034414;

    public static final int phone_logo_background = 2131034415;

    /**
     * Values jump by 9 here, from phone_logo_background (2131034415) to 2131034424.
     */
    public static final int primary_dark_material_dark = 2131034424;

    public static final int primary_dark_material_light = 2131034425;

    public static final int primary_material_dark = 2131034426;

    public static final int primary_material_light = 2131034427;

    public static final int primary_text_default_material_dark = 2131034428;

    public static final int primary_text_default_material_light = 2131034429;

    public static final int primary_text_disabled_material_dark = 2131034430;

    public static final int primary_text_disabled_material_light = 2131034431;

    public static final int progress_background = 2131034432;

    public static final int radiobutton_themeable_attribute_color = 2131034433;

    public static final int ripple_material_dark = 2131034434;

    public static final int ripple_material_light = 2131034435;

    /**
     * The step here is 33, from ripple_material_light (2131034435) to 2131034468. The two fields
     * are adjacent in name order, but their values are far apart.
     */
    public static final int secondary_text_default_material_dark = 2131034468;

    public static final int secondary_text_default_material_light = 2131034469;

    public static final int secondary_text_disabled_material_dark = 2131034470;

    public static final int secondary_text_disabled_material_light = 2131034471;

    public static final int shop = 2131034472;

    public static final int shopColor = 2131034473;

    /**
     * Two uneven steps sit close together: shopColor 2131034473 to 2131034475 here, then 3 more to
     * switch_thumb_disabled_material_dark at 2131034478.
     */
    public static final int splash_background = 2131034475;

    public static final int switch_thumb_disabled_material_dark = 2131034478;

    public static final int switch_thumb_disabled_material_light = 2131034479;

    public static final int switch_thumb_material_dark = 2131034480;

    public static final int switch_thumb_material_light = 2131034481;

    public static final int switch_thumb_normal_material_dark = 2131034482;

    public static final int switch_thumb_normal_material_light = 2131034483;

    public static final int test_mtrl_calendar_day = 2131034484;

    public static final int test_mtrl_calendar_day_selected = 2131034485;

    /**
     * The tickets_c suffixes also sort as text: c1, c10, c12 to c15, then c2 to c9. So tickets_c2
     * = 2131034492 is greater than tickets_c15 = 2131034491.
     */
    public static final int tickets_c1 = 2131034486;

    public static final int tickets_c10 = 2131034487;

    public static final int tickets_c12 = 2131034488;

    public static final int tickets_c13 = 2131034489;

    public static final int tickets_c14 = 2131034490;

    public static final int tickets_c15 = 2131034491;

    public static final int tickets_c2 = 2131034492;

    public static final int tickets_c3 = 2131034493;

    public static final int tickets_c4 = 2131034494;

    /**
     * Because c4SemiTrans extends the name c4, it falls between tickets_c4 (2131034494) and
     * tickets_c5 (2131034496) and takes 2131034495.
     */
    public static final int tickets_c4SemiTrans = 2131034495;

    public static final int tickets_c5 = 2131034496;

    public static final int tickets_c6 = 2131034497;

    public static final int tickets_c7 = 2131034498;

    public static final int tickets_c8 = 2131034499;

    public static final int tickets_c9 = 2131034500;

    /**
     * tickets_colorAccent comes after tickets_c9 because its second suffix character, o (111), is
     * compared against the digit 9 (57). tickets_color_red follows tickets_colorPrimaryDark
     * because P (80) sorts before the underscore (95).
     */
    public static final int tickets_colorAccent = 2131034501;

    public static final int tickets_colorPrimary = 2131034502;

    public static final int tickets_colorPrimaryDark = 2131034503;

    public static final int tickets_color_red = 2131034504;

    public static final int tickets_color_valid = 2131034505;

    public static final int tickets_tint = 2131034506;

    public static final int tickets_tint_50 = 2131034507;

    public static final int tickets_warning_background = 2131034508;

    public static final int tooltip_background_dark = 2131034509;

    public static final int tooltip_background_light = 2131034510;

    public static final int transparent = 2131034511;

    public static final int valid_message = 2131034512;

    /**
     * The w series repeats the b series' text order, and every wN equals bN plus 376. For example,
     * w0 - b0 = 2131034523 - 2131034147 = 376 and w95 - b95 = 2131034543 - 2131034167 = 376. Read
     * each field by name rather than relying on that offset.
     */
    public static final int w0 = 2131034523;

    public static final int w10 = 2131034524;

    public static final int w100 = 2131034525;

    public static final int w15 = 2131034526;

    public static final int w20 = 2131034527;

    public static final int w25 = 2131034528;

    public static final int w30 = 2131034529;

    public static final int w35 = 2131034530;

    public static final int w40 = 2131034531;

    public static final int w45 = 2131034532;

    /**
     * As with b5, w5 sits after w45, and its value 2131034533 is b5 (2131034157) plus 376.
     */
    public static final int w5 = 2131034533;

    public static final int w50 = 2131034534;

    public static final int w55 = 2131034535;

    public static final int w60 = 2131034536;

    public static final int w65 = 2131034537;

    public static final int w70 = 2131034538;

    public static final int w75 = 2131034539;

    public static final int w80 = 2131034540;

    public static final int w85 = 2131034541;

    public static final int w90 = 2131034542;

    public static final int w95 = 2131034543;

    /**
     * white and its two extensions follow w95 because the second character h (104) sorts after
     * every digit (48 to 57). The value 2131034544 continues one past w95.
     */
    public static final int white = 2131034544;

    public static final int whiteSemiTrans = 2131034545;

    /**
     * This is the highest value in the table, 2131034546, and the last name in order, since
     * "whiteT" follows "whiteS" (T is 84, S is 83).
     */
    public static final int whiteTrans = 2131034546;
}
