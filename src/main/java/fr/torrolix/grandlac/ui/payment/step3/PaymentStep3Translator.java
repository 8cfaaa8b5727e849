package fr.torrolix.grandlac.ui.payment.step3;

import app.core.AppComponent;

import payment.AbstractPaymentBase;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import of.e_2;

import org.jetbrains.annotations.NotNull;

/**
 * Declares no handlers and injects nothing, so this translator produces no AbstractPaymentBase
 * values from its actions.
 */
public final class PaymentStep3Translator extends BaseTranslator<Object, AbstractPaymentBase> {

    @NotNull
    @Override
    public e_2<AbstractPaymentBase> transform(@NotNull e_2<Object> actions) {
        // No streams are passed here, so no incoming action leads to any output.
        e_2<AbstractPaymentBase> mergeArray = e_2.X(

        );
        return mergeArray;
    }

    @Override
    public void inject(@NotNull AppComponent component) {

    }
}
