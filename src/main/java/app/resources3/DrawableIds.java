/*
 * Maps names to fixed int ids, one public static final field per name, with no methods and no
 * mutable state. Readers take a value straight from the field. Most fields have a literal
 * initializer, which makes them compile-time constants that the compiler copies into any class
 * that reads them. The 30 fields declared without a value are blank finals, filled once by the
 * static initializer at the end when the JVM first initializes the class. Across all 529 fields
 * the values rise strictly in declaration order, with gaps between some neighbours.
 */
package app.resources3;

/**
 * Being final, the class cannot be subclassed. With no declared constructor, Java supplies a
 * public no-argument one, but an instance would carry no state because every member is static.
 * Read the fields through the class name. A literal field's value is compiled into each class that
 * reads it, so changing a number here only reaches those classes once they are recompiled.
 */
public final class DrawableIds {
  /**
   * This is the lowest value in the class. From here through add_page the ids run without a break:
   * 87 fields cover 2131165190 to 2131165276, so each field is one more than the field before it.
   */
  public static final int _xpopup_loading_bg = 2131165190;

  public static final int _xpopup_round3_bg = 2131165191;

  public static final int _xpopup_round3_dark_bg = 2131165192;

  public static final int _xpopup_round3_top_bg = 2131165193;

  public static final int _xpopup_round3_top_dark_bg = 2131165194;

  public static final int _xpopup_shadow = 2131165195;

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

  public static final int abc_spinner_textfield_background_material = 2131165258;

  public static final int abc_star_black_48dp = 2131165259;

  public static final int abc_star_half_black_48dp = 2131165260;

  public static final int abc_switch_thumb_material = 2131165261;

  public static final int abc_switch_track_mtrl_alpha = 2131165262;

  public static final int abc_tab_indicator_material = 2131165263;

  public static final int abc_tab_indicator_mtrl_alpha = 2131165264;

  public static final int abc_text_cursor_material = 2131165265;

  public static final int abc_text_select_handle_left_mtrl = 2131165266;

  public static final int abc_text_select_handle_middle_mtrl = 2131165267;

  public static final int abc_text_select_handle_right_mtrl = 2131165268;

  public static final int abc_textfield_activated_mtrl_alpha = 2131165269;

  public static final int abc_textfield_default_mtrl_alpha = 2131165270;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165271;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131165272;

  public static final int abc_textfield_search_material = 2131165273;

  public static final int abc_vector_test = 2131165274;

  public static final int above_shadow = 2131165275;

  public static final int add_page = 2131165276;

  /**
   * A blank final, set to 2131165281 in the static initializer. That keeps it between add_page
   * (2131165276) and arrow_picker_dh (2131165283) in the rising order. It is not a constant
   * expression, so Java rejects it as a switch case label, and reading it forces this class to be
   * initialized first.
   */
  public static final int animation_doc_info;

  /**
   * Set to 2131165282 during class initialization. It sits directly after animation_doc_info's
   * 2131165281 and before arrow_picker_dh's 2131165283, so the blank finals fill slots inside the
   * literal sequence.
   */
  public static final int arrow_down;

  public static final int arrow_picker_dh = 2131165283;

  public static final int arrow_reverse = 2131165284;

  /**
   * Set to 2131165285 at class initialization, between arrow_reverse (2131165284) and arrow_white
   * (2131165286). A value moved here would break the ascending order the rest of the listing
   * keeps.
   */
  public static final int arrow_up;

  public static final int arrow_white = 2131165286;

  /**
   * The value jumps from arrow_white's 2131165286 to 2131165289, skipping two numbers.
   * Neighbouring fields therefore cannot be assumed one apart, and one id cannot be computed from
   * another by adding an offset.
   */
  public static final int avd_hide_password = 2131165289;

  public static final int avd_show_password = 2131165290;

  public static final int background_add_document = 2131165291;

  public static final int background_bottom_sheet = 2131165293;

  public static final int background_btn_send_document = 2131165296;

  public static final int background_circle = 2131165298;

  public static final int background_document = 2131165299;

  public static final int background_document_pending = 2131165300;

  public static final int background_document_refused = 2131165301;

  public static final int background_document_validated = 2131165302;

  /**
   * This field jumps 22 past background_document_validated (2131165302 to 2131165324). It is the
   * widest step so far in an otherwise tight run of background ids.
   */
  public static final int background_stroke = 2131165324;

  public static final int basket_check_selected = 2131165330;

  public static final int basket_check_unselected = 2131165331;

  public static final int basket_icon_add_travel = 2131165332;

  public static final int below_shadow = 2131165333;

  public static final int bg_btn_send_doc = 2131165334;

  public static final int bg_btn_show_ticket = 2131165335;

  public static final int bg_btn_validate = 2131165336;

  public static final int bg_bus = 2131165337;

  public static final int bg_bus_bouclerreboucle = 2131165338;

  public static final int bg_circle = 2131165339;

  public static final int bg_code_manual = 2131165340;

  /**
   * The value steps from 2131165340 to 2131165343. The bg_document_* entries after it then run
   * unbroken to 2131165352 at bg_document_waiting.
   */
  public static final int bg_document_empty = 2131165343;

  public static final int bg_document_expired = 2131165344;

  public static final int bg_document_infos = 2131165345;

  public static final int bg_document_pending = 2131165346;

  public static final int bg_document_refused = 2131165347;

  public static final int bg_document_undefined = 2131165348;

  public static final int bg_document_upload = 2131165349;

  public static final int bg_document_valid = 2131165350;

  public static final int bg_document_validate = 2131165351;

  public static final int bg_document_waiting = 2131165352;

  /**
   * This step of 14, from 2131165352 to 2131165366, is one more example of why position in the
   * listing says nothing about the size of the numeric difference.
   */
  public static final int bg_nuage = 2131165366;

  public static final int bg_oiseaux = 2131165367;

  public static final int bg_popup_cancel = 2131165368;

  public static final int bg_popup_code_manual = 2131165369;

  public static final int bg_popup_select_img = 2131165370;

  /**
   * A blank final given 2131165371 in the static initializer. bg_popup_select_img just above is
   * 2131165370 and bg_profile_saved just below is 2131165372, so it closes an unbroken run of
   * three values.
   */
  public static final int bg_profile_popup;

  public static final int bg_profile_saved = 2131165372;

  public static final int bg_radio_button_card = 2131165374;

  public static final int bg_solid_corners = 2131165375;

  public static final int bg_solid_corners_3 = 2131165376;

  public static final int bg_solid_corners_black = 2131165377;

  public static final int bg_ville = 2131165378;

  public static final int boutique_circle_attente = 2131165379;

  public static final int boutique_circle_nok = 2131165380;

  public static final int bt_add_basket = 2131165381;

  public static final int bt_close = 2131165382;

  public static final int bt_icon_search = 2131165383;

  public static final int btn_checkbox_checked_mtrl = 2131165384;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165385;

  public static final int btn_checkbox_unchecked_mtrl = 2131165386;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165387;

  public static final int btn_main = 2131165388;

  public static final int btn_radio_off_mtrl = 2131165390;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131165391;

  public static final int btn_radio_on_mtrl = 2131165392;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131165393;

  public static final int btn_shop = 2131165394;

  public static final int button_add_file = 2131165395;

  public static final int button_add_photo = 2131165396;

  public static final int button_add_picture = 2131165397;

  public static final int button_boarder = 2131165398;

  public static final int button_cb_modify = 2131165399;

  public static final int button_delete_file = 2131165400;

  public static final int button_edit = 2131165401;

  public static final int button_edit_empty = 2131165402;

  public static final int button_edit_small = 2131165403;

  public static final int button_edit_small_empty = 2131165404;

  public static final int button_floating = 2131165405;

  /**
   * Five blank finals in a row take 2131165408, 2131165409, 2131165410, 2131165411 and 2131165414.
   * The skip between the fourth and fifth is carried by the static initializer's literals, not by
   * the declarations. All five are read at run time rather than inlined.
   */
  public static final int button_map;

  public static final int button_photo_modifiy;

  public static final int button_radio_selected;

  public static final int button_radio_unselected;

  public static final int button_ticket;

  /**
   * This literal resumes at 2131165417, three above button_ticket's 2131165414 set in the static
   * initializer. The literal and blank fields share one number sequence.
   */
  public static final int checkbox_selected = 2131165417;

  public static final int checkbox_unselected = 2131165418;

  public static final int circular_button = 2131165419;

  /**
   * From this field through document_valid the ids form one unbroken run: 78 fields from
   * 2131165421 to 2131165498. The blank finals doc_bt_delete and the document_* entries fill their
   * slots in that run from the static initializer.
   */
  public static final int com_facebook_auth_dialog_background = 2131165421;

  public static final int com_facebook_auth_dialog_cancel_background = 2131165422;

  public static final int com_facebook_auth_dialog_header_background = 2131165423;

  public static final int com_facebook_button_background = 2131165424;

  public static final int com_facebook_button_icon = 2131165425;

  public static final int com_facebook_button_like_background = 2131165426;

  public static final int com_facebook_button_like_icon_selected = 2131165427;

  public static final int com_facebook_close = 2131165428;

  public static final int com_facebook_favicon_blue = 2131165429;

  public static final int com_facebook_profile_picture_blank_portrait = 2131165430;

  public static final int com_facebook_profile_picture_blank_square = 2131165431;

  public static final int com_facebook_tooltip_black_background = 2131165432;

  public static final int com_facebook_tooltip_black_bottomnub = 2131165433;

  public static final int com_facebook_tooltip_black_topnub = 2131165434;

  public static final int com_facebook_tooltip_black_xout = 2131165435;

  public static final int com_facebook_tooltip_blue_background = 2131165436;

  public static final int com_facebook_tooltip_blue_bottomnub = 2131165437;

  public static final int com_facebook_tooltip_blue_topnub = 2131165438;

  public static final int com_facebook_tooltip_blue_xout = 2131165439;

  /**
   * Within the longer run, this field is 2131165440, exactly 19 above the first entry at
   * 2131165421, matching the 19 fields declared between them.
   */
  public static final int common_full_open_on_phone = 2131165440;

  public static final int common_google_signin_btn_icon_dark = 2131165441;

  public static final int common_google_signin_btn_icon_dark_focused = 2131165442;

  public static final int common_google_signin_btn_icon_dark_normal = 2131165443;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131165444;

  public static final int common_google_signin_btn_icon_disabled = 2131165445;

  public static final int common_google_signin_btn_icon_light = 2131165446;

  public static final int common_google_signin_btn_icon_light_focused = 2131165447;

  public static final int common_google_signin_btn_icon_light_normal = 2131165448;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131165449;

  public static final int common_google_signin_btn_text_dark = 2131165450;

  public static final int common_google_signin_btn_text_dark_focused = 2131165451;

  public static final int common_google_signin_btn_text_dark_normal = 2131165452;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131165453;

  public static final int common_google_signin_btn_text_disabled = 2131165454;

  public static final int common_google_signin_btn_text_light = 2131165455;

  public static final int common_google_signin_btn_text_light_focused = 2131165456;

  public static final int common_google_signin_btn_text_light_normal = 2131165457;

  public static final int common_google_signin_btn_text_light_normal_background = 2131165458;

  public static final int connexion_bt_fb = 2131165459;

  public static final int connexion_picto_facebook = 2131165460;

  public static final int connexion_picto_google = 2131165461;

  public static final int connexion_picto_mobile = 2131165462;

  public static final int custom_checkbox = 2131165463;

  public static final int custom_progress_bar = 2131165464;

  public static final int default_qrcode = 2131165465;

  public static final int default_scroll_handle_bottom = 2131165466;

  public static final int default_scroll_handle_left = 2131165467;

  public static final int default_scroll_handle_right = 2131165468;

  public static final int default_scroll_handle_top = 2131165469;

  public static final int design_bottom_navigation_item_background = 2131165470;

  public static final int design_fab_background = 2131165471;

  public static final int design_ic_visibility = 2131165472;

  public static final int design_ic_visibility_off = 2131165473;

  public static final int design_password_eye = 2131165474;

  public static final int design_snackbar_background = 2131165475;

  /**
   * doc_add_1 and doc_add_3 hold adjacent values, 2131165476 and 2131165477. The numeric suffix in
   * a name is therefore not an offset from a base id.
   */
  public static final int doc_add_1 = 2131165476;

  public static final int doc_add_3 = 2131165477;

  public static final int doc_arrow_down = 2131165478;

  public static final int doc_arrow_up = 2131165479;

  /**
   * Set to 2131165480 at class initialization, between doc_arrow_up (2131165479) and doc_icon_aide
   * (2131165481). Its literal neighbours are inlined into readers while this one is not.
   */
  public static final int doc_bt_delete;

  public static final int doc_icon_aide = 2131165481;

  public static final int doc_icon_help = 2131165482;

  public static final int doc_icon_vide = 2131165483;

  /**
   * The five attente entries run 2131165484 to 2131165488, so each value equals 2131165483 plus
   * its suffix; for example suffix 3 gives 2131165486. The pattern holds only inside this group.
   */
  public static final int doc_info_attente_1 = 2131165484;

  public static final int doc_info_attente_2 = 2131165485;

  public static final int doc_info_attente_3 = 2131165486;

  public static final int doc_info_attente_4 = 2131165487;

  public static final int doc_info_attente_5 = 2131165488;

  public static final int doc_info_nok = 2131165489;

  public static final int doc_info_ok = 2131165490;

  public static final int doc_tuto_img_1 = 2131165491;

  public static final int doc_tuto_img_2 = 2131165492;

  /**
   * document_empty, document_expired, document_invalid, document_pending and document_valid are
   * blank, taking 2131165493 to 2131165496 and 2131165498. document_undefined keeps a literal
   * 2131165497 in the middle of them.
   */
  public static final int document_empty;

  public static final int document_expired;

  public static final int document_invalid;

  public static final int document_pending;

  /**
   * A literal amid blank finals, so this value is compiled into readers while the five
   * neighbouring document_* values are fetched at run time. Changing it needs callers rebuilt, but
   * changing theirs does not.
   */
  public static final int document_undefined = 2131165497;

  public static final int document_valid;

  /**
   * The sequence resumes at 2131165501, skipping 2131165499 and 2131165500 after document_valid's
   * 2131165498. This ends the long unbroken run that began at 2131165421.
   */
  public static final int edit_text_cursor_drawable = 2131165501;

  public static final int envoi_picto_carte = 2131165502;

  public static final int envoi_picto_phone = 2131165503;

  public static final int envoi_picto_poste = 2131165504;

  public static final int espace_boutique_img_01 = 2131165505;

  public static final int espace_boutique_img_02 = 2131165506;

  public static final int facebook_button = 2131165507;

  public static final int facture_button_less = 2131165508;

  public static final int facture_button_more = 2131165509;

  /**
   * Another jump, from envoi and boutique values ending at 2131165509 (facture_button_more) to
   * 2131165515 here.
   */
  public static final int focus_marker_fill = 2131165515;

  public static final int focus_marker_outline = 2131165516;

  public static final int fui_ic_anonymous_white_24dp = 2131165517;

  public static final int fui_ic_apple_white_24dp = 2131165518;

  public static final int fui_ic_check_circle_black_128dp = 2131165519;

  public static final int fui_ic_facebook_white_22dp = 2131165520;

  public static final int fui_ic_github_white_24dp = 2131165521;

  public static final int fui_ic_googleg_color_24dp = 2131165522;

  public static final int fui_ic_mail_white_24dp = 2131165523;

  public static final int fui_ic_microsoft_24dp = 2131165524;

  public static final int fui_ic_phone_white_24dp = 2131165525;

  public static final int fui_ic_twitter_bird_white_24dp = 2131165526;

  public static final int fui_ic_yahoo_24dp = 2131165527;

  public static final int fui_idp_button_background_anonymous = 2131165528;

  public static final int fui_idp_button_background_apple = 2131165529;

  public static final int fui_idp_button_background_email = 2131165530;

  public static final int fui_idp_button_background_facebook = 2131165531;

  public static final int fui_idp_button_background_github = 2131165532;

  public static final int fui_idp_button_background_google = 2131165533;

  public static final int fui_idp_button_background_microsoft = 2131165534;

  public static final int fui_idp_button_background_phone = 2131165535;

  public static final int fui_idp_button_background_twitter = 2131165536;

  public static final int fui_idp_button_background_yahoo = 2131165537;

  /**
   * This steps from 2131165537 to 2131165546, a gap of nine between consecutive fields.
   */
  public static final int googleg_disabled_color_18 = 2131165546;

  public static final int googleg_standard_color_18 = 2131165547;

  public static final int header_picto_back = 2131165549;

  public static final int header_picto_close = 2131165550;

  public static final int header_picto_filter = 2131165551;

  public static final int header_picto_logout = 2131165552;

  /**
   * A blank final set to 2131165553, directly after header_picto_logout's 2131165552.
   * header_ticket_en_cours_1 then starts at 2131165556, so the menu field leaves two numbers free
   * below the next literal.
   */
  public static final int header_picto_menu;

  /**
   * The eight header_ticket_en_cours_n values follow 2131165555 + n: n = 1 gives 2131165556 and n
   * = 8 gives 2131165563, all consecutive.
   */
  public static final int header_ticket_en_cours_1 = 2131165556;

  public static final int header_ticket_en_cours_2 = 2131165557;

  public static final int header_ticket_en_cours_3 = 2131165558;

  public static final int header_ticket_en_cours_4 = 2131165559;

  public static final int header_ticket_en_cours_5 = 2131165560;

  public static final int header_ticket_en_cours_6 = 2131165561;

  public static final int header_ticket_en_cours_7 = 2131165562;

  public static final int header_ticket_en_cours_8 = 2131165563;

  public static final int home_logo_header = 2131165564;

  public static final int ic_achats_recap_picto_download = 2131165574;

  public static final int ic_add_black_24dp = 2131165575;

  public static final int ic_arrow_back_black_24dp = 2131165576;

  public static final int ic_arrow_forward = 2131165577;

  /**
   * The three ic_boutique_circle_* blanks take 2131165578, 2131165579 and 2131165580 at class
   * initialization. That places them between ic_arrow_forward (2131165577) and ic_bt_close
   * (2131165581) with no gap.
   */
  public static final int ic_boutique_circle_attente;

  public static final int ic_boutique_circle_nok;

  public static final int ic_boutique_circle_pink;

  public static final int ic_bt_close = 2131165581;

  public static final int ic_button_add_picture = 2131165582;

  public static final int ic_camera = 2131165583;

  public static final int ic_check_black_24dp = 2131165584;

  /**
   * Set to 2131165585 by the static initializer, between ic_check_black_24dp (2131165584) and
   * ic_clear_black_24dp (2131165586).
   */
  public static final int ic_checkbox_valid;

  public static final int ic_clear_black_24dp = 2131165586;

  public static final int ic_clock_black_24dp = 2131165587;

  public static final int ic_doc_add_1 = 2131165588;

  public static final int ic_doc_add_2 = 2131165589;

  /**
   * Unlike doc_add_1 and doc_add_3, the ic_doc_add_n ids are consecutive: 2131165588, 2131165589
   * and, for this blank final, 2131165590 from the static initializer.
   */
  public static final int ic_doc_add_3;

  public static final int ic_doc_arrow_down = 2131165591;

  public static final int ic_doc_arrow_up = 2131165592;

  public static final int ic_doc_bt_delete = 2131165593;

  public static final int ic_doc_icon_aide = 2131165594;

  public static final int ic_doc_icon_ok = 2131165595;

  public static final int ic_doc_icon_vide = 2131165596;

  /**
   * These five values follow 2131165596 + n, so suffix 5 gives 2131165601. The same pattern as the
   * doc_info_attente group, offset by a different base.
   */
  public static final int ic_doc_info_attente_1 = 2131165597;

  public static final int ic_doc_info_attente_2 = 2131165598;

  public static final int ic_doc_info_attente_3 = 2131165599;

  public static final int ic_doc_info_attente_4 = 2131165600;

  public static final int ic_doc_info_attente_5 = 2131165601;

  public static final int ic_doc_info_nok = 2131165602;

  public static final int ic_doc_tuto_img_1 = 2131165603;

  public static final int ic_doc_tuto_img_2 = 2131165604;

  public static final int ic_document_bg_empty = 2131165605;

  public static final int ic_document_bg_invalid = 2131165606;

  public static final int ic_document_bg_ok = 2131165607;

  public static final int ic_document_bg_pending = 2131165608;

  public static final int ic_flip_24 = 2131165609;

  public static final int ic_flip_camera = 2131165610;

  /**
   * The value skips 2131165611, going from ic_flip_camera's 2131165610 straight to 2131165612.
   */
  public static final int ic_keyboard_black_24dp = 2131165612;

  public static final int ic_launcher_bg = 2131165613;

  public static final int ic_launcher_icon = 2131165614;

  public static final int ic_menu_camera = 2131165615;

  public static final int ic_menu_gallery = 2131165616;

  public static final int ic_menu_icon_alerte = 2131165617;

  public static final int ic_menu_manage = 2131165618;

  public static final int ic_menu_send = 2131165619;

  public static final int ic_menu_share = 2131165620;

  public static final int ic_menu_slideshow = 2131165621;

  public static final int ic_mtrl_checked_circle = 2131165622;

  public static final int ic_mtrl_chip_checked_black = 2131165623;

  public static final int ic_mtrl_chip_checked_circle = 2131165624;

  public static final int ic_mtrl_chip_close_circle = 2131165625;

  public static final int ic_od_route = 2131165626;

  public static final int ic_parameter_picto_abo_tacite = 2131165627;

  public static final int ic_parameter_picto_compte = 2131165628;

  public static final int ic_parameter_picto_paiement = 2131165629;

  public static final int ic_password_nok = 2131165630;

  public static final int ic_password_ok = 2131165631;

  public static final int ic_pj_icon_aide = 2131165632;

  public static final int ic_popup_img_ok = 2131165633;

  public static final int ic_rotate_camera = 2131165634;

  public static final int ic_rotate_left_24 = 2131165635;

  public static final int ic_rotate_right_24 = 2131165636;

  public static final int ic_select_image = 2131165637;

  public static final int ic_settings_empty = 2131165638;

  public static final int ic_wallet_bt_controller = 2131165639;

  public static final int ic_wallet_bt_qrcode = 2131165640;

  public static final int ic_wallet_bt_validation = 2131165641;

  public static final int ic_wallet_dots_expired = 2131165642;

  public static final int ic_wallet_dots_sep = 2131165643;

  public static final int ic_wallet_empty = 2131165644;

  public static final int ic_wallet_picto_buy_ticket = 2131165645;

  public static final int ic_wallet_ticket = 2131165646;

  /**
   * After ic_wallet_ticket's 2131165646 the values resume at 2131165653. The
   * img_acces_controleur_n entries below then follow 2131165653 + n, for example n = 7 gives
   * 2131165660.
   */
  public static final int img_acces_boutique = 2131165653;

  public static final int img_acces_controleur_1 = 2131165654;

  public static final int img_acces_controleur_2 = 2131165655;

  public static final int img_acces_controleur_3 = 2131165656;

  public static final int img_acces_controleur_4 = 2131165657;

  public static final int img_acces_controleur_5 = 2131165658;

  public static final int img_acces_controleur_6 = 2131165659;

  public static final int img_acces_controleur_7 = 2131165660;

  /**
   * A blank final assigned 2131165663, after the skip from 2131165660 and just before
   * interstitiel_button_close's literal 2131165664.
   */
  public static final int info_ok;

  public static final int interstitiel_button_close = 2131165664;

  public static final int layer_c3_b10 = 2131165678;

  public static final int layer_c3_b40 = 2131165679;

  public static final int logo_airwebpass = 2131165681;

  public static final int material_cursor_drawable = 2131165682;

  public static final int material_ic_calendar_black_24dp = 2131165683;

  public static final int material_ic_clear_black_24dp = 2131165684;

  public static final int material_ic_edit_black_24dp = 2131165685;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165686;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165687;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165688;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165689;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131165690;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131165691;

  /**
   * The menu_* ids are not contiguous: they go 2131165692, 2131165693, 2131165695, 2131165697 and
   * onward with uneven steps up to 2131165737 at menu_voucher.
   */
  public static final int menu_accueil = 2131165692;

  public static final int menu_acheter = 2131165693;

  public static final int menu_actualites = 2131165695;

  public static final int menu_cgv = 2131165697;

  public static final int menu_contact = 2131165698;

  public static final int menu_icon_alerte = 2131165703;

  public static final int menu_mes_tickets = 2131165706;

  public static final int menu_mon_compte = 2131165707;

  public static final int menu_mon_compte_code_promo = 2131165708;

  public static final int menu_mon_compte_derniers_achats = 2131165709;

  public static final int menu_mon_compte_mon_profil = 2131165710;

  public static final int menu_mon_compte_parametres = 2131165711;

  public static final int menu_nomade = 2131165712;

  public static final int menu_po_co = 2131165715;

  public static final int menu_tarifs = 2131165723;

  public static final int menu_ticket_virtuel = 2131165724;

  public static final int menu_tickets = 2131165725;

  public static final int menu_tickets_documents = 2131165733;

  public static final int menu_tickets_profil = 2131165736;

  public static final int menu_voucher = 2131165737;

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
   * The mts__ group occupies ten consecutive values, 2131165748 to 2131165757, matching its ten
   * fields.
   */
  public static final int mts__control_icon_man = 2131165748;

  public static final int mts__ic_account_circle_black_24dp = 2131165749;

  public static final int mts__keyboard_arrow_left_white_24dp = 2131165750;

  public static final int mts__layer_list_custom_progress_bar = 2131165751;

  public static final int mts__od_route = 2131165752;

  public static final int mts__shape_circle_56dp = 2131165753;

  public static final int mts__shape_rectangle_black = 2131165754;

  public static final int mts__shape_rectangle_white = 2131165755;

  public static final int mts__ticket_picto_back = 2131165756;

  public static final int mts__ticket_picto_qrcode = 2131165757;

  public static final int navigation_drawer_selector = 2131165758;

  public static final int navigation_empty_icon = 2131165759;

  /**
   * The notification entries run unbroken from 2131165768 to 2131165779, twelve fields in twelve
   * values.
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

  public static final int page_selected = 2131165780;

  public static final int page_unselected = 2131165781;

  public static final int photo_bg = 2131165782;

  public static final int photo_bt_prise = 2131165783;

  public static final int photo_bt_prise_1 = 2131165784;

  public static final int photo_flip = 2131165785;

  public static final int photo_flip_1 = 2131165786;

  public static final int photo_masque = 2131165787;

  /**
   * Set to 2131165792 at class initialization, after photo_masque's 2131165787.
   * picto_button_add_profil follows at 2131165793.
   */
  public static final int picto_basket;

  public static final int picto_button_add_profil = 2131165793;

  public static final int picto_button_add_ticket = 2131165794;

  public static final int picto_button_add_ticket_small = 2131165795;

  public static final int picto_button_edit_small = 2131165796;

  public static final int picto_button_map = 2131165797;

  public static final int picto_button_ticket_1 = 2131165799;

  public static final int picto_button_ticket_new = 2131165800;

  public static final int picto_delete = 2131165802;

  public static final int picto_pickerview = 2131165811;

  /**
   * picto_tunnel_done and picto_tunnel_selected are blank with 2131165815 and 2131165816, while
   * picto_tunnel_unselected keeps a literal 2131165817. Three adjacent ids are split between
   * run-time and compile-time fields.
   */
  public static final int picto_tunnel_done;

  public static final int picto_tunnel_selected;

  public static final int picto_tunnel_unselected = 2131165817;

  public static final int pj_icon_aide = 2131165818;

  /**
   * placeholder_bt_delete (2131165819), poi_map_empty (2131165843) and poi_map_picto_bus
   * (2131165845) are blank finals with gaps between them. popup_img_ok is the next literal at
   * 2131165860.
   */
  public static final int placeholder_bt_delete;

  public static final int poi_map_empty;

  public static final int poi_map_picto_bus;

  public static final int popup_img_ok = 2131165860;

  /**
   * The two blank finals here take 2131165861 and 2131165862, then radio_button continues the
   * literals at 2131165863.
   */
  public static final int profil_img_default_add;

  public static final int profiling_img_default;

  public static final int radio_button = 2131165863;

  public static final int radio_button_divider = 2131165864;

  public static final int radio_button_divider_line = 2131165865;

  public static final int rectangle_border = 2131165866;

  public static final int repeat_ticket_cloud = 2131165867;

  public static final int repeat_ticket_expire = 2131165868;

  /**
   * selector_date is 2131165875 and selector_statut is 2131165902, a step of 27 between adjacent
   * declarations.
   */
  public static final int selector_date = 2131165875;

  public static final int selector_statut = 2131165902;

  public static final int separator = 2131165903;

  public static final int shadow = 2131165904;

  public static final int shadow_bondeau = 2131165905;

  public static final int shape_circle_black = 2131165907;

  public static final int show_password_selector = 2131165910;

  public static final int side_nav_bar = 2131165911;

  public static final int slt_menu_clear = 2131165917;

  public static final int slt_menu_expire = 2131165918;

  public static final int slt_menu_ok = 2131165919;

  public static final int splashscreen_logo = 2131165920;

  public static final int tab_indicator = 2131165922;

  public static final int test_custom_background = 2131165923;

  public static final int textfield_view_nok = 2131165926;

  public static final int textfield_view_ok = 2131165927;

  public static final int textfield_warning = 2131165928;

  public static final int textfiled_bt_delete = 2131165929;

  public static final int ti_pick = 2131165933;

  public static final int ticket_bg_filigree = 2131165939;

  public static final int ticket_filter_info_control = 2131165940;

  public static final int ticket_picto_achat = 2131165941;

  public static final int ticket_picto_achat_white = 2131165942;

  public static final int ticket_picto_back = 2131165943;

  public static final int ticket_picto_button_ticket = 2131165944;

  public static final int ticket_picto_qrcode = 2131165945;

  public static final int ticket_picto_sousmenu_expire = 2131165946;

  public static final int ticket_picto_sousmenu_nok = 2131165947;

  public static final int ticket_picto_sousmenu_ok = 2131165948;

  public static final int ticket_picto_sousmenu_refresh = 2131165949;

  public static final int ticket_picto_timer = 2131165950;

  public static final int ticket_picto_valider = 2131165951;

  public static final int ticket_picto_white = 2131165952;

  public static final int ticket_quantity = 2131165953;

  public static final int ticket_top = 2131165954;

  public static final int tip = 2131165955;

  public static final int toaster_icon_qrcode = 2131165957;

  public static final int tooltip_frame_dark = 2131165958;

  public static final int tooltip_frame_light = 2131165959;

  /**
   * The value jumps from tooltip_frame_light's 2131165959 to 2131165970.
   */
  public static final int transparent_bg = 2131165970;

  public static final int tuto_button_close = 2131165971;

  public static final int view_boarder1 = 2131165973;

  public static final int view_border = 2131165974;

  public static final int view_border2 = 2131165975;

  public static final int view_border3 = 2131165976;

  /**
   * The wallet_* entries run 2131165985 to 2131165989, consecutive.
   */
  public static final int wallet_bg_expired = 2131165985;

  public static final int wallet_bg_extend = 2131165986;

  public static final int wallet_bg_one_btn = 2131165987;

  public static final int wallet_dots = 2131165988;

  /**
   * This is the highest value in the class, 2131165989. The 529 fields span 800 possible values
   * from 2131165190, so the ids are sparse overall.
   */
  public static final int wallet_dots_expired = 2131165989;

  // Assigned at class initialization, so these ids are not compile-time constants.
  static {
    // The JVM runs these assignments once, in textual order, during class initialization. Every
    // blank final must be assigned exactly once here or the class fails to compile. A new field
    // declared without a value therefore needs a matching line in this block. The assignments
    // follow the declaration order.
    animation_doc_info = 2131165281;
    arrow_down = 2131165282;
    arrow_up = 2131165285;
    bg_profile_popup = 2131165371;
    button_map = 2131165408;
    button_photo_modifiy = 2131165409;
    button_radio_selected = 2131165410;
    button_radio_unselected = 2131165411;
    button_ticket = 2131165414;
    // doc_bt_delete and the five document_* assignments after it supply the values inside the
    // 2131165421 to 2131165498 run. document_undefined's 2131165497 stays a literal at its
    // declaration.
    doc_bt_delete = 2131165480;
    document_empty = 2131165493;
    document_expired = 2131165494;
    document_invalid = 2131165495;
    document_pending = 2131165496;
    document_valid = 2131165498;
    header_picto_menu = 2131165553;
    // These three consecutive values, 2131165578 to 2131165580, are what keep the ic_* literals on
    // either side contiguous.
    ic_boutique_circle_attente = 2131165578;
    ic_boutique_circle_nok = 2131165579;
    ic_boutique_circle_pink = 2131165580;
    ic_checkbox_valid = 2131165585;
    ic_doc_add_3 = 2131165590;
    info_ok = 2131165663;
    picto_basket = 2131165792;
    // picto_tunnel_done and picto_tunnel_selected get 2131165815 and 2131165816 here. Their
    // literal sibling picto_tunnel_unselected follows at 2131165817.
    picto_tunnel_done = 2131165815;
    picto_tunnel_selected = 2131165816;
    placeholder_bt_delete = 2131165819;
    poi_map_empty = 2131165843;
    poi_map_picto_bus = 2131165845;
    profil_img_default_add = 2131165861;
    // This is the last assignment; once it runs, class initialization is complete and every blank
    // final holds its value. Before that, even the blank fields read as their default of zero from
    // inside the initializer.
    profiling_img_default = 2131165862;
  }
}
