/*
 * Does nothing at runtime: transform ignores its actions and returns an empty merge, which
 * completes without emitting any state, and inject sets no dependencies.
 */
package fr.torrolix.grandlac.ui.payment.step1;

import app.checkout.payment.AbstractBase;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import io.reactivex.Observable;

import app.core.AppComponent;

public final class PaymentStep1Translator extends BaseTranslator<Object, AbstractBase> {
	@Override
	public Observable<AbstractBase> transform(Observable<Object> actions) {
		Observable<AbstractBase> mergeArray = Observable.mergeArray();
		return mergeArray;
	}

	@Override
	public void inject(AppComponent screenComponent) {
	}
}
