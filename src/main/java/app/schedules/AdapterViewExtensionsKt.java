package app.schedules;

import android.view.View;
import android.widget.AdapterView;

import bh.k_2;

import kotlin.jvm.internal.Intrinsics;

import qg.i_2;

public final class AdapterViewExtensionsKt {

    /**
     * Adapts a four-argument callback to OnItemSelectedListener.
     */
    public static final void setOnItemSelectedCallback(AdapterView<?> view,
            k_2<? super AdapterView<?>, ? super View, ? super Integer, ? super Long, i_2> onItemSelected) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(onItemSelected, "onItemSelected");
        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The int position and long id are passed boxed, in this order.
                onItemSelected.a(parent, view, position, id);
            }
        });
    }
}
