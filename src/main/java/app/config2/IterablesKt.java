package app.config2;

import java.util.Iterator;
import java.util.List;

public final class IterablesKt {
    public static final <T> List<T> forEachAndCollect(Iterable<? extends T> iterable, bh.e_2<? super T, qg.i_2> action) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
        Iterator<? extends T> it = iterable.iterator();
        // The action runs once per element, in iteration order, before anything is returned.
        while (it.hasNext()) {
            action.awh(it.next());
        }
        return rg.m_2.I(iterable);
    }
}
