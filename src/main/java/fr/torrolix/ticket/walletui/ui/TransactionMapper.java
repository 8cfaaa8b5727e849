/*
 * Expands one transactions action into a two-item stream for use with flatMap: first a
 * TransactionsLoaded with the transaction list, then a TransactionDetails with the details.
 */
package fr.torrolix.ticket.walletui.ui;

import kotlin.jvm.internal.Intrinsics;


import io.reactivex.Observable;

import io.reactivex.functions.Function;

public final class TransactionMapper<T, R> implements Function {
    public static final TransactionMapper INSTANCE = new TransactionMapper();

    public TransactionMapper() {
    }

    @Override
    public Object apply(Object o) {
        return apply((WalletAction.TransactionsAction) o);
    }

    public final Observable<WalletUiModel> apply(WalletAction.TransactionsAction it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The order is fixed, so the list always reaches subscribers before its details.
        return Observable.just(new WalletUiModel.TransactionsLoaded(it.getTransactions()), new WalletUiModel.TransactionDetails(it.getDetails()));
    }
}
