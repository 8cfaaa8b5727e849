/*
 * Groups thirteen int constants, each a fixed id for one default dimension of the circle, line or
 * title indicators, declared as static final literals like the other resource-id classes here.
 */
package app.indicator.res;

/**
 * Resource ids of the default indicator dimensions.
 */
public final class IndicatorDimens {
    /**
     * Like every field in this class, a compile-time constant: code that reads it gets the number
     * inlined at build time, so a changed value reaches only classes that are recompiled.
     */
    public static final int default_circle_indicator_radius = 2131099769;
    public static final int default_circle_indicator_stroke_width = 2131099770;
    public static final int default_line_indicator_gap_width = 2131099772;
    public static final int default_line_indicator_line_width = 2131099773;
    public static final int default_line_indicator_stroke_width = 2131099774;
    public static final int default_title_indicator_clip_padding = 2131099775;
    public static final int default_title_indicator_footer_indicator_height = 2131099776;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131099777;
    public static final int default_title_indicator_footer_line_height = 2131099778;
    public static final int default_title_indicator_footer_padding = 2131099779;
    public static final int default_title_indicator_text_size = 2131099780;
    public static final int default_title_indicator_title_padding = 2131099781;
    public static final int default_title_indicator_top_padding = 2131099782;
}
