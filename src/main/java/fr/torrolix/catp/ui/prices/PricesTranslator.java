package fr.torrolix.catp.ui.prices;

import app.api.PriceApi;

import fr.torrolix.catp.ui.base.BaseTranslator;

import app.inject.TranslatorInjector;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import of.e_2;
import of.h_2;

import prices.PricesAction;
import prices.PricesUiModel;

import app.config2.ObservableExtensionsKt;

/**
 * Turns prices actions into UI states. InitAllPrices loads the full list and GetPricesDetails
 * loads one price. Both fetches are bracketed by Loading states.
 */
public final class PricesTranslator extends BaseTranslator<PricesAction, PricesUiModel> {
    private static final String TAG = "PricesTranslator";

    /**
     * Both fetches read this through getPricesRepository with no null check, so it must be set
     * before any action arrives.
     */
    public PriceApi pricesRepository;

    public static final h_2 loadAllPrices(PricesTranslator translator, PricesAction.InitAllPrices it) {
        return translator.addLoading(translator.fetchAllPrices());
    }

    public static final PricesUiModel toAllPricesState(List it) {
        return new PricesUiModel.AllPrices(it);
    }

    /**
     * Details are fetched by the price id. The title rides along into ShowDetails, so the details
     * screen gets it without a second call.
     */
    public static final h_2 loadPricesDetails(PricesTranslator translator, PricesAction.GetPricesDetails actions) {
        return translator.addLoading(
                translator.fetchPricesDetails(actions.getPrice().getId(), actions.getPrice().getTitle()));
    }

    /**
     * ShowDetails takes the list first and the title second.
     */
    public static final PricesUiModel toPricesDetailsState(String titlePrice, List it) {
        return new PricesUiModel.ShowDetails(it, titlePrice);
    }

    /**
     * ConnectException and NoRouteToHostException are subclasses of SocketException, so they must
     * be tested before it. Tested after, they would become NetworkError instead of Idle. Unmatched
     * throwables give ErrorMessage with getMessage(), which may be null.
     */
    public static final PricesUiModel toErrorState(Throwable it) {
        oi.awb_2.awe(TAG, it);
        return !(it instanceof UnknownHostException) && !(it instanceof NoRouteToHostException)
                && !(it instanceof ConnectException)
                ? !(it instanceof SocketTimeoutException) && !(it instanceof SocketException)
                ? new PricesUiModel.ErrorMessage(it.getMessage()) : new PricesUiModel.NetworkError()
                : new PricesUiModel.Idle();
    }

    @Override
    public void accept(TranslatorInjector component) {
        component.injectPrices(this);
    }

    /**
     * Both per-action pipelines are combined, and any Throwable reaching the combined stream is
     * mapped by toErrorState.
     */
    @Override
    public e_2<PricesUiModel> transform(e_2<PricesAction> actions) {
        h_2[] sources = new h_2[2];
        e_2 initActions = actions.b0(PricesAction.InitAllPrices.class);
        sources[0] = onInitAllPrices(initActions);
        e_2 detailsActions = actions.b0(PricesAction.GetPricesDetails.class);
        sources[1] = onGetPricesDetails(detailsActions);
        e_2 result = e_2.X(sources).d0(e -> toErrorState(e));
        return result;
    }

    /**
     * Wraps a fetch so Loading(true) is attached to it and Loading(false) is appended after the
     * fetched states.
     */
    public final e_2<PricesUiModel> addLoading(e_2<PricesUiModel> states) {
        e_2<PricesUiModel> withLoading = states.k0(new PricesUiModel.Loading(true));
        return ObservableExtensionsKt.appendItem(withLoading, new PricesUiModel.Loading(false));
    }

    public final e_2<PricesUiModel> onInitAllPrices(e_2<PricesAction.InitAllPrices> actions) {
        PricesTranslator translator = this;
        e_2 result = actions.H(action -> loadAllPrices(translator, action));
        return result;
    }

    public final e_2<PricesUiModel> fetchAllPrices() {
        e_2 result = getPricesRepository().getAllPrices().V(list -> toAllPricesState(list));
        return result;
    }

    public final e_2<PricesUiModel> onGetPricesDetails(e_2<PricesAction.GetPricesDetails> actions) {
        PricesTranslator translator = this;
        e_2 result = actions.H(action -> loadPricesDetails(translator, action));
        return result;
    }

    public final PriceApi getPricesRepository() {
        return this.pricesRepository;
    }

    public final e_2<PricesUiModel> fetchPricesDetails(String priceId, String titlePrice) {
        e_2 result = getPricesRepository().getPriceDetails(priceId).V(list -> toPricesDetailsState(titlePrice, list));
        return result;
    }
}
