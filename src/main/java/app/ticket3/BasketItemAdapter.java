/*
 * Base adapter for basket rows. It holds the basket items and a formatted total built from the
 * summed item prices, and it passes the total, the position and the last index to every holder's
 * bind. Subclasses only create the holders.
 */
package app.ticket3;

import android.content.Context;

import app.basket2.BasketItemHolder;

import app.config.InputLayouts;

import fr.torrolix.ticket.common.model.payment.BasketItem;

import java.util.List;

public abstract class BasketItemAdapter<H extends BasketItemHolder> extends androidx.recyclerview.widget.RecyclerView.Adapter<H> {
	public List<BasketItem> items;
	public String total;

	/**
	 * Receives the context but keeps nothing, so holders must get any context from their own
	 * views.
	 */
	public final void initContext(Context context){
		// The context is not kept.
	}

	public BasketItemAdapter(List<BasketItem> items, Context context) {
		this.items = items;
		// The total is computed here so that it exists before the first bind.
		this.recalculateTotal();
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public void onBindViewHolder(H holder, int position) {
		if (holder != null) {
			// getItemCount() - 1 is the last row's index; for 3 items it is 2.
			holder.bind(items.get(position), total, position, getItemCount() - 1);
		}
	}

	/**
	 * Only replaces the list: it neither recomputes the total nor notifies. updateItems does both.
	 */
	public final void setItems(List<BasketItem> items) {
		this.items = items;
	}

	public final void updateItems(List<BasketItem> items) {
		this.items = items;
		recalculateTotal();
		notifyDataSetChanged();
	}

	public final void recalculateTotal() {
		// With a null list the previous total string is kept.
		if (items != null) {
			// Prices are summed as a float and formatted once at the end.
			float total = 0;
			for (BasketItem item : items) {
				total += InputLayouts.getItemPrice(item);
			}
			this.total = InputLayouts.formatPrice(total);
		}
	}


}
