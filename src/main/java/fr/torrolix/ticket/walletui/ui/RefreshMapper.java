/*
 * Turns each refresh action into a one-item stream for use with flatMap.
 */
package fr.torrolix.ticket.walletui.ui;

import kotlin.jvm.internal.Intrinsics;


import io.reactivex.Observable;

import io.reactivex.functions.Function;

public final class RefreshMapper<T, R> implements Function {
    public static final RefreshMapper INSTANCE = new RefreshMapper();

    public RefreshMapper() {
    }

    @Override
    public Object apply(Object o) {
        return apply((WalletAction.RefreshAction) o);
    }

    public final Observable<WalletUiModel> apply(WalletAction.RefreshAction it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The action's contents are ignored; only its arrival matters, and every refresh yields
        // the same RefreshWallet instance.
        return Observable.just(WalletUiModel.RefreshWallet.INSTANCE);
    }
}
