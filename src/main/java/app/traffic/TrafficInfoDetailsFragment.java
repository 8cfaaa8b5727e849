/*
 * Shows the full description of one traffic info as HTML in a web view. The companion's
 * newInstance stores the info straight into the trafficInfo field rather than in fragment
 * arguments, and onViewCreated reads that field once the layout exists. render does nothing, so no
 * TrafficInfosUiState changes this screen.
 */
package app.traffic;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import fr.torrolix.catp.repo.model.TrafficInfo;
import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosTranslator;
import fr.cityway.android_v2.citura.R;

import app.base.TranslatorFragment;
import app.ids.ViewIds;
import app.config2.WebUtilsKt;

import app.logging.Logger;

public final class TrafficInfoDetailsFragment extends TranslatorFragment<TrafficState, TrafficInfosUiState, TrafficInfosTranslator> {
    public static final Companion Companion = new Companion();
    /**
     * Set only through setTrafficInfo, normally from newInstance; if it is still null at
     * onViewCreated, the page stays empty and an error is logged.
     */
    public TrafficInfo trafficInfo;

    public static final void setTrafficInfo(TrafficInfoDetailsFragment fragment, TrafficInfo trafficInfo) {
        fragment.trafficInfo = trafficInfo;
    }

    public static final class Companion {
        public Companion() {
        }

        public final TrafficInfoDetailsFragment newInstance(TrafficInfo trafficInfo) {
            TrafficInfoDetailsFragment fragment = new TrafficInfoDetailsFragment();
            setTrafficInfo(fragment, trafficInfo);
            return fragment;
        }
    }

    @Override
    public TrafficInfosTranslator createTranslator() {
        // Scoped to the activity, so this fragment and the traffic list fragment in the same
        // activity get the same TrafficInfosTranslator instance.
        ViewModel viewModel = new ViewModelProvider(requireActivity(), BaseTranslator.factory).get(TrafficInfosTranslator.class);
        return (TrafficInfosTranslator) viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_infotraffic_details;
    }

    @Override
    public void render(TrafficInfosUiState ui) {
        // This screen has no UI state to render.
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.trafficInfo != null) {
            View root = getView();
            WebView webView = (WebView) (root == null ? null : root.findViewById(ViewIds.wv_infotraffic_details));
            TrafficInfo info = this.trafficInfo;
            String description = info.getDescription();
            // A null description is loaded as an empty string, so loadHtml never receives null.
            WebUtilsKt.loadHtml(webView, description == null ? "" : description);
        } else {
            Logger.error("trafficInfo is not initialized!!");
        }
    }
}
