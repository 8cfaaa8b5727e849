/*
 * Holds a flat table of named int resource identifiers, which callers pass to resource lookups in
 * place of the literal numbers. Each field is a public static final int with a constant
 * initializer, so javac copies the value into every class that reads it. An edited number here
 * does not reach already compiled callers until they are rebuilt.
 */
package app.resources3;

/**
 * The class is final and declares no constructor, so Java still supplies a public no-argument one.
 * Only the static fields carry meaning.
 */
public final class ConfigFlagIds {
  public static final int abc_action_bar_embed_tabs = 2130968576;

  public static final int abc_config_actionMenuItemAllCaps = 2130968577;

  public static final int ap_screen_protector = 2130968578;

  public static final int ap_setting_http_log = 2130968579;

  /**
   * The values skip here, from 2130968579 above to 2130968582, so an id cannot be found by adding
   * an offset to its neighbour. Reference the named constant instead.
   */
  public static final int configuration_is_bank_card_saving_enabled = 2130968582;

  public static final int configuration_is_birthdate_mandatory = 2130968583;

  public static final int configuration_is_document_enable = 2130968585;

  public static final int configuration_is_facebook_connect_enabled = 2130968586;

  public static final int configuration_is_geo_enabled = 2130968587;

  public static final int configuration_is_google_sign_in_enabled = 2130968588;

  public static final int configuration_is_multipayment_enabled = 2130968589;

  public static final int configuration_is_phone_mandatory = 2130968590;

  public static final int configuration_is_phone_sign_in_enabled = 2130968591;

  public static final int configuration_is_postal_code_numeric = 2130968592;

  public static final int configuration_is_postal_send_enabled = 2130968593;

  public static final int configuration_is_privacy_menu_enabled = 2130968594;

  public static final int configuration_is_profiling_enabled = 2130968595;

  public static final int configuration_is_push_enabled = 2130968596;

  public static final int configuration_is_qr_validation_enabled = 2130968597;

  public static final int configuration_is_survey_monkey_enabled = 2130968598;

  public static final int configuration_is_swap_button_enabled = 2130968599;

  public static final int configuration_is_trip_filter_enabled = 2130968600;

  public static final int configuration_is_voucher_enabled = 2130968601;

  public static final int configuration_multi_departments = 2130968602;

  public static final int is_rtl = 2130968610;

  public static final int mtrl_btn_textappearance_all_caps = 2130968611;
}
