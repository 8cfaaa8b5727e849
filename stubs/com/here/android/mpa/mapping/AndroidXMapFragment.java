// Stand-in for the HERE SDK's AndroidXMapFragment: no drawing engine; its view lists the visible
// markers by title, and tapping one reports it to the gesture listeners as a selected map object.
package com.here.android.mpa.mapping;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.here.android.mpa.common.CopyrightLogoPosition;
import com.here.android.mpa.common.OnEngineInitListener;
import com.here.android.mpa.common.ViewObject;

import java.util.Collections;

public class AndroidXMapFragment extends Fragment {
    private Map map = new Map();
    private final MapGesture mapGesture = new MapGesture();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LinearLayout markerList;
    private boolean refreshPosted;
    private CopyrightLogoPosition copyrightLogoPosition = CopyrightLogoPosition.BOTTOM_CENTER;

    public AndroidXMapFragment() {
        map.onChange = this::postRefresh;
    }

    public void init(OnEngineInitListener listener) {
        // the stand-in engine is ready at once; the answer comes on the main thread as the SDK's does
        handler.post(() -> listener.onEngineInitializationCompleted(OnEngineInitListener.Error.NONE));
    }

    /**
     * Here the map exists before init answers; the HERE SDK's fragment returns null from getMap
     * until its engine has started.
     */
    public Map getMap() { return map; }

    public void setMap(Map map) {
        this.map = map;
        map.onChange = this::postRefresh;
    }

    public MapGesture getMapGesture() { return mapGesture; }

    public void setCopyrightLogoPosition(CopyrightLogoPosition position) {
        this.copyrightLogoPosition = position;
    }

    public CopyrightLogoPosition getCopyrightLogoPosition() { return copyrightLogoPosition; }

    public void setCopyrightMargin(int margin) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        markerList = new LinearLayout(inflater.getContext());
        markerList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(markerList);
        refresh();
        return scroll;
    }

    private void postRefresh() {
        if (!refreshPosted) {
            refreshPosted = true;
            handler.post(this::refresh);
        }
    }

    // one row per visible titled marker
    private void refresh() {
        refreshPosted = false;
        if (markerList == null) {
            return;
        }
        markerList.removeAllViews();
        for (MapMarker marker : map.getVisibleMarkers()) {
            if (marker.getTitle() == null) {
                continue;
            }
            TextView row = new TextView(markerList.getContext());
            row.setText(marker.getTitle());
            row.setPadding(8, 4, 8, 4);
            row.setOnClickListener(v -> mapGesture.selectObjects(Collections.<ViewObject>singletonList(marker)));
            markerList.addView(row);
        }
    }
}
