/*
 * Expands one balance action into a two-item stream for use with flatMap: first a BalanceLoaded
 * with the balance, then a BalanceDetails with the details.
 */
package fr.torrolix.ticket.walletui.ui;

import kotlin.jvm.internal.Intrinsics;


import io.reactivex.Observable;

import io.reactivex.functions.Function;

public final class BalanceMapper<T, R> implements Function {
    public static final BalanceMapper INSTANCE = new BalanceMapper();

    public BalanceMapper() {
    }

    @Override
    public Object apply(Object o) {
        return apply((WalletAction.BalanceAction) o);
    }

    public final Observable<WalletUiModel> apply(WalletAction.BalanceAction it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The order is fixed, so the loaded balance always reaches subscribers before its details.
        return Observable.just(new WalletUiModel.BalanceLoaded(it.getBalance()), new WalletUiModel.BalanceDetails(it.getDetails()));
    }
}
