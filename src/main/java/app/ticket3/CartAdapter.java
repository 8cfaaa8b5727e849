/*
 * Shows basket lines in a RecyclerView and keeps a formatted total of their prices, which every
 * row receives when it is bound. The total is recomputed in the constructor and in setItems, so
 * replacing the list through setItems keeps it in step, while assigning items directly does not.
 */
package app.ticket3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.basket2.BasketDetailHolder;
import app.callback.PagerListener;
import app.config.InputLayouts;
import app.resources3.LayoutIds;
import app.ticket.DetailsTicketFragment;

import fr.torrolix.ticket.common.model.payment.BasketItem;
import fr.torrolix.ticket.common.model.products.ProductType;
import fr.torrolix.ticket.common.model.products.ShopItem;

import java.util.List;

public final class CartAdapter extends RecyclerView.Adapter<BasketDetailHolder> {

    public List<BasketItem> items;
    public final PagerListener listener;
    public final List<ProductType> productTypes;
    public String totalPrice;

    public final DetailsTicketFragment.TicketView callback;

    public CartAdapter(List<BasketItem> items, List<ProductType> productTypes, PagerListener listener, DetailsTicketFragment.TicketView callback) {
        this.items = items;
        this.productTypes = productTypes;
        this.listener = listener;
        this.callback = callback;
        updateTotal();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(BasketDetailHolder holder, int position) {
        assert items != null;
        // The third argument marks the last row: with three items, only position 2 gets true.
        holder.bindItem(items.get(position), totalPrice, position == getItemCount() -1, position);
    }

    @NonNull
    @Override
    public BasketDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.view_holder_cart, parent, false);
        return new BasketDetailHolder(v, productTypes, listener, callback);
    }

    public final void setItems(List<BasketItem> items) {
        this.items = items;
        updateTotal();
        // Every row is redrawn, since each one shows the new total.
        notifyDataSetChanged();
    }

    public final void updateTotal() {
        float total = 0f;
        // With a null list the previous totalPrice is kept, so on the first call from the
        // constructor it stays null.
        if (items != null) {
            for (BasketItem item : items) {
                final int quantity = item.getQuantity();
                final ShopItem shopItem = item.getShopItem();
                // Lines with no shop item or no price add nothing, and an unparseable price string
                // makes Float.parseFloat throw NumberFormatException. Example: "2.50" with
                // quantity 2 plus "1.00" with quantity 1 sums to 6.0 before formatPrice.
                if (shopItem != null && shopItem.getPrice() != null) {
                    total += Float.parseFloat(shopItem.getPrice()) * quantity;
                }
            }
            totalPrice = InputLayouts.formatPrice(total);
        }
    }
}
