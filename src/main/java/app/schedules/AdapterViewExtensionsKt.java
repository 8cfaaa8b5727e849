package app.schedules;

import android.view.View;
import android.widget.AdapterView;

import bh.k_2;

import ch.d_2;

import qg.i_2;

public final class AdapterViewExtensionsKt {

    /**
     * Adapts a four-argument callback to OnItemSelectedListener.
     */
    public static final void setOnItemSelectedCallback(AdapterView<?> view,
            k_2<? super AdapterView<?>, ? super View, ? super Integer, ? super Long, i_2> onItemSelected) {
        d_2.awf(view, "<this>");
        d_2.awf(onItemSelected, "onItemSelected");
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
