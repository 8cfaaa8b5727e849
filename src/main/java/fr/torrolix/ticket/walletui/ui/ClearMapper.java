/*
 * Stateless one-to-one mapper for use with map that wraps the state carried by a clear action in a
 * ClearLoaded UI model.
 */
package fr.torrolix.ticket.walletui.ui;

import kotlin.jvm.internal.Intrinsics;


import io.reactivex.functions.Function;

public final class ClearMapper<T, R> implements Function {
    public static final ClearMapper INSTANCE = new ClearMapper();

    public ClearMapper() {
    }

    @Override
    public Object apply(Object o) {
        // Any input that is not a clear action fails here with a ClassCastException.
        return apply((WalletAction.ClearAction) o);
    }

    public final WalletUiModel.ClearLoaded apply(WalletAction.ClearAction it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new WalletUiModel.ClearLoaded(it.getState());
    }
}
