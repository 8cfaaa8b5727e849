package fr.torrolix.grandlac.ui.payment.step1;

import app.checkout.payment.AbstractBase;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import of.e_2;

import app.core.AppComponent;

public final class PaymentStep1Translator extends BaseTranslator<Object, AbstractBase> {
	@Override
	public e_2<AbstractBase> transform(e_2<Object> actions) {
		e_2<AbstractBase> mergeArray = e_2.X();
		return mergeArray;
	}

	@Override
	public void inject(AppComponent screenComponent) {
	}
}
