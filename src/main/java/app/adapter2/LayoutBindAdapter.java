/*
 * RecyclerView adapter that inflates one layout for every row and hands binding to a single
 * callback that receives the holder, the item and its position. The items field is read on every
 * count and bind call, so after replacing it the caller must notify the adapter.
 */
package app.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class LayoutBindAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {

    public final int layoutId;
    public List<? extends T> items;
    public final Function3<ItemViewHolder, T, Integer, Unit> binder;

    public LayoutBindAdapter(int layoutId, List<? extends T> list, Function3<? super ItemViewHolder, ? super T, ? super Integer, Unit> bind) {
        super();
        this.layoutId = layoutId;
        this.items = list;
        // Unchecked cast that narrows the wildcard callback type to the field's exact parameter
        // types.
        this.binder = (Function3<ItemViewHolder, T, Integer, Unit>) bind;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they identify a row only while the list is not reordered.
        return (long)position;
    }


    @Override
    public int getItemViewType(int position) {
        // Every position has its own view type, so a recycled holder is reused only for the same
        // position; onCreateViewHolder ignores the type and always inflates layoutId.
        return position;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        binder.invoke(holder, this.items.get(position), position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
        return new ItemViewHolder(view);
    }
}
