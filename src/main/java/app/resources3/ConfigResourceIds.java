/*
 * Maps names to fixed int resource identifiers in a number range of their own, separate from the
 * flag ids. Each field is a compile-time constant that is inlined into its readers, so a changed
 * value only takes effect in code recompiled against it.
 */
package app.resources3;

/**
 * Final and without a declared constructor, so it cannot be subclassed, and its only content is
 * the static fields below.
 */
public final class ConfigResourceIds {
  public static final int abc_config_activityDefaultDur = 2131361792;

  public static final int abc_config_activityShortDur = 2131361793;

  public static final int app_bar_elevation_anim_duration = 2131361794;

  public static final int bottom_sheet_slide_duration = 2131361795;

  public static final int cancel_button_image_alpha = 2131361796;

  public static final int card_flip_time_full = 2131361797;

  public static final int card_flip_time_half = 2131361798;

  public static final int config_navAnimTime = 2131361799;

  public static final int config_tooltipAnimTime = 2131361800;

  public static final int configuration_network_id = 2131361801;

  /**
   * The sequence jumps from 2131361801 on the field above to 2131361808 here, so these ids are not
   * a dense run and must not be computed from one another.
   */
  public static final int design_snackbar_text_max_lines = 2131361808;

  public static final int design_tab_indicator_anim_duration_ms = 2131361809;

  public static final int fui_min_password_length = 2131361810;

  public static final int google_play_services_version = 2131361811;

  public static final int hide_password_duration = 2131361812;

  public static final int mirror_degree = 2131361813;

  public static final int mirror_phone_degree = 2131361814;

  public static final int mtrl_badge_max_character_count = 2131361815;

  public static final int mtrl_btn_anim_delay_ms = 2131361816;

  public static final int mtrl_btn_anim_duration_ms = 2131361817;

  public static final int mtrl_calendar_header_orientation = 2131361818;

  public static final int mtrl_calendar_selection_text_lines = 2131361819;

  public static final int mtrl_calendar_year_selector_span = 2131361820;

  public static final int mtrl_card_anim_delay_ms = 2131361821;

  public static final int mtrl_card_anim_duration_ms = 2131361822;

  public static final int mtrl_chip_anim_duration = 2131361823;

  public static final int mtrl_tab_indicator_anim_duration_ms = 2131361824;

  /**
   * The double underscore is part of the name mts__mirror_degree. This is a separate constant from
   * mirror_degree with its own value, 2131361825 against 2131361813.
   */
  public static final int mts__mirror_degree = 2131361825;

  public static final int scaleX = 2131361826;

  public static final int show_password_duration = 2131361827;

  public static final int status_bar_notification_info_maxnum = 2131361828;
}
