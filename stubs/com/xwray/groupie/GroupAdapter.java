// Stand-in for Groupie's GroupAdapter (com.xwray.groupie, not served): a RecyclerView adapter over a list of groups, one row per item.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Every change here calls notifyDataSetChanged, where Groupie's GroupAdapter notifies the exact
 * ranges that changed; only an ExpandableGroup is watched, through its onChanged field, where
 * Groupie observes every group it adds.
 */
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Group> groups = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void add(Group group) {
        insertItemAt(groups.size(), group);
    }

    public void appendItem(Group group) {
        add(group);
    }

    public void insertItemAt(int index, Group group) {
        watch(group);
        groups.add(index, group);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends Group> list) {
        for (Group group : list) watch(group);
        groups.addAll(list);
        notifyDataSetChanged();
    }

    public void setItems(Collection<? extends Group> list) {
        groups.clear();
        addAll(list);
    }

    public void clear() {
        groups.clear();
        notifyDataSetChanged();
    }

    private void watch(Group group) {
        if (group instanceof ExpandableGroup) ((ExpandableGroup) group).onChanged = this::notifyDataSetChanged;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) count += group.getItemCount();
        return count;
    }

    public Item getItem(int position) {
        for (Group group : groups) {
            if (position < group.getItemCount()) return group.getItem(position);
            position -= group.getItemCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayoutId();
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        for (int i = 0; i < getItemCount(); i++) {
            Item item = getItem(i);
            if (item.getLayoutId() == viewType) return (VH) item.createViewHolder(view);
        }
        // A view type that no item has gets a plain GroupieViewHolder here, where Groupie throws
        // an IllegalStateException.
        return (VH) new GroupieViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int position) {
        Item item = getItem(position);
        // An item that sets its own click listener in bind keeps it
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(item, view));
        }
        item.bind(holder, position);
    }
}
