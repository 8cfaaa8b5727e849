/*
 * Shows the full description of one traffic info as HTML in a web view. The companion's
 * newInstance stores the info in the trafficInfo field and its description in fragment
 * arguments, and onViewCreated reads that field, or the arguments after recreation, once the
 * layout exists. render does nothing, so no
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
    private static final String ARG_DESCRIPTION = "trafficInfoDescription";
    /**
     * Set only through setTrafficInfo, normally from newInstance; if it is still null at
     * onViewCreated, the description kept in the arguments is shown, or else an error is logged.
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
            Bundle args = new Bundle();
            args.putString(ARG_DESCRIPTION, trafficInfo == null ? null : trafficInfo.getDescription());
            fragment.setArguments(args);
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
        Bundle args = getArguments();
        if (this.trafficInfo != null || (args != null && args.containsKey(ARG_DESCRIPTION))) {
            View root = getView();
            WebView webView = (WebView) (root == null ? null : root.findViewById(ViewIds.wv_infotraffic_details));
            TrafficInfo info = this.trafficInfo;
            String description = info != null ? info.getDescription() : args.getString(ARG_DESCRIPTION);
            // A null description is loaded as an empty string, so loadHtml never receives null.
            WebUtilsKt.loadHtml(webView, description == null ? "" : description);
        } else {
            Logger.error("trafficInfo is not initialized!!");
        }
    }
}
