package fr.torrolix.catp.ui.cgv;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.catp.repo.model.v2.CGU;
import fr.torrolix.catp.ui.base.BaseTranslator;

import app.inject.TranslatorInjector;

import app.api.CguApi;

import of.e_2;

import cgvmodel.CGVAction;
import cgvmodel.CGVModel;

public final class CGVTranslator extends BaseTranslator<CGVAction, CGVModel> {

    /**
     * The field is filled only by accept. A call made before the factory has injected reaches the
     * null branch.
     */
    public final CguApi getTermsOfUseRepository() {
        if (termsOfUseRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("termsOfUseRepository");
        }
        return termsOfUseRepository;
    }

    public CguApi termsOfUseRepository;

    @Override
    public void accept(TranslatorInjector translatorInjector) {
        // Called by BaseTranslator.factory right after construction.
        translatorInjector.injectCgv(this);
    }

    @Override
    public e_2<CGVModel> transform(e_2<CGVAction> transformer) {
        return e_2.<CGVModel>X(
                initTerms(transformer
                        .b0(CGVAction.Init.class))
        ).d0(CGVTranslator::toErrorState);
    }

    /**
     * Every Init starts a fresh getCgu request.
     */
    public final e_2<CGVModel> initTerms(e_2<CGVAction.Init> actionObservable) {
        return actionObservable.H(init -> getTermsOfUseRepository()
                .getCgu()
                .V(CGVTranslator::toTermsState));
    }

    private static CGVModel.Success toTermsState(CGU terms) {
        return new CGVModel.Success(terms);
    }

    /**
     * Wraps any failure as a state carrying the throwable.
     */
    private static CGVModel toErrorState(Throwable throwable) {
        return new CGVModel.Error(throwable);
    }
}
