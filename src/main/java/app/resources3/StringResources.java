/*
 * Holds a flat table of public static final int ids, one per named entry, and has no methods
 * besides an empty constructor. Most fields get their value in the declaration, which makes them
 * compile-time constants that javac copies into any class reading them. The rest are blank finals,
 * filled once in the static block at the end, so reading them goes through this class at run time
 * and triggers its initialization. In the stretches traced below, values rise with declaration
 * order, and each blank final takes the value that fits between its neighbors. There is no mutable
 * state and no call order to respect beyond the JVM's own class initialization.
 */
package app.resources3;

/**
 * Declared final, so it cannot be subclassed, and every member shown is static apart from the
 * constructor. Callers read the ids as StringResources.name; nothing here looks a name up from an
 * id or the other way round, so any such mapping lives outside this class.
 */
public final class StringResources {

    /**
     * Starts a run of 27 consecutive values: each field from here through
     * abc_toolbar_collapse_description, 26 declarations further down, is one above the field
     * before it. For example, 2131820545 here, 2131820546 for abc_action_bar_up_description, and
     * 2131820545 + 26 = 2131820571 at the end of the run.
     */
    public static final int abc_action_bar_home_description = 2131820545;

    public static final int abc_action_bar_up_description = 2131820546;

    public static final int abc_action_menu_overflow_description = 2131820547;

    public static final int abc_action_mode_done = 2131820548;

    public static final int abc_activity_chooser_view_see_all = 2131820549;

    public static final int abc_activitychooserview_choose_application = 2131820550;

    public static final int abc_capital_off = 2131820551;

    public static final int abc_capital_on = 2131820552;

    public static final int abc_menu_alt_shortcut_label = 2131820553;

    public static final int abc_menu_ctrl_shortcut_label = 2131820554;

    public static final int abc_menu_delete_shortcut_label = 2131820555;

    public static final int abc_menu_enter_shortcut_label = 2131820556;

    public static final int abc_menu_function_shortcut_label = 2131820557;

    public static final int abc_menu_meta_shortcut_label = 2131820558;

    public static final int abc_menu_shift_shortcut_label = 2131820559;

    public static final int abc_menu_space_shortcut_label = 2131820560;

    public static final int abc_menu_sym_shortcut_label = 2131820561;

    public static final int abc_prepend_shortcut_label = 2131820562;

    public static final int abc_search_hint = 2131820563;

    public static final int abc_searchview_description_clear = 2131820564;

    public static final int abc_searchview_description_query = 2131820565;

    public static final int abc_searchview_description_search = 2131820566;

    public static final int abc_searchview_description_submit = 2131820567;

    public static final int abc_searchview_description_voice = 2131820568;

    public static final int abc_shareactionprovider_share_with = 2131820569;

    public static final int abc_shareactionprovider_share_with_application = 2131820570;

    public static final int abc_toolbar_collapse_description = 2131820571;

    /**
     * Continues directly from the run above with 2131820572. A field name does not need to be
     * English or share a prefix with its neighbors; only its position in the sequence fixes its
     * value.
     */
    public static final int accessibilite = 2131820572;

    public static final int account_link_button_create_password = 2131820573;

    public static final int account_link_hint_confirm_password = 2131820574;

    public static final int account_link_hint_email = 2131820575;

    public static final int account_link_hint_password = 2131820576;

    public static final int account_link_placeholder_confirm_password = 2131820577;

    public static final int account_link_placeholder_email = 2131820578;

    public static final int account_link_placeholder_password = 2131820579;

    public static final int account_link_text_body = 2131820580;

    public static final int account_link_textbold_body = 2131820581;

    /**
     * A blank final with no initializer. The static block gives it 2131820582, which sits between
     * 2131820581 on the line above and 2131820583 on the line below. Because it is not a constant
     * expression, it cannot be used as a switch case label or an annotation element value. Unlike
     * the initialized fields, changing its value does not require recompiling the classes that
     * read it.
     */
    public static final int account_link_title;

    public static final int account_link_title_password = 2131820583;

    public static final int add_document_button_add = 2131820584;

    public static final int add_document_button_plus = 2131820585;

    public static final int add_document_validate = 2131820586;

    public static final int add_profile_identity_button_save_profiling = 2131820587;

    public static final int add_profile_identity_label_add_child_profiling = 2131820588;

    public static final int add_profile_identity_label_attachments_profiling = 2131820589;

    public static final int add_profile_identity_label_attachments_profiling_opt = 2131820590;

    public static final int add_profile_identity_label_birth_profiling = 2131820591;

    public static final int add_profile_identity_label_birth_profiling_opt = 2131820592;

    public static final int add_profile_identity_label_identity2_profiling = 2131820593;

    public static final int add_profile_identity_label_identity2_profiling_opt = 2131820594;

    public static final int add_profile_identity_label_identity_profiling = 2131820595;

    public static final int add_profile_identity_label_phone = 2131820596;

    public static final int add_profile_identity_label_status_profiling = 2131820597;

    public static final int add_profile_identity_label_tutorial_profiling = 2131820598;

    public static final int add_profile_identity_label_tutorial_profiling_opt = 2131820599;

    public static final int add_profile_identity_placeholder_firstname_profiling = 2131820600;

    public static final int add_profile_identity_placeholder_firstname_profiling_opt = 2131820601;

    public static final int add_profile_identity_placeholder_name_profiling = 2131820602;

    public static final int add_profile_identity_placeholder_name_profiling_opt = 2131820603;

    /**
     * Two blank finals in a row, assigned 2131820604 and 2131820605 in the static block. They fill
     * the space between 2131820603, the last initialized field above, and 2131820606, the next one
     * below.
     */
    public static final int add_profile_identity_placeholder_phone_profiling;

    public static final int add_profile_identity_title_addprofile_profiling;

    public static final int add_profile_justificative_label_attachments_profiling_opt = 2131820606;

    public static final int add_profile_justificative_label_picture_profiling = 2131820607;

    public static final int add_profile_justificative_label_picturechange_profiling = 2131820608;

    public static final int add_profile_justificative_label_saveprofile_profiling = 2131820609;

    public static final int add_profile_justificative_label_tutorial_profiling = 2131820610;

    public static final int add_profile_justificative_title_addprofile_profiling = 2131820611;

    /**
     * Starts four consecutive blank finals. The static block assigns them 2131820612 through
     * 2131820615, and they sit between 2131820611 above and 2131820616 on
     * all_tickets_button_activate_base. The static block assigns them in the same order as they
     * are declared here.
     */
    public static final int torrolix_support_default_subject;

    public static final int torrolix_support_email;

    public static final int alert_label_confirm_password_base;

    public static final int alert_title_confirm_password_base;

    /**
     * Initialized values resume at 2131820616 and run one by one to 2131820620 for
     * all_tickets_title_remaining_2. These five are compile-time constants, so their numbers are
     * copied into every class that reads them.
     */
    public static final int all_tickets_button_activate_base = 2131820616;

    public static final int all_tickets_label_travels_base = 2131820617;

    public static final int all_tickets_label_travels_many_base = 2131820618;

    public static final int all_tickets_title_remaining_1 = 2131820619;

    public static final int all_tickets_title_remaining_2 = 2131820620;

    public static final int androidx_camera_default_config_provider = 2131820621;

    /**
     * A blank final set to 2131820622 in the static block, one above
     * androidx_camera_default_config_provider (2131820621) and one below
     * appbar_scrolling_view_behavior (2131820623).
     */
    public static final int app_name;

    public static final int appbar_scrolling_view_behavior = 2131820623;

    /**
     * The value jumps from 2131820623 on the line above to 2131820633 here. No field in this class
     * holds any of the nine values 2131820624 through 2131820632, so ids are not dense, and code
     * must not treat id + 1 as the next field.
     */
    public static final int authentification_erreur_faut_email = 2131820633;

    public static final int authentification_erreur_faut_password = 2131820634;

    /**
     * Small jumps continue here. 2131820634 is followed by 2131820636, then
     * biometric_label_confirmidentity is 2131820638 and biometric_page_title is 2131820643. No
     * field in this class holds 2131820635, 2131820637 or 2131820642.
     */
    public static final int biometric_button_unpair = 2131820636;

    public static final int biometric_label_confirmidentity = 2131820638;

    public static final int biometric_label_pairingdesc = 2131820639;

    public static final int biometric_label_pairingtitle = 2131820640;

    public static final int biometric_label_unpairingdesc = 2131820641;

    public static final int biometric_page_title = 2131820643;

    public static final int biometric_snackbar_alreadypaired = 2131820644;

    public static final int biometric_snackbar_mailaccount = 2131820645;

    public static final int biometric_snackbar_pairingfailed = 2131820646;

    public static final int biometric_snackbar_pairingsuccessful = 2131820647;

    public static final int blocage_validations = 2131820648;

    public static final int bottom_sheet_behavior = 2131820649;

    public static final int bottomsheet_action_expand_halfway = 2131820650;

    /**
     * Holds 2131820652, after 2131820650 on bottomsheet_action_expand_halfway, so 2131820651 is
     * not held by any field in this class.
     */
    public static final int cart_button_add_od_product = 2131820652;

    public static final int cart_button_buy_base = 2131820653;

    /**
     * A blank final given 2131820654 in the static block, between cart_button_buy_base
     * (2131820653) and cart_label_quantity_base (2131820655). cart_title_cart_base below works the
     * same way with 2131820660, between 2131820659 and 2131820661.
     */
    public static final int cart_empty_cart;

    public static final int cart_label_quantity_base = 2131820655;

    public static final int cart_label_subtotal_base = 2131820656;

    public static final int cart_label_total_base = 2131820657;

    public static final int cart_label_unitprice_base = 2131820658;

    public static final int cart_label_vat_base = 2131820659;

    public static final int cart_title_cart_base;

    public static final int cgu_title = 2131820661;

    /**
     * Holds 2131820664 after cgu_title at 2131820661. No field here holds 2131820662 or
     * 2131820663.
     */
    public static final int cgv_title = 2131820664;

    public static final int character_counter_content_description = 2131820665;

    public static final int character_counter_overflowed_content_description = 2131820666;

    public static final int character_counter_pattern = 2131820667;

    public static final int check_version_action = 2131820668;

    public static final int check_version_text_force = 2131820669;

    public static final int check_version_text_no_force = 2131820670;

    public static final int check_version_title = 2131820671;

    public static final int checkout_informations_button_validate_opt = 2131820672;

    public static final int checkout_informations_label_infos = 2131820673;

    /**
     * Initialized and blank final fields alternate here. 2131820673 is initialized, this field
     * gets 2131820674 in the static block, 2131820675 is initialized,
     * checkout_informations_label_validation gets 2131820676, and 2131820677 is initialized.
     * Whichever form a declaration uses, its value stays in the same rising sequence.
     */
    public static final int checkout_informations_label_payement;

    public static final int checkout_informations_label_send = 2131820675;

    public static final int checkout_informations_label_validation;

    public static final int checkout_paiement_open_complementary_info = 2131820677;

    public static final int checkout_payement_recap_label_recap_base = 2131820678;

    public static final int checkout_payement_recap_label_recap_price_base = 2131820679;

    public static final int checkout_popup_savecard_label_opt = 2131820680;

    /**
     * A blank final given 2131820681 in the static block. checkout_select_card_label_list_opt
     * (2131820685) and checkout_step_informations_message_info_opt (2131820688) below follow the
     * same pattern, each placed between initialized neighbors that are one lower and one higher.
     */
    public static final int checkout_select_card_button_other_card_opt;

    public static final int checkout_select_card_button_validate_opt = 2131820682;

    public static final int checkout_select_card_label_card_number_opt = 2131820683;

    public static final int checkout_select_card_label_expiration_date_opt = 2131820684;

    public static final int checkout_select_card_label_list_opt;

    public static final int checkout_select_card_label_validate_payement_opt = 2131820686;

    public static final int checkout_step_informations_label_total_opt = 2131820687;

    public static final int checkout_step_informations_message_info_opt;

    public static final int checkout_step_informations_questions1_opt = 2131820689;

    public static final int checkout_step_informations_title_payement_opt = 2131820690;

    public static final int checkout_step_send_button_validate = 2131820691;

    public static final int checkout_step_send_label_address_opt = 2131820692;

    public static final int checkout_step_send_label_tickettype_opt = 2131820693;

    public static final int checkout_step_send_label_type_1_opt = 2131820694;

    public static final int checkout_step_send_label_type_1b_opt = 2131820695;

    public static final int checkout_step_send_label_type_2_opt = 2131820696;

    public static final int checkout_step_send_label_type_2b_opt = 2131820697;

    public static final int checkout_step_send_label_type_3_opt = 2131820698;

    public static final int checkout_step_send_label_type_3b_opt = 2131820699;

    public static final int checkout_step_send_placeholder_city_opt = 2131820700;

    public static final int checkout_step_send_placeholder_number_opt = 2131820701;

    public static final int checkout_step_send_placeholder_postcode_opt = 2131820702;

    public static final int checkout_step_send_placeholder_street_opt = 2131820703;

    public static final int checkout_step_send_title_payement_opt = 2131820704;

    /**
     * Another alternating stretch. This field gets 2131820705, choice2 is initialized to
     * 2131820706, checkout_step_several_payement_button_choice_opt gets 2131820707, and the label
     * after it is initialized to 2131820708. The "buttion" spelling is part of the identifier, and
     * any reader must match it exactly.
     */
    public static final int checkout_step_several_payement_buttion_choice1_opt;

    public static final int checkout_step_several_payement_buttion_choice2_opt = 2131820706;

    public static final int checkout_step_several_payement_button_choice_opt;

    public static final int checkout_step_several_payement_label_button_validate_opt = 2131820708;

    public static final int checkout_step_several_payement_label_iban_opt = 2131820709;

    public static final int checkout_step_several_payement_label_info_bank_opt = 2131820710;

    public static final int checkout_step_several_payement_label_info_cholet = 2131820711;

    public static final int checkout_step_several_payement_label_info_opt = 2131820712;

    public static final int checkout_step_several_payement_label_select_opt = 2131820713;

    public static final int checkout_step_several_payement_label_total_opt = 2131820714;

    public static final int checkout_step_several_payement_placeholder_bic_opt = 2131820715;

    public static final int checkout_step_several_payement_title_payement_opt = 2131820716;

    /**
     * A run from 2131820717 to 2131820719 ends at clear_text_end_icon_content_description.
     * codes_promo below then holds 2131820722, so no field in this class holds 2131820720 or
     * 2131820721.
     */
    public static final int checkversion = 2131820717;

    public static final int chip_text = 2131820718;

    public static final int clear_text_end_icon_content_description = 2131820719;

    public static final int codes_promo = 2131820722;

    /**
     * Holds 2131820724 after codes_promo at 2131820722, so 2131820723 is not held by any field
     * here. It starts a run of 23 consecutive values that ends at 2131820746 on
     * com_facebook_tooltip_default.
     */
    public static final int com_facebook_device_auth_instructions = 2131820724;

    public static final int com_facebook_image_download_unknown_error = 2131820725;

    public static final int com_facebook_internet_permission_error_message = 2131820726;

    public static final int com_facebook_internet_permission_error_title = 2131820727;

    public static final int com_facebook_like_button_liked = 2131820728;

    public static final int com_facebook_like_button_not_liked = 2131820729;

    public static final int com_facebook_loading = 2131820730;

    public static final int com_facebook_loginview_cancel_action = 2131820731;

    public static final int com_facebook_loginview_log_in_button = 2131820732;

    public static final int com_facebook_loginview_log_in_button_continue = 2131820733;

    public static final int com_facebook_loginview_log_in_button_long = 2131820734;

    public static final int com_facebook_loginview_log_out_action = 2131820735;

    public static final int com_facebook_loginview_log_out_button = 2131820736;

    public static final int com_facebook_loginview_logged_in_as = 2131820737;

    public static final int com_facebook_loginview_logged_in_using_facebook = 2131820738;

    public static final int com_facebook_send_button_text = 2131820739;

    public static final int com_facebook_share_button_text = 2131820740;

    public static final int com_facebook_smart_device_instructions = 2131820741;

    public static final int com_facebook_smart_device_instructions_or = 2131820742;

    public static final int com_facebook_smart_login_confirmation_cancel = 2131820743;

    public static final int com_facebook_smart_login_confirmation_continue_as = 2131820744;

    public static final int com_facebook_smart_login_confirmation_title = 2131820745;

    public static final int com_facebook_tooltip_default = 2131820746;

    public static final int comment_alert_qrcode_freespace = 2131820747;

    public static final int common_alert_birthdate_check = 2131820748;

    /**
     * A blank final given 2131820749, between 2131820748 above and 2131820750 below. The name
     * below differs from this one only by its double-underscore suffix, and Java treats the two as
     * unrelated fields with their own ids.
     */
    public static final int common_alert_camera;

    public static final int common_alert_camera__damaged = 2131820750;

    public static final int common_alert_camera_access = 2131820751;

    public static final int common_alert_camera_access_dismiss = 2131820752;

    /**
     * Two consecutive blank finals, 2131820753 and 2131820754. They sit between
     * common_alert_camera_access_dismiss (2131820752) and common_alert_camera_accesspp
     * (2131820755).
     */
    public static final int common_alert_camera_access_qrcode;

    public static final int common_alert_camera_access_settings;

    public static final int common_alert_camera_accesspp = 2131820755;

    /**
     * Blank finals common_alert_cgv_check and common_alert_delete_cb take 2131820756 and
     * 2131820757. common_alert_email_check and common_alert_error below take 2131820759 and
     * 2131820760, on either side of the initialized 2131820758.
     */
    public static final int common_alert_cgv_check;

    public static final int common_alert_delete_cb;

    public static final int common_alert_delete_ticket = 2131820758;

    public static final int common_alert_email_check;

    public static final int common_alert_error;

    public static final int common_alert_firebase_message_17009 = 2131820761;

    public static final int common_alert_first_name_check;

    /**
     * A blank final given 2131820767, while common_alert_first_name_check above has 2131820762. No
     * field in this class holds 2131820763 through 2131820766, four values in all.
     */
    public static final int common_alert_get_password;

    public static final int common_alert_last_name_check;

    public static final int common_alert_library_access = 2131820769;

    public static final int common_alert_library_accesspp = 2131820770;

    public static final int common_alert_login_error = 2131820771;

    public static final int common_alert_login_facebook_existing_mail = 2131820772;

    public static final int common_alert_mail_in_use;

    public static final int common_alert_mail_input = 2131820774;

    public static final int common_alert_mandatory;

    public static final int common_alert_message_network_error = 2131820776;

    public static final int common_alert_message_not_logged = 2131820777;

    public static final int common_alert_message_shop_subsription = 2131820778;

    public static final int common_alert_message_ticket_invalid = 2131820779;

    public static final int common_alert_modify_phonenumber = 2131820780;

    public static final int common_alert_name_format = 2131820781;

    /**
     * Starts five consecutive blank finals: common_alert_name_format2 through
     * common_alert_name_format5 take 2131820782 to 2131820785, and common_alert_network_error
     * takes 2131820786. The run sits between common_alert_name_format at 2131820781 and
     * common_alert_order_checkout_error at 2131820787.
     */
    public static final int common_alert_name_format2;

    public static final int common_alert_name_format3;

    public static final int common_alert_name_format4;

    public static final int common_alert_name_format5;

    public static final int common_alert_network_error;

    public static final int common_alert_order_checkout_error = 2131820787;

    public static final int common_alert_order_checkout_failed = 2131820788;

    public static final int common_alert_order_checkout_success;

    public static final int common_alert_password_changed;

    /**
     * A blank final given 2131820792. Since common_alert_password_changed above holds 2131820790,
     * no field here holds 2131820791.
     */
    public static final int common_alert_permissions_map;

    public static final int common_alert_phone_check = 2131820793;

    public static final int common_alert_phone_check_customized;

    public static final int common_alert_phone_in_use = 2131820795;

    /**
     * The static block gives 2131820797 here and 2131820799 and 2131820800 to the two fields
     * below. No field holds 2131820796 or 2131820798, so these ids are spaced unevenly even within
     * one group of names.
     */
    public static final int common_alert_popup_profilok;

    public static final int common_alert_pw_match;

    public static final int common_alert_pw_weak;

    public static final int common_alert_qr_code_down = 2131820801;

    public static final int common_alert_qrcode__invalid = 2131820802;

    public static final int common_alert_qrcode_missing_dependencies = 2131820803;

    public static final int common_alert_secondvalidation;

    public static final int common_alert_time_error = 2131820805;

    public static final int common_alert_validate_ticket;

    public static final int common_alert_validated_payment = 2131820807;

    public static final int common_alert_validated_payment2 = 2131820808;

    public static final int common_alert_validated_payment_adyen = 2131820809;

    public static final int common_alert_validated_payment_customized;

    public static final int common_button_accepter = 2131820811;

    /**
     * Holds 2131820814 after common_button_accepter at 2131820811. No field here holds 2131820812
     * or 2131820813.
     */
    public static final int common_button_camera = 2131820814;

    /**
     * Blank finals and initialized fields alternate through the common_button group: cancel
     * 2131820815, connect 2131820817, continue 2131820818, go 2131820820, no 2131820822, ok
     * 2131820823, validate 2131820826 and yes 2131820827 come from the static block, and the
     * others have initializers. The group never uses 2131820824.
     */
    public static final int common_button_cancel;

    public static final int common_button_close = 2131820816;

    public static final int common_button_connect;

    public static final int common_button_continue;

    public static final int common_button_delete_ticket = 2131820819;

    public static final int common_button_go;

    public static final int common_button_library = 2131820821;

    public static final int common_button_no;

    public static final int common_button_ok;

    public static final int common_button_understood = 2131820825;

    public static final int common_button_validate;

    public static final int common_button_yes;

    public static final int common_document_missing = 2131820829;

    public static final int common_error__mail_not_existing = 2131820830;

    public static final int common_error_lemonway = 2131820831;

    /**
     * Starts three consecutive blank finals, 2131820832 to 2131820834. They sit between
     * common_error_lemonway (2131820831) and common_error_phone_number_invalid (2131820835).
     */
    public static final int common_error_lemonway_payment;

    public static final int common_error_payement_3x;

    public static final int common_error_payment;

    public static final int common_error_phone_number_invalid = 2131820835;

    public static final int common_error_phone_verification_code_invalid = 2131820836;

    public static final int common_error_promo_code_2100 = 2131820837;

    /**
     * Another three consecutive blank finals, 2131820838 to 2131820840, continue to
     * common_error_voucherify_2001. They are followed by initialized values from 2131820841
     * onward.
     */
    public static final int common_error_token_invalide;

    public static final int common_error_validation_date;

    public static final int common_error_voucherify_2001;

    public static final int common_error_voucherify_2002 = 2131820841;

    public static final int common_error_voucherify_2003 = 2131820842;

    public static final int common_error_voucherify_2004 = 2131820843;

    public static final int common_error_voucherify_2005 = 2131820844;

    public static final int common_error_voucherify_2006 = 2131820845;

    public static final int common_error_voucherify_2201 = 2131820846;

    public static final int common_forgot_password_cancel_button = 2131820847;

    public static final int common_forgot_password_email_field = 2131820848;

    public static final int common_forgot_password_ok_button = 2131820849;

    public static final int common_forgot_password_text = 2131820850;

    public static final int common_forgot_password_title = 2131820851;

    /**
     * A run of 15 consecutive initialized fields starts here: 2131820852 plus 14 gives 2131820866
     * on common_google_play_services_wear_update_text.
     */
    public static final int common_google_play_services_enable_button = 2131820852;

    public static final int common_google_play_services_enable_text = 2131820853;

    public static final int common_google_play_services_enable_title = 2131820854;

    public static final int common_google_play_services_install_button = 2131820855;

    public static final int common_google_play_services_install_text = 2131820856;

    public static final int common_google_play_services_install_title = 2131820857;

    public static final int common_google_play_services_notification_channel_name = 2131820858;

    public static final int common_google_play_services_notification_ticker = 2131820859;

    public static final int common_google_play_services_unknown_issue = 2131820860;

    public static final int common_google_play_services_unsupported_text = 2131820861;

    public static final int common_google_play_services_update_button = 2131820862;

    public static final int common_google_play_services_update_text = 2131820863;

    public static final int common_google_play_services_update_title = 2131820864;

    public static final int common_google_play_services_updating_text = 2131820865;

    public static final int common_google_play_services_wear_update_text = 2131820866;

    /**
     * Holds 2131820869 after 2131820866 above, so no field holds 2131820867 or 2131820868. Further
     * down, common_label_notif_docs1 skips from 2131820876 to 2131820879, and the common_label and
     * common_menu fields leap over single values at 2131820884 and 2131820886.
     */
    public static final int common_label_compost = 2131820869;

    public static final int common_label_currency_sign_eur = 2131820870;

    public static final int common_label_currency_sign_usd = 2131820871;

    public static final int common_label_currency_text_eur = 2131820872;

    public static final int common_label_currency_text_usd = 2131820873;

    public static final int common_label_document_detail = 2131820874;

    public static final int common_label_expired = 2131820875;

    public static final int common_label_expired_ticket = 2131820876;

    public static final int common_label_notif_docs1 = 2131820879;

    public static final int common_label_notif_docs2 = 2131820880;

    public static final int common_label_notif_docs3 = 2131820881;

    public static final int common_label_od_soldout = 2131820882;

    public static final int common_label_refused = 2131820883;

    public static final int common_label_thanks = 2131820885;

    public static final int common_label_travels = 2131820887;

    public static final int common_login_phone_number = 2131820888;

    public static final int common_menu_expired = 2131820889;

    public static final int common_menu_remainingticket = 2131820890;

    public static final int common_menu_shopaccess = 2131820891;

    public static final int common_menu_valide = 2131820892;

    public static final int common_message_cart_empty = 2131820893;

    public static final int common_message_noavailableticket = 2131820894;

    public static final int common_message_noticket = 2131820895;

    public static final int common_message_noticket_expired = 2131820896;

    /**
     * Holds 2131820899, three past common_message_noticket_expired at 2131820896.
     * common_shop_comingsoon then skips from 2131820902 to 2131820905.
     */
    public static final int common_modify_email = 2131820899;

    public static final int common_open_on_phone = 2131820900;

    public static final int common_placeholder_firstname = 2131820901;

    public static final int common_placeholder_lastname = 2131820902;

    public static final int common_shop_comingsoon = 2131820905;

    public static final int common_signin_button_text = 2131820906;

    public static final int common_signin_button_text_long = 2131820907;

    /**
     * Starts 15 blank finals in a row. The static block gives 2131820917 to 2131820929 to the
     * first 13, through configuration_payment_success_url, and 2131820933 and 2131820934 to the
     * last two. No field here holds 2131820930 to 2131820932. Each field stores only an int id,
     * never a text or number to use directly.
     */
    public static final int configuration_client_url;

    public static final int configuration_geo_lat;

    public static final int configuration_geo_lat_max;

    public static final int configuration_geo_lat_min;

    public static final int configuration_geo_lng;

    public static final int configuration_geo_lng_max;

    public static final int configuration_geo_lng_min;

    public static final int configuration_geo_zoom;

    public static final int configuration_network_domain_url;

    public static final int configuration_payment_api;

    public static final int configuration_payment_cancel_url;

    public static final int configuration_payment_error_url;

    public static final int configuration_payment_success_url;

    public static final int configuration_survey_monkey_hash;

    public static final int configuration_virtual_ticket_url;

    /**
     * Initialized values resume at 2131820935, directly after configuration_virtual_ticket_url at
     * 2131820934.
     */
    public static final int confirmation_payment_error_card_message = 2131820935;

    public static final int confirmation_payment_error_card_title = 2131820936;

    public static final int contact_title = 2131820937;

    public static final int create_account_erreur_same_email = 2131820939;

    public static final int crop_image_activity_no_permissions = 2131820940;

    public static final int crop_image_activity_title = 2131820941;

    public static final int crop_image_menu_crop = 2131820942;

    public static final int currencies = 2131820943;

    public static final int current_tab = 2131820944;

    public static final int date_format = 2131820945;

    public static final int date_format_datetime = 2131820946;

    /**
     * A blank final given 2131820948. date_format_datetime above holds 2131820946 and
     * default_web_client_id below holds 2131820949, so 2131820947 is not held by any field.
     */
    public static final int default_currency;

    public static final int default_web_client_id = 2131820949;

    public static final int define_permissionutils = 2131820950;

    /**
     * Holds 2131820955, after define_permissionutils at 2131820950. Four values, 2131820951 to
     * 2131820954, are not held by any field here.
     */
    public static final int document_alert_refused = 2131820955;

    public static final int document_alert_validated = 2131820956;

    public static final int document_button_info = 2131820957;

    public static final int document_button_send = 2131820958;

    public static final int document_label_expired = 2131820959;

    public static final int document_label_mydocuments = 2131820960;

    public static final int document_label_notspecified = 2131820961;

    public static final int document_label_pending = 2131820962;

    public static final int document_label_refused = 2131820963;

    public static final int document_label_upload = 2131820964;

    public static final int document_label_validated = 2131820965;

    public static final int document_popup_delete = 2131820966;

    public static final int document_popup_upload_progress = 2131820967;

    public static final int documents_alert_pending = 2131820968;

    public static final int documents_button = 2131820969;

    public static final int documents_label_profil = 2131820970;

    public static final int documents_label_status_expired = 2131820971;

    public static final int documents_label_status_invalid = 2131820972;

    public static final int documents_label_status_nc = 2131820973;

    public static final int documents_label_status_pending = 2131820974;

    public static final int documents_label_status_valid = 2131820975;

    public static final int documents_none = 2131820976;

    public static final int documents_none_description = 2131820977;

    public static final int documents_title = 2131820978;

    public static final int documentsinfo_page_title = 2131820979;

    public static final int edit_profile_birthday_placeholder = 2131820981;

    public static final int edit_profile_label_edit = 2131820982;

    /**
     * A blank final given 2131820983, between 2131820982 and 2131820984. expire_in below is set
     * the same way to 2131820985.
     */
    public static final int edit_profile_title;

    public static final int error_icon_content_description = 2131820984;

    public static final int expire_in;

    public static final int expired_multi_label_click = 2131820986;

    public static final int expired_multi_label_period = 2131820987;

    public static final int exposed_dropdown_menu_content_description = 2131820988;

    public static final int fab_transformation_scrim_behavior = 2131820989;

    public static final int fab_transformation_sheet_behavior = 2131820990;

    public static final int facebook_application_id = 2131820991;

    public static final int facebook_login_protocol_scheme = 2131820992;

    /**
     * Holds 2131821006, far past facebook_login_protocol_scheme at 2131820992. The next field,
     * firebase_web_host, jumps again from 2131821006 to 2131821020.
     */
    public static final int fcm_fallback_notification_channel_label = 2131821006;

    public static final int firebase_web_host = 2131821020;

    public static final int formulaires = 2131821021;

    /**
     * Starts the longest run in the class: 95 initialized fields, one value apart, from 2131821022
     * here to 2131821116 on fui_welcome_back_password_prompt_body (2131821022 + 94).
     */
    public static final int fui_accessibility_logo = 2131821022;

    public static final int fui_auto_verified = 2131821023;

    public static final int fui_button_text_save = 2131821024;

    public static final int fui_button_text_send = 2131821025;

    public static final int fui_cancel = 2131821026;

    public static final int fui_confirm_recovery_body = 2131821027;

    public static final int fui_continue = 2131821028;

    public static final int fui_default_toolbar_title = 2131821029;

    public static final int fui_email_account_creation_error = 2131821030;

    public static final int fui_email_field_name = 2131821031;

    public static final int fui_email_hint = 2131821032;

    public static final int fui_email_link_confirm_email_header = 2131821033;

    public static final int fui_email_link_confirm_email_message = 2131821034;

    public static final int fui_email_link_cross_device_linking_text = 2131821035;

    public static final int fui_email_link_cross_device_sign_in_button_text = 2131821036;

    public static final int fui_email_link_different_anonymous_user_header = 2131821037;

    public static final int fui_email_link_different_anonymous_user_message = 2131821038;

    public static final int fui_email_link_dismiss_button = 2131821039;

    public static final int fui_email_link_email_sent = 2131821040;

    public static final int fui_email_link_header = 2131821041;

    public static final int fui_email_link_invalid_link_header = 2131821042;

    public static final int fui_email_link_invalid_link_message = 2131821043;

    public static final int fui_email_link_resend = 2131821044;

    public static final int fui_email_link_trouble_getting_email_header = 2131821045;

    public static final int fui_email_link_trouble_getting_email_resend_solution = 2131821046;

    public static final int fui_email_link_trouble_getting_possible_fixes = 2131821047;

    public static final int fui_email_link_wrong_device_header = 2131821048;

    public static final int fui_email_link_wrong_device_message = 2131821049;

    public static final int fui_enter_confirmation_code = 2131821050;

    public static final int fui_error_email_does_not_exist = 2131821051;

    public static final int fui_error_invalid_password = 2131821052;

    public static final int fui_error_quota_exceeded = 2131821053;

    public static final int fui_error_session_expired = 2131821054;

    public static final int fui_error_too_many_attempts = 2131821055;

    public static final int fui_error_unknown = 2131821056;

    public static final int fui_idp_name_email = 2131821057;

    public static final int fui_idp_name_facebook = 2131821058;

    public static final int fui_idp_name_github = 2131821059;

    public static final int fui_idp_name_google = 2131821060;

    public static final int fui_idp_name_phone = 2131821061;

    public static final int fui_idp_name_twitter = 2131821062;

    public static final int fui_incorrect_code_dialog_body = 2131821063;

    public static final int fui_invalid_email_address = 2131821064;

    public static final int fui_invalid_phone_number = 2131821065;

    public static final int fui_missing_email_address = 2131821066;

    public static final int fui_missing_first_and_last_name = 2131821067;

    public static final int fui_name_hint = 2131821068;

    public static final int fui_new_password_hint = 2131821069;

    public static final int fui_next_default = 2131821070;

    public static final int fui_no_internet = 2131821071;

    public static final int fui_password_hint = 2131821072;

    public static final int fui_password_recovery_body = 2131821073;

    public static final int fui_phone_hint = 2131821074;

    public static final int fui_privacy_policy = 2131821075;

    public static final int fui_progress_dialog_checking_accounts = 2131821076;

    public static final int fui_progress_dialog_loading = 2131821077;

    public static final int fui_progress_dialog_sending = 2131821078;

    public static final int fui_progress_dialog_signing_in = 2131821079;

    public static final int fui_progress_dialog_signing_up = 2131821080;

    public static final int fui_required_field = 2131821081;

    public static final int fui_resend_code = 2131821082;

    public static final int fui_resend_code_in = 2131821083;

    public static final int fui_sign_in_anonymously = 2131821084;

    public static final int fui_sign_in_default = 2131821085;

    public static final int fui_sign_in_with_apple = 2131821086;

    public static final int fui_sign_in_with_email = 2131821087;

    public static final int fui_sign_in_with_facebook = 2131821088;

    public static final int fui_sign_in_with_github = 2131821089;

    public static final int fui_sign_in_with_google = 2131821090;

    public static final int fui_sign_in_with_microsoft = 2131821091;

    public static final int fui_sign_in_with_phone = 2131821092;

    public static final int fui_sign_in_with_phone_number = 2131821093;

    public static final int fui_sign_in_with_twitter = 2131821094;

    public static final int fui_sign_in_with_yahoo = 2131821095;

    public static final int fui_sms_terms_of_service = 2131821096;

    public static final int fui_sms_terms_of_service_and_privacy_policy_extended = 2131821097;

    public static final int fui_terms_of_service = 2131821098;

    public static final int fui_title_confirm_recover_password = 2131821099;

    public static final int fui_title_recover_password_activity = 2131821100;

    public static final int fui_title_register_email = 2131821101;

    public static final int fui_title_welcome_back_idp_prompt = 2131821102;

    public static final int fui_title_welcome_back_password_prompt = 2131821103;

    public static final int fui_tos_and_pp = 2131821104;

    public static final int fui_tos_and_pp_footer = 2131821105;

    public static final int fui_trouble_signing_in = 2131821106;

    public static final int fui_verify_phone_number = 2131821107;

    public static final int fui_verify_phone_number_title = 2131821108;

    public static final int fui_verify_your_phone_title = 2131821109;

    public static final int fui_verifying = 2131821110;

    public static final int fui_welcome_back_email_header = 2131821111;

    public static final int fui_welcome_back_email_link_header = 2131821112;

    public static final int fui_welcome_back_email_link_prompt_body = 2131821113;

    public static final int fui_welcome_back_idp_header = 2131821114;

    public static final int fui_welcome_back_idp_prompt = 2131821115;

    public static final int fui_welcome_back_password_prompt_body = 2131821116;

    public static final int general___action = 2131821119;

    public static final int general___securite_fraude = 2131821120;

    public static final int general_formulaires = 2131821121;

    public static final int general_reseau_wifi_cellulaire = 2131821122;

    public static final int google_android_map_api_key = 2131821127;

    public static final int hide_bottom_view_on_scroll_behavior = 2131821135;

    /**
     * Differs from hint_birthdate_format below only by the case of one letter. Java names are
     * case-sensitive, so both exist side by side with their own ids, 2131821136 and 2131821137. A
     * caller that gets the case wrong reads the other id.
     */
    public static final int hint_Birthdate_format = 2131821136;

    public static final int hint_birthdate_format = 2131821137;

    public static final int home_map_button_mapdownload_opt = 2131821143;

    public static final int home_profile_noshop_label_noproducts = 2131821144;

    public static final int home_shop_button_seemore = 2131821147;

    /**
     * Starts blank finals at 2131821148 to 2131821152, continues with the initialized
     * home_shop_popup_doc_mandatory at 2131821153, and ends with home_shop_title_shop as a blank
     * final at 2131821154.
     */
    public static final int home_shop_label_direct_purchase;

    public static final int home_shop_label_doc_mandatory;

    public static final int home_shop_label_doc_pending;

    public static final int home_shop_label_doc_update;

    public static final int home_shop_popup_block_login;

    public static final int home_shop_popup_doc_mandatory = 2131821153;

    public static final int home_shop_title_shop;

    public static final int home_validate_tickets_label_unlimited = 2131821155;

    public static final int home_validate_tickets_label_validationnb1 = 2131821156;

    public static final int home_validate_tickets_label_validationnb2 = 2131821157;

    public static final int home_validate_tickets_title_tobevalidated = 2131821158;

    public static final int home_validate_tickets_title_tobevalidated_2 = 2131821159;

    public static final int home_validate_tickets_title_validated = 2131821160;

    public static final int home_validate_tickets_title_validated_2 = 2131821161;

    public static final int home_valide_tickets_button_seemore_base = 2131821162;

    public static final int home_valide_tickets_label_composted_base = 2131821163;

    public static final int home_valide_tickets_label_composted_base_opt = 2131821164;

    public static final int home_valide_tickets_label_expires_base = 2131821165;

    public static final int home_valide_tickets_label_expires_base_opt = 2131821166;

    public static final int home_valide_tickets_label_validate_base = 2131821167;

    /**
     * Holds 2131821175, following home_valide_tickets_label_validate_base at 2131821167. No field
     * here holds the seven values from 2131821168 to 2131821174.
     */
    public static final int ic_flip_24 = 2131821175;

    public static final int ic_flip_24_horizontally = 2131821176;

    public static final int ic_flip_24_vertically = 2131821177;

    public static final int ic_rotate_left_24 = 2131821178;

    public static final int ic_rotate_right_24 = 2131821179;

    public static final int icon_content_description = 2131821180;

    public static final int item_view_role_description = 2131821187;

    /**
     * Holds 2131821210 after item_view_role_description at 2131821187. This skips 22 values, from
     * 2131821188 to 2131821209, the widest jump in this part of the table.
     */
    public static final int labels_temporaires = 2131821210;

    public static final int latest_purchases_list_date = 2131821211;

    public static final int latest_purchases_list_download = 2131821212;

    public static final int latest_purchases_list_montant = 2131821213;

    /**
     * A blank final given 2131821214. The library_permissionutils_author field below starts at
     * 2131821216, so 2131821215 is not held by any field.
     */
    public static final int latest_purchases_title;

    /**
     * Starts 11 consecutive initialized fields, 2131821216 to 2131821226. Several names mix
     * camelCase parts into snake_case, such as authorWebsite, and callers must match that spelling
     * exactly.
     */
    public static final int library_permissionutils_author = 2131821216;

    public static final int library_permissionutils_authorWebsite = 2131821217;

    public static final int library_permissionutils_isOpenSource = 2131821218;

    public static final int library_permissionutils_libraryDescription = 2131821219;

    public static final int library_permissionutils_libraryName = 2131821220;

    public static final int library_permissionutils_libraryVersion = 2131821221;

    public static final int library_permissionutils_libraryWebsite = 2131821222;

    public static final int library_permissionutils_licenseId = 2131821223;

    public static final int library_permissionutils_owner = 2131821224;

    public static final int library_permissionutils_repositoryLink = 2131821225;

    public static final int library_permissionutils_year = 2131821226;

    public static final int login = 2131821227;

    public static final int login_button_biometric = 2131821230;

    /**
     * A blank final given 2131821231. In the login group, login_button_forgot_base (2131821233),
     * login_button_rgpd (2131821234), login_label_cgu (2131821237) and login_title_login_base
     * (2131821246) are also blank finals. Their initialized neighbors take the values in between.
     */
    public static final int login_button_cgu;

    public static final int login_button_facebook_signin = 2131821232;

    public static final int login_button_forgot_base;

    public static final int login_button_rgpd;

    public static final int login_button_signin_base = 2131821235;

    public static final int login_button_signup_base = 2131821236;

    public static final int login_label_cgu;

    public static final int login_label_facebookconnect_opt = 2131821238;

    public static final int login_label_googleconnect_opt = 2131821239;

    public static final int login_label_log_base = 2131821240;

    public static final int login_label_log_choice = 2131821241;

    public static final int login_label_phone_number = 2131821242;

    public static final int login_label_rgpd = 2131821243;

    public static final int login_placeholder_login_base = 2131821244;

    public static final int login_placeholder_password_base = 2131821245;

    public static final int login_title_login_base;

    public static final int mailupdate_button_register = 2131821247;

    /**
     * A blank final given 2131821248. The mailupdate group also sets 2131821254, 2131821255,
     * 2131821258 and 2131821262 in the static block. map_title, declared after the group, gets
     * 2131821263.
     */
    public static final int mailupdate_confirm_email;

    public static final int mailupdate_error_email = 2131821249;

    public static final int mailupdate_label_confirm_email = 2131821250;

    public static final int mailupdate_label_email = 2131821251;

    public static final int mailupdate_label_new_email = 2131821252;

    public static final int mailupdate_label_password = 2131821253;

    public static final int mailupdate_nonidentical_email;

    public static final int mailupdate_snackbar;

    public static final int mailupdate_text = 2131821256;

    public static final int mailupdate_text_password = 2131821257;

    public static final int mailupdate_title;

    public static final int mailupdate_title_modification = 2131821259;

    public static final int mailupdate_title_password = 2131821260;

    public static final int mailupdate_title_userlogin = 2131821261;

    public static final int mailupdate_valid_email;

    public static final int map_title;

    /**
     * Starts 15 consecutive initialized fields, 2131821264 to 2131821278 on
     * material_timepicker_text_input_mode_description.
     */
    public static final int material_clock_display_divider = 2131821264;

    public static final int material_clock_toggle_content_description = 2131821265;

    public static final int material_hour_selection = 2131821266;

    public static final int material_hour_suffix = 2131821267;

    public static final int material_minute_selection = 2131821268;

    public static final int material_minute_suffix = 2131821269;

    public static final int material_slider_range_end = 2131821270;

    public static final int material_slider_range_start = 2131821271;

    public static final int material_timepicker_am = 2131821272;

    public static final int material_timepicker_clock_mode_description = 2131821273;

    public static final int material_timepicker_hour = 2131821274;

    public static final int material_timepicker_minute = 2131821275;

    public static final int material_timepicker_pm = 2131821276;

    public static final int material_timepicker_select_time = 2131821277;

    public static final int material_timepicker_text_input_mode_description = 2131821278;

    /**
     * Holds 2131821298, after 2131821278 above. No field in this class holds the 19 values from
     * 2131821279 to 2131821297.
     */
    public static final int menu_item_myaccount = 2131821298;

    public static final int menu_item_mybiometic = 2131821299;

    public static final int menu_item_mypaymentmethods = 2131821300;

    public static final int menu_item_mysubscriptions = 2131821301;

    /**
     * Starts 13 menu_label fields, 12 of them blank finals set from 2131821302 to 2131821314 in
     * the static block. menu_label_around_me is the only one with an initializer and keeps
     * 2131821304 in the middle of the run.
     */
    public static final int menu_label_account_base;

    public static final int menu_label_accueil_base;

    public static final int menu_label_around_me = 2131821304;

    public static final int menu_label_cgv_base;

    public static final int menu_label_contact_base;

    public static final int menu_label_docs;

    public static final int menu_label_news;

    public static final int menu_label_parameters_base;

    public static final int menu_label_privacy;

    public static final int menu_label_profile_profiling;

    public static final int menu_label_purchases_base;

    public static final int menu_label_shop_base;

    public static final int menu_label_voucher;

    public static final int menu_ticket = 2131821315;

    /**
     * Holds 2131821317, after menu_ticket at 2131821315, so 2131821316 is not held by any field.
     */
    public static final int mes_tickets = 2131821317;

    public static final int message_alert_disconect_fail = 2131821318;

    public static final int message_email_changed = 2131821319;

    public static final int message_fail_update_email = 2131821320;

    public static final int message_fail_update_password;

    public static final int message_fail_update_profil = 2131821322;

    public static final int message_success_disconect_ = 2131821323;

    public static final int message_success_update_profil;

    public static final int message_user_infos_saved = 2131821325;

    /**
     * Two blank finals, 2131821326 and 2131821327, are followed by initialized fields up to
     * 2131821333. missing_info_title then closes the group as a blank final at 2131821334.
     */
    public static final int missing_info_button_cancel;

    public static final int missing_info_button_later;

    public static final int missing_info_label_button_register = 2131821328;

    public static final int missing_info_label_email = 2131821329;

    public static final int missing_info_label_first_name = 2131821330;

    public static final int missing_info_label_info = 2131821331;

    public static final int missing_info_label_name = 2131821332;

    public static final int missing_info_label_profil = 2131821333;

    public static final int missing_info_title;

    public static final int monthly_subscription = 2131821335;

    public static final int mot_de_passe_oublie = 2131821336;

    /**
     * Starts 35 consecutive initialized fields, ending at 2131821371. The mts__ fields that follow
     * continue without a break from 2131821372 to 2131821386, so 50 values in a row are all held
     * by fields in this class.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821337;

    public static final int mtrl_chip_close_icon_content_description = 2131821338;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131821339;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131821340;

    public static final int mtrl_picker_a11y_next_month = 2131821341;

    public static final int mtrl_picker_a11y_prev_month = 2131821342;

    public static final int mtrl_picker_announce_current_selection = 2131821343;

    public static final int mtrl_picker_cancel = 2131821344;

    public static final int mtrl_picker_confirm = 2131821345;

    public static final int mtrl_picker_date_header_selected = 2131821346;

    public static final int mtrl_picker_date_header_title = 2131821347;

    public static final int mtrl_picker_date_header_unselected = 2131821348;

    public static final int mtrl_picker_day_of_week_column_header = 2131821349;

    public static final int mtrl_picker_invalid_format = 2131821350;

    public static final int mtrl_picker_invalid_format_example = 2131821351;

    public static final int mtrl_picker_invalid_format_use = 2131821352;

    public static final int mtrl_picker_invalid_range = 2131821353;

    public static final int mtrl_picker_navigate_to_year_description = 2131821354;

    public static final int mtrl_picker_out_of_range = 2131821355;

    public static final int mtrl_picker_range_header_only_end_selected = 2131821356;

    public static final int mtrl_picker_range_header_only_start_selected = 2131821357;

    public static final int mtrl_picker_range_header_selected = 2131821358;

    public static final int mtrl_picker_range_header_title = 2131821359;

    public static final int mtrl_picker_range_header_unselected = 2131821360;

    public static final int mtrl_picker_save = 2131821361;

    public static final int mtrl_picker_text_input_date_hint = 2131821362;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821363;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821364;

    public static final int mtrl_picker_text_input_day_abbr = 2131821365;

    public static final int mtrl_picker_text_input_month_abbr = 2131821366;

    public static final int mtrl_picker_text_input_year_abbr = 2131821367;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821368;

    public static final int mtrl_picker_toggle_to_day_selection = 2131821369;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821370;

    public static final int mtrl_picker_toggle_to_year_selection = 2131821371;

    public static final int mts__expired_multi_label_click = 2131821372;

    public static final int mts__expired_multi_label_period = 2131821373;

    public static final int mts__library_name = 2131821374;

    public static final int mts__ticket_fullscreen_busnumber = 2131821375;

    public static final int mts__ticket_fullscreen_endofvalidation = 2131821376;

    public static final int mts__ticket_fullscreen_label_control_infos = 2131821377;

    public static final int mts__ticket_fullscreen_label_expired = 2131821378;

    public static final int mts__ticket_fullscreen_label_validityperiod = 2131821379;

    public static final int mts__ticket_fullscreen_title = 2131821380;

    public static final int mts__voiceover_close_ticket = 2131821381;

    public static final int mts__voiceover_display_ticket_back = 2131821382;

    public static final int mts__voiceover_display_ticket_front = 2131821383;

    public static final int mts__voiceover_ticket_back = 2131821384;

    public static final int mts__voiceover_ticket_validation = 2131821385;

    public static final int mts__voiceover_ticket_validity = 2131821386;

    public static final int mydocuments_snackbar_preview = 2131821388;

    public static final int nav_app_bar_navigate_up_description = 2131821389;

    public static final int nav_app_bar_open_drawer_description = 2131821390;

    /**
     * A blank final given 2131821391, between nav_app_bar_open_drawer_description (2131821390) and
     * new_label (2131821392).
     */
    public static final int navigation_drawer_holder_1_title;

    public static final int new_label = 2131821392;

    public static final int new_request_title = 2131821393;

    public static final int news_list_title = 2131821394;

    public static final int no_external_mail_app_available = 2131821396;

    public static final int no_past_request_title = 2131821397;

    public static final int no_request_text = 2131821398;

    public static final int no_request_title = 2131821399;

    /**
     * A blank final given 2131821400. It ends a stretch of initialized fields at 2131821399 and
     * comes before od_before_cart_button_validate at 2131821401.
     */
    public static final int notification_error_ssl_cert_invalid;

    /**
     * Starts 34 consecutive initialized fields, 2131821401 to 2131821434 on
     * od_search_label_return_trip.
     */
    public static final int od_before_cart_button_validate = 2131821401;

    public static final int od_before_cart_label_child = 2131821402;

    public static final int od_before_cart_label_child_number = 2131821403;

    public static final int od_before_cart_label_pmr = 2131821404;

    public static final int od_before_cart_title = 2131821405;

    public static final int od_cart_button_validate = 2131821406;

    public static final int od_cart_checkbox_cgv = 2131821407;

    public static final int od_cart_checkbox_cgv2 = 2131821408;

    public static final int od_cart_empty_button_shop = 2131821409;

    public static final int od_cart_empty_label_text1 = 2131821410;

    public static final int od_cart_empty_label_text2 = 2131821411;

    public static final int od_cart_label_child = 2131821412;

    public static final int od_cart_label_pmr = 2131821413;

    public static final int od_cart_label_promo_code = 2131821414;

    public static final int od_cart_label_quantity = 2131821415;

    public static final int od_cart_label_subtotal = 2131821416;

    public static final int od_cart_label_text1 = 2131821417;

    public static final int od_cart_label_text2 = 2131821418;

    public static final int od_cart_label_total = 2131821419;

    public static final int od_cart_label_unitprice = 2131821420;

    public static final int od_cart_label_vat = 2131821421;

    public static final int od_cart_pmr = 2131821422;

    public static final int od_cart_title_cart = 2131821423;

    public static final int od_noresult_button_search = 2131821424;

    public static final int od_noresult_label_noresult = 2131821425;

    public static final int od_results_label_return = 2131821426;

    public static final int od_results_label_seat_available = 2131821427;

    public static final int od_results_label_soldout = 2131821428;

    public static final int od_results_title_shop = 2131821429;

    public static final int od_search_label_arrival = 2131821430;

    public static final int od_search_label_date = 2131821431;

    public static final int od_search_label_departure = 2131821432;

    public static final int od_search_label_previoustrip = 2131821433;

    public static final int od_search_label_return_trip = 2131821434;

    /**
     * The static block gives 2131821435, 2131821436 and 2131821438 to the three blank finals in
     * this search group. od_search_placeholder_date keeps its initialized 2131821437 between them.
     */
    public static final int od_search_label_welcome;

    public static final int od_search_placeholder_arrival;

    public static final int od_search_placeholder_date = 2131821437;

    public static final int od_search_placeholder_departure;

    public static final int od_ticket_expired_button_lastpurschase = 2131821439;

    public static final int od_ticket_expired_fullscreen_label_expired = 2131821440;

    public static final int od_ticket_expired_label_expired = 2131821441;

    public static final int od_ticket_purchased_button_shop = 2131821442;

    public static final int od_ticket_purchased_button_take_bus = 2131821443;

    public static final int od_ticket_purchased_button_validate_error = 2131821444;

    public static final int od_ticket_purchased_button_validate_here = 2131821445;

    public static final int od_ticket_purchased_empty_label_noticket = 2131821446;

    public static final int origine_destination = 2131821448;

    public static final int paiement = 2131821449;

    public static final int paiement_adyen = 2131821450;

    /**
     * Starts 22 consecutive initialized fields, 2131821451 to 2131821472. The parameters_2 fields
     * after them run on from 2131821473 to 2131821477.
     */
    public static final int parameters_1_address_base = 2131821451;

    public static final int parameters_1_button_confirm_base = 2131821452;

    public static final int parameters_1_button_delete_opt = 2131821453;

    public static final int parameters_1_city_base = 2131821454;

    public static final int parameters_1_email_base = 2131821455;

    public static final int parameters_1_first_name_base = 2131821456;

    public static final int parameters_1_identity_base = 2131821457;

    public static final int parameters_1_label_card_infos_opt = 2131821458;

    public static final int parameters_1_label_card_number_opt = 2131821459;

    public static final int parameters_1_label_expiration_date_opt = 2131821460;

    public static final int parameters_1_lastname_base = 2131821461;

    public static final int parameters_1_login_id_base = 2131821462;

    public static final int parameters_1_logout_base = 2131821463;

    public static final int parameters_1_phone_base = 2131821464;

    public static final int parameters_1_phone_opt = 2131821465;

    public static final int parameters_1_post_zip_base = 2131821466;

    public static final int parameters_1_street_base = 2131821467;

    public static final int parameters_1_street_number_base = 2131821468;

    public static final int parameters_1_title_base = 2131821469;

    public static final int parameters_1_title_myinformations = 2131821470;

    public static final int parameters_1_update_pass_base = 2131821471;

    public static final int parameters_1_update_picture = 2131821472;

    public static final int parameters_2_button_validate_base = 2131821473;

    public static final int parameters_2_confirm_new_password_base = 2131821474;

    public static final int parameters_2_new_password2_base = 2131821475;

    public static final int parameters_2_new_password_base = 2131821476;

    public static final int parameters_2_password_base = 2131821477;

    /**
     * A blank final given 2131821478. It is followed by the initialized
     * parametres_1_create_pass_fb_base at 2131821479, whose parametres spelling is a different
     * identifier from the parameters prefix above.
     */
    public static final int parameters_2_popup_wrong_password_base;

    public static final int parametres_1_create_pass_fb_base = 2131821479;

    public static final int password_toggle_content_description = 2131821480;

    public static final int past_tab = 2131821481;

    public static final int path_password_eye = 2131821482;

    public static final int path_password_eye_mask_strike_through = 2131821483;

    public static final int path_password_eye_mask_visible = 2131821484;

    public static final int path_password_strike_through = 2131821485;

    public static final int payement_title_payement = 2131821486;

    public static final int payment_label_installments_info = 2131821487;

    public static final int payment_label_mode_creditcard = 2131821488;

    public static final int payment_label_mode_sepa = 2131821489;

    public static final int payment_label_od_details = 2131821490;

    public static final int payment_label_od_hide_details = 2131821491;

    public static final int payment_label_title_installments = 2131821492;

    /**
     * Starts eight consecutive blank finals, 2131821493 to 2131821500, ending at
     * paymentmethods_page_title. The next blank final, phoneupdate_alert_successful_message, is
     * 2131821502, and no field holds 2131821501.
     */
    public static final int payment_snackbar_multipleinstallments;

    public static final int paymentmethods_alert_linkedcard_message;

    public static final int paymentmethods_alert_linkedcard_title;

    public static final int paymentmethods_label_emptydata_description;

    public static final int paymentmethods_label_emptydata_title;

    public static final int paymentmethods_label_highlight_expires;

    public static final int paymentmethods_label_highlight_expires_range;

    public static final int paymentmethods_page_title;

    public static final int phoneupdate_alert_successful_message;

    public static final int phoneupdate_button_register = 2131821503;

    public static final int phoneupdate_label_phone = 2131821504;

    public static final int phoneupdate_text = 2131821505;

    public static final int phoneupdate_text_password = 2131821506;

    public static final int phoneupdate_title;

    public static final int phoneupdate_title_modification = 2131821508;

    public static final int pick_image_intent_chooser_title = 2131821509;

    /**
     * Holds 2131821513 after pick_image_intent_chooser_title at 2131821509. The two blank finals
     * below get 2131821518 and 2131821519, so no field here holds 2131821510 to 2131821512 or
     * 2131821514 to 2131821517.
     */
    public static final int pieces_justificatives = 2131821513;

    public static final int pop_up_text_password_multi_profil;

    public static final int pop_up_title_password_multi_profil;

    public static final int popup_doc_info_label_msg1 = 2131821520;

    public static final int popup_doc_info_label_msg2;

    public static final int popup_doc_info_label_msg3 = 2131821522;

    public static final int popup_doc_tuto_label_msg1 = 2131821523;

    public static final int popup_doc_tuto_label_msg2 = 2131821524;

    public static final int popup_doc_tuto_title = 2131821525;

    public static final int popup_payment_reminder_label = 2131821526;

    public static final int popup_promo_code_error = 2131821527;

    public static final int popup_promo_code_label = 2131821528;

    public static final int popup_promo_code_ok = 2131821529;

    public static final int popup_reservation_cancelled = 2131821530;

    public static final int popup_savecard_label;

    public static final int pref_key_camerax_front_camera_target_resolution = 2131821532;

    public static final int pref_key_camerax_rear_camera_target_resolution = 2131821533;

    /**
     * A blank final given 2131821536, following the pref_key fields at 2131821532 and 2131821533.
     * profiles_login_select_title_profiles_profiling follows as 2131821537.
     */
    public static final int product_seemore_title_ticket;

    public static final int profiles_login_select_title_profiles_profiling;

    public static final int promo_button_redirect = 2131821539;

    public static final int promo_button_validate = 2131821540;

    public static final int promo_error_format_too_short;

    public static final int promo_label_input = 2131821542;

    public static final int promo_placeholder_input = 2131821543;

    public static final int promo_title_page;

    public static final int push_torrolix_app_id;

    public static final int push_torrolix_secret_key;

    public static final int qrcode_popup_error_wronglength = 2131821547;

    public static final int qrcode_popup_msg = 2131821548;

    /**
     * A blank final given 2131821549. As with every field in this class, it stores only an int id,
     * not the pattern text its name refers to.
     */
    public static final int regex_pattern_phone_number;

    /**
     * Two blank finals, 2131821550 and 2131821551, come before the initialized
     * registration_button_acceptance_terms_of_use at 2131821552.
     */
    public static final int registration_button_acceptance_base;

    public static final int registration_button_acceptance_cgv;

    public static final int registration_button_acceptance_terms_of_use = 2131821552;

    public static final int registration_button_register_base = 2131821553;

    public static final int registration_button_text_terms_of_use = 2131821554;

    public static final int registration_email_info = 2131821555;

    public static final int registration_email_info_base = 2131821556;

    public static final int registration_label_identity_base = 2131821557;

    public static final int registration_label_identity_opt = 2131821558;

    public static final int registration_label_parent_account_base = 2131821559;

    public static final int registration_label_password_base = 2131821560;

    /**
     * Starts three consecutive blank finals, 2131821561 to 2131821563.
     * registration_placeholder_phone_number_opt and the two fields after it later take 2131821569
     * to 2131821571 in the same way.
     */
    public static final int registration_label_tutorial_base;

    public static final int registration_label_tutorial_profiling;

    public static final int registration_lable_term_privacy;

    public static final int registration_placeholder_confirmpassword_base = 2131821564;

    public static final int registration_placeholder_email_base = 2131821565;

    public static final int registration_placeholder_firstname_base = 2131821566;

    public static final int registration_placeholder_name_base = 2131821567;

    public static final int registration_placeholder_password_base = 2131821568;

    public static final int registration_placeholder_phone_number_opt;

    public static final int registration_placeholder_phonenumber_base;

    public static final int registration_title_registration_base;

    public static final int request_documents_title = 2131821572;

    public static final int request_pop_up_button = 2131821573;

    public static final int request_popup_text = 2131821574;

    public static final int request_title = 2131821575;

    /**
     * Holds 2131821586 after request_title at 2131821575. No field in this class holds the ten
     * values from 2131821576 to 2131821585.
     */
    public static final int search_menu_title = 2131821586;

    public static final int select_email_application;

    public static final int select_network_text = 2131821588;

    public static final int select_network_title = 2131821589;

    public static final int select_profil_text = 2131821590;

    public static final int select_profil_title = 2131821591;

    public static final int select_title = 2131821592;

    public static final int send_request_button = 2131821593;

    public static final int send_update_button = 2131821594;

    public static final int settings_button_deletesepa = 2131821595;

    public static final int settings_label_iban = 2131821596;

    public static final int settings_label_title_transfer = 2131821597;

    public static final int shop_nocart_title_boutique = 2131821598;

    /**
     * Starts 19 consecutive initialized fields: the sm_ fields take 2131821599 to 2131821609, and
     * the ss_ fields take 2131821610 to 2131821617.
     */
    public static final int sm_action_give_feedback = 2131821599;

    public static final int sm_action_not_now = 2131821600;

    public static final int sm_action_settings = 2131821601;

    public static final int sm_app_name = 2131821602;

    public static final int sm_loading_status = 2131821603;

    public static final int sm_no_connection_description = 2131821604;

    public static final int sm_no_connection_title = 2131821605;

    public static final int sm_prompt_message_text = 2131821606;

    public static final int sm_prompt_title_text = 2131821607;

    public static final int sm_survey_closed_title = 2131821608;

    public static final int sm_survey_ended_title = 2131821609;

    public static final int ss_missing_saf_activity_handler = 2131821610;

    public static final int ss_please_grant_storage_permission = 2131821611;

    public static final int ss_please_select_root_storage_primary = 2131821612;

    public static final int ss_please_select_root_storage_sdcard = 2131821613;

    public static final int ss_selecting_root_path_success_with_open_folder_picker = 2131821614;

    public static final int ss_selecting_root_path_success_without_open_folder_picker = 2131821615;

    public static final int ss_storage_access_denied_confirm = 2131821616;

    public static final int ss_storage_permission_permanently_disabled = 2131821617;

    public static final int status_bar_notification_info_overflow = 2131821618;

    public static final int storage = 2131821619;

    public static final int subscriptions_button_manage = 2131821620;

    /**
     * Blank finals take 2131821621, 2131821622, 2131821624 and 2131821625 around the initialized
     * subscriptions_label_nextdebit at 2131821623.
     */
    public static final int subscriptions_label_emptydata_description;

    public static final int subscriptions_label_emptydata_title;

    public static final int subscriptions_label_nextdebit = 2131821623;

    public static final int subscriptions_page_title;

    public static final int succes_validate_ticket;

    public static final int switch_profile_android_button_addprofile = 2131821626;

    public static final int switch_profile_ios_button_addprofile = 2131821627;

    public static final int switch_profile_title_switch = 2131821628;

    public static final int tacit_1_txt;

    public static final int tacit_2_txt;

    public static final int text_empty_current_password;

    public static final int ticket_expired_button_buy = 2131821632;

    public static final int ticket_expired_button_remove_base = 2131821633;

    public static final int ticket_expired_label_expired_base = 2131821634;

    public static final int ticket_expires_label_buyticket = 2131821635;

    public static final int ticket_expires_label_expiration = 2131821636;

    public static final int ticket_expires_title_expired = 2131821637;

    public static final int ticket_facebook_id = 2131821638;

    public static final int ticket_fb_login_protocol_scheme = 2131821639;

    public static final int ticket_fullscreen_busnumber = 2131821640;

    public static final int ticket_fullscreen_endofvalidation = 2131821641;

    public static final int ticket_fullscreen_label_control_infos = 2131821642;

    public static final int ticket_fullscreen_label_expired = 2131821643;

    public static final int ticket_fullscreen_label_validityperiod = 2131821644;

    public static final int ticket_fullscreen_title = 2131821645;

    public static final int ticket_invalide = 2131821646;

    /**
     * Holds 2131821650 after ticket_invalide at 2131821646. valid_ticket_front_label_busnumber
     * below then jumps from 2131821650 to 2131821657.
     */
    public static final int tuto_skip = 2131821650;

    public static final int valid_ticket_front_label_busnumber = 2131821657;

    public static final int valid_ticket_front_label_info1 = 2131821658;

    public static final int valid_ticket_front_label_info2 = 2131821659;

    public static final int validate_qrcode_button_canceled = 2131821660;

    public static final int validate_qrcode_button_code;

    public static final int validate_qrcode_label_msg_1 = 2131821662;

    public static final int validate_qrcode_label_msg_2 = 2131821663;

    public static final int validate_qrcode_title_validate_ticket = 2131821664;

    public static final int validate_qrcode_voiceover_title = 2131821665;

    public static final int validate_registration_button_add_profile_profiling = 2131821666;

    public static final int validate_registration_button_edit_profile_profiling = 2131821667;

    public static final int validate_registration_button_skip_profiling = 2131821668;

    public static final int validate_registration_label_msg0_profiling = 2131821669;

    public static final int validate_registration_label_msg1_profiling = 2131821670;

    public static final int validate_registration_label_msg2_profiling = 2131821671;

    public static final int validate_registration_title_registration_profiling = 2131821672;

    public static final int validation_qrcode = 2131821673;

    public static final int verification_photo_label_confirm;

    public static final int verification_photo_label_msg1_1 = 2131821675;

    public static final int verification_photo_label_msg1_2 = 2131821676;

    public static final int verification_photo_label_msg2 = 2131821677;

    public static final int verification_photo_label_profilpicture = 2131821678;

    public static final int verification_photo_label_takepicture = 2131821679;

    public static final int verification_photo_label_ticketphoto = 2131821680;

    public static final int verification_photo_nopicture;

    public static final int version = 2131821682;

    public static final int voiceover_accept_tc = 2131821683;

    /**
     * A blank final given 2131821684. The voiceover group also sets 2131821691, 2131821694,
     * 2131821695, 2131821704, 2131821705 and 2131821712 in the static block, each between
     * initialized neighbors one below and one above.
     */
    public static final int voiceover_add_document;

    public static final int voiceover_add_profile_picture = 2131821685;

    public static final int voiceover_add_to_basket = 2131821686;

    public static final int voiceover_basket = 2131821687;

    public static final int voiceover_basket_delete = 2131821688;

    public static final int voiceover_change_profil = 2131821689;

    public static final int voiceover_close = 2131821690;

    public static final int voiceover_close_category;

    public static final int voiceover_close_ticket = 2131821692;

    public static final int voiceover_close_tutorial = 2131821693;

    public static final int voiceover_delete_document;

    public static final int voiceover_deploy_category;

    public static final int voiceover_display_ticket_back = 2131821696;

    public static final int voiceover_display_ticket_front = 2131821697;

    public static final int voiceover_document_help = 2131821698;

    public static final int voiceover_documents_help = 2131821699;

    public static final int voiceover_header_back = 2131821700;

    public static final int voiceover_hide_password = 2131821701;

    public static final int voiceover_loading = 2131821702;

    public static final int voiceover_logout = 2131821703;

    public static final int voiceover_map;

    public static final int voiceover_menu;

    public static final int voiceover_profil = 2131821706;

    public static final int voiceover_read_tc = 2131821707;

    public static final int voiceover_show_password = 2131821708;

    public static final int voiceover_ticket_back = 2131821709;

    public static final int voiceover_ticket_validation = 2131821710;

    public static final int voiceover_ticket_validity = 2131821711;

    public static final int voiceover_tickets;

    /**
     * Starts 21 consecutive initialized fields: the wallet_ fields take 2131821713 to 2131821730,
     * and the xpopup_ fields take 2131821731 to 2131821733. xpopup_save holds the highest value in
     * the class.
     */
    public static final int wallet_button_scan_qrcode = 2131821713;

    public static final int wallet_button_shop = 2131821714;

    public static final int wallet_button_show_ticket = 2131821715;

    public static final int wallet_button_validate_changes = 2131821716;

    public static final int wallet_button_validate_ticket = 2131821717;

    public static final int wallet_button_validate_trip = 2131821718;

    public static final int wallet_label_current_ticket = 2131821719;

    public static final int wallet_label_expired = 2131821720;

    public static final int wallet_label_od_qtyleft = 2131821721;

    public static final int wallet_label_od_qtyleft_plural = 2131821722;

    public static final int wallet_label_quantity = 2131821723;

    public static final int wallet_label_remaining_ticket = 2131821724;

    public static final int wallet_label_validity_period = 2131821725;

    public static final int wallet_noticket_label_gotoremainingticket = 2131821726;

    public static final int wallet_noticket_label_gototheshop = 2131821727;

    public static final int wallet_noticket_label_noticket_tovalidate = 2131821728;

    public static final int wallet_noticket_label_noticket_validate = 2131821729;

    public static final int wallet_title_current_ticket = 2131821730;

    public static final int xpopup_cancel = 2131821731;

    public static final int xpopup_ok = 2131821732;

    public static final int xpopup_save = 2131821733;

    // Assigned at class initialization, so these ids are not inlined as compile-time constants.
    static {
        // The Java compiler requires each blank static final to be definitely assigned once, and
        // only once, in a static initializer. Dropping one of these lines, or assigning a field a
        // second time, stops the class from compiling. The statements run once, when the JVM first
        // initializes the class.
        account_link_title = 2131820582;
        add_profile_identity_placeholder_phone_profiling = 2131820604;
        add_profile_identity_title_addprofile_profiling = 2131820605;
        torrolix_support_default_subject = 2131820612;
        torrolix_support_email = 2131820613;
        alert_label_confirm_password_base = 2131820614;
        alert_title_confirm_password_base = 2131820615;
        app_name = 2131820622;
        cart_empty_cart = 2131820654;
        cart_title_cart_base = 2131820660;
        checkout_informations_label_payement = 2131820674;
        checkout_informations_label_validation = 2131820676;
        checkout_select_card_button_other_card_opt = 2131820681;
        checkout_select_card_label_list_opt = 2131820685;
        checkout_step_informations_message_info_opt = 2131820688;
        checkout_step_several_payement_buttion_choice1_opt = 2131820705;
        checkout_step_several_payement_button_choice_opt = 2131820707;
        common_alert_camera = 2131820749;
        common_alert_camera_access_qrcode = 2131820753;
        common_alert_camera_access_settings = 2131820754;
        common_alert_cgv_check = 2131820756;
        common_alert_delete_cb = 2131820757;
        common_alert_email_check = 2131820759;
        common_alert_error = 2131820760;
        common_alert_first_name_check = 2131820762;
        common_alert_get_password = 2131820767;
        common_alert_last_name_check = 2131820768;
        common_alert_mail_in_use = 2131820773;
        common_alert_mandatory = 2131820775;
        common_alert_name_format2 = 2131820782;
        common_alert_name_format3 = 2131820783;
        common_alert_name_format4 = 2131820784;
        common_alert_name_format5 = 2131820785;
        common_alert_network_error = 2131820786;
        common_alert_order_checkout_success = 2131820789;
        common_alert_password_changed = 2131820790;
        common_alert_permissions_map = 2131820792;
        common_alert_phone_check_customized = 2131820794;
        common_alert_popup_profilok = 2131820797;
        common_alert_pw_match = 2131820799;
        common_alert_pw_weak = 2131820800;
        common_alert_secondvalidation = 2131820804;
        common_alert_validate_ticket = 2131820806;
        common_alert_validated_payment_customized = 2131820810;
        common_button_cancel = 2131820815;
        common_button_connect = 2131820817;
        common_button_continue = 2131820818;
        common_button_go = 2131820820;
        common_button_no = 2131820822;
        common_button_ok = 2131820823;
        common_button_validate = 2131820826;
        common_button_yes = 2131820827;
        common_error_lemonway_payment = 2131820832;
        common_error_payement_3x = 2131820833;
        common_error_payment = 2131820834;
        common_error_token_invalide = 2131820838;
        common_error_validation_date = 2131820839;
        common_error_voucherify_2001 = 2131820840;
        // Gives the 15 configuration_ fields their ids. The first 13 take consecutive values from
        // 2131820917 to 2131820929, and the last two take 2131820933 and 2131820934.
        configuration_client_url = 2131820917;
        configuration_geo_lat = 2131820918;
        configuration_geo_lat_max = 2131820919;
        configuration_geo_lat_min = 2131820920;
        configuration_geo_lng = 2131820921;
        configuration_geo_lng_max = 2131820922;
        configuration_geo_lng_min = 2131820923;
        configuration_geo_zoom = 2131820924;
        configuration_network_domain_url = 2131820925;
        configuration_payment_api = 2131820926;
        configuration_payment_cancel_url = 2131820927;
        configuration_payment_error_url = 2131820928;
        configuration_payment_success_url = 2131820929;
        configuration_survey_monkey_hash = 2131820933;
        configuration_virtual_ticket_url = 2131820934;
        default_currency = 2131820948;
        edit_profile_title = 2131820983;
        expire_in = 2131820985;
        home_shop_label_direct_purchase = 2131821148;
        home_shop_label_doc_mandatory = 2131821149;
        home_shop_label_doc_pending = 2131821150;
        home_shop_label_doc_update = 2131821151;
        home_shop_popup_block_login = 2131821152;
        home_shop_title_shop = 2131821154;
        latest_purchases_title = 2131821214;
        login_button_cgu = 2131821231;
        login_button_forgot_base = 2131821233;
        login_button_rgpd = 2131821234;
        login_label_cgu = 2131821237;
        login_title_login_base = 2131821246;
        mailupdate_confirm_email = 2131821248;
        mailupdate_nonidentical_email = 2131821254;
        mailupdate_snackbar = 2131821255;
        mailupdate_title = 2131821258;
        mailupdate_valid_email = 2131821262;
        map_title = 2131821263;
        menu_label_account_base = 2131821302;
        menu_label_accueil_base = 2131821303;
        menu_label_cgv_base = 2131821305;
        menu_label_contact_base = 2131821306;
        menu_label_docs = 2131821307;
        menu_label_news = 2131821308;
        menu_label_parameters_base = 2131821309;
        menu_label_privacy = 2131821310;
        menu_label_profile_profiling = 2131821311;
        menu_label_purchases_base = 2131821312;
        menu_label_shop_base = 2131821313;
        menu_label_voucher = 2131821314;
        message_fail_update_password = 2131821321;
        message_success_update_profil = 2131821324;
        missing_info_button_cancel = 2131821326;
        missing_info_button_later = 2131821327;
        missing_info_title = 2131821334;
        navigation_drawer_holder_1_title = 2131821391;
        notification_error_ssl_cert_invalid = 2131821400;
        od_search_label_welcome = 2131821435;
        od_search_placeholder_arrival = 2131821436;
        od_search_placeholder_departure = 2131821438;
        parameters_2_popup_wrong_password_base = 2131821478;
        payment_snackbar_multipleinstallments = 2131821493;
        paymentmethods_alert_linkedcard_message = 2131821494;
        paymentmethods_alert_linkedcard_title = 2131821495;
        paymentmethods_label_emptydata_description = 2131821496;
        paymentmethods_label_emptydata_title = 2131821497;
        paymentmethods_label_highlight_expires = 2131821498;
        paymentmethods_label_highlight_expires_range = 2131821499;
        paymentmethods_page_title = 2131821500;
        phoneupdate_alert_successful_message = 2131821502;
        phoneupdate_title = 2131821507;
        pop_up_text_password_multi_profil = 2131821518;
        pop_up_title_password_multi_profil = 2131821519;
        popup_doc_info_label_msg2 = 2131821521;
        popup_savecard_label = 2131821531;
        product_seemore_title_ticket = 2131821536;
        profiles_login_select_title_profiles_profiling = 2131821537;
        promo_error_format_too_short = 2131821541;
        promo_title_page = 2131821544;
        push_torrolix_app_id = 2131821545;
        push_torrolix_secret_key = 2131821546;
        regex_pattern_phone_number = 2131821549;
        registration_button_acceptance_base = 2131821550;
        registration_button_acceptance_cgv = 2131821551;
        registration_label_tutorial_base = 2131821561;
        registration_label_tutorial_profiling = 2131821562;
        registration_lable_term_privacy = 2131821563;
        registration_placeholder_phone_number_opt = 2131821569;
        registration_placeholder_phonenumber_base = 2131821570;
        registration_title_registration_base = 2131821571;
        select_email_application = 2131821587;
        subscriptions_label_emptydata_description = 2131821621;
        subscriptions_label_emptydata_title = 2131821622;
        subscriptions_page_title = 2131821624;
        succes_validate_ticket = 2131821625;
        tacit_1_txt = 2131821629;
        tacit_2_txt = 2131821630;
        text_empty_current_password = 2131821631;
        validate_qrcode_button_code = 2131821661;
        verification_photo_label_confirm = 2131821674;
        verification_photo_nopicture = 2131821681;
        voiceover_add_document = 2131821684;
        voiceover_close_category = 2131821691;
        voiceover_delete_document = 2131821694;
        voiceover_deploy_category = 2131821695;
        voiceover_map = 2131821704;
        voiceover_menu = 2131821705;
        // The last assignment sets voiceover_tickets to 2131821712, between
        // voiceover_ticket_validity (2131821711) and wallet_button_scan_qrcode (2131821713).
        voiceover_tickets = 2131821712;
    }

    /**
     * Public and empty. The class declares no instance fields, so an instance holds no state.
     * Creating one with new does trigger class initialization, which runs the static block if it
     * has not run yet.
     */
    public StringResources() {
    }
}
