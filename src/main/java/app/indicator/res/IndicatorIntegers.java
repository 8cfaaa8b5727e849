/*
 * Holds five int constants, fixed ids for integer defaults of the indicators; as literal static
 * finals they are inlined into any class reading them.
 */
package app.indicator.res;

public final class IndicatorIntegers {

    public static final int default_circle_indicator_orientation = 2131361803;
    public static final int default_title_indicator_footer_indicator_style = 2131361804;
    public static final int default_title_indicator_line_position = 2131361805;
    public static final int default_underline_indicator_fade_delay = 2131361806;
    public static final int default_underline_indicator_fade_length = 2131361807;
}
