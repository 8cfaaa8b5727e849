/*
 * Wallet view model that reduces wallet actions into UI models. reduce splits the incoming stream
 * by action type. Balance, transaction and refresh actions go through flatMap to mappers that may
 * emit several models each. Result, pin, clear and card actions are mapped one to one. The merged
 * output is framed by Loading(true) at its start and Loading(false) once it completes.
 */
package fr.torrolix.ticket.walletui.ui;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.ticket.walletui.ui.base.BaseTranslator;


import io.reactivex.Observable;

public final class WalletTranslator extends BaseTranslator<WalletAction, WalletUiModel> {
    @Override
    public Observable<WalletUiModel> reduce(Observable<WalletAction> $this$reduce) {
        // Each ofType branch lets through only its own action class, so an action of any other
        // type produces only the two Loading frames.
        Observable merged = Observable.mergeArray(mapInfo($this$reduce.ofType(WalletAction.BalanceAction.class)),
                mapTransactions($this$reduce.ofType(WalletAction.TransactionsAction.class)),
                mapRefresh($this$reduce.ofType(WalletAction.RefreshAction.class)),
                $this$reduce.ofType(WalletAction.ResultAction.class).map(ResultMapper.INSTANCE),
                $this$reduce.ofType(WalletAction.PinAction.class).map(PinMapper.INSTANCE),
                $this$reduce.ofType(WalletAction.ClearAction.class).map(ClearMapper.INSTANCE),
                $this$reduce.ofType(WalletAction.CardAction.class).map(CardMapper.INSTANCE))
                .startWith((WalletUiModel) new WalletUiModel.Loading(true));
        Intrinsics.checkNotNullExpressionValue(merged, "Observable.mergeArray(\n \u2026letUiModel.Loading(true))");
        // Loading(false) is appended only after the merged stream completes. BaseTranslator calls
        // reduce with a one-action stream, so a balance action yields Loading(true),
        // BalanceLoaded, BalanceDetails, Loading(false).
        Observable result = merged.concatWith(Observable.just(new WalletUiModel.Loading(false)));
        Intrinsics.checkNotNullExpressionValue(result, "this.concatWith(Observable.just(item))");
        return result;
    }

    /**
     * Flattens each balance action's two-item stream into the output, keeping its
     * loaded-then-details order.
     */
    public final Observable<WalletUiModel> mapInfo(Observable<WalletAction.BalanceAction> $this$mapInfo) {
        Observable<WalletUiModel> flatMap = $this$mapInfo.flatMap(BalanceMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(flatMap, "flatMap {\n            Ob\u2026)\n            )\n        }");
        return flatMap;
    }

    public final Observable<WalletUiModel> mapTransactions(Observable<WalletAction.TransactionsAction> $this$mapTransactions) {
        Observable<WalletUiModel> flatMap = $this$mapTransactions.flatMap(TransactionMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(flatMap, "flatMap {\n            Ob\u2026)\n            )\n        }");
        return flatMap;
    }

    /**
     * Flattens each refresh action into a single RefreshWallet model.
     */
    public final Observable<WalletUiModel> mapRefresh(Observable<WalletAction.RefreshAction> $this$mapRefresh) {
        Observable<WalletUiModel> flatMap = $this$mapRefresh.flatMap(RefreshMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(flatMap, "flatMap {\n            Ob\u2026.RefreshWallet)\n        }");
        return flatMap;
    }
}
