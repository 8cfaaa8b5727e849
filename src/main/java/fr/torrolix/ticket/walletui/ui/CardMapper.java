/*
 * Stateless one-to-one mapper for use with map that wraps the card carried by a card action in a
 * CardLoaded UI model.
 */
package fr.torrolix.ticket.walletui.ui;

import kotlin.jvm.internal.Intrinsics;


import io.reactivex.functions.Function;

public final class CardMapper<T, R> implements Function {
    public static final CardMapper INSTANCE = new CardMapper();

    public CardMapper() {
    }

    @Override
    public Object apply(Object o) {
        // Any input that is not a card action fails here with a ClassCastException.
        return apply((WalletAction.CardAction) o);
    }

    public final WalletUiModel.CardLoaded apply(WalletAction.CardAction it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new WalletUiModel.CardLoaded(it.getCard());
    }
}
