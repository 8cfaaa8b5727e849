/*
 * Adapts an AdapterView's item-selection listener to one four-argument callback that receives the
 * parent, the selected view, its position and its row id. Clearing the selection to nothing
 * triggers no callback.
 */
package app.schedules;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class AdapterViewExtensionsKt {

    /**
     * Replaces any listener already set on the view. The position int and the id long are boxed
     * into Integer and Long before they reach the callback.
     */
    public static final void setOnItemSelectedCallback(AdapterView<?> view,
            Function4<? super AdapterView<?>, ? super View, ? super Integer, ? super Long, Unit> onItemSelected) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(onItemSelected, "onItemSelected");
        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected.invoke(parent, view, position, id);
            }
        });
    }
}
