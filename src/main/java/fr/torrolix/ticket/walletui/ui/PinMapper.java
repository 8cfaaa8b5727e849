/*
 * Stateless one-to-one mapper for use with map that wraps the pin carried by a pin action in a
 * PinLoaded UI model.
 */
package fr.torrolix.ticket.walletui.ui;

import kotlin.jvm.internal.Intrinsics;


import io.reactivex.functions.Function;

public final class PinMapper<T, R> implements Function {
    public static final PinMapper INSTANCE = new PinMapper();

    public PinMapper() {
    }

    @Override
    public Object apply(Object o) {
        // Any input that is not a pin action fails here with a ClassCastException.
        return apply((WalletAction.PinAction) o);
    }

    public final WalletUiModel.PinLoaded apply(WalletAction.PinAction it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new WalletUiModel.PinLoaded(it.getPin());
    }
}
