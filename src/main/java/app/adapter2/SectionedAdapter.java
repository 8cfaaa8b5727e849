/*
 * Adapter for a list of mixed rows built from AdapterItem entries. Each entry's type is the view
 * type, its resId is the layout to inflate, and its bind callback fills the row. getItemViewType
 * stores the type-to-layout mapping in viewTypes before RecyclerView asks onCreateViewHolder for
 * that type, and the adapter depends on that call order.
 */
package app.adapter2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class SectionedAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    public List<AdapterItem<T>> items;
    public final SparseIntArray viewTypes = new SparseIntArray();

    public SectionedAdapter(List<AdapterItem<T>> list) {
        super();
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int result = this.items.get(position).getType();
        // Only the first layout seen for a type is stored, so a later entry with the same type but
        // a different resId reuses the first layout. SparseIntArray.get returns 0 for a missing
        // key, so 0 means not yet registered.
        if (this.viewTypes.get(result) == 0)
            this.viewTypes.put(result, this.items.get(position).getResId());
        return result;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        AdapterItem item = this.items.get(position);
        item.getBind().invoke(holder, position, item.getData());
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a key that getItemViewType has already registered.
        View view = LayoutInflater.from(parent.getContext()).inflate(this.viewTypes.get(viewType), parent, false);
        return new ItemViewHolder(view);
    }
}
