/*
 * Translates no actions: transform returns a merge of zero sources, which completes at once
 * without emitting any AbstractPaymentBase, and inject leaves the component unused.
 */
package fr.torrolix.grandlac.ui.payment.step3;

import app.core.AppComponent;

import payment.AbstractPaymentBase;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public final class PaymentStep3Translator extends BaseTranslator<Object, AbstractPaymentBase> {

    @NotNull
    @Override
    public Observable<AbstractPaymentBase> transform(@NotNull Observable<Object> actions) {
        Observable<AbstractPaymentBase> mergeArray = Observable.mergeArray(

        );
        return mergeArray;
    }

    @Override
    public void inject(@NotNull AppComponent component) {

    }
}
