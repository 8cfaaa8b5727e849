package fr.torrolix.grandlac.ui.cgv;

import android.content.Context;

import app.config.AppConfig;
import app.config.NetworkUtils;
import app.config.PreferencesStore;

import app.cgv.ui.CGVAction;
import app.cgv.ui.CGVState;

import app.repo.InfoApi;

import app.core.AppComponent;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import javax.inject.Inject;

import of.Observable;

/**
 * Loads the terms of use once the screen hands over a context.
 */
public final class CGVTranslator extends BaseTranslator<CGVAction, CGVState> {
    @Inject
    public InfoApi textRepository;

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }

    @Override
    public Observable<CGVState> transform(Observable<CGVAction> receiver) {
        Observable<CGVState> merged = Observable.mergeArray(
                handleOpenEvents(receiver.ofType(CGVAction.ContextReady.class))
        );
        // Any error is replaced by a single ContentState with a readable message, after which the
        // stream ends.
        return merged.onErrorReturn(new ErrorMapper<>());
    }

    // Emits a loading state before the given states and a finished loading state after them
    public final Observable<CGVState> addLoading(Observable<CGVState> receiver) {
        Observable<CGVState> started = receiver.startWith(new CGVState.OnLoading(true));
        return started.concatWith(Observable.just(new CGVState.OnLoading(false)));
    }

    public final InfoApi getTextRepository() {
        InfoApi textRepository = this.textRepository;
        if (textRepository != null) {
            return textRepository;
        }
        // Thrown when inject() has not run before the repository is used.
        throw new IllegalStateException("lateinit property textRepository has not been initialized");
    }

    public final Observable<CGVState> handleOpenEvents(Observable<CGVAction.ContextReady> receiver) {
        return receiver.flatMap(event -> {
            Context context = event.getContext();
            Observable<CGVState> observable;
            // When online, the fetched text is cached first and then shown from the cache, so both
            // branches display the same source.
            if (NetworkUtils.isNetworkAvailable(context)) {
                observable = getTextRepository().getTermsOfUse(AppConfig.getNetworkIdString())
                        .Z(rf.awb_2.awb())
                        .flatMap(termsOfUseResponse -> {
                            // Same key as read in showCachedTerms().
                            PreferencesStore.getInstance(context).putString("cgv", termsOfUseResponse);
                            return showCachedTerms(context);
                        });
            } else {
                // Try to get cached CGV
                observable = showCachedTerms(context);
            }
            // If the inner stream fails, OnLoading(false) is never emitted, because concatWith
            // only runs after completion.
            return addLoading(observable);
        });
    }

    public final Observable<CGVState> showCachedTerms(Context context) {
        String textCGV = PreferencesStore.getInstance(context).getString("cgv");
        return Observable.just(new CGVState.ShowCGV(textCGV));
    }
}
