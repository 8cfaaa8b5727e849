package app.holder;

import com.xwray.groupie.GroupieViewHolder;

import android.view.View;

/**
 * ViewHolder keeping a reference to the item's container view.
 * @param containerView layout holding the views of the item
 */
public final class ContainerViewHolder extends GroupieViewHolder {
    /**
     * This is the same view given to the base holder. Binders use it to find child views.
     */
    public final View containerView;

    public ContainerViewHolder(View containerView) {
        super(containerView);
        this.containerView = containerView;
    }

    public View getContainerView() {
        return containerView;
    }
}
