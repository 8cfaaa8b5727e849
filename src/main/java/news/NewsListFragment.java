/*
 * Lists news items in a RecyclerView and forwards taps as NewsState.Selected to a NewsTranslator
 * shared at activity scope. onViewCreated sets a linear layout, shows the progress bar, installs
 * an empty NewsAdapter and then publishes NewsState.Loading. render later hides the bar and either
 * hands the Loaded list to the adapter or shows a network error dialog.
 */
package news;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NewsAdapter;
import app.base.TranslatorFragment;
import app.config2.ViewUtils;
import app.ids.ViewIds;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import fr.torrolix.catp.repo.model.Actuality;
import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.news.NewsTranslator;
import fr.cityway.android_v2.citura.R;

import java.util.ArrayList;

import kotlin.Unit;

public final class NewsListFragment extends TranslatorFragment<NewsState, NewsEvent, NewsTranslator> {

    /**
     * Static entry the adapter callback uses to publish an action on behalf of this fragment.
     */
    public static final void dispatch(NewsListFragment fragment, NewsState action) {
        fragment.publish(action);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_actuality;
    }

    @Override
    public NewsTranslator createTranslator() {
        NewsTranslator translator = new ViewModelProvider(
                requireActivity(), BaseTranslator.factory
        ).get(NewsTranslator.class);
        return translator;
    }

    @Override
    public void render(NewsEvent ui) {
        if (ui instanceof NewsEvent.Loaded) {
            ViewUtils.makeInvisible(getView().findViewById(ViewIds.progressBar));
            RecyclerView rv = getView().findViewById(ViewIds.rv_news);
            RecyclerView.Adapter adapter = rv.getAdapter();
            // The list reaches the adapter only if it is the NewsAdapter set in onViewCreated;
            // otherwise the items are dropped.
            if (adapter instanceof NewsAdapter) {
                ((NewsAdapter) adapter).setNews(((NewsEvent.Loaded) ui).getNews());
            }
        } else if (ui instanceof NewsEvent.Error) {
            ViewUtils.makeInvisible(getView().findViewById(ViewIds.progressBar));
            showErrorDialog(R.string.common_alert_network_error);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) getView().findViewById(ViewIds.rv_news))
                .setLayoutManager(new LinearLayoutManager(requireContext()));

        ViewUtils.showView(getView().findViewById(ViewIds.progressBar));

        // Starts with an empty list; each click casts the item to Actuality and dispatches
        // Selected, returning Unit as Function1 requires.
        NewsAdapter adapter = new NewsAdapter(
                new ArrayList<>(),
                new Function1() {
                    @Override
                    public Object invoke(Object actuality) {
                        dispatch(NewsListFragment.this, new NewsState.Selected((Actuality) actuality));
                        return Unit.INSTANCE;
                    }
                }
        );
        ((RecyclerView) getView().findViewById(ViewIds.rv_news)).setAdapter(adapter);

        // Published last, after the adapter is in place, so a Loaded result rendered afterwards
        // finds a NewsAdapter to fill.
        publish(new NewsState.Loading());
    }

    public static final class Factory {
        public Factory() { }

        /**
         * Takes no arguments, unlike the detail fragment's factory, which needs a key.
         */
        public final NewsListFragment newInstance() {
            NewsListFragment fragment = new NewsListFragment();
            return fragment;
        }

        public Factory(DefaultConstructorMarker marker) { this(); }
    }

    public static final Factory Companion = new Factory();

}
