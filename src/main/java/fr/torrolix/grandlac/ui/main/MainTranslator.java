/*
 * Turns the screen's action stream into a state stream. Logout actions run the user repository's
 * logout and emit LogoutSucceed once it completes. Document-status actions fetch the products for
 * the configured network id and reduce them to one DocumentStatus, which is emitted as
 * DocumentStatusLoaded. A failure in either path is logged and becomes Idle for that one action,
 * so later actions are still handled.
 */
package fr.torrolix.grandlac.ui.main;

import app.config.AppConfig;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.DocumentStatus;

import java.util.List;

import app.repo.TicketApi;
import app.repo.UserApi;

import io.reactivex.Observable;

import app.shop.ShopItemsKt;

import app.logging.Logger;

import app.core.AppComponent;

import state.MainAction;
import state.MainState;

import app.menu.DocumentStatusUtils;
import wd.ShopItemStatus;

/**
 * Both repository fields stay null until something assigns them, and the handlers dereference them
 * as soon as an action arrives.
 */
public final class MainTranslator extends BaseTranslator<MainAction, MainState> {

    public UserApi userRepository;

    public TicketApi ticketRepository;

    @Override
    public void inject(AppComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    public Observable<MainState> transform(Observable<MainAction> actions) {
        // Each handler keeps only its own action type through ofType, so an action reaches at most
        // one handler and the two result streams are interleaved.
        return Observable.mergeArray(
                handleLogout(actions.ofType(MainAction.Logout.class)),
                handleDocumentStatusUpdate(actions.ofType(MainAction.UpdateDocumentStatus.class))
        );
    }

    public final TicketApi getTicketRepository() {
        return ticketRepository;
    }

    public final UserApi getUserRepository() {
        return userRepository;
    }

    public final Observable<MainState> handleLogout(Observable<MainAction.Logout> actions) {
        // flatMap starts a separate logout for each action, and overlapping calls are not
        // cancelled. andThen emits LogoutSucceed only after the logout completes, and that
        // completion is observed on the io scheduler.
        return actions.flatMap(it -> getUserRepository().logout()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .andThen(Observable.<MainState>just(MainState.LogoutSucceed.INSTANCE))
                .onErrorReturn(MainTranslator::handleError));
    }

    public final Observable<MainState> handleDocumentStatusUpdate(Observable<MainAction.UpdateDocumentStatus> actions) {
        // The product request runs on io and its result is handled on the Android main thread.
        // Each action starts its own request, so two quick actions each produce their own state.
        return actions.flatMap(it -> getTicketRepository().getProducts(AppConfig.getNetworkIdString())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(MainTranslator::fetchDocumentStatus)
                .onErrorReturn(MainTranslator::handleError));
    }

    /**
     * The status starts as UNDEFINED and changes only if filtering and resolving succeed. If
     * either throws, including a null resolver that makes getStatus throw, the exception is logged
     * and DocumentStatusLoaded(UNDEFINED) is emitted instead of an error.
     */
    private static Observable<MainState> fetchDocumentStatus(List productTypes) {
        DocumentStatus documentStatus = DocumentStatus.UNDEFINED;
        try {
            ShopItemStatus resolver = DocumentStatusUtils.getMostRelevantStatus(ShopItemsKt.filterShopItems(productTypes));
            documentStatus = resolver.getStatus();
        } catch (Exception e) {
            Logger.error(e);
        }
        return Observable.just(new MainState.DocumentStatusLoaded(documentStatus));
    }

    /**
     * Passed to onErrorReturn by both handlers, so a failed action's inner stream ends with a
     * single Idle state.
     */
    private static MainState handleError(Throwable throwable) {
        Logger.error(throwable);
        return MainState.Idle.INSTANCE;
    }
}
