/*
 * Two-level product list in which each row is a product type with a title and a nested vertical
 * RecyclerView of its shop items. Tapping a row's header collapses or expands it. A holder is
 * filled only on its first bind, and later binds only refresh its nested adapter. The first
 * category starts expanded and the others start collapsed. A header click flips the arrow and its
 * spoken description, then passes the nested list to ExpandableRules.animate.
 */
package app.ticket3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ShopItemListener;

import app.logging.Logger;

import app.resources3.ContextHelper;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

import app.ticket.DetailsTicketFragment;

import util.ViewExtensionsKt;

import app.view.ExpandableRules;
import app.view.ProfileRules;

import fr.torrolix.ticket.common.model.products.ProductType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProductTypeAdapter extends RecyclerView.Adapter<ProductTypeAdapter.ProductTypeViewHolder> {

	@NotNull
	public final ShopItemListener listener;
	@NotNull
	public final List<ProductType> productTypes;
	@Nullable
	public final DetailsTicketFragment.TicketView itemListener;

	@NotNull
	public ProductTypeAdapter.ProductTypeViewHolder onCreateViewHolder(
			@NotNull ViewGroup parent,
			int viewType
	) {
		View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.view_holder_product_type, parent, false);
		return new ProductTypeAdapter.ProductTypeViewHolder(view);
	}

	public void onBindViewHolder(
			@NotNull ProductTypeAdapter.ProductTypeViewHolder holder,
			int position
	) {
		// bound belongs to the holder, not the position. Because getItemViewType returns the
		// position, a holder is reused only for the position it was built for, so skipping the
		// rebuild keeps the correct data and the user's expanded state.
		if (!holder.isBound()) {
			ProductType productType = (ProductType) this.productTypes.get(position);
			holder.getTitleView().setText(productType.getLabel());

			// Each holder gets its own ShopAdapter on its first bind. itemListener may be null and
			// is passed through unchanged.
			holder.getItemsView().setAdapter(new ShopAdapter(productType.getShopItems(), this.listener,
					this.itemListener));

			// Only position 0 starts open; for example, with three types only the first shows its
			// items.
			if (position == 0) {
				holder.setExpanded(true);
				ViewExtensionsKt.appliesVisible(holder.getItemsView());
			} else {
				holder.setExpanded(false);
				ViewExtensionsKt.appliesGone(holder.getItemsView());
			}

			holder.setBound(true);
		} else {
			// Later binds only ask the nested adapter to redraw. Any exception is logged and the
			// row stays as it was.
			try {
				if (holder.getItemsView().getAdapter() != null) {
					holder.getItemsView().getAdapter().notifyDataSetChanged();
				}
			} catch (Exception e) {
				Logger.logException(e);
			}

		}

	}

	public int getItemCount() {
		return this.productTypes.size();
	}

	/**
	 * One view type per position is what lets the bound flag stand for a single position.
	 */
	public int getItemViewType(int position) {
		return position;
	}

	public ProductTypeAdapter(
			@NotNull List<ProductType> productTypes,
			@NotNull ShopItemListener shopItemListener,
			@Nullable DetailsTicketFragment.TicketView itemListener
	) {
		super();
		this.productTypes = productTypes;
		this.listener = shopItemListener;
		this.itemListener = itemListener;
	}

	public static final class ProductTypeViewHolder extends RecyclerView.ViewHolder {

		@NotNull
		public RecyclerView itemsView;

		@NotNull
		public Group headerGroup;

		/**
		 * Tracks the open state that the arrow shows; setExpanded keeps the two in step.
		 */
		public boolean expanded;

		@NotNull
		public ImageView arrowView;

		@NotNull
		public TextView titleView;
		/**
		 * Set to true after the first bind and never reset in this class.
		 */
		public boolean bound;

		@NotNull
		public final TextView getTitleView() {
			return this.titleView;
		}

		@NotNull
		public final RecyclerView getItemsView() {
			return this.itemsView;
		}

		public final boolean isBound() {
			return this.bound;
		}

		public final void setBound(boolean bound) {
			this.bound = bound;
		}

		private final void onHeaderClick(View view) {
			// Flips the state first, so the arrow is already updated when the nested list is
			// passed to ExpandableRules.animate.
			this.setExpanded(!this.expanded);
			ExpandableRules.animate(this.itemsView);
		}

		public final void setExpanded(boolean isExpanded) {
			this.expanded = isExpanded;
			// An expanded row shows the arrow at 0 degrees with the close-category description. A
			// collapsed row rotates it 180 degrees and uses the deploy-category description.
			if (isExpanded) {
				this.arrowView
						.setContentDescription(
								ContextHelper.getAppContext()
										.getString(StringResources.voiceover_close_category)
						);
				this.arrowView.setRotation(0.0F);
			} else {
				this.arrowView
						.setContentDescription(
								ContextHelper.getAppContext()
										.getString(StringResources.voiceover_deploy_category)
						);
				this.arrowView.setRotation(180.0F);
			}

		}

		public ProductTypeViewHolder(@NotNull View view) {
			super(view);
			TextView label = view.findViewById(ResourceIds.txt_product_type_label);
			this.titleView = label;
			RecyclerView list = (RecyclerView) view.findViewById(ResourceIds.rv_shop_items);
			this.itemsView = list;
			ImageView arrow = (ImageView) view.findViewById(ResourceIds.img_category_arrow);
			this.arrowView = arrow;
			Group header = view.findViewById(ResourceIds.group_header);
			this.headerGroup = header;
			// Vertical, non-reversed layout, set once per holder so that recycling keeps it.
			this.itemsView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL,
					false));
			// Header clicks are routed through ProfileRules.setOnClickListener to onHeaderClick.
			ProfileRules.setOnClickListener(this.headerGroup, clicked -> {
				onHeaderClick(clicked);
			});
		}
	}
}
