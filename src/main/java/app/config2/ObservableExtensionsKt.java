/*
 * Adds fixed items around an RxJava Observable by concatenation, which subscribes to each part
 * only after the previous one completes.
 */
package app.config2;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class ObservableExtensionsKt {

    public static final <T>Observable<T> appendItem(Observable<T> $this$appendItem, T item) {
        Intrinsics.checkNotNullParameter($this$appendItem, "<this>");
        // The item is emitted only after the source completes; a source that errors or never
        // completes never emits it.
        Observable<T> observableConcatArray = Observable.concatArray(
                new Observable[]{$this$appendItem, Observable.just(item)});
        Intrinsics.checkNotNullExpressionValue(observableConcatArray, "concatArray<T>(this, just(item))");
        return observableConcatArray;
    }

    /**
     * Emits item1 then item2 immediately on subscribe, then subscribes to the source.
     */
    public static final <T>Observable<T> prependItems(Observable<T> $this$prependItems, T item1, T item2) {
        Intrinsics.checkNotNullParameter($this$prependItems, "<this>");
        Observable<T> observableConcatArray = Observable.concatArray(
                new Observable[]{Observable.just(item1, item2), $this$prependItems});
        Intrinsics.checkNotNullExpressionValue(observableConcatArray, "concatArray(just(item1, item2), this)");
        return observableConcatArray;
    }
}
