/*
 * Immutable list entry that pairs a view type and a layout resource with a data value and a
 * callback that binds that value into a holder. SectionedAdapter reads type and resId to choose
 * and inflate the layout, then calls bind with the holder, the position and the data. Equality and
 * hashing cover all four fields, so two entries with equal data but different callback instances
 * are not equal.
 */
package app.adapter2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterItem<T> {
    public final Function3<ItemViewHolder, Integer, T, Unit> bind;
    public final T data;
    public final int resId;
    public final int type;

    public AdapterItem(int type, int resId, T data, Function3<? super ItemViewHolder, ? super Integer, ? super T, Unit> bind) {
        super();
        this.type = type;
        this.resId = resId;
        this.data = data;
        // Unchecked cast that only narrows the wildcard parameter types of the callback to the
        // field's exact types.
        this.bind = (Function3<ItemViewHolder, Integer, T, Unit>) bind;
    }

    public final Function3<ItemViewHolder, Integer, T, Unit> getBind() {
        return this.bind;
    }

    public final T getData() {
        return this.data;
    }

    public final int getResId() {
        return this.resId;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AdapterItem) {
                AdapterItem item = (AdapterItem) object;
                // The ternaries reduce to plain int comparisons; Intrinsics.areEqual is a
                // null-safe equals, so two null data values compare equal.
                return ((this.type == item.type ? 1 : 0) != 0) && ((this.resId == item.resId ? 1 : 0) != 0) && Intrinsics.areEqual(this.data, item.data) && Intrinsics.areEqual(this.bind, item.bind);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination. For example, type 2, resId 5 and null data and
        // bind give ((2*31+5)*31+0)*31+0 = 64387.
        int result = (this.type * 31 + this.resId) * 31;
        T t = this.data;
        int result1 = (result + (t != null ? t.hashCode() : 0)) * 31;
        Function3<ItemViewHolder, Integer, T, Unit> function = this.bind;
        return result1 + (function != null ? function.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ViewModel(type=" + this.type + ", resId=" + this.resId + ", data=" + this.data + ", bind=" + this.bind + ")";
    }
}
