/*
 * Base holder for basket rows: it fills name, price, quantity, trip stops and image, and can show
 * one of two total rows. bind hides both totals and calls bindItem. bindItem sets the quantity,
 * calls bindShopItem for the item details, and calls showTotal when the row is the total row.
 * Subclasses override bind, bindShopItem and showTotal, and rely on this calling order to run
 * their own steps.
 */
package app.basket2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.config.CurrencyFormatter;
import app.resources3.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;

import fr.torrolix.ticket.common.model.payment.BasketItem;
import fr.torrolix.ticket.common.model.products.ShopItem;

public class BasketItemHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public RelativeLayout totalDownLayout;
    public RelativeLayout totalUpLayout;
    public TextView nameText;
    public TextView priceText;
    public TextView quantityText;
    public TextView totalDownText;
    public TextView totalUpText;

    /**
     * Each view is looked up once. Any of them may be null if the inflated layout lacks it, which
     * is why later code checks for null.
     */
    public BasketItemHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        this.nameText = (TextView) itemView.findViewById(ResourceIds.view_holder_panier_name);
        this.priceText = (TextView) itemView.findViewById(ResourceIds.view_holder_panier_price);
        this.quantityText = (TextView) itemView.findViewById(ResourceIds.view_holder_panier_number_selected);
        this.imageView = (ImageView) itemView.findViewById(ResourceIds.view_holder_panier_image_ticket);
        this.totalUpText = (TextView) itemView.findViewById(ResourceIds.view_holder_panier_total_chiffre_up);
        this.totalUpLayout = (RelativeLayout) itemView.findViewById(ResourceIds.view_holder_panier_relative_total_up);
        this.totalDownText = (TextView) itemView.findViewById(ResourceIds.view_holder_panier_total_chiffre_down);
        this.totalDownLayout = (RelativeLayout) itemView.findViewById(ResourceIds.view_holder_panier_relative_total_down);
        RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(ResourceIds.view_holder_panier_select_number);
        RelativeLayout relativeLayout2 = (RelativeLayout) itemView.findViewById(ResourceIds.panier_view_holder_relative);
    }

    /**
     * Both total layouts are hidden, with null checks, before binding, so a recycled holder does
     * not keep a total from another row.
     */
    public void bind(BasketItem basketItem, String str, int position, int totalPosition) {
        RelativeLayout relativeLayout = this.totalUpLayout;
        if (relativeLayout != null) {
            Intrinsics.checkNotNull(relativeLayout);
            relativeLayout.setVisibility(View.GONE);
        }
        RelativeLayout relativeLayout2 = this.totalDownLayout;
        if (relativeLayout2 != null) {
            Intrinsics.checkNotNull(relativeLayout2);
            relativeLayout2.setVisibility(View.GONE);
        }
        bindItem(basketItem, str, position, totalPosition);
    }

    public final RelativeLayout getTotalDownLayout() {
        return this.totalDownLayout;
    }

    public final RelativeLayout getTotalUpLayout() {
        return this.totalUpLayout;
    }

    public final TextView getTotalDownText() {
        return this.totalDownText;
    }

    public final TextView getTotalUpText() {
        return this.totalUpText;
    }

    /**
     * drawerTotalType 0 picks the upper total and any other value the lower one. The text view
     * must exist or checkNotNull throws, but a missing layout is only skipped. A null str leaves
     * the text unchanged.
     */
    public void showTotal(String str, int drawerTotalType) {
        RelativeLayout relativeLayout;
        TextView textView;
        if (drawerTotalType == 0) {
            relativeLayout = getTotalUpLayout();
            textView = getTotalUpText();
            Intrinsics.checkNotNull(textView);
        } else {
            relativeLayout = getTotalDownLayout();
            textView = getTotalDownText();
            Intrinsics.checkNotNull(textView);
        }
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        if (str != null) {
            textView.setText(str);
        }
    }

    /**
     * When totalPosition equals position, the row's own position is passed as drawerTotalType. Row
     * 0 therefore gets the upper total, and any later row, for example position 3 with
     * totalPosition 3, gets the lower one. A failing getShopItem is printed and skips
     * bindShopItem, and a null basketItem binds nothing.
     */
    public void bindItem(BasketItem basketItem, String str, int position, int totalPosition) {
        if (basketItem != null) {
            TextView textView = this.quantityText;
            if (textView != null) {
                textView.setText(String.valueOf(basketItem.getQuantity()));
            }
            ShopItem shopItem = null;
            try {
                shopItem = basketItem.getShopItem();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (shopItem != null) {
                bindShopItem(shopItem);
            }
            if (totalPosition == position) {
                showTotal(str, position);
            }
        }
    }

    /**
     * A null name or price shows an empty string. The trip-stops view is used without a null
     * check, so the layout must contain it. The image loads only when a URL and the view both
     * exist.
     */
    public void bindShopItem(ShopItem shopItem) {
        Intrinsics.checkNotNullParameter(shopItem, "shopItem");
        TextView textView = this.nameText;
        String str = "";
        if (textView != null) {
            textView.setText(shopItem.getShopItemName() != null ? shopItem.getShopItemName() : "");
        }
        TextView textView2 = this.priceText;
        if (textView2 != null) {
            if (shopItem.getPrice() != null) {
                String price = shopItem.getPrice();
                Intrinsics.checkNotNull(price);
                str = CurrencyFormatter.formatCurrencyString(price);
            }
            textView2.setText(str);
        }
        TextView textView3 = (TextView) this.itemView.findViewById(ResourceIds.txt_trip_stops);
        if (AppConfig.isTripFilterEnabled()) {
            textView3.setVisibility(View.VISIBLE);
            textView3.setText(shopItem.getTripStations());
        } else {
            textView3.setVisibility(View.GONE);
        }
        if (shopItem.getShopItemImage() == null || this.imageView == null) {
            return;
        }
        Glide.with(this.itemView.getContext()).load(shopItem.getShopItemImage()).into(this.imageView);
    }
}
