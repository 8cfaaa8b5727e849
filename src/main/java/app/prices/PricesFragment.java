/*
 * Shows the price list in a RecyclerView and reacts to view states from the activity-scoped
 * PricesTranslator. onViewCreated publishes a LoadingEvent. render then handles three states:
 * Loading toggles the progress bar, Content wires an adapter whose click callback publishes
 * PriceSelected, and NetworkError opens an error dialog. Any other state, such as ShowDetails or
 * Idle, is ignored here.
 */
package app.prices;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;
import app.base.TranslatorFragment;

import fr.torrolix.catp.repo.model.Price;
import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.prices.PricesTranslator;
import fr.cityway.android_v2.citura.R;

import price.ui.PriceAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PricesFragment extends TranslatorFragment<PricesEvent, PricesViewState, PricesTranslator> {
    /**
     * The progress bar follows the flag, and the list's clickable flag is set to the opposite.
     */
    public final void setLoading(final boolean isLoading) {
        final View loadingProgressBar = getView().findViewById(ViewIds.progress_bar);
        Intrinsics.checkNotNullExpressionValue(loadingProgressBar, "progress_bar");
        util.ViewVisibility.setVisible(loadingProgressBar, isLoading);
        ((RecyclerView) getView().findViewById(ViewIds.recycler_prices)).setClickable(!isLoading);
    }

    public static final PricesFactory Companion = new PricesFactory(null);

    /**
     * Static so the local click class inside render can publish through the enclosing fragment.
     */
    public static final void handleEvent(PricesFragment fragment, PricesEvent event) {
        fragment.publish(event);
    }

    @Override
    public void render(PricesViewState it) {
        Intrinsics.checkNotNullParameter(it, "ui");
        // Content sets up the list: a divider decoration (1 is DividerItemDecoration.VERTICAL), a
        // vertical layout manager, and a new adapter over the state's prices.
        if (it instanceof PricesViewState.Content) {
            ((RecyclerView) getView().findViewById(ViewIds.recycler_prices)).addItemDecoration(new DividerItemDecoration(requireContext(), 1));
            ((RecyclerView) getView().findViewById(ViewIds.recycler_prices)).setLayoutManager(new LinearLayoutManager(requireContext()));
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            List<Price> prices = ((PricesViewState.Content) it).getPrices();
            // A Kotlin one-argument function passed to PriceAdapter. invoke casts its argument to
            // Price, publishes PriceSelected through handleEvent and returns Unit.
            class PriceClickListener extends Lambda implements Function1 {
                public final void onPriceClick(Price price) {
                    Intrinsics.checkNotNullParameter(price, "price");
                    PricesFragment.handleEvent(PricesFragment.this, new PricesEvent.PriceSelected(price));
                }

                PriceClickListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object o /* =  @NotNull Price */) {
                    onPriceClick((Price) o);
                    return Unit.INSTANCE;
                }
            };

            PriceAdapter adapter = new PriceAdapter(context, prices, new PriceClickListener());
            ((RecyclerView) getView().findViewById(ViewIds.recycler_prices)).setAdapter(adapter);
        } else if (it instanceof PricesViewState.NetworkError) {
            showErrorDialog(R.string.common_alert_network_error);
        } else if (it instanceof PricesViewState.Loading) {
            setLoading(((PricesViewState.Loading) it).isLoading());
        }
    }

    /**
     * Scoping to the activity makes this the same PricesTranslator instance that
     * PricesDetailsFragment obtains in the same activity.
     */
    @Override
    public PricesTranslator createTranslator() {
        ViewModelProvider factory = new ViewModelProvider(requireActivity(), BaseTranslator.factory);
        ViewModel viewModel = factory.get(PricesTranslator.class);
        return (PricesTranslator) viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The load is requested only after the view exists, because render looks up views with
        // getView().
        publish(new PricesEvent.LoadingEvent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_prices;
    }


    public static final class PricesFactory {
        public PricesFactory() {
        }

        public final PricesFragment newInstance() {
            return new PricesFragment();
        }

        public PricesFactory(DefaultConstructorMarker locals) {
            this();
        }

    }

}
