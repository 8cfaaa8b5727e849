/*
 * Runs the action on each element in iteration order, then returns a new list built by iterating
 * the same iterable a second time, so the iterable must allow repeated iteration.
 */
package app.config2;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class IterablesKt {
    public static final <T> List<T> forEachAndCollect(Iterable<? extends T> iterable, Function1<? super T, Unit> action) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        Iterator<? extends T> it = iterable.iterator();
        while (it.hasNext()) {
            action.invoke(it.next());
        }
        return CollectionsKt.toList(iterable);
    }
}
