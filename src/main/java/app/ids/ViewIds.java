/*
 * Holds a flat table of named int values and no behavior. There are no methods: readers only load
 * fields. Values start at 2131296256 on the first field and rise by one with each declaration,
 * ending at 2131297954 on the last, a span of 1699 numbers that matches the 1699 fields. Most
 * fields get their value in the declaration and are compile-time constants. The rest are blank
 * finals filled by the static block, so the first read of one of them triggers class
 * initialization.
 */
package app.ids;

/**
 * Final, so it can't be subclassed, and it declares only static fields. Each value equals
 * 2131296256 plus the field's zero-based position in the declaration list: ALT at position 0 gets
 * 2131296256, and CTRL at position 3 gets 2131296259. Under that pattern, inserting a name in the
 * middle shifts every later value by one. Appending after the last field keeps existing values
 * unchanged.
 */
public final class ViewIds {
    /**
     * A compile-time constant: code compiled against it embeds 2131296256 directly rather than
     * reading the field. If this value is edited, callers only see the new number once they are
     * recompiled.
     */
    public static final int ALT = 2131296256;
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    public static final int CTRL = 2131296259;
    /**
     * Declarations follow the character-code order of their names, and values follow declarations.
     * That puts this name after CTRL: uppercase T (84) comes before lowercase r (114). It gets
     * 2131296260, position 4.
     */
    public static final int CropOverlayView = 2131296260;
    public static final int CropProgressBar = 2131296261;
    public static final int FUNCTION = 2131296262;
    public static final int ImageView_image = 2131296263;
    public static final int META = 2131296264;
    public static final int NO_DEBUG = 2131296265;
    public static final int SHIFT = 2131296266;
    public static final int SHOW_ALL = 2131296267;
    public static final int SHOW_PATH = 2131296268;
    public static final int SHOW_PROGRESS = 2131296269;
    public static final int SYM = 2131296270;
    public static final int TOP_END = 2131296271;
    public static final int TOP_START = 2131296272;
    /**
     * The last name starting with an uppercase letter, at position 17 (2131296273). The lowercase
     * run starts right after with accelerate at 2131296274, because every uppercase letter sorts
     * before every lowercase one.
     */
    public static final int TxtMotifRefusedTitle = 2131296273;
    public static final int accelerate = 2131296274;
    public static final int accelerateDecelerate = 2131296275;
    public static final int accessibility_action_clickable_span = 2131296276;
    public static final int accessibility_bus = 2131296277;
    /**
     * Character-code order puts the suffixes 10 through 19 before 2, so the number in a name says
     * nothing about its value. Here _0 is 2131296278 and _1 is 2131296279, then _10 takes
     * 2131296280, while _2 sits further down at 2131296290.
     */
    public static final int accessibility_custom_action_0 = 2131296278;
    public static final int accessibility_custom_action_1 = 2131296279;
    public static final int accessibility_custom_action_10 = 2131296280;
    public static final int accessibility_custom_action_11 = 2131296281;
    public static final int accessibility_custom_action_12 = 2131296282;
    public static final int accessibility_custom_action_13 = 2131296283;
    public static final int accessibility_custom_action_14 = 2131296284;
    public static final int accessibility_custom_action_15 = 2131296285;
    public static final int accessibility_custom_action_16 = 2131296286;
    public static final int accessibility_custom_action_17 = 2131296287;
    public static final int accessibility_custom_action_18 = 2131296288;
    public static final int accessibility_custom_action_19 = 2131296289;
    /**
     * The single-digit suffix 2 lands after _19 (2131296289), so it gets 2131296290, position 34.
     * Look values up by field, never by computing from the suffix.
     */
    public static final int accessibility_custom_action_2 = 2131296290;
    public static final int accessibility_custom_action_20 = 2131296291;
    public static final int accessibility_custom_action_21 = 2131296292;
    public static final int accessibility_custom_action_22 = 2131296293;
    public static final int accessibility_custom_action_23 = 2131296294;
    public static final int accessibility_custom_action_24 = 2131296295;
    public static final int accessibility_custom_action_25 = 2131296296;
    public static final int accessibility_custom_action_26 = 2131296297;
    public static final int accessibility_custom_action_27 = 2131296298;
    public static final int accessibility_custom_action_28 = 2131296299;
    public static final int accessibility_custom_action_29 = 2131296300;
    public static final int accessibility_custom_action_3 = 2131296301;
    /**
     * The run ends with _30 and _31 (2131296302 and 2131296303), then _4 through _9 at 2131296304
     * to 2131296309. Across the 32 fields of this group, the values are contiguous but not in
     * suffix order.
     */
    public static final int accessibility_custom_action_30 = 2131296302;
    public static final int accessibility_custom_action_31 = 2131296303;
    public static final int accessibility_custom_action_4 = 2131296304;
    public static final int accessibility_custom_action_5 = 2131296305;
    public static final int accessibility_custom_action_6 = 2131296306;
    public static final int accessibility_custom_action_7 = 2131296307;
    public static final int accessibility_custom_action_8 = 2131296308;
    public static final int accessibility_custom_action_9 = 2131296309;
    public static final int accessibility_qr_block = 2131296310;
    public static final int action0 = 2131296311;
    public static final int action_bar = 2131296312;
    public static final int action_bar_activity_content = 2131296313;
    public static final int action_bar_container = 2131296314;
    public static final int action_bar_root = 2131296315;
    public static final int action_bar_spinner = 2131296316;
    public static final int action_bar_subtitle = 2131296317;
    public static final int action_bar_title = 2131296318;
    public static final int action_container = 2131296319;
    public static final int action_context_bar = 2131296320;
    public static final int action_current_ticket = 2131296321;
    public static final int action_divider = 2131296322;
    public static final int action_image = 2131296323;
    public static final int action_menu_divider = 2131296324;
    public static final int action_menu_presenter = 2131296325;
    public static final int action_mode_bar = 2131296326;
    public static final int action_mode_bar_stub = 2131296327;
    public static final int action_mode_close_button = 2131296328;
    public static final int action_text = 2131296329;
    public static final int actions = 2131296330;
    public static final int activity_chooser_view_content = 2131296331;
    public static final int activity_root_navigation_drawer = 2131296332;
    /**
     * A blank final: it has no value in its declaration and gets 2131296333 in the static block.
     * That is the number between activity_root_navigation_drawer (2131296332) and
     * activity_splash_screen_logo (2131296334). It can't be used as a switch case label or an
     * annotation element value, and callers read it at run time.
     */
    public static final int activity_root_progress;
    public static final int activity_splash_screen_logo = 2131296334;
    public static final int activity_splash_screen_progress = 2131296335;
    public static final int activity_toolbar_text = 2131296336;
    public static final int activity_waiting_progress_bar = 2131296337;
    public static final int add = 2131296338;
    public static final int addressContainer = 2131296339;
    public static final int address_details_payment_container = 2131296340;
    /**
     * Six blank finals in a row. The static block gives them 2131296341 through 2131296346 in
     * declaration order, bridging addressContainer-side neighbor 2131296340 and adjust_height at
     * 2131296347.
     */
    public static final int address_distance;
    public static final int address_icon;
    public static final int address_menu;
    public static final int address_name;
    public static final int address_type;
    public static final int addresses;
    /**
     * An initialized constant again. Its position is 91, so 2131296256 + 91 = 2131296347, which
     * follows the last of the six blank finals above.
     */
    public static final int adjust_height = 2131296347;
    public static final int adjust_width = 2131296348;
    public static final int alertContainer = 2131296349;
    public static final int alertTitle = 2131296350;
    public static final int aligned = 2131296351;
    public static final int all = 2131296352;
    public static final int always = 2131296353;
    public static final int amPmPicker = 2131296354;
    public static final int amu_text = 2131296355;
    public static final int anchored = 2131296356;
    public static final int anim_classic = 2131296357;
    public static final int anim_expired = 2131296358;
    public static final int anim_od = 2131296359;
    public static final int animateToEnd = 2131296360;
    public static final int animateToStart = 2131296361;
    /**
     * A blank final (2131296362) between two initialized neighbors, animateToStart at 2131296361
     * and animation at 2131296363. A switch over these ids can list the neighbors as case labels
     * but not this one.
     */
    public static final int animated_icon;
    public static final int animation = 2131296363;
    public static final int annoucementContenuText = 2131296364;
    public static final int annoucementHeaderText = 2131296365;
    public static final int anonymous_button = 2131296366;
    public static final int anticipate = 2131296367;
    public static final int anticipateOvershoot = 2131296368;
    public static final int app_bar_layout = 2131296369;
    public static final int appbar = 2131296370;
    public static final int apple_signin_button = 2131296371;
    public static final int asConfigured = 2131296372;
    public static final int async = 2131296373;
    public static final int attachPopupContainer = 2131296374;
    public static final int auto = 2131296375;
    public static final int autoComplete = 2131296376;
    public static final int autoCompleteToEnd = 2131296377;
    public static final int autoCompleteToStart = 2131296378;
    public static final int automatic = 2131296379;
    public static final int back = 2131296380;
    public static final int bank_card_date = 2131296381;
    public static final int bank_card_date_layout = 2131296382;
    public static final int bank_card_divider_bottom = 2131296383;
    public static final int bank_card_divider_long_after = 2131296384;
    public static final int bank_card_divider_long_before = 2131296385;
    public static final int bank_card_divider_up = 2131296386;
    public static final int bank_card_infos_content = 2131296387;
    public static final int bank_card_infos_content_container = 2131296388;
    public static final int bank_card_label = 2131296389;
    public static final int bank_card_number = 2131296390;
    public static final int bank_card_number_layout = 2131296391;
    public static final int bank_card_radio_button = 2131296392;
    public static final int bank_card_radio_button_container = 2131296393;
    public static final int bank_card_unregister_button = 2131296394;
    public static final int bank_card_unregister_text = 2131296395;
    public static final int bank_info_button = 2131296396;
    public static final int bank_info_recycle_view = 2131296397;
    public static final int bank_info_top_message = 2131296398;
    public static final int barrier = 2131296399;
    public static final int base_content_frame = 2131296400;
    public static final int baseline = 2131296401;
    public static final int beginOnFirstDraw = 2131296402;
    public static final int beginning = 2131296403;
    public static final int bg_add_cart = 2131296404;
    public static final int bg_dialog = 2131296405;
    public static final int birthInfosContainer = 2131296406;
    public static final int blocking = 2131296407;
    public static final int blockingProgressBar = 2131296408;
    public static final int blur_background = 2131296409;
    public static final int blur_background_container = 2131296410;
    public static final int bottom = 2131296411;
    public static final int bottomPopupContainer = 2131296412;
    public static final int bottom_container = 2131296413;
    public static final int bottom_shadow = 2131296414;
    /**
     * A blank final assigned 2131296415. The initialized bottom_sheet_background right after it is
     * 2131296416, a separate value even though the names share a prefix.
     */
    public static final int bottom_sheet;
    public static final int bottom_sheet_background = 2131296416;
    public static final int bottom_sheet_info_traffic = 2131296417;
    public static final int bottom_spacing = 2131296418;
    public static final int bounce = 2131296419;
    public static final int box_count = 2131296420;
    public static final int browser_actions_header_text = 2131296421;
    public static final int browser_actions_menu_item_icon = 2131296422;
    public static final int browser_actions_menu_item_text = 2131296423;
    public static final int browser_actions_menu_items = 2131296424;
    public static final int browser_actions_menu_view = 2131296425;
    public static final int btnAddAttachments = 2131296426;
    public static final int btnAddDocument = 2131296427;
    /**
     * The static block sets this to 2131296428, between btnAddDocument (2131296427) and
     * btnCloseAlert (2131296429). It is a different field from btn_close (2131296453),
     * btn_close_alert and btnClosePopup, and each has its own number.
     */
    public static final int btnClose;
    public static final int btnCloseAlert = 2131296429;
    public static final int btnClosePopup = 2131296430;
    public static final int btnDeleteCard = 2131296431;
    public static final int btnDepartmentArrow = 2131296432;
    public static final int btnDrawerArrow = 2131296433;
    public static final int btnEnterBirthDate = 2131296434;
    public static final int btnInformation = 2131296435;
    public static final int btnInfos = 2131296436;
    public static final int btnMerci = 2131296437;
    public static final int btnOk = 2131296438;
    public static final int btnSearch = 2131296439;
    public static final int btnSelect;
    public static final int btnSwap = 2131296441;
    public static final int btnUpload = 2131296442;
    /**
     * Capital H (72) sorts before lowercase a (97), so btnVHRadio comes before btnValidate. It is
     * a blank final holding 2131296443, and btnValidate gets 2131296444.
     */
    public static final int btnVHRadio;
    public static final int btnValidate = 2131296444;
    /**
     * The underscore (95) sorts after every uppercase letter and before every lowercase one. That
     * places btn_OK after btnValidate and ahead of btn_account, so its value is 2131296445 at
     * position 440.
     */
    public static final int btn_OK = 2131296445;
    public static final int btn_account = 2131296446;
    /**
     * Two adjacent blank finals, assigned 2131296447 and 2131296448 in the static block.
     * btn_account (2131296446) and btn_add_cart (2131296449) bracket them.
     */
    public static final int btn_active_notification;
    public static final int btn_active_position;
    public static final int btn_add_cart = 2131296449;
    public static final int btn_add_trip = 2131296450;
    public static final int btn_anim = 2131296451;
    public static final int btn_back = 2131296452;
    public static final int btn_close = 2131296453;
    public static final int btn_close_alert = 2131296454;
    public static final int btn_close_message = 2131296455;
    public static final int btn_create_password = 2131296456;
    public static final int btn_download_facture = 2131296457;
    public static final int btn_edit;
    public static final int btn_facebook = 2131296459;
    public static final int btn_facebook_login = 2131296460;
    public static final int btn_google = 2131296461;
    public static final int btn_holder = 2131296462;
    public static final int btn_login = 2131296463;
    public static final int btn_login_phone = 2131296464;
    public static final int btn_manage_alert;
    public static final int btn_nearby;
    public static final int btn_number = 2131296467;
    public static final int btn_payment_methods = 2131296468;
    public static final int btn_persisted_payment_back = 2131296469;
    public static final int btn_profile_edit = 2131296470;
    public static final int btn_redirect = 2131296471;
    public static final int btn_retry = 2131296472;
    public static final int btn_save = 2131296473;
    public static final int btn_shop = 2131296474;
    public static final int btn_show_ticket = 2131296475;
    public static final int btn_subscriptions = 2131296476;
    /**
     * btn_switch and btn_switch_item are both blank finals, at 2131296477 and 2131296478. Their
     * initialized neighbors are btn_subscriptions (2131296476) and btn_tacit_link (2131296479).
     */
    public static final int btn_switch;
    public static final int btn_switch_item;
    public static final int btn_tacit_link = 2131296479;
    public static final int btn_to_shop = 2131296480;
    public static final int btn_user_logout = 2131296481;
    public static final int btn_validate = 2131296482;
    /**
     * Position 227 gives 2131296256 + 227 = 2131296483. buttonOk, buttonPanel and btn_OK are
     * unrelated fields with their own values.
     */
    public static final int button = 2131296483;
    public static final int buttonOk = 2131296484;
    public static final int buttonPanel = 2131296485;
    public static final int buttonTab0 = 2131296486;
    public static final int buttonTab1 = 2131296487;
    public static final int button_add_kid = 2131296488;
    public static final int button_close_messages = 2131296489;
    public static final int button_continue = 2131296490;
    public static final int button_create = 2131296491;
    public static final int button_done = 2131296492;
    public static final int button_edit_kid = 2131296493;
    public static final int button_next = 2131296494;
    public static final int button_payment_next_step = 2131296495;
    public static final int button_radio_payment_method1 = 2131296496;
    public static final int button_radio_payment_method2 = 2131296497;
    public static final int button_radio_payment_method3 = 2131296498;
    public static final int button_resend_email = 2131296499;
    public static final int button_reset = 2131296500;
    public static final int button_sign_in = 2131296501;
    public static final int cache_measures = 2131296502;
    public static final int camera = 2131296503;
    public static final int cameraButton = 2131296504;
    public static final int cameraView = 2131296505;
    public static final int cancelAll = 2131296506;
    public static final int cancelButton = 2131296507;
    public static final int cancel_action = 2131296508;
    public static final int cancel_button = 2131296509;
    public static final int cancel_link = 2131296510;
    public static final int cardRecyclerView = 2131296511;
    public static final int cardUpdateContainer = 2131296512;
    public static final int card_tacit_title = 2131296513;
    public static final int cards_title_label = 2131296514;
    public static final int cart_items_recycle_view = 2131296515;
    public static final int center = 2131296516;
    public static final int centerCrop = 2131296517;
    /**
     * A blank final assigned 2131296518, between centerCrop (2131296517) and centerInside
     * (2131296519).
     */
    public static final int centerCurrentLocationFAB;
    public static final int centerInside = 2131296519;
    public static final int centerPopupContainer = 2131296520;
    public static final int center_horizontal = 2131296521;
    public static final int center_vertical = 2131296522;
    public static final int chain = 2131296523;
    public static final int chains = 2131296524;
    public static final int check_view = 2131296525;
    /**
     * checkbox (2131296526) is a blank final, and checked (2131296527) is a compile-time constant.
     * Only the latter can appear in a constant expression.
     */
    public static final int checkbox;
    public static final int checked = 2131296527;
    public static final int checkout_informations_message_info = 2131296528;
    public static final int checkout_validate_payement_mode_payment = 2131296529;
    public static final int checkout_validate_payement_type = 2131296530;
    public static final int checkout_validate_payement_type_1_payement = 2131296531;
    public static final int checkout_validate_payement_type_3_payement = 2131296532;
    public static final int checkout_validate_payement_type_3x_info_bank = 2131296533;
    public static final int checkout_validate_payement_type_3x_info_text = 2131296534;
    public static final int chip = 2131296535;
    public static final int chip1 = 2131296536;
    public static final int chip2 = 2131296537;
    public static final int chip3 = 2131296538;
    public static final int chip_group = 2131296539;
    public static final int chkIos;
    public static final int chronometer = 2131296541;
    public static final int circle_center = 2131296542;
    public static final int circular = 2131296543;
    public static final int clear_text = 2131296544;
    public static final int click_holder;
    public static final int click_mask;
    public static final int clip_horizontal = 2131296547;
    public static final int clip_vertical = 2131296548;
    public static final int clockwise = 2131296549;
    public static final int closeArrow;
    public static final int code_link = 2131296551;
    public static final int collapseActionView = 2131296552;
    public static final int collapsed = 2131296553;
    public static final int column = 2131296554;
    public static final int column_reverse = 2131296555;
    public static final int com_facebook_body_frame = 2131296556;
    public static final int com_facebook_button_xout = 2131296557;
    public static final int com_facebook_device_auth_instructions = 2131296558;
    public static final int com_facebook_fragment_container = 2131296559;
    public static final int com_facebook_login_fragment_progress_bar = 2131296560;
    public static final int com_facebook_smart_instructions_0 = 2131296561;
    public static final int com_facebook_smart_instructions_or = 2131296562;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296563;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296564;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296565;
    public static final int compatible = 2131296566;
    public static final int confirm_button = 2131296567;
    public static final int confirmation_code = 2131296568;
    public static final int confirmation_code_layout = 2131296569;
    public static final int conservePhotoButton = 2131296570;
    public static final int constraint_container_ticket_informations = 2131296571;
    public static final int constraint_layout_last_validation = 2131296572;
    public static final int constraint_layout_ticket_informations = 2131296573;
    /**
     * The static block assigns 2131296574 here. This is separate from coordinator,
     * coordinator_layout and every container_ prefixed field that follows.
     */
    public static final int container;
    public static final int container_anim_expired = 2131296575;
    public static final int container_anti_fraud = 2131296576;
    public static final int container_by_timezone;
    public static final int container_control = 2131296578;
    public static final int container_direction = 2131296579;
    public static final int container_expired = 2131296580;
    public static final int container_period = 2131296581;
    public static final int container_ticket_detail = 2131296582;
    public static final int container_tod;
    public static final int container_top = 2131296584;
    public static final int container_validation_date = 2131296585;
    public static final int container_vehicle = 2131296586;
    public static final int content = 2131296587;
    public static final int contentPanel = 2131296588;
    public static final int content_itinerary;
    public static final int contenuLayout = 2131296590;
    public static final int contiguous = 2131296591;
    public static final int continuous = 2131296592;
    public static final int coordinator = 2131296593;
    public static final int coordinator_layout = 2131296594;
    public static final int cos = 2131296595;
    public static final int counterclockwise = 2131296596;
    public static final int country_list = 2131296597;
    public static final int cropImageView = 2131296598;
    public static final int crop_image_menu_crop = 2131296599;
    public static final int cross_device_linking_body = 2131296600;
    public static final int custom = 2131296601;
    public static final int customPanel = 2131296602;
    public static final int cut = 2131296603;
    public static final int dark = 2131296604;
    public static final int date_of_transaction = 2131296605;
    public static final int date_picker_actions = 2131296606;
    public static final int daysOfMonthPicker = 2131296607;
    public static final int daysPicker = 2131296608;
    public static final int decelerate = 2131296609;
    public static final int decelerateAndComplete = 2131296610;
    public static final int decor_content_parent = 2131296611;
    public static final int default_activity_button = 2131296612;
    public static final int deltaRelative = 2131296613;
    public static final int departmentName;
    public static final int department_logo;
    public static final int dependency_ordering = 2131296616;
    public static final int description_ticket = 2131296617;
    public static final int design_bottom_sheet = 2131296618;
    public static final int design_menu_item_action_area = 2131296619;
    public static final int design_menu_item_action_area_stub = 2131296620;
    public static final int design_menu_item_text = 2131296621;
    public static final int design_navigation_view = 2131296622;
    public static final int dialog_button = 2131296623;
    public static final int dialog_first_text_line = 2131296624;
    public static final int dialog_header_text_line = 2131296625;
    public static final int dimensions = 2131296626;
    public static final int direct = 2131296627;
    public static final int disableHome = 2131296628;
    public static final int disablePostScroll = 2131296629;
    public static final int disableScroll = 2131296630;
    public static final int disjoint = 2131296631;
    public static final int display_always = 2131296632;
    public static final int divider = 2131296633;
    public static final int divider0 = 2131296634;
    public static final int divider1 = 2131296635;
    /**
     * The digits in this name play no part in its value. It gets 2131296636 purely from its place
     * after divider1 (2131296635) in character-code order.
     */
    public static final int divider132324234234234 = 2131296636;
    public static final int divider165484665194 = 2131296637;
    public static final int divider2 = 2131296638;
    public static final int divider3 = 2131296639;
    public static final int divider4 = 2131296640;
    public static final int divider5 = 2131296641;
    public static final int divider6 = 2131296642;
    public static final int divider7 = 2131296643;
    public static final int divider8 = 2131296644;
    public static final int divider_1 = 2131296645;
    public static final int divider_2 = 2131296646;
    public static final int divider_settings_layout_password_new = 2131296647;
    public static final int divider_settings_layout_password_new_confirmation = 2131296648;
    public static final int documentRecyclerView = 2131296649;
    public static final int documentStatusContainer = 2131296650;
    public static final int dragDown = 2131296651;
    public static final int dragEnd = 2131296652;
    public static final int dragLeft = 2131296653;
    public static final int dragRight = 2131296654;
    public static final int dragStart = 2131296655;
    public static final int dragUp = 2131296656;
    public static final int drag_view;
    public static final int drawerContentContainer = 2131296658;
    /**
     * drawerLayout (2131296659, constant) and drawer_layout (2131296660, blank final) are
     * different fields. A lookup with one will not match an id set with the other.
     */
    public static final int drawerLayout = 2131296659;
    public static final int drawer_layout;
    public static final int dropdown_menu = 2131296661;
    public static final int dtSelector = 2131296662;
    public static final int dynamic = 2131296663;
    public static final int easeIn = 2131296664;
    public static final int easeInOut = 2131296665;
    public static final int easeOut = 2131296666;
    public static final int edit_phone_number = 2131296667;
    public static final int edit_query = 2131296668;
    public static final int edtCity = 2131296669;
    public static final int edtFirstName = 2131296670;
    public static final int edtLastName = 2131296671;
    public static final int edtPhoneNumber = 2131296672;
    public static final int edtStreetName = 2131296673;
    public static final int edtStreetNumber = 2131296674;
    public static final int edtZipCode = 2131296675;
    public static final int elastic = 2131296676;
    public static final int email = 2131296677;
    public static final int emailTextInputLayout = 2131296678;
    public static final int email_button = 2131296679;
    public static final int email_footer_tos_and_pp_text = 2131296680;
    public static final int email_layout = 2131296681;
    public static final int email_text_view = 2131296682;
    public static final int email_top_layout = 2131296683;
    public static final int email_tos_and_pp_text = 2131296684;
    public static final int end = 2131296685;
    public static final int endToStart = 2131296686;
    public static final int end_padder = 2131296687;
    public static final int endingImage;
    public static final int enterAlways = 2131296689;
    public static final int enterAlwaysCollapsed = 2131296690;
    public static final int et_bus_code = 2131296691;
    public static final int et_email = 2131296692;
    public static final int et_email_confirm = 2131296693;
    public static final int et_email_id = 2131296694;
    public static final int et_first_name = 2131296695;
    public static final int et_input = 2131296696;
    public static final int et_login = 2131296697;
    public static final int et_name = 2131296698;
    public static final int et_network_code = 2131296699;
    public static final int et_password = 2131296700;
    public static final int et_password_confirm = 2131296701;
    public static final int et_phone_id = 2131296702;
    /**
     * Blank final at 2131296703, between et_phone_id (2131296702) and etl_login (2131296704). The
     * ordering puts et_ names before etl_ because underscore (95) precedes lowercase l (108).
     */
    public static final int et_select_line;
    public static final int etl_login = 2131296704;
    public static final int etl_password = 2131296705;
    public static final int exitUntilCollapsed = 2131296706;
    public static final int expand_activities_button = 2131296707;
    public static final int expanded = 2131296708;
    public static final int expanded_menu = 2131296709;
    public static final int fab_button_basket = 2131296710;
    public static final int fab_map_access = 2131296711;
    public static final int fade = 2131296712;
    public static final int fastOutLinearIn = 2131296713;
    public static final int fastOutSlowIn = 2131296714;
    public static final int field_choices = 2131296715;
    public static final int field_date = 2131296716;
    public static final int field_date_button = 2131296717;
    public static final int field_date_label = 2131296718;
    public static final int field_text = 2131296719;
    public static final int filerDrawable;
    public static final int filerName;
    public static final int fill = 2131296722;
    public static final int fillCenter = 2131296723;
    public static final int fillEnd = 2131296724;
    public static final int fillStart = 2131296725;
    public static final int fill_horizontal = 2131296726;
    public static final int fill_vertical = 2131296727;
    public static final int filled = 2131296728;
    public static final int filterChipsView;
    public static final int filter_icon;
    public static final int filter_line = 2131296731;
    public static final int filter_text;
    public static final int firstNameTextInputLayout = 2131296733;
    public static final int fitCenter = 2131296734;
    public static final int fitEnd = 2131296735;
    public static final int fitStart = 2131296736;
    public static final int fitToContents = 2131296737;
    public static final int fixed = 2131296738;
    public static final int flex_end = 2131296739;
    public static final int flex_start = 2131296740;
    public static final int flip = 2131296741;
    public static final int floating = 2131296742;
    public static final int focusMarkerContainer = 2131296743;
    public static final int footer = 2131296744;
    public static final int forever = 2131296745;
    public static final int fragInnerZenlevex = 2131296746;
    public static final int fragment_container = 2131296747;
    public static final int fragment_container_view_tag = 2131296748;
    public static final int fragment_phone = 2131296749;
    public static final int fragment_register_email = 2131296750;
    public static final int fragment_ticket_info = 2131296751;
    public static final int frame_container = 2131296752;
    public static final int frame_wallet_layout = 2131296753;
    public static final int free_field = 2131296754;
    public static final int front = 2131296755;
    public static final int ghost_view = 2131296756;
    public static final int ghost_view_holder = 2131296757;
    public static final int glide_custom_view_target_tag = 2131296758;
    public static final int gone = 2131296759;
    /**
     * Assigned 2131296760 in the static block. The constant graph directly below takes 2131296761,
     * which keeps the sequence unbroken.
     */
    public static final int gr_traffic_info;
    public static final int graph = 2131296761;
    public static final int graph_wrap = 2131296762;
    public static final int graphic_overlay = 2131296763;
    public static final int groupAdd = 2131296764;
    public static final int group_actuality;
    public static final int group_divider = 2131296766;
    public static final int group_header = 2131296767;
    /**
     * Three consecutive blank finals, 2131296768 through 2131296770. They sit after group_header
     * (2131296767) and before group_od (2131296771).
     */
    public static final int group_line_downloaded;
    public static final int group_logo_department;
    public static final int group_network_downloaded;
    public static final int group_od = 2131296771;
    public static final int group_od_trips = 2131296772;
    public static final int group_spinner = 2131296773;
    public static final int grouping = 2131296774;
    public static final int groups = 2131296775;
    public static final int guide_left = 2131296776;
    public static final int guide_right = 2131296777;
    public static final int guideline = 2131296778;
    public static final int guideline0 = 2131296779;
    public static final int guideline1 = 2131296780;
    public static final int guidelineBottom = 2131296781;
    public static final int guidelineTop = 2131296782;
    public static final int guideline_notification = 2131296783;
    public static final int hardware = 2131296784;
    public static final int header = 2131296785;
    public static final int header_bar = 2131296786;
    public static final int header_picto_back = 2131296787;
    public static final int header_picto_filter = 2131296788;
    public static final int header_text = 2131296789;
    public static final int header_title = 2131296790;
    public static final int header_view = 2131296791;
    public static final int heading = 2131296792;
    public static final int hidden = 2131296793;
    public static final int hideable = 2131296794;
    public static final int highest = 2131296795;
    public static final int history_rv = 2131296796;
    public static final int home = 2131296797;
    public static final int homeAsUp = 2131296798;
    /**
     * homeProgressBar and home_search_input are blank finals at 2131296799 and 2131296800.
     * homeAsUp (2131296798) comes before them because uppercase A sorts ahead of uppercase P and
     * the underscore.
     */
    public static final int homeProgressBar;
    public static final int home_search_input;
    public static final int honorRequest = 2131296801;
    public static final int horizontal = 2131296802;
    public static final int hoursPicker = 2131296803;
    public static final int hybrid = 2131296804;
    public static final int ic_flip_24 = 2131296805;
    public static final int ic_flip_24_horizontally = 2131296806;
    public static final int ic_flip_24_vertically = 2131296807;
    public static final int ic_rotate_left_24 = 2131296808;
    public static final int ic_rotate_right_24 = 2131296809;
    public static final int ic_select_line;
    public static final int icon = 2131296811;
    public static final int icon_bus;
    public static final int icon_camera = 2131296813;
    public static final int icon_group = 2131296814;
    public static final int icon_only = 2131296815;
    public static final int icon_rotate_camera = 2131296816;
    public static final int icon_select_photo = 2131296817;
    public static final int identityContainer = 2131296818;
    public static final int ifRoom = 2131296819;
    public static final int ignore = 2131296820;
    public static final int ignoreRequest = 2131296821;
    /**
     * A blank final assigned 2131296822 in the static block. Because it is not a constant
     * variable, a read of it runs class initialization if that has not yet happened.
     */
    public static final int im;
    public static final int im_actuality = 2131296823;
    public static final int im_arrival_flag;
    public static final int im_arrow;
    public static final int im_background;
    public static final int im_book_velo = 2131296827;
    /**
     * im_bus_arrival_flag and im_bus_departure_flag are blank finals at 2131296828 and 2131296829.
     * im_bus_indicator between them and the _first and _last variants is a constant at 2131296830,
     * while those two variants are again blank finals (2131296831, 2131296832).
     */
    public static final int im_bus_arrival_flag;
    public static final int im_bus_departure_flag;
    public static final int im_bus_indicator = 2131296830;
    public static final int im_bus_indicator_first;
    public static final int im_bus_indicator_last;
    public static final int im_bus_station_last;
    public static final int im_close;
    public static final int im_close_notification;
    public static final int im_contact = 2131296836;
    public static final int im_departments = 2131296837;
    public static final int im_departure_flag;
    public static final int im_empty;
    public static final int im_external_app = 2131296840;
    public static final int im_favorite = 2131296841;
    public static final int im_favorites;
    public static final int im_header = 2131296843;
    public static final int im_home = 2131296844;
    public static final int im_indicator_arrival = 2131296845;
    public static final int im_indicator_arrow = 2131296846;
    public static final int im_indicator_depart = 2131296847;
    public static final int im_indicator_next;
    public static final int im_indicator_previous;
    public static final int im_indicator_spacing = 2131296850;
    public static final int im_info_trafic;
    public static final int im_infotraffic = 2131296852;
    public static final int im_itinerary;
    public static final int im_logo = 2131296854;
    public static final int im_next_passage;
    public static final int im_notif_tuto;
    public static final int im_plan = 2131296857;
    public static final int im_price = 2131296858;
    public static final int im_promo;
    public static final int im_rgdp = 2131296860;
    public static final int im_schedule = 2131296861;
    public static final int im_school_app = 2131296862;
    public static final int im_select_day;
    public static final int im_self_service_yelo = 2131296864;
    public static final int im_shop_item = 2131296865;
    public static final int im_stop;
    public static final int im_title_network = 2131296867;
    public static final int im_tr;
    public static final int im_trad = 2131296869;
    public static final int im_voucher = 2131296870;
    public static final int im_walking_icon = 2131296871;
    public static final int im_yelo_at_night = 2131296872;
    public static final int im_yelo_mobile = 2131296873;
    public static final int image;
    public static final int imagePickerButton = 2131296875;
    public static final int imageView = 2131296876;
    public static final int image_ticket = 2131296877;
    public static final int imgArrivalArrow = 2131296878;
    public static final int imgCheckMark = 2131296879;
    public static final int imgDemo = 2131296880;
    /**
     * Thirteen blank finals in a row, assigned 2131296881 through 2131296893 in the same order.
     * The numbers inside the names are part of the names only; for example, imgDept09 is position
     * 625 and gets 2131296881.
     */
    public static final int imgDept09;
    public static final int imgDept11;
    public static final int imgDept12;
    public static final int imgDept30;
    public static final int imgDept31;
    public static final int imgDept32;
    public static final int imgDept34;
    public static final int imgDept46;
    public static final int imgDept48;
    public static final int imgDept65;
    public static final int imgDept66;
    public static final int imgDept81;
    public static final int imgDept82;
    /**
     * The constant run resumes at 2131296894, one past the last of the thirteen blank finals
     * above.
     */
    public static final int imgDocument = 2131296894;
    public static final int imgDocumentStatus = 2131296895;
    public static final int imgProductStatus = 2131296896;
    public static final int imgProfilePicture = 2131296897;
    public static final int imgUserProfile = 2131296898;
    public static final int img_account_arrow = 2131296899;
    public static final int img_account_icon = 2131296900;
    public static final int img_category_arrow = 2131296901;
    public static final int img_color_1 = 2131296902;
    public static final int img_color_2 = 2131296903;
    public static final int img_document_status = 2131296904;
    public static final int img_fullscreen_background = 2131296905;
    public static final int img_plan_download;
    public static final int img_plan_pdf = 2131296907;
    public static final int img_profile_picture = 2131296908;
    public static final int img_rectangle = 2131296909;
    public static final int img_view = 2131296910;
    public static final int included_panel_profile = 2131296911;
    public static final int indicator;
    public static final int info = 2131296913;
    public static final int info_traffic_slide_up;
    public static final int info_trafic;
    public static final int inline = 2131296916;
    public static final int innerDocumentSwipeRefreshLayout = 2131296917;
    public static final int input_email = 2131296918;
    public static final int input_email_confirm = 2131296919;
    public static final int input_first_name = 2131296920;
    public static final int input_name = 2131296921;
    public static final int input_password = 2131296922;
    public static final int input_password_confirm = 2131296923;
    public static final int input_voucher = 2131296924;
    public static final int inscription_button = 2131296925;
    public static final int inscription_cgv = 2131296926;
    public static final int inscription_cgv_accept = 2131296927;
    public static final int inscription_email = 2131296928;
    public static final int inscription_label_password = 2131296929;
    public static final int inscription_last_name = 2131296930;
    public static final int inscription_layout__first_name = 2131296931;
    public static final int inscription_layout_email = 2131296932;
    public static final int inscription_layout_last_name = 2131296933;
    public static final int inscription_layout_password = 2131296934;
    public static final int inscription_layout_password_confirmation = 2131296935;
    public static final int inscription_layout_phone = 2131296936;
    public static final int inscription_messages = 2131296937;
    public static final int inscription_password = 2131296938;
    public static final int inscription_password_confirmation = 2131296939;
    public static final int inscription_phone = 2131296940;
    public static final int inscription_top_message = 2131296941;
    public static final int inscriptionfirst_name = 2131296942;
    public static final int invisible = 2131296943;
    public static final int invisible_frame = 2131296944;
    public static final int inward = 2131296945;
    public static final int is_time_arrival;
    public static final int is_time_departure;
    public static final int italic = 2131296948;
    public static final int itemDetails = 2131296949;
    public static final int item_actuality = 2131296950;
    public static final int item_book_velo = 2131296951;
    public static final int item_cgv = 2131296952;
    public static final int item_contact = 2131296953;
    public static final int item_departments = 2131296954;
    public static final int item_external_app = 2131296955;
    public static final int item_favorite = 2131296956;
    public static final int item_home = 2131296957;
    public static final int item_infostrafic = 2131296958;
    public static final int item_itinerary = 2131296959;
    public static final int item_karos = 2131296960;
    public static final int item_plans = 2131296961;
    public static final int item_price = 2131296962;
    public static final int item_rgdp = 2131296963;
    public static final int item_schedule = 2131296964;
    public static final int item_self_service_yelo = 2131296965;
    public static final int item_touch_helper_previous_elevation = 2131296966;
    public static final int item_trad = 2131296967;
    public static final int item_yelo_at_night = 2131296968;
    public static final int item_yelo_mobile = 2131296969;
    /**
     * Among the itinerary_ names, most are blank finals, while itinerary_depature_title
     * (2131296972), itinerary_line_firstline (2131296974), itinerary_line_time_unit (2131296976),
     * itinerary_line_title (2131296977) and itinerary_selected_layout (2131296979) are
     * initialized. Changing one kind into the other changes whether callers embed the number.
     */
    public static final int itineraries_slide_up;
    public static final int itinerary_all_results;
    public static final int itinerary_depature_title = 2131296972;
    public static final int itinerary_form;
    public static final int itinerary_line_firstline = 2131296974;
    public static final int itinerary_line_time;
    public static final int itinerary_line_time_unit = 2131296976;
    public static final int itinerary_line_title = 2131296977;
    public static final int itinerary_selected;
    public static final int itinerary_selected_layout = 2131296979;
    public static final int itinerary_step_after;
    public static final int itinerary_step_bus;
    public static final int itinerary_step_walking;
    public static final int itinerary_time;
    public static final int iv_actuality;
    public static final int iv_add = 2131296985;
    public static final int iv_add_attachment = 2131296986;
    public static final int iv_article;
    public static final int iv_bt_text;
    public static final int iv_cgv = 2131296989;
    public static final int iv_check = 2131296990;
    public static final int iv_close = 2131296991;
    public static final int iv_contact = 2131296992;
    public static final int iv_display_plan = 2131296993;
    public static final int iv_doc = 2131296994;
    public static final int iv_document = 2131296995;
    public static final int iv_favoris;
    public static final int iv_has_info_traffic;
    public static final int iv_home = 2131296998;
    public static final int iv_image = 2131296999;
    public static final int iv_info_traffic = 2131297000;
    public static final int iv_infos_traffic;
    public static final int iv_is_time_arrival;
    public static final int iv_is_time_departure;
    public static final int iv_itineraires;
    public static final int iv_news;
    public static final int iv_next_passage;
    public static final int iv_od = 2131297007;
    public static final int iv_pastille = 2131297008;
    public static final int iv_pending = 2131297009;
    public static final int iv_photo = 2131297010;
    public static final int iv_photo_preview = 2131297011;
    public static final int iv_plan_reseau;
    public static final int iv_privacy = 2131297013;
    public static final int iv_selector = 2131297014;
    public static final int iv_shop = 2131297015;
    public static final int iv_stations_extchage;
    public static final int iv_ticket = 2131297017;
    public static final int iv_trafic;
    public static final int iv_voucher = 2131297019;
    public static final int iv_wallet_empty = 2131297020;
    public static final int jumpToEnd = 2131297021;
    public static final int jumpToStart = 2131297022;
    public static final int label;
    public static final int labelGroup = 2131297024;
    public static final int label_alert = 2131297025;
    public static final int label_date_expire = 2131297026;
    public static final int label_direction;
    public static final int label_see_info;
    public static final int label_shop_item = 2131297029;
    public static final int labeled = 2131297030;
    public static final int large = 2131297031;
    public static final int largeLabel = 2131297032;
    public static final int lastNameTextInputLayout = 2131297033;
    public static final int layout = 2131297034;
    /**
     * layoutCard and layoutDepartment are blank finals (2131297035, 2131297036). They are set
     * apart from the layout_ run because uppercase letters sort before the underscore.
     */
    public static final int layoutCard;
    public static final int layoutDepartment;
    public static final int layoutRefused = 2131297037;
    public static final int layoutStations = 2131297038;
    public static final int layoutTop = 2131297039;
    public static final int layout_action = 2131297040;
    public static final int layout_add_document = 2131297041;
    public static final int layout_add_justificatifs = 2131297042;
    public static final int layout_bottom = 2131297043;
    public static final int layout_card_tacit_expired = 2131297044;
    public static final int layout_category_container = 2131297045;
    public static final int layout_cgv = 2131297046;
    public static final int layout_facebook_provider = 2131297047;
    public static final int layout_google_provider = 2131297048;
    public static final int layout_itinerary;
    public static final int layout_low_density_space_holder = 2131297050;
    public static final int layout_news_details = 2131297051;
    public static final int layout_next_passage = 2131297052;
    public static final int layout_no_internet = 2131297053;
    public static final int layout_password = 2131297054;
    public static final int layout_payment_city = 2131297055;
    public static final int layout_payment_street = 2131297056;
    public static final int layout_payment_street_number = 2131297057;
    public static final int layout_payment_zip_code = 2131297058;
    public static final int layout_phone_provider = 2131297059;
    public static final int layout_popin = 2131297060;
    public static final int layout_price = 2131297061;
    public static final int layout_profile = 2131297062;
    public static final int layout_subscription = 2131297063;
    public static final int layout_top = 2131297064;
    public static final int layout_without_date = 2131297065;
    public static final int lazy = 2131297066;
    public static final int left = 2131297067;
    public static final int leftToRight = 2131297068;
    public static final int light = 2131297069;
    public static final int line1 = 2131297070;
    public static final int line3 = 2131297071;
    public static final int line_destination;
    public static final int line_destination_icon = 2131297073;
    public static final int line_dots = 2131297074;
    public static final int line_name;
    public static final int line_schedule;
    public static final int line_stop;
    public static final int linear = 2131297078;
    public static final int linearOutSlowIn = 2131297079;
    public static final int listMode = 2131297080;
    public static final int list_item = 2131297081;
    public static final int loadingProgress = 2131297082;
    public static final int loginid_container = 2131297083;
    public static final int logo = 2131297084;
    public static final int lottie_layer_name = 2131297085;
    public static final int lowest = 2131297086;
    public static final int mainIndicatorsContainer = 2131297087;
    public static final int main_activity_container = 2131297088;
    public static final int main_content = 2131297089;
    public static final int main_content_view;
    public static final int main_layout = 2131297091;
    public static final int main_scrollable_view = 2131297092;
    public static final int main_tos_and_pp = 2131297093;
    public static final int mapFilterChecklist;
    public static final int map_fragment = 2131297095;
    public static final int map_layout = 2131297096;
    public static final int margin_layout;
    public static final int masked = 2131297098;
    public static final int material_clock_display = 2131297099;
    public static final int material_clock_face = 2131297100;
    public static final int material_clock_hand = 2131297101;
    public static final int material_clock_period_am_button = 2131297102;
    public static final int material_clock_period_pm_button = 2131297103;
    public static final int material_clock_period_toggle = 2131297104;
    public static final int material_hour_text_input = 2131297105;
    public static final int material_hour_tv = 2131297106;
    public static final int material_label = 2131297107;
    public static final int material_minute_text_input = 2131297108;
    public static final int material_minute_tv = 2131297109;
    public static final int material_textinput_timepicker = 2131297110;
    public static final int material_timepicker_cancel_button = 2131297111;
    public static final int material_timepicker_container = 2131297112;
    public static final int material_timepicker_edit_text = 2131297113;
    public static final int material_timepicker_mode_button = 2131297114;
    public static final int material_timepicker_ok_button = 2131297115;
    public static final int material_timepicker_view = 2131297116;
    public static final int material_value_index = 2131297117;
    /**
     * Character-code order puts max1080p, max2160p, max480p and max720p in that sequence, at
     * 2131297118 through 2131297121. Their values therefore do not rise with the numbers in their
     * names.
     */
    public static final int max1080p = 2131297118;
    public static final int max2160p = 2131297119;
    public static final int max480p = 2131297120;
    public static final int max720p = 2131297121;
    public static final int media_actions = 2131297122;
    public static final int medium_container = 2131297123;
    public static final int menu_container = 2131297124;
    public static final int message = 2131297125;
    public static final int microsoft_signin_button = 2131297126;
    public static final int middle = 2131297127;
    public static final int mini = 2131297128;
    public static final int minutesPicker = 2131297129;
    public static final int mixed = 2131297130;
    public static final int mode_payement_type_1_payement = 2131297131;
    public static final int mode_payement_type_2_payement = 2131297132;
    public static final int montant_of_transaction = 2131297133;
    public static final int monthPicker = 2131297134;
    public static final int month_grid = 2131297135;
    public static final int month_navigation_bar = 2131297136;
    public static final int month_navigation_fragment_toggle = 2131297137;
    public static final int month_navigation_next = 2131297138;
    public static final int month_navigation_previous = 2131297139;
    public static final int month_title = 2131297140;
    public static final int motion_base = 2131297141;
    public static final int mtrl_anchor_parent = 2131297142;
    public static final int mtrl_calendar_day_selector_frame = 2131297143;
    public static final int mtrl_calendar_days_of_week = 2131297144;
    public static final int mtrl_calendar_frame = 2131297145;
    public static final int mtrl_calendar_main_pane = 2131297146;
    public static final int mtrl_calendar_months = 2131297147;
    public static final int mtrl_calendar_selection_frame = 2131297148;
    public static final int mtrl_calendar_text_input_frame = 2131297149;
    public static final int mtrl_calendar_year_selector_frame = 2131297150;
    public static final int mtrl_card_checked_layer_id = 2131297151;
    public static final int mtrl_child_content_container = 2131297152;
    public static final int mtrl_internal_children_alpha_tag = 2131297153;
    public static final int mtrl_motion_snapshot_view = 2131297154;
    public static final int mtrl_picker_fullscreen = 2131297155;
    public static final int mtrl_picker_header = 2131297156;
    public static final int mtrl_picker_header_selection_text = 2131297157;
    public static final int mtrl_picker_header_title_and_selection = 2131297158;
    public static final int mtrl_picker_header_toggle = 2131297159;
    public static final int mtrl_picker_text_input_date = 2131297160;
    public static final int mtrl_picker_text_input_range_end = 2131297161;
    public static final int mtrl_picker_text_input_range_start = 2131297162;
    public static final int mtrl_picker_title_text = 2131297163;
    public static final int mtrl_view_tag_bottom_padding = 2131297164;
    public static final int mts__fragment_container = 2131297165;
    public static final int multiply = 2131297166;
    /**
     * Position 911 gives 2131296256 + 911 = 2131297167. This field is distinct from name_layout
     * (2131297168) and every other field ending in name.
     */
    public static final int name = 2131297167;
    public static final int name_layout = 2131297168;
    public static final int nav_controller_view_tag = 2131297169;
    public static final int nav_host_fragment_container = 2131297170;
    public static final int nav_view = 2131297171;
    public static final int navigationDrawerSubItemDocument = 2131297172;
    public static final int navigationItemAccount = 2131297173;
    public static final int navigationItemCgv = 2131297174;
    public static final int navigationItemContact = 2131297175;
    public static final int navigationItemHolder1 = 2131297176;
    public static final int navigationItemHome = 2131297177;
    public static final int navigationItemNews = 2131297178;
    public static final int navigationItemPrivacy = 2131297179;
    public static final int navigationItemShop = 2131297180;
    public static final int navigationItemVoucher = 2131297181;
    public static final int navigation_drawer_ticket_account_expandableLayout = 2131297182;
    public static final int navigation_drawer_tickets_account = 2131297183;
    public static final int navigation_drawer_tickets_account_top = 2131297184;
    public static final int navigation_drawer_tickets_document = 2131297185;
    public static final int navigation_drawer_tickets_document_top = 2131297186;
    public static final int navigation_drawer_tickets_expandableLayout = 2131297187;
    public static final int navigation_drawer_tickets_home = 2131297188;
    public static final int navigation_drawer_tickets_home_iv = 2131297189;
    public static final int navigation_drawer_tickets_home_top = 2131297190;
    public static final int navigation_drawer_tickets_home_tx = 2131297191;
    public static final int navigation_drawer_tickets_last_purchases = 2131297192;
    public static final int navigation_drawer_tickets_last_purchases_top = 2131297193;
    public static final int navigation_drawer_tickets_main = 2131297194;
    public static final int navigation_drawer_tickets_main_iv = 2131297195;
    public static final int navigation_drawer_tickets_main_top = 2131297196;
    public static final int navigation_drawer_tickets_main_tx = 2131297197;
    public static final int navigation_drawer_tickets_profil = 2131297198;
    public static final int navigation_drawer_tickets_profil_top = 2131297199;
    public static final int navigation_drawer_voucher = 2131297200;
    public static final int navigation_header_container = 2131297201;
    public static final int nested = 2131297202;
    public static final int nestedScrollView = 2131297203;
    public static final int nested_linear_layout = 2131297204;
    public static final int never = 2131297205;
    public static final int never_display = 2131297206;
    public static final int newProfileDivider = 2131297207;
    public static final int noScroll = 2131297208;
    public static final int no_network_description = 2131297209;
    public static final int no_network_title = 2131297210;
    public static final int no_notification_layout;
    public static final int no_passage_layout;
    public static final int none = 2131297213;
    public static final int normal = 2131297214;
    public static final int notification_background = 2131297215;
    public static final int notification_main_column = 2131297216;
    public static final int notification_main_column_container = 2131297217;
    public static final int nowrap = 2131297218;
    public static final int off = 2131297219;
    public static final int on = 2131297220;
    public static final int onTouch = 2131297221;
    public static final int open_graph = 2131297222;
    public static final int other_features_access = 2131297223;
    public static final int other_profiles = 2131297224;
    public static final int outline = 2131297225;
    public static final int outward = 2131297226;
    public static final int oval = 2131297227;
    public static final int overshoot = 2131297228;
    public static final int packed = 2131297229;
    public static final int page = 2131297230;
    public static final int pager;
    public static final int panel_home_main = 2131297232;
    public static final int panel_map_container_with_station_details = 2131297233;
    public static final int panel_map_content = 2131297234;
    public static final int panel_payment_progress = 2131297235;
    public static final int panel_profile = 2131297236;
    public static final int panel_profile_delails = 2131297237;
    public static final int panel_station_details = 2131297238;
    public static final int panel_station_details_image;
    public static final int panel_station_details_root = 2131297240;
    public static final int panel_station_details_title = 2131297241;
    public static final int panier_button = 2131297242;
    public static final int panier_view_holder_relative = 2131297243;
    public static final int parallax = 2131297244;
    public static final int parent = 2131297245;
    public static final int parentPanel = 2131297246;
    public static final int parentRelative = 2131297247;
    public static final int parent_matrix = 2131297248;
    public static final int password = 2131297249;
    public static final int password_layout = 2131297250;
    public static final int password_toggle = 2131297251;
    public static final int path = 2131297252;
    public static final int pathRelative = 2131297253;
    public static final int payment1 = 2131297254;
    public static final int payment2 = 2131297255;
    public static final int payment2_scroll = 2131297256;
    public static final int payment3 = 2131297257;
    public static final int payment_card_selection = 2131297258;
    public static final int payment_city = 2131297259;
    public static final int payment_indicator_step1 = 2131297260;
    public static final int payment_indicator_step1_container = 2131297261;
    public static final int payment_indicator_step1_text = 2131297262;
    public static final int payment_indicator_step2 = 2131297263;
    public static final int payment_indicator_step2_container = 2131297264;
    public static final int payment_indicator_step2_text = 2131297265;
    public static final int payment_indicator_step3 = 2131297266;
    public static final int payment_indicator_step3_container = 2131297267;
    public static final int payment_indicator_step3_text = 2131297268;
    public static final int payment_indicator_step4 = 2131297269;
    public static final int payment_indicator_step4_container = 2131297270;
    public static final int payment_indicator_step4_text = 2131297271;
    public static final int payment_method_des = 2131297272;
    public static final int payment_method_des2 = 2131297273;
    public static final int payment_method_des3 = 2131297274;
    public static final int payment_method_name1 = 2131297275;
    public static final int payment_method_name2 = 2131297276;
    public static final int payment_method_name3 = 2131297277;
    public static final int payment_method_top_message = 2131297278;
    public static final int payment_street = 2131297279;
    public static final int payment_street_number = 2131297280;
    public static final int payment_webview = 2131297281;
    public static final int payment_zip_code = 2131297282;
    public static final int pdf_map;
    public static final int pdf_view;
    public static final int peekHeight = 2131297285;
    public static final int percent = 2131297286;
    public static final int performance = 2131297287;
    public static final int phoneIdTextInputLayout = 2131297288;
    public static final int phoneNumberTextInputLayout = 2131297289;
    public static final int phone_button = 2131297290;
    public static final int phone_layout = 2131297291;
    public static final int phone_number = 2131297292;
    public static final int photoViewContainer = 2131297293;
    public static final int photo_map;
    public static final int picker = 2131297295;
    public static final int pickerTitleHeader = 2131297296;
    public static final int picker_divider_1 = 2131297297;
    public static final int picker_divider_2 = 2131297298;
    public static final int picker_tab_0 = 2131297299;
    public static final int picker_tab_1 = 2131297300;
    public static final int picture = 2131297301;
    public static final int pin = 2131297302;
    public static final int placeholderView = 2131297303;
    public static final int planProgressBar;
    public static final int poi_info = 2131297305;
    public static final int poi_panel_category = 2131297306;
    public static final int poi_panel_close;
    public static final int poi_panel_distance = 2131297308;
    public static final int poi_panel_icon = 2131297309;
    public static final int poi_panel_label = 2131297310;
    public static final int poi_panel_separator = 2131297311;
    public static final int popup_no_horraire;
    public static final int position = 2131297313;
    public static final int postLayout = 2131297314;
    public static final int preview_view = 2131297315;
    public static final int price_ticket = 2131297316;
    public static final int profil_textview = 2131297317;
    public static final int profileBody = 2131297318;
    public static final int profilePicture = 2131297319;
    public static final int profileScrollView = 2131297320;
    public static final int profileUpdatedPopup = 2131297321;
    public static final int profileViewHolder = 2131297322;
    public static final int profile_image_flag_icon = 2131297323;
    public static final int profiling_enabled_container = 2131297324;
    /**
     * progressBar (2131297325), progressBarDetail, progressBarLine and progressBarLoading are
     * blank finals. progressBarWV is a constant at 2131297329. progress_bar (2131297331) and
     * progressbar (2131297338) are further separate fields, so similar spellings do not share
     * values.
     */
    public static final int progressBar;
    public static final int progressBarDetail;
    public static final int progressBarLine;
    public static final int progressBarLoading;
    public static final int progressBarWV = 2131297329;
    public static final int progressBarWebView;
    public static final int progress_bar;
    public static final int progress_bar_hourglass = 2131297332;
    public static final int progress_bar_payment = 2131297333;
    public static final int progress_bar_rgdp;
    public static final int progress_bar_upload = 2131297335;
    public static final int progress_circular = 2131297336;
    public static final int progress_horizontal = 2131297337;
    public static final int progressbar;
    public static final int progressbar_file_loading;
    public static final int promo_group;
    public static final int providers_buttons_container = 2131297341;
    public static final int providers_zone = 2131297342;
    public static final int pt_divider = 2131297343;
    public static final int qr_code = 2131297344;
    public static final int questionText = 2131297345;
    public static final int qvga = 2131297346;
    public static final int radio = 2131297347;
    public static final int ratio = 2131297348;
    public static final int rational_permission = 2131297349;
    public static final int rational_permission_close;
    public static final int realtime_data;
    public static final int rectangle = 2131297352;
    public static final int rectangleHorizontalOnly = 2131297353;
    public static final int rectangleVerticalOnly = 2131297354;
    public static final int rectangles = 2131297355;
    /**
     * recyclerView and the three recycler_ fields below it are blank finals, 2131297356 through
     * 2131297359. refresh_layout (2131297362) is a constant, whereas refresh and refreshLayout
     * before it are not.
     */
    public static final int recyclerView;
    public static final int recycler_plans_line;
    public static final int recycler_plans_network;
    public static final int recycler_prices;
    public static final int refresh;
    public static final int refreshLayout;
    public static final int refresh_layout = 2131297362;
    public static final int region_logo;
    public static final int registration_identity_label = 2131297364;
    public static final int removeAll = 2131297365;
    public static final int removeItem = 2131297366;
    public static final int resend_barrier = 2131297367;
    public static final int resend_code = 2131297368;
    public static final int reset_identifier = 2131297369;
    public static final int reset_layout_identifier = 2131297370;
    public static final int restart = 2131297371;
    public static final int reverse = 2131297372;
    public static final int reverseSawtooth = 2131297373;
    public static final int right = 2131297374;
    public static final int rightToLeft = 2131297375;
    public static final int right_icon = 2131297376;
    public static final int right_side = 2131297377;
    public static final int root;
    public static final int rootLayout = 2131297379;
    public static final int root_constraint_layout = 2131297380;
    public static final int rounded = 2131297381;
    public static final int row = 2131297382;
    public static final int row_index_key = 2131297383;
    public static final int row_reverse = 2131297384;
    public static final int rvDepartments;
    public static final int rvRequiredDocuments = 2131297386;
    public static final int rv_alerts;
    public static final int rv_circle_view;
    public static final int rv_expired_tickets = 2131297389;
    public static final int rv_in_use_tickets = 2131297390;
    /**
     * rv_info_traffic (2131297391) and rv_info_trafic (2131297392) are two fields with two values.
     * Code using one will not find a view tagged with the other.
     */
    public static final int rv_info_traffic;
    public static final int rv_info_trafic;
    public static final int rv_itinerary_item;
    public static final int rv_menu_item;
    public static final int rv_minutes = 2131297395;
    public static final int rv_news;
    public static final int rv_next_passages;
    public static final int rv_pages = 2131297398;
    public static final int rv_product_type = 2131297399;
    public static final int rv_profile_selector = 2131297400;
    public static final int rv_purchase_items = 2131297401;
    public static final int rv_real_time;
    public static final int rv_schedules;
    public static final int rv_shop_items = 2131297404;
    public static final int rv_subscriptions = 2131297405;
    public static final int rv_suggestion;
    public static final int rv_terminus = 2131297407;
    public static final int rv_ticket_remain = 2131297408;
    public static final int rv_trafficinfos;
    public static final int satellite = 2131297410;
    public static final int save_non_transition_alpha = 2131297411;
    public static final int save_overlay_view = 2131297412;
    public static final int sawtooth = 2131297413;
    public static final int scale = 2131297414;
    public static final int screen = 2131297415;
    public static final int scroll = 2131297416;
    public static final int scrollIndicatorDown = 2131297417;
    public static final int scrollIndicatorUp = 2131297418;
    public static final int scrollView = 2131297419;
    public static final int scrollView_body = 2131297420;
    public static final int scroll_view = 2131297421;
    public static final int scroll_view_poi = 2131297422;
    public static final int scrollable = 2131297423;
    public static final int scrollableLayout = 2131297424;
    public static final int searchPOItabLayout;
    public static final int search_badge = 2131297426;
    public static final int search_bar = 2131297427;
    public static final int search_button = 2131297428;
    public static final int search_close_btn = 2131297429;
    public static final int search_edit_frame = 2131297430;
    public static final int search_go_btn = 2131297431;
    public static final int search_mag_icon = 2131297432;
    public static final int search_plate = 2131297433;
    public static final int search_src_text = 2131297434;
    public static final int search_voice_btn = 2131297435;
    public static final int select_dialog_listview = 2131297436;
    public static final int selected = 2131297437;
    public static final int selection_type = 2131297438;
    public static final int send_code = 2131297439;
    public static final int send_sms_tos = 2131297440;
    public static final int sepaRecyclerView = 2131297441;
    public static final int seperator_bottom;
    public static final int seperator_top = 2131297443;
    public static final int settings_label_address = 2131297444;
    public static final int settings_layout_address_city = 2131297445;
    public static final int settings_layout_address_no = 2131297446;
    public static final int settings_layout_address_postal = 2131297447;
    public static final int settings_layout_address_street = 2131297448;
    public static final int settings_layout_password = 2131297449;
    public static final int settings_layout_password_label = 2131297450;
    public static final int settings_layout_password_new = 2131297451;
    public static final int settings_layout_password_new_confirmation = 2131297452;
    public static final int settings_message = 2131297453;
    public static final int settings_password = 2131297454;
    public static final int settings_password_new = 2131297455;
    public static final int settings_password_new_confirmation = 2131297456;
    public static final int settings_update_password_image = 2131297457;
    public static final int sheetContentLayout = 2131297458;
    public static final int sheetTitle = 2131297459;
    public static final int sheetTitleLayout = 2131297460;
    public static final int shop_empty_text1 = 2131297461;
    public static final int shop_empty_text2 = 2131297462;
    public static final int shop_empty_text3 = 2131297463;
    public static final int shop_imageview1 = 2131297464;
    public static final int shop_imageview2 = 2131297465;
    public static final int shop_item_recycle_view = 2131297466;
    public static final int shop_item_supplement_fields_container = 2131297467;
    public static final int shortcut = 2131297468;
    public static final int showCustom = 2131297469;
    public static final int showHome = 2131297470;
    public static final int showTitle = 2131297471;
    public static final int sign_in_email_sent_header_text = 2131297472;
    public static final int sign_in_email_sent_text = 2131297473;
    public static final int sin = 2131297474;
    public static final int skipCollapsed = 2131297475;
    public static final int slide = 2131297476;
    public static final int slideUpDirectionArrow;
    public static final int sliding_layout;
    public static final int slidingup_panel_schedules;
    public static final int sm_feedback_no_network = 2131297480;
    public static final int sm_feedback_survey_closed = 2131297481;
    public static final int sm_feedback_survey_ended = 2131297482;
    public static final int sm_feedback_webview = 2131297483;
    public static final int small = 2131297484;
    public static final int smallLabel = 2131297485;
    public static final int snackbar_action = 2131297486;
    public static final int snackbar_text = 2131297487;
    public static final int snap = 2131297488;
    public static final int snapMargins = 2131297489;
    public static final int software = 2131297490;
    public static final int space;
    public static final int space_around = 2131297492;
    public static final int space_between = 2131297493;
    public static final int space_evenly = 2131297494;
    public static final int space_status_bar_profile = 2131297495;
    public static final int space_status_bar_qr = 2131297496;
    public static final int spacer = 2131297497;
    public static final int special_effects_controller_view_tag = 2131297498;
    public static final int speed = 2131297499;
    public static final int spinnerArrival = 2131297500;
    public static final int spinnerDeparture = 2131297501;
    public static final int spinner_select_day_part;
    public static final int spinner_select_line;
    public static final int spline = 2131297504;
    public static final int split_action_bar = 2131297505;
    public static final int spread = 2131297506;
    public static final int spread_inside = 2131297507;
    public static final int square = 2131297508;
    public static final int src_atop = 2131297509;
    public static final int src_in = 2131297510;
    public static final int src_over = 2131297511;
    /**
     * A blank final assigned 2131297512. It sits between src_over (2131297511) and standard
     * (2131297513) in character-code order.
     */
    public static final int srlEvmeVo;
    public static final int standard = 2131297513;
    public static final int start = 2131297514;
    public static final int startHorizontal = 2131297515;
    public static final int startToEnd = 2131297516;
    public static final int startVertical = 2131297517;
    public static final int staticLayout = 2131297518;
    public static final int staticPostLayout = 2131297519;
    public static final int station_departure;
    public static final int station_destination;
    public static final int statusDetailContainer = 2131297522;
    public static final int status_bar_latest_event_content = 2131297523;
    public static final int step_bus;
    public static final int step_walking;
    public static final int still = 2131297526;
    public static final int stop = 2131297527;
    public static final int stretch = 2131297528;
    public static final int strict = 2131297529;
    public static final int submenuarrow = 2131297530;
    public static final int submit_area = 2131297531;
    public static final int suggestion_separator = 2131297532;
    public static final int suggestionsEditText;
    public static final int surface_view = 2131297534;
    public static final int surface_view_container = 2131297535;
    public static final int survey_closed_title = 2131297536;
    public static final int survey_ended_title = 2131297537;
    /**
     * swicher (2131297538) and switcher (2131297540) are different fields, with swipe_layout
     * (2131297539) sorted between them.
     */
    public static final int swicher;
    public static final int swipe_layout;
    public static final int switcher;
    public static final int switcher_photo = 2131297541;
    public static final int switcher_time_table;
    public static final int swv_map;
    public static final int tab0 = 2131297544;
    public static final int tab1 = 2131297545;
    public static final int tabMode = 2131297546;
    public static final int tab_layout = 2131297547;
    public static final int tab_layout_plans;
    public static final int tag_accessibility_actions = 2131297549;
    public static final int tag_accessibility_clickable_spans = 2131297550;
    public static final int tag_accessibility_heading = 2131297551;
    public static final int tag_accessibility_pane_title = 2131297552;
    public static final int tag_on_apply_window_listener = 2131297553;
    public static final int tag_on_receive_content_listener = 2131297554;
    public static final int tag_on_receive_content_mime_types = 2131297555;
    public static final int tag_screen_reader_focusable = 2131297556;
    public static final int tag_state_description = 2131297557;
    public static final int tag_transition_group = 2131297558;
    public static final int tag_unhandled_key_event_manager = 2131297559;
    public static final int tag_unhandled_key_listeners = 2131297560;
    public static final int tag_window_insets_animation_callback = 2131297561;
    public static final int takePhotoText = 2131297562;
    public static final int talkback_desc = 2131297563;
    public static final int tap = 2131297564;
    public static final int tapWithMarker = 2131297565;
    public static final int tb_view_last_validation_day_number = 2131297566;
    public static final int terrain = 2131297567;
    public static final int test_checkbox_android_button_tint = 2131297568;
    public static final int test_checkbox_app_button_tint = 2131297569;
    public static final int test_radiobutton_android_button_tint = 2131297570;
    public static final int test_radiobutton_app_button_tint = 2131297571;
    public static final int text = 2131297572;
    public static final int text2 = 2131297573;
    public static final int textBackground = 2131297574;
    public static final int textEnd = 2131297575;
    public static final int textSpacerNoButtons = 2131297576;
    public static final int textSpacerNoTitle = 2131297577;
    public static final int textStart = 2131297578;
    public static final int textTop = 2131297579;
    public static final int textView = 2131297580;
    public static final int text_accept_cgu = 2131297581;
    public static final int text_input_end_icon = 2131297582;
    public static final int text_input_error_icon = 2131297583;
    public static final int text_input_start_icon = 2131297584;
    public static final int text_view_content_further_informations = 2131297585;
    public static final int text_view_label_bus_name = 2131297586;
    public static final int text_view_label_hour = 2131297587;
    public static final int text_view_label_last_validation = 2131297588;
    public static final int text_view_label_minutes = 2131297589;
    public static final int text_view_last_validation_bus_name = 2131297590;
    public static final int text_view_last_validation_date = 2131297591;
    public static final int text_view_last_validation_day_number = 2131297592;
    public static final int text_view_last_validation_time = 2131297593;
    public static final int text_view_news_name;
    public static final int text_view_price_name;
    public static final int text_view_prices_title;
    public static final int text_view_ticket_date_expired = 2131297597;
    public static final int text_view_ticket_name = 2131297598;
    public static final int text_view_ticket_time_expired = 2131297599;
    public static final int text_view_title_further_informations = 2131297600;
    public static final int textinput_counter = 2131297601;
    public static final int textinput_error = 2131297602;
    public static final int textinput_helper_text = 2131297603;
    public static final int textinput_placeholder = 2131297604;
    public static final int textinput_prefix_text = 2131297605;
    public static final int textinput_suffix_text = 2131297606;
    public static final int texture_view = 2131297607;
    public static final int textview_empty_panier = 2131297608;
    public static final int ticker = 2131297609;
    public static final int ticketView = 2131297610;
    public static final int ticket_access;
    public static final int ticket_layout;
    public static final int tickets_layout = 2131297613;
    public static final int time = 2131297614;
    /**
     * Position 1359 gives 2131296256 + 1359 = 2131297615. tv_title (2131297765), title_toolbar and
     * sheetTitle each carry their own number.
     */
    public static final int title = 2131297615;
    public static final int titleDividerNoCustom = 2131297616;
    public static final int title_template = 2131297617;
    public static final int title_tickets = 2131297618;
    public static final int title_toolbar = 2131297619;
    public static final int toggle = 2131297620;
    public static final int toogle_arrow = 2131297621;
    /**
     * toolbar (2131297622) is a blank final, while toolbar_for_tickets and toolbar_layout right
     * after it are constants at 2131297623 and 2131297624.
     */
    public static final int toolbar;
    public static final int toolbar_for_tickets = 2131297623;
    public static final int toolbar_layout = 2131297624;
    public static final int toolbar_logo;
    public static final int toolbar_persisted_payment = 2131297626;
    public static final int toolbar_qr = 2131297627;
    public static final int toolbar_ticket;
    public static final int tooltip_layout = 2131297629;
    public static final int top = 2131297630;
    public static final int topContainer = 2131297631;
    public static final int topPanel = 2131297632;
    public static final int top_level_view = 2131297633;
    public static final int top_progress_bar = 2131297634;
    public static final int torch = 2131297635;
    public static final int touch_outside = 2131297636;
    public static final int transitionToEnd = 2131297637;
    public static final int transitionToStart = 2131297638;
    public static final int transition_current_scene = 2131297639;
    public static final int transition_layout_save = 2131297640;
    public static final int transition_position = 2131297641;
    public static final int transition_scene_layoutid_cache = 2131297642;
    public static final int transition_transform = 2131297643;
    public static final int transport_map_content = 2131297644;
    public static final int triangle = 2131297645;
    public static final int trouble_signing_in = 2131297646;
    public static final int trouble_signing_in_possible_fixes = 2131297647;
    public static final int ttlm_container_id = 2131297648;
    public static final int tv_account_link = 2131297649;
    public static final int tv_actuality = 2131297650;
    public static final int tv_add_doc = 2131297651;
    public static final int tv_apply_search;
    public static final int tv_arrival_name;
    public static final int tv_arrival_time;
    public static final int tv_attachements = 2131297655;
    public static final int tv_body = 2131297656;
    public static final int tv_book_velo = 2131297657;
    public static final int tv_build_version;
    public static final int tv_bus_arrival_time;
    public static final int tv_bus_departure_time;
    public static final int tv_bus_departure_type;
    public static final int tv_bus_direction = 2131297662;
    public static final int tv_bus_direction_name;
    public static final int tv_bus_line;
    public static final int tv_bus_station_first;
    public static final int tv_cancel = 2131297666;
    public static final int tv_close = 2131297667;
    public static final int tv_confirm = 2131297668;
    public static final int tv_contact = 2131297669;
    public static final int tv_content = 2131297670;
    public static final int tv_count;
    public static final int tv_current_email = 2131297672;
    public static final int tv_current_phone = 2131297673;
    public static final int tv_date_article;
    public static final int tv_date_end = 2131297675;
    public static final int tv_date_start = 2131297676;
    public static final int tv_depart_name;
    public static final int tv_depart_type;
    public static final int tv_departments = 2131297679;
    public static final int tv_departure_time;
    public static final int tv_direction;
    public static final int tv_documents_status = 2131297682;
    public static final int tv_empty = 2131297683;
    public static final int tv_empty_cart = 2131297684;
    public static final int tv_erreur_text;
    public static final int tv_error = 2131297686;
    public static final int tv_expired = 2131297687;
    public static final int tv_external_app = 2131297688;
    public static final int tv_facebook = 2131297689;
    public static final int tv_favoris = 2131297690;
    public static final int tv_favorite = 2131297691;
    public static final int tv_forget_pwd = 2131297692;
    public static final int tv_google = 2131297693;
    public static final int tv_header = 2131297694;
    public static final int tv_home = 2131297695;
    public static final int tv_hour;
    public static final int tv_info;
    public static final int tv_info_traffic;
    public static final int tv_info_traffic_description;
    public static final int tv_info_traffic_details;
    public static final int tv_infostrafic = 2131297701;
    public static final int tv_is_time_arrival = 2131297702;
    public static final int tv_is_time_departure = 2131297703;
    public static final int tv_item_arrival_time;
    public static final int tv_item_departure_time;
    public static final int tv_item_yelo_at_night = 2131297706;
    public static final int tv_itineraires = 2131297707;
    public static final int tv_itinerary = 2131297708;
    public static final int tv_label = 2131297709;
    public static final int tv_label_attachement = 2131297710;
    public static final int tv_label_trips = 2131297711;
    public static final int tv_line;
    public static final int tv_line_id;
    public static final int tv_line_number;
    public static final int tv_line_title = 2131297715;
    public static final int tv_login_label = 2131297716;
    public static final int tv_minute = 2131297717;
    public static final int tv_msg_no_tickets = 2131297718;
    public static final int tv_nb_trips = 2131297719;
    public static final int tv_network_code = 2131297720;
    public static final int tv_next_passages = 2131297721;
    public static final int tv_no_data;
    public static final int tv_no_ticket = 2131297723;
    public static final int tv_number_tickets = 2131297724;
    public static final int tv_od_end = 2131297725;
    public static final int tv_od_start = 2131297726;
    /**
     * A blank final assigned 2131297727 in the static block, sitting between tv_no_ticket-side
     * neighbor tv_number_tickets-side constants tv_od_start (2131297726) and tv_other
     * (2131297728).
     */
    public static final int tv_ok;
    public static final int tv_other = 2131297728;
    public static final int tv_pager_indicator = 2131297729;
    public static final int tv_pass = 2131297730;
    public static final int tv_percentage = 2131297731;
    public static final int tv_phone = 2131297732;
    public static final int tv_plan = 2131297733;
    public static final int tv_plan_name;
    public static final int tv_plus = 2131297735;
    public static final int tv_price = 2131297736;
    public static final int tv_profile_name = 2131297737;
    public static final int tv_progress = 2131297738;
    public static final int tv_realtime;
    public static final int tv_reminder_email = 2131297740;
    public static final int tv_reminder_phone = 2131297741;
    public static final int tv_rgdp = 2131297742;
    public static final int tv_rgpd = 2131297743;
    public static final int tv_save = 2131297744;
    public static final int tv_schedule = 2131297745;
    public static final int tv_school = 2131297746;
    public static final int tv_see_shop_item = 2131297747;
    public static final int tv_select_date;
    public static final int tv_self_service_yelo = 2131297749;
    public static final int tv_sign_up = 2131297750;
    public static final int tv_station_name;
    public static final int tv_step_distance;
    public static final int tv_subscription = 2131297753;
    public static final int tv_subscription_expire = 2131297754;
    public static final int tv_subtitle_article;
    public static final int tv_suggestion_to_shop = 2131297756;
    public static final int tv_term_privacy = 2131297757;
    public static final int tv_text = 2131297758;
    public static final int tv_ticket_count;
    public static final int tv_ticket_name = 2131297760;
    public static final int tv_time;
    public static final int tv_time_end = 2131297762;
    public static final int tv_time_start = 2131297763;
    public static final int tv_timetables = 2131297764;
    public static final int tv_title = 2131297765;
    public static final int tv_title_article;
    public static final int tv_title_info_traffic;
    public static final int tv_title_network = 2131297768;
    public static final int tv_trad = 2131297769;
    public static final int tv_traffic = 2131297770;
    public static final int tv_trafic = 2131297771;
    public static final int tv_trip_stops = 2131297772;
    public static final int tv_understood = 2131297773;
    public static final int tv_unit = 2131297774;
    public static final int tv_update_password = 2131297775;
    public static final int tv_validity_period = 2131297776;
    public static final int tv_voucher = 2131297777;
    public static final int tv_yelo_mobile = 2131297778;
    public static final int txtAddNewProfile = 2131297779;
    public static final int txtAppVersion = 2131297780;
    public static final int txtArrivalLabel = 2131297781;
    public static final int txtBirthDate = 2131297782;
    public static final int txtBirthInputLayout = 2131297783;
    public static final int txtBirthTitle = 2131297784;
    public static final int txtChangeProfilePicture = 2131297785;
    public static final int txtDepartmentName = 2131297786;
    public static final int txtDepartureLabel = 2131297787;
    public static final int txtDocumentName = 2131297788;
    public static final int txtDocumentNotification = 2131297789;
    public static final int txtDocuments = 2131297790;
    public static final int txtExpiredDate = 2131297791;
    public static final int txtHelpTitle1 = 2131297792;
    public static final int txtHelpTitle2 = 2131297793;
    public static final int txtHelpTitle3 = 2131297794;
    public static final int txtInstruction;
    public static final int txtMotifRefused = 2131297796;
    public static final int txtPictureTitle = 2131297797;
    public static final int txtPopupTitle = 2131297798;
    public static final int txtProductName = 2131297799;
    public static final int txtProfileName = 2131297800;
    public static final int txtProfileTitle = 2131297801;
    public static final int txtProfileUpdated = 2131297802;
    public static final int txtSubmittedFile = 2131297803;
    public static final int txtUploadFileName = 2131297804;
    public static final int txtVHDepartmentName;
    public static final int txtWelcome = 2131297806;
    public static final int txt_end_validation_date_label = 2131297807;
    public static final int txt_expired = 2131297808;
    public static final int txt_here_vicinity;
    public static final int txt_item_name = 2131297810;
    public static final int txt_item_number = 2131297811;
    public static final int txt_item_price = 2131297812;
    public static final int txt_item_trip_stops = 2131297813;
    public static final int txt_label_control_info = 2131297814;
    public static final int txt_msg_popup = 2131297815;
    public static final int txt_period_end_date = 2131297816;
    public static final int txt_period_end_time = 2131297817;
    public static final int txt_period_label = 2131297818;
    public static final int txt_period_start_date = 2131297819;
    public static final int txt_period_start_time = 2131297820;
    public static final int txt_product_name = 2131297821;
    public static final int txt_product_type_label = 2131297822;
    public static final int txt_product_vat_label = 2131297823;
    public static final int txt_relaunch_validation = 2131297824;
    public static final int txt_ticket_code = 2131297825;
    public static final int txt_tod = 2131297826;
    public static final int txt_trip_stops = 2131297827;
    public static final int txt_two_points = 2131297828;
    public static final int txt_validation_end_date = 2131297829;
    public static final int txt_validation_end_time = 2131297830;
    public static final int txt_validation_finished = 2131297831;
    public static final int txt_validation_start_time_indicator = 2131297832;
    public static final int txt_vehicle_id = 2131297833;
    public static final int txt_vehicle_label = 2131297834;
    public static final int unchecked = 2131297835;
    public static final int underline = 2131297836;
    public static final int uniform = 2131297837;
    public static final int unknown = 2131297838;
    public static final int unlabeled = 2131297839;
    public static final int up = 2131297840;
    public static final int useLogo = 2131297841;
    public static final int userInfosContainer = 2131297842;
    public static final int userPhoto = 2131297843;
    public static final int v_bus_background = 2131297844;
    /**
     * v_bus_background_first and v_bus_background_last are blank finals (2131297845, 2131297846).
     * v_bus_background above them is a compile-time constant at 2131297844.
     */
    public static final int v_bus_background_first;
    public static final int v_bus_background_last;
    public static final int validate_qrcode_label_msg_1_container = 2131297847;
    public static final int validate_qrcode_label_msg_2 = 2131297848;
    public static final int validate_qrcode_label_msg_2_container = 2131297849;
    public static final int validate_qrcode_label_msg_2_layout = 2131297850;
    public static final int validate_registration_button_skip = 2131297851;
    public static final int vertical = 2131297852;
    public static final int video = 2131297853;
    public static final int view = 2131297854;
    public static final int view_app_bar_layout = 2131297855;
    public static final int view_bot;
    public static final int view_header = 2131297857;
    public static final int view_holder_middle_container = 2131297858;
    public static final int view_holder_middle_container_divider = 2131297859;
    public static final int view_holder_middle_container_label = 2131297860;
    public static final int view_holder_middle_container_recyclerview = 2131297861;
    public static final int view_holder_mode_payment = 2131297862;
    public static final int view_holder_panier_delete = 2131297863;
    public static final int view_holder_panier_fields = 2131297864;
    public static final int view_holder_panier_fields_divider_bottom = 2131297865;
    public static final int view_holder_panier_fields_divider_long = 2131297866;
    public static final int view_holder_panier_fields_divider_short = 2131297867;
    public static final int view_holder_panier_fields_divider_top = 2131297868;
    public static final int view_holder_panier_fields_divider_top_mode = 2131297869;
    public static final int view_holder_panier_fields_label = 2131297870;
    public static final int view_holder_panier_fields_mode_payment = 2131297871;
    public static final int view_holder_panier_fields_type3 = 2131297872;
    public static final int view_holder_panier_fields_type3_bic_input = 2131297873;
    public static final int view_holder_panier_fields_type3_bic_layout = 2131297874;
    public static final int view_holder_panier_fields_type3_divider_1 = 2131297875;
    public static final int view_holder_panier_fields_type3_divider_2 = 2131297876;
    public static final int view_holder_panier_fields_type3_divider_3 = 2131297877;
    public static final int view_holder_panier_fields_type3_iban_input = 2131297878;
    public static final int view_holder_panier_fields_type3_iban_layout = 2131297879;
    public static final int view_holder_panier_icon_select = 2131297880;
    public static final int view_holder_panier_image_ticket = 2131297881;
    public static final int view_holder_panier_name = 2131297882;
    public static final int view_holder_panier_number_selected = 2131297883;
    public static final int view_holder_panier_price = 2131297884;
    public static final int view_holder_panier_prix_unite_chiffre = 2131297885;
    public static final int view_holder_panier_prix_unite_title = 2131297886;
    public static final int view_holder_panier_quantite_chiffre = 2131297887;
    public static final int view_holder_panier_quantite_chiffre_currency = 2131297888;
    public static final int view_holder_panier_relative_data1 = 2131297889;
    public static final int view_holder_panier_relative_data2 = 2131297890;
    public static final int view_holder_panier_relative_data3 = 2131297891;
    public static final int view_holder_panier_relative_data4 = 2131297892;
    public static final int view_holder_panier_relative_total = 2131297893;
    public static final int view_holder_panier_relative_total_down = 2131297894;
    public static final int view_holder_panier_relative_total_up = 2131297895;
    public static final int view_holder_panier_select_number = 2131297896;
    public static final int view_holder_panier_sous_total_chiffre = 2131297897;
    public static final int view_holder_panier_total_chiffre = 2131297898;
    public static final int view_holder_panier_total_chiffre_down = 2131297899;
    public static final int view_holder_panier_total_chiffre_up = 2131297900;
    public static final int view_holder_panier_tva_chiffre = 2131297901;
    public static final int view_offset_helper = 2131297902;
    public static final int view_other_features_access;
    public static final int view_pager_plans;
    public static final int view_poi_description;
    public static final int view_poi_details_layout;
    public static final int view_rational_permission;
    public static final int view_schedules_form = 2131297908;
    public static final int view_separator = 2131297909;
    public static final int view_switcher = 2131297910;
    public static final int view_time_sheet_layout = 2131297911;
    public static final int view_timetables;
    public static final int view_tree_lifecycle_owner = 2131297913;
    public static final int view_tree_saved_state_registry_owner = 2131297914;
    public static final int view_tree_view_model_store_owner = 2131297915;
    public static final int visible = 2131297916;
    public static final int visible_removing_fragment_view_tag = 2131297917;
    public static final int vs_network_code = 2131297918;
    public static final int vs_password = 2131297919;
    public static final int vsw = 2131297920;
    public static final int vsw_card_payment = 2131297921;
    public static final int walletViewPager = 2131297922;
    public static final int warningText = 2131297923;
    public static final int webView = 2131297924;
    /**
     * web_view through web_view_rgdp are blank finals at 2131297925 through 2131297930.
     * web_view_self_service_yello is a constant at 2131297931, and the last two web_view_ fields
     * are blank finals again at 2131297932 and 2131297933.
     */
    public static final int web_view;
    public static final int web_view_actuality;
    public static final int web_view_cgv;
    public static final int web_view_contact;
    public static final int web_view_prices_description;
    public static final int web_view_rgdp;
    public static final int web_view_self_service_yello = 2131297931;
    public static final int web_view_transport_on_demand;
    public static final int web_view_yelo_mobile;
    public static final int webview = 2131297934;
    public static final int webview_persisted_payment = 2131297935;
    public static final int webview_privacy = 2131297936;
    public static final int welcome_back_email_link_body = 2131297937;
    public static final int welcome_back_idp_button = 2131297938;
    public static final int welcome_back_idp_prompt = 2131297939;
    public static final int welcome_back_password_body = 2131297940;
    public static final int wide = 2131297941;
    public static final int window = 2131297942;
    public static final int withText = 2131297943;
    public static final int withinBounds = 2131297944;
    public static final int wrap = 2131297945;
    public static final int wrap_content = 2131297946;
    public static final int wrap_reverse = 2131297947;
    public static final int wv_contenu;
    public static final int wv_infotraffic_details;
    public static final int xpopup_divider = 2131297950;
    public static final int xpopup_divider_h = 2131297951;
    public static final int yahoo_signin_button = 2131297952;
    public static final int yearPicker = 2131297953;
    /**
     * The last and highest value, at position 1698: 2131296256 + 1698 = 2131297954. A field
     * appended after it would take 2131297955 under the pattern. That is still well below
     * Integer.MAX_VALUE (2147483647), so the sequence has room to grow without overflowing int.
     */
    public static final int zero_corner_chip = 2131297954;

    // These ids are assigned at class initialization, so they are not compile-time constants.
    static {
        // The block holds 261 assignments, one per blank final, in the same order as the
        // declarations. No assignment reads another field, so their order does not affect any
        // value. The compiler requires each blank final above to be assigned exactly once here:
        // leaving one out or assigning one twice fails compilation. A new blank final needs its
        // own line in this block.
        activity_root_progress = 2131296333;
        // The six address fields get consecutive values 2131296341 to 2131296346. These are
        // exactly the positions of their declarations, 85 to 90.
        address_distance = 2131296341;
        address_icon = 2131296342;
        address_menu = 2131296343;
        address_name = 2131296344;
        address_type = 2131296345;
        addresses = 2131296346;
        animated_icon = 2131296362;
        // bottom_sheet is declared at position 159, so 2131296256 + 159 = 2131296415.
        bottom_sheet = 2131296415;
        btnClose = 2131296428;
        btnSelect = 2131296440;
        btnVHRadio = 2131296443;
        btn_active_notification = 2131296447;
        btn_active_position = 2131296448;
        btn_edit = 2131296458;
        btn_manage_alert = 2131296465;
        btn_nearby = 2131296466;
        btn_switch = 2131296477;
        btn_switch_item = 2131296478;
        centerCurrentLocationFAB = 2131296518;
        // checkbox at position 270 gives 2131296526. The constant checked right after its
        // declaration holds 2131296527.
        checkbox = 2131296526;
        chkIos = 2131296540;
        click_holder = 2131296545;
        click_mask = 2131296546;
        closeArrow = 2131296550;
        container = 2131296574;
        container_by_timezone = 2131296577;
        container_tod = 2131296583;
        content_itinerary = 2131296589;
        departmentName = 2131296614;
        department_logo = 2131296615;
        drag_view = 2131296657;
        drawer_layout = 2131296660;
        endingImage = 2131296688;
        et_select_line = 2131296703;
        filerDrawable = 2131296720;
        filerName = 2131296721;
        filterChipsView = 2131296729;
        filter_icon = 2131296730;
        filter_text = 2131296732;
        gr_traffic_info = 2131296760;
        group_actuality = 2131296765;
        group_line_downloaded = 2131296768;
        group_logo_department = 2131296769;
        group_network_downloaded = 2131296770;
        homeProgressBar = 2131296799;
        home_search_input = 2131296800;
        ic_select_line = 2131296810;
        icon_bus = 2131296812;
        // Position 566 gives 2131296256 + 566 = 2131296822, the value that falls between
        // im_actuality-side constants and the im_ blank finals that follow.
        im = 2131296822;
        im_arrival_flag = 2131296824;
        im_arrow = 2131296825;
        im_background = 2131296826;
        im_bus_arrival_flag = 2131296828;
        im_bus_departure_flag = 2131296829;
        im_bus_indicator_first = 2131296831;
        im_bus_indicator_last = 2131296832;
        im_bus_station_last = 2131296833;
        im_close = 2131296834;
        im_close_notification = 2131296835;
        im_departure_flag = 2131296838;
        im_empty = 2131296839;
        im_favorites = 2131296842;
        im_indicator_next = 2131296848;
        im_indicator_previous = 2131296849;
        im_info_trafic = 2131296851;
        im_itinerary = 2131296853;
        im_next_passage = 2131296855;
        im_notif_tuto = 2131296856;
        im_promo = 2131296859;
        im_select_day = 2131296863;
        im_stop = 2131296866;
        im_tr = 2131296868;
        image = 2131296874;
        // These thirteen lines must keep values 2131296881 to 2131296893 in step with the thirteen
        // declarations. Swapping two values here would silently swap which id each name returns.
        imgDept09 = 2131296881;
        imgDept11 = 2131296882;
        imgDept12 = 2131296883;
        imgDept30 = 2131296884;
        imgDept31 = 2131296885;
        imgDept32 = 2131296886;
        imgDept34 = 2131296887;
        imgDept46 = 2131296888;
        imgDept48 = 2131296889;
        imgDept65 = 2131296890;
        imgDept66 = 2131296891;
        imgDept81 = 2131296892;
        imgDept82 = 2131296893;
        img_plan_download = 2131296906;
        indicator = 2131296912;
        info_traffic_slide_up = 2131296914;
        info_trafic = 2131296915;
        is_time_arrival = 2131296946;
        is_time_departure = 2131296947;
        itineraries_slide_up = 2131296970;
        itinerary_all_results = 2131296971;
        itinerary_form = 2131296973;
        itinerary_line_time = 2131296975;
        itinerary_selected = 2131296978;
        itinerary_step_after = 2131296980;
        itinerary_step_bus = 2131296981;
        itinerary_step_walking = 2131296982;
        itinerary_time = 2131296983;
        iv_actuality = 2131296984;
        iv_article = 2131296987;
        iv_bt_text = 2131296988;
        iv_favoris = 2131296996;
        iv_has_info_traffic = 2131296997;
        iv_infos_traffic = 2131297001;
        iv_is_time_arrival = 2131297002;
        iv_is_time_departure = 2131297003;
        iv_itineraires = 2131297004;
        iv_news = 2131297005;
        iv_next_passage = 2131297006;
        iv_plan_reseau = 2131297012;
        iv_stations_extchage = 2131297016;
        iv_trafic = 2131297018;
        label = 2131297023;
        label_direction = 2131297027;
        label_see_info = 2131297028;
        layoutCard = 2131297035;
        layoutDepartment = 2131297036;
        layout_itinerary = 2131297049;
        line_destination = 2131297072;
        line_name = 2131297075;
        line_schedule = 2131297076;
        line_stop = 2131297077;
        main_content_view = 2131297090;
        mapFilterChecklist = 2131297094;
        margin_layout = 2131297097;
        no_notification_layout = 2131297211;
        no_passage_layout = 2131297212;
        pager = 2131297231;
        panel_station_details_image = 2131297239;
        pdf_map = 2131297283;
        pdf_view = 2131297284;
        photo_map = 2131297294;
        planProgressBar = 2131297304;
        poi_panel_close = 2131297307;
        popup_no_horraire = 2131297312;
        // progressBar, progressBarDetail, progressBarLine and progressBarLoading take 2131297325
        // to 2131297328. progressBarWebView skips to 2131297330 because progressBarWV holds
        // 2131297329 as a constant.
        progressBar = 2131297325;
        progressBarDetail = 2131297326;
        progressBarLine = 2131297327;
        progressBarLoading = 2131297328;
        progressBarWebView = 2131297330;
        progress_bar = 2131297331;
        progress_bar_rgdp = 2131297334;
        progressbar = 2131297338;
        progressbar_file_loading = 2131297339;
        promo_group = 2131297340;
        rational_permission_close = 2131297350;
        realtime_data = 2131297351;
        recyclerView = 2131297356;
        recycler_plans_line = 2131297357;
        recycler_plans_network = 2131297358;
        recycler_prices = 2131297359;
        refresh = 2131297360;
        refreshLayout = 2131297361;
        region_logo = 2131297363;
        root = 2131297378;
        rvDepartments = 2131297385;
        rv_alerts = 2131297387;
        rv_circle_view = 2131297388;
        rv_info_traffic = 2131297391;
        rv_info_trafic = 2131297392;
        rv_itinerary_item = 2131297393;
        rv_menu_item = 2131297394;
        rv_news = 2131297396;
        rv_next_passages = 2131297397;
        rv_real_time = 2131297402;
        rv_schedules = 2131297403;
        rv_suggestion = 2131297406;
        rv_trafficinfos = 2131297409;
        searchPOItabLayout = 2131297425;
        seperator_bottom = 2131297442;
        slideUpDirectionArrow = 2131297477;
        sliding_layout = 2131297478;
        slidingup_panel_schedules = 2131297479;
        space = 2131297491;
        spinner_select_day_part = 2131297502;
        spinner_select_line = 2131297503;
        srlEvmeVo = 2131297512;
        station_departure = 2131297520;
        station_destination = 2131297521;
        step_bus = 2131297524;
        step_walking = 2131297525;
        suggestionsEditText = 2131297533;
        swicher = 2131297538;
        swipe_layout = 2131297539;
        switcher = 2131297540;
        switcher_time_table = 2131297542;
        swv_map = 2131297543;
        tab_layout_plans = 2131297548;
        text_view_news_name = 2131297594;
        text_view_price_name = 2131297595;
        text_view_prices_title = 2131297596;
        ticket_access = 2131297611;
        ticket_layout = 2131297612;
        // toolbar at position 1366 gives 2131297622. toolbar_logo and toolbar_ticket further down
        // skip over the constants at 2131297623, 2131297624, 2131297626 and 2131297627.
        toolbar = 2131297622;
        toolbar_logo = 2131297625;
        toolbar_ticket = 2131297628;
        tv_apply_search = 2131297652;
        tv_arrival_name = 2131297653;
        tv_arrival_time = 2131297654;
        tv_build_version = 2131297658;
        tv_bus_arrival_time = 2131297659;
        tv_bus_departure_time = 2131297660;
        tv_bus_departure_type = 2131297661;
        tv_bus_direction_name = 2131297663;
        tv_bus_line = 2131297664;
        tv_bus_station_first = 2131297665;
        tv_count = 2131297671;
        tv_date_article = 2131297674;
        tv_depart_name = 2131297677;
        tv_depart_type = 2131297678;
        tv_departure_time = 2131297680;
        tv_direction = 2131297681;
        tv_erreur_text = 2131297685;
        tv_hour = 2131297696;
        tv_info = 2131297697;
        tv_info_traffic = 2131297698;
        tv_info_traffic_description = 2131297699;
        tv_info_traffic_details = 2131297700;
        tv_item_arrival_time = 2131297704;
        tv_item_departure_time = 2131297705;
        tv_line = 2131297712;
        tv_line_id = 2131297713;
        tv_line_number = 2131297714;
        tv_no_data = 2131297722;
        // tv_ok at position 1471 gives 2131296256 + 1471 = 2131297727.
        tv_ok = 2131297727;
        tv_plan_name = 2131297734;
        tv_realtime = 2131297739;
        tv_select_date = 2131297748;
        tv_station_name = 2131297751;
        tv_step_distance = 2131297752;
        tv_subtitle_article = 2131297755;
        tv_ticket_count = 2131297759;
        tv_time = 2131297761;
        tv_title_article = 2131297766;
        tv_title_info_traffic = 2131297767;
        txtInstruction = 2131297795;
        txtVHDepartmentName = 2131297805;
        txt_here_vicinity = 2131297809;
        v_bus_background_first = 2131297845;
        v_bus_background_last = 2131297846;
        view_bot = 2131297856;
        view_other_features_access = 2131297903;
        view_pager_plans = 2131297904;
        view_poi_description = 2131297905;
        view_poi_details_layout = 2131297906;
        view_rational_permission = 2131297907;
        view_timetables = 2131297912;
        // The web_view blank finals take 2131297925 to 2131297930. The next assignment jumps to
        // 2131297932, because web_view_self_service_yello holds 2131297931 as a constant.
        web_view = 2131297925;
        web_view_actuality = 2131297926;
        web_view_cgv = 2131297927;
        web_view_contact = 2131297928;
        web_view_prices_description = 2131297929;
        web_view_rgdp = 2131297930;
        web_view_transport_on_demand = 2131297932;
        web_view_yelo_mobile = 2131297933;
        wv_contenu = 2131297948;
        // The final assignment, at position 1693: 2131296256 + 1693 = 2131297949. Only the
        // constants xpopup_divider through zero_corner_chip (2131297950 to 2131297954) come after
        // it in the sequence.
        wv_infotraffic_details = 2131297949;
    }
}
