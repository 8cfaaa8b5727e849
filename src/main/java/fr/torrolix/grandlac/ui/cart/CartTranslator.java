/*
 * Cart translator whose transform emits no states whatever actions arrive, and whose inject takes
 * nothing from the component.
 */
package fr.torrolix.grandlac.ui.cart;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import app.ui.cart.CartState;

import app.core.AppComponent;

import io.reactivex.Observable;

public final class CartTranslator extends BaseTranslator<Object, CartState> {

    @Override
    public Observable<CartState> transform(Observable<Object> receiver) {
        Observable<CartState> items = Observable.mergeArray();
        return items;
    }

    @Override
    public void inject(AppComponent component) {
        // Nothing to inject
    }
}
