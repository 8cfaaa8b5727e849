/*
 * Holds five int constants, one per indicator default; as static finals set from literals they are
 * compile-time constants, inlined into any class that reads them.
 */
package app.indicator.res;

/**
 * Resource ids of the default indicator settings.
 */
public final class IndicatorAttrIds {

    public static final int default_circle_indicator_centered = 2130968605;

    public static final int default_circle_indicator_snap = 2130968606;
    public static final int default_line_indicator_centered = 2130968607;
    public static final int default_title_indicator_selected_bold = 2130968608;
    public static final int default_underline_indicator_fades = 2130968609;
}
