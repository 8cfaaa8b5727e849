package fr.torrolix.ticket.walletui.ui;

import kotlin.jvm.internal.Intrinsics;

import kf.WalletAction;
import kf.WalletUiModel;

import of.Observable;

import uf.a_2;

public final class RefreshMapper<T, R> implements a_2 {
    public static final RefreshMapper INSTANCE = new RefreshMapper();

    public RefreshMapper() {
    }

    @Override
    public Object apply(Object o) {
        return apply((WalletAction.RefreshAction) o);
    }

    /**
     * Nothing is read from the action. Every refresh emits the same single RefreshWallet instance.
     */
    public final Observable<WalletUiModel> apply(WalletAction.RefreshAction it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Observable.just(WalletUiModel.RefreshWallet.INSTANCE);
    }
}
