package fr.torrolix.ticket.walletui.ui;

import kotlin.jvm.internal.Intrinsics;

import kf.WalletAction;
import kf.WalletUiModel;

import uf.a_2;

public final class CardMapper<T, R> implements a_2 {
    public static final CardMapper INSTANCE = new CardMapper();

    public CardMapper() {
    }

    @Override
    public Object apply(Object o) {
        return apply((WalletAction.CardAction) o);
    }

    /**
     * One action maps to exactly one model, so this is used with map, not flatMap.
     */
    public final WalletUiModel.CardLoaded apply(WalletAction.CardAction it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new WalletUiModel.CardLoaded(it.getCard());
    }
}
