/*
 * Loads the terms text for display when a ContextReady action arrives. With a network, the text is
 * fetched from InfoApi, stored in preferences under "cgv" and then read back. Without a network,
 * the stored copy is shown. Either way the result is framed by ProgressState true and false, and
 * an error becomes a single state built by ErrorMapper.
 */
package fr.torrolix.grandlac.ui.cgv;

import android.content.Context;

import app.config.AppConfig;
import app.config.InputLayouts;
import app.config.PreferencesStore;

import app.cgv.ui.CgvState;
import app.cgv.ui.CgvUiState;

import app.repo.InfoApi;

import app.core.AppComponent;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class CGVTranslator extends BaseTranslator<CgvState, CgvUiState> {
    /**
     * Set by component.inject(this), which the factory calls, and read only through
     * getTextRepository, which throws if injection has not run.
     */
    @Inject
    public InfoApi textRepository;

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }

    @Override
    public Observable<CgvUiState> transform(Observable<CgvState> receiver) {
        Observable<CgvUiState> merged = Observable.mergeArray(
                handleOpenEvents(receiver.ofType(CgvState.ContextReady.class))
        );
        // onErrorReturn swaps an error for one mapped state and completes. Since BaseTranslator
        // runs transform separately for each action, later actions are still handled.
        return merged.onErrorReturn(new ErrorMapper<>());
    }

    // Emits a loading state before the given states and a finished loading state after them
    public final Observable<CgvUiState> addLoading(Observable<CgvUiState> receiver) {
        Observable<CgvUiState> started = receiver.startWith(new CgvUiState.ProgressState(true));
        return started.concatWith(Observable.just(new CgvUiState.ProgressState(false)));
    }

    public final InfoApi getTextRepository() {
        InfoApi textRepository = this.textRepository;
        if (textRepository != null) {
            return textRepository;
        }
        throw new IllegalStateException("lateinit property textRepository has not been initialized");
    }

    public final Observable<CgvUiState> handleOpenEvents(Observable<CgvState.ContextReady> receiver) {
        return receiver.flatMap(event -> {
            Context context = event.getContext();
            Observable<CgvUiState> observable;
            if (InputLayouts.isNetworkAvailable(context)) {
                observable = getTextRepository().getTermsOfUse(AppConfig.getNetworkIdString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(termsOfUseResponse -> {
                            // The fetched text is stored first and then read back by
                            // showCachedTerms, so the online and offline paths emit the same kind
                            // of HtmlState.
                            PreferencesStore.getInstance(context).putString("cgv", termsOfUseResponse);
                            return showCachedTerms(context);
                        });
            } else {
                // Try to get cached CGV
                observable = showCachedTerms(context);
            }
            // Online, this gives ProgressState(true), HtmlState, ProgressState(false). If the
            // fetch fails, the ErrorMapper state takes the place of the rest.
            return addLoading(observable);
        });
    }

    /**
     * Emits the last stored "cgv" text once as an HtmlState.
     */
    public final Observable<CgvUiState> showCachedTerms(Context context) {
        String textCGV = PreferencesStore.getInstance(context).getString("cgv");
        return Observable.just(new CgvUiState.HtmlState(textCGV));
    }
}
