/*
 * Stateless one-to-one mapper for use with map that wraps the result carried by a result action in
 * a ResultLoaded UI model.
 */
package fr.torrolix.ticket.walletui.ui;

import kotlin.jvm.internal.Intrinsics;


import io.reactivex.functions.Function;

public final class ResultMapper<T, R> implements Function {
    public static final ResultMapper INSTANCE = new ResultMapper();

    public ResultMapper() {
    }

    @Override
    public Object apply(Object o) {
        // Any input that is not a result action fails here with a ClassCastException.
        return apply((WalletAction.ResultAction) o);
    }

    public final WalletUiModel.ResultLoaded apply(WalletAction.ResultAction it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new WalletUiModel.ResultLoaded(it.getResult());
    }
}
