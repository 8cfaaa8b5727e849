package fr.torrolix.grandlac.ui.payment.step2;

import app.core.AppComponent;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import app.payment.ui.PaymentStep2View;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

/**
 * Declares no handlers and injects nothing, so this translator produces no PaymentStep2View values
 * from its actions.
 */
public final class PaymentStep2Translator extends BaseTranslator<Object, PaymentStep2View> {

    @NotNull
    @Override
    public Observable<PaymentStep2View> transform(@NotNull Observable<Object> actions) {
        // No streams are passed here, so no incoming action leads to any output.
        Observable<PaymentStep2View> mergeArray = Observable.mergeArray(

        );
        return mergeArray;
    }

    @Override
    public void inject(@NotNull AppComponent component) {

    }
}
