/*
 * Shows a list of shop items in a RecyclerView, inflating one row layout per item and binding each
 * row to its ShopItem. Every row holder gets the same listener and ticket callback, so clicks from
 * any row reach the same handlers.
 */
package app.ticket3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.basket2.ShopItemViewHolder;
import app.callback.ShopItemListener;
import app.resources3.LayoutIds;
import app.ticket.DetailsTicketFragment;

import fr.torrolix.ticket.common.model.products.ShopItem;

import java.util.List;

public final class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<ShopItem> items;
    public final ShopItemListener listener;

    public final DetailsTicketFragment.TicketView callback;

    public ShopAdapter(List<ShopItem> items, ShopItemListener listener, DetailsTicketFragment.TicketView callback) {
        this.items = items;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView never asks to bind a row when no items
        // were given.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a ShopItemViewHolder.
        ShopItemViewHolder basketItemViewHolder = (ShopItemViewHolder) holder;
        assert items != null;
        basketItemViewHolder.bind(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.view_holder_shop_tickets, parent, false);
        return new ShopItemViewHolder(v, listener, callback);
    }
}
