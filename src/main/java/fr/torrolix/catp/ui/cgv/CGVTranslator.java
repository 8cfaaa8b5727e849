/*
 * Turns Outcome.Empty actions into terms-of-use states by calling the injected CguApi. The result
 * is wrapped in Success, and any error is wrapped in Failure.
 */
package fr.torrolix.catp.ui.cgv;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.catp.repo.model.v2.CGU;
import fr.torrolix.catp.ui.base.BaseTranslator;

import app.inject.TranslatorInjector;

import app.api.CguApi;

import io.reactivex.Observable;

import app.cgu.Outcome;
import app.cgu.CguState;

public final class CGVTranslator extends BaseTranslator<Outcome, CguState> {

    public final CguApi getTermsOfUseRepository() {
        // Reading the repository before injection has set it throws
        // UninitializedPropertyAccessException instead of yielding null.
        if (termsOfUseRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("termsOfUseRepository");
        }
        return termsOfUseRepository;
    }

    public CguApi termsOfUseRepository;

    @Override
    public void accept(TranslatorInjector translatorInjector) {
        translatorInjector.injectCgv(this);
    }

    @Override
    public Observable<CguState> transform(Observable<Outcome> transformer) {
        // Only Outcome.Empty actions are handled. An error from the fetch becomes a Failure state,
        // which ends the stream for that one action only.
        return Observable.<CguState>mergeArray(
                initTerms(transformer
                        .ofType(Outcome.Empty.class))
        ).onErrorReturn(CGVTranslator::toErrorState);
    }

    public final Observable<CguState> initTerms(Observable<Outcome.Empty> actionObservable) {
        // Each Empty action starts its own getCgu call, and every CGU that call emits becomes one
        // Success.
        return actionObservable.flatMap(init -> getTermsOfUseRepository()
                .getCgu()
                .map(CGVTranslator::toTermsState));
    }

    private static CguState.Success toTermsState(CGU terms) {
        return new CguState.Success(terms);
    }

    private static CguState toErrorState(Throwable throwable) {
        return new CguState.Failure(throwable);
    }
}
