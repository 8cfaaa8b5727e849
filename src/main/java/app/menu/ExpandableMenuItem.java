package app.menu;

import android.view.View;

import app.holder.AbstractViewHolderFactory;
import app.holder.ContainerViewHolder;

import com.xwray.groupie.ExpandableItem;
import com.xwray.groupie.ExpandableGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

/**
 * Menu item that toggles its expandable state when clicked
 */
public final class ExpandableMenuItem extends AbstractViewHolderFactory implements ExpandableItem {
    public final int layoutId;
    public final Function1<View, Unit> onClickListener;
    public ExpandableGroup expandable;
    public final Function3<ExpandableMenuItem, ContainerViewHolder, Integer, Unit> binder;

    /**
     * Constructor for [ExpandableMenuItem]
     *
     * @param layoutId        layout ID of the item
     * @param onClickListener clickListener passed from caller. [View] is Function1 param
     * @param binder          binds the item's data to the [ContainerViewHolder]
     */
    public ExpandableMenuItem(int layoutId,
                              Function1<? super View, Unit> onClickListener,
                              Function3<? super ExpandableMenuItem, ? super ContainerViewHolder, ? super Integer, Unit> binder) {
        this.layoutId = layoutId;
        // The casts narrow the wildcard types. A listener that accepts any supertype of View can
        // still be called with a View.
        this.onClickListener = (Function1<View, Unit>) onClickListener;
        this.binder = (Function3<ExpandableMenuItem, ContainerViewHolder, Integer, Unit>) binder;
    }

    /**
     * Sets listener for when the item is clicked meaning it's expanded or collapsed
     * @param onToggleListener listener to update when the item is expanded or collapsed
     */
    @Override
    public void setOnToggleListener(ExpandableGroup onToggleListener){
        // The toggle must be set before the first click, because handleItemClick uses it without a
        // null check.
        this.setExpandable(onToggleListener);
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    /**
     * Binds the item with [binder] and sets the click listener toggling the item.
     *
     * @param viewHolder The [ContainerViewHolder] that holds the view for the item.
     * @param position position of the item in the list
     */
    @Override
    public void bind(ContainerViewHolder viewHolder, int position) {
        // The binder runs before the click listener is set. It receives this item so it can read
        // the item's expandable state.
        this.binder.invoke(this, viewHolder, position);
        // The listener is replaced on every bind, so a recycled view only ever toggles its current
        // item.
        viewHolder.itemView.setOnClickListener(view -> handleItemClick(this, view));
    }

    public final ExpandableGroup getExpandable() {
        return this.expandable;
    }

    public final Function1<View, Unit> getOnClickListener() {
        return this.onClickListener;
    }

    public final void setExpandable(ExpandableGroup expandable) {
        this.expandable = expandable;
    }

    public static final void handleItemClick(ExpandableMenuItem item, View view) {
        // A null expandable throws NullPointerException here. setOnToggleListener must be called
        // before any click.
        item.getExpandable().toggle();

        // The caller's listener runs after toggle(). A null listener is allowed.
        Function1<View, Unit> listener = item.getOnClickListener();
        if (listener != null) {
            listener.invoke(view);
        }

    }
}
