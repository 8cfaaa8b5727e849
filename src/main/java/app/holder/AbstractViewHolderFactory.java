package app.holder;

import com.xwray.groupie.Item;

import android.view.View;

/**
 * Easier abstraction of List items using views.
 *
 * Abstract class to be subclassed if you handle with single view layout.
 *
 */
public abstract class AbstractViewHolderFactory extends Item<ContainerViewHolder> {
    /**
     * Implementation of abstract method in [ListItemBase]
     * @param itemView used to create ViewHolder
     * @return ContainerViewHolder which is basically implementation of [ViewHolderBase]
     */
    @Override
    public ContainerViewHolder createViewHolder(View itemView) {
        // Every item built on this factory wraps the inflated item view directly, with no extra
        // lookups.
        return new ContainerViewHolder(itemView);
    }
}
