/*
 * Holds a one-element immutable list with the label key "around_label_stop", also returned by a
 * static getter.
 */
package app.labels;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AroundLabels
{
    public static final List<String> aroundLabelStop = CollectionsKt.listOf("around_label_stop");

    public static final List<String> getAroundLabelStop() {
        return aroundLabelStop;
    }
}
