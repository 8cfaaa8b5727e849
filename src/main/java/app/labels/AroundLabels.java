package app.labels;

import java.util.List;

import rg.d_2;

public final class AroundLabels
{
    /**
     * Filled once at class initialization; getAroundLabelStop returns this same list instance.
     */
    public static final List<String> aroundLabelStop = d_2.awc("around_label_stop");

    public static final List<String> getAroundLabelStop() {
        return aroundLabelStop;
    }
}
