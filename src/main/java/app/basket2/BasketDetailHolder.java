/*
 * Renders one basket line in a detailed layout: name, unit price, quantity, VAT rate, subtotal and
 * image, plus, when requested, the basket total and an add-trip button. bindItem fills the views
 * and installs click handlers that capture the shop item and the quantity cap computed by
 * maxSelectable. The handlers are static helpers that read the holder's position when clicked.
 * Delete goes to PagerListener.onPageSelected, a confirmed quantity to onScrolled(position,
 * quantity), add-trip to onRefresh, and the see-item link to the TicketView. The handlers that use
 * the position do nothing until bindItem has set it to zero or more.
 */
package app.basket2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.PagerListener;
import app.config.AppConfig;
import app.config.CurrencyFormatter;
import app.logging.Logger;
import app.picker.QuantityPicker;
import app.resources3.ColorRes;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import app.rules.ProfileRules;
import kotlin.jvm.internal.Intrinsics;
import app.ticket.DetailsTicketFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fr.torrolix.ticket.common.model.payment.BasketItem;
import fr.torrolix.ticket.common.model.products.Product;
import fr.torrolix.ticket.common.model.products.ProductType;
import fr.torrolix.ticket.common.model.products.Products;
import fr.torrolix.ticket.common.model.products.ShopItem;

import java.text.DecimalFormat;
import java.util.List;

public final class BasketDetailHolder extends RecyclerView.ViewHolder {
    /**
     * Receives the shop item when the see-item link is tapped; it may be null, in which case the
     * tap does nothing.
     */
    public final DetailsTicketFragment.TicketView listener;
    /**
     * Receives onScrolled for a confirmed quantity and onRefresh for add-trip. The delete handler
     * uses the constructor argument, which is this same object.
     */
    public final PagerListener itemListener;
    public TextView tvaText;
    public TextView subtotalText;
    public View totalLayout;
    public final List<ProductType> productTypes;
    public ImageView deleteButton;
    /**
     * Starts at -1 and is set by bindItem; the delete and quantity handlers skip their listener
     * call while it is negative.
     */
    public int position;
    public TextView unitPriceText;
    public TextView seeShopItemText;
    public TextView priceText;
    public ConstraintLayout selectLayout;
    public TextView totalText;
    public TextView quantityText;
    public TextView quantityValueText;
    public TextView nameText;
    public ImageView imageView;

    /**
     * Views are looked up once here, and any of them may be null if the layout lacks it. The
     * delete listener is attached in the constructor rather than on each bind, because it reads
     * position only when clicked.
     */
    public BasketDetailHolder(View itemView, List<ProductType> productTypes, PagerListener pagerListener, DetailsTicketFragment.TicketView ticketView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(productTypes, "productTypes");
        this.listener = ticketView;
        this.position = -1;
        this.nameText = (TextView) itemView.findViewById(ResourceIds.view_holder_panier_name);
        this.priceText = (TextView) itemView.findViewById(ResourceIds.view_holder_panier_price);
        this.quantityText = (TextView) itemView.findViewById(ResourceIds.view_holder_panier_number_selected);
        this.deleteButton = (ImageView) itemView.findViewById(ResourceIds.view_holder_panier_delete);
        this.imageView = (ImageView) itemView.findViewById(ResourceIds.view_holder_panier_image_ticket);
        this.unitPriceText = (TextView) itemView.findViewById(ResourceIds.view_holder_panier_prix_unite_chiffre);
        this.quantityValueText = (TextView) itemView.findViewById(ResourceIds.view_holder_panier_quantite_chiffre);
        this.subtotalText = (TextView) itemView.findViewById(ResourceIds.view_holder_panier_sous_total_chiffre);
        this.totalText = (TextView) itemView.findViewById(ResourceIds.view_holder_panier_total_chiffre);
        this.totalLayout = itemView.findViewById(ResourceIds.view_holder_panier_relative_total);
        this.selectLayout = (ConstraintLayout) itemView.findViewById(ResourceIds.view_holder_panier_select_number);
        RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(ResourceIds.panier_view_holder_relative);
        this.seeShopItemText = (TextView) itemView.findViewById(ResourceIds.tv_see_shop_item);
        this.tvaText = (TextView) itemView.findViewById(ResourceIds.view_holder_panier_tva_chiffre);
        ImageView imageView = (ImageView) itemView.findViewById(ResourceIds.view_holder_panier_icon_select);
        this.itemListener = pagerListener;
        this.productTypes = productTypes;
        ImageView imageView2 = this.deleteButton;
        if (imageView2 != null) {
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BasketDetailHolder.onDeleteClicked(BasketDetailHolder.this, pagerListener, view);
                }
            });
        }
    }

    /**
     * Sends the current position to onPageSelected. A click before the first bind, or with no
     * listener, is ignored.
     */
    public static final void onDeleteClicked(BasketDetailHolder this$0, PagerListener pagerListener, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int i = this$0.position;
        if (i < 0 || pagerListener == null) {
            return;
        }
        pagerListener.onPageSelected(i);
    }

    /**
     * The item comes from the listener created in bindItem, so it is the shop item of the binding
     * that was current when the listener was set.
     */
    public static final void onSeeShopItemClicked(BasketDetailHolder this$0, ShopItem it, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DetailsTicketFragment.TicketView ticketView = this$0.listener;
        if (ticketView != null) {
            ticketView.showItem(it);
        }
    }

    /**
     * i is the upper bound from maxSelectable. The current quantity is parsed back from
     * quantityText and falls back to 1 when parsing fails. For example, "3" opens the picker at 3,
     * and empty text opens it at 1. The dialog has only a positive button, so closing it any other
     * way leaves the quantity unchanged. Nothing is shown if the context cannot be obtained.
     */
    public static final void onSelectQuantityClicked(final BasketDetailHolder this$0, int i, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context context = null;
        try {
            context = this$0.itemView.getContext();
        } catch (Exception unused) {
        }
        int i2 = 1;
        try {
            TextView textView = this$0.quantityText;
            Integer quantity = Integer.valueOf(String.valueOf(textView != null ? textView.getText() : null));
            Intrinsics.checkNotNullExpressionValue(quantity, "valueOf(numberSelectedOfTicket?.text.toString())");
            i2 = quantity.intValue();
        } catch (Exception unused2) {
        }
        if (context != null) {
            final QuantityPicker picker = new QuantityPicker.Builder(context).minValue(1).maxValue(i).value(i2).primaryColor(ColorRes.tickets_c2).secondaryColor(ColorRes.tickets_c4).wrapSelectorWheel(false).focusable(true).build();
            new AlertDialog.Builder(context).setView(picker).setPositiveButton(context.getString(StringResources.common_button_ok), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i3) {
                    BasketDetailHolder.onQuantityConfirmed(this$0, picker, dialogInterface, i3);
                }
            }).show();
        }
    }

    /**
     * The text is updated before the position check, so the row shows the chosen value even when
     * the listener call is skipped. The same value picker.getValue() is both shown and reported.
     */
    public static final void onQuantityConfirmed(BasketDetailHolder this$0, QuantityPicker picker, DialogInterface dialog, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TextView textView = this$0.quantityText;
        if (textView != null) {
            textView.setText(picker.getValue() + "");
        }
        int i2 = this$0.position;
        PagerListener pagerListener;
        if (i2 < 0 || (pagerListener = this$0.itemListener) == null) {
            return;
        }
        pagerListener.onScrolled(i2, picker.getValue());
    }

    /**
     * checkNotNull throws if no PagerListener was given, so this button must only be reachable
     * when one exists.
     */
    public static final void onAddTripClicked(BasketDetailHolder this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PagerListener pagerListener = this$0.itemListener;
        Intrinsics.checkNotNull(pagerListener);
        pagerListener.onRefresh();
    }

    /**
     * z requests the total section and i is the adapter position. The total layout is hidden first
     * so a recycled holder does not keep a total from an earlier row. When basketItem is null,
     * only the hide and the position update happen, and z is ignored.
     */
    public final void bindItem(BasketItem basketItem, String str, boolean z, int i) {
        View view = this.totalLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        this.position = i;
        if (basketItem != null) {
            TextView textView = this.quantityText;
            if (textView != null) {
                // The same quantity goes to both the selector text and the quantity figure in the
                // detail block.
                textView.setText(String.valueOf(basketItem.getQuantity()));
            }
            TextView textView2 = this.quantityValueText;
            if (textView2 != null) {
                textView2.setText(String.valueOf(basketItem.getQuantity()));
            }
            ShopItem shopItem = null;
            // If getShopItem throws, shopItem stays null and the whole item block below is
            // skipped.
            try {
                shopItem = basketItem.getShopItem();
                TextView textView3 = this.seeShopItemText;
                if (textView3 != null) {
                    // The local copy lets the anonymous listener capture the item of this binding.
                    final ShopItem clickedItem = shopItem;
                    textView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view2) {
                            BasketDetailHolder.onSeeShopItemClicked(BasketDetailHolder.this, clickedItem, view2);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (shopItem != null) {
                // Looked up on each bind and used without a null check, so the layout must contain
                // this view. Stop names are shown only when the trip filter is enabled.
                TextView textView4 = (TextView) this.itemView.findViewById(ResourceIds.txt_trip_stops);
                if (AppConfig.isTripFilterEnabled()) {
                    textView4.setVisibility(View.VISIBLE);
                    textView4.setText(shopItem.getTripStations());
                } else {
                    textView4.setVisibility(View.GONE);
                }
                TextView textView5 = this.nameText;
                if (textView5 != null) {
                    textView5.setText(shopItem.getShopItemName() != null ? shopItem.getShopItemName() : "");
                }
                TextView textView6 = this.priceText;
                if (textView6 != null) {
                    textView6.setText(shopItem.getPrice() != null ? CurrencyFormatter.formatCurrencyString(shopItem.getPrice()) : "");
                }
                TextView textView7 = this.unitPriceText;
                if (textView7 != null) {
                    textView7.setText(shopItem.getPrice() != null ? CurrencyFormatter.formatCurrencyString(shopItem.getPrice()) : "");
                }
                final View vatLayout = this.itemView.findViewById(ResourceIds.view_holder_panier_relative_data4);
                // The VAT row is hidden when the value is null, unparsable or not above zero. For
                // example, "5.5" shows it, while "0" or "abc" hides it; "abc" is also logged and
                // sent to Crashlytics by the outer catch. A "NaN" value parses but fails the > 0
                // test, so it is hidden too.
                if (shopItem.getShopItemVAT() == null) {
                    vatLayout.setVisibility(View.INVISIBLE);
                } else {
                    try {
                        String vatValue = shopItem.getShopItemVAT();
                        Intrinsics.checkNotNull(vatValue);
                        Float vat = Float.valueOf(vatValue);
                        if (!(vat.floatValue() > 0.0d)) {
                            vatLayout.setVisibility(View.INVISIBLE);
                        } else {
                            vatLayout.setVisibility(View.VISIBLE);
                            try {
                                TextView textView8 = this.tvaText;
                                if (textView8 != null) {
                                    CharSequence vatText = shopItem.getShopItemVAT();
                                    Intrinsics.checkNotNull(vatText);
                                    // Strip leading and trailing characters up to ' ' before parsing
                                    int end = vatText.length() - 1;
                                    int start = 0;
                                    boolean startFound = false;
                                    // Moves start forward past characters with codes up to 32.
                                    // After the first other character it moves end backward
                                    // instead, and stops at the first such character from the
                                    // right. For example, " 20 " gives start 1 and end 2, so "20"
                                    // is parsed. An all-blank string leaves the range empty, so
                                    // Float.valueOf throws into the catch below.
                                    while (start <= end) {
                                        boolean blank = Intrinsics.compare(vatText.charAt(!startFound ? start : end), 32) <= 0;
                                        if (!startFound) {
                                            if (!blank) {
                                                startFound = true;
                                            } else {
                                                start++;
                                            }
                                        } else {
                                            if (!blank) {
                                                break;
                                            }
                                            end--;
                                        }
                                    }
                                    // Dividing by 100 turns the stored percentage into a fraction
                                    // for formatPercent: "20" becomes 0.2.
                                    textView8.setText(CurrencyFormatter.formatPercent(Float.valueOf(vatText.subSequence(start, end + 1).toString()).floatValue() / 100));
                                }
                            } catch (Exception e2) {
                                Logger.logError(e2);
                                TextView textView9 = this.tvaText;
                                if (textView9 != null) {
                                    textView9.setText(null);
                                }
                            }
                        }
                    } catch (Exception e3) {
                        Logger.logError(e3);
                        FirebaseCrashlytics.getInstance().recordException(e3);
                        vatLayout.setVisibility(View.INVISIBLE);
                    }
                }
                // The price must be numeric, or Float.parseFloat throws. Example: price "2.50"
                // and quantity 3 give a subtotal of 7.5.
                if (shopItem.getPrice() != null) {
                    float subtotal = Float.parseFloat(shopItem.getPrice()) * basketItem.getQuantity();
                    new DecimalFormat().setMaximumFractionDigits(2);
                    TextView textView10 = this.subtotalText;
                    if (textView10 != null) {
                        // formatCurrency takes the computed float, while the price views use
                        // formatCurrencyString on the raw string.
                        textView10.setText(CurrencyFormatter.formatCurrency(subtotal));
                    }
                }
                String shopItemImage = shopItem.getShopItemImage();
                // Glide loads only when both an image URL and the view exist.
                if (shopItemImage != null && this.imageView != null) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(this.itemView.getContext()).load(shopItemImage);
                    ImageView imageView = this.imageView;
                    Intrinsics.checkNotNull(imageView);
                    requestBuilder.into(imageView);
                }
                // The cap is computed once per bind and captured by the listener, so it reflects
                // the owned quantities known at bind time.
                final int maxCount = maxSelectable(shopItem);
                ViewGroup viewGroup = this.selectLayout;
                if (viewGroup != null) {
                    viewGroup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view2) {
                            BasketDetailHolder.onSelectQuantityClicked(BasketDetailHolder.this, maxCount, view2);
                        }
                    });
                }
            }
            // Only the row chosen as the total row passes z true, which shows the total and the
            // add-trip button.
            if (z) {
                View view2 = this.totalLayout;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                if (str != null) {
                    TextView textView11 = this.totalText;
                    if (textView11 != null) {
                        // normalizeAmount runs before currency formatting. A null str leaves the
                        // total text as it was.
                        textView11.setText(CurrencyFormatter.formatCurrencyString(ProfileRules.normalizeAmount(str)));
                    }
                }
                // Looked up each time and used without a null check, so the layout must include
                // it. The button appears only when the trip filter is enabled.
                View addTripButton = this.itemView.findViewById(ResourceIds.btn_add_trip);
                if (AppConfig.isTripFilterEnabled()) {
                    addTripButton.setVisibility(View.VISIBLE);
                    addTripButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view3) {
                            BasketDetailHolder.onAddTripClicked(BasketDetailHolder.this, view3);
                        }
                    });
                } else {
                    addTripButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Starts from getMaxBuyAtOnce, or 10 when it is null, and lowers it for each product that has
     * both maxOwned and a nonzero shop quantity. For example, maxOwned 5, owned 1 and shop
     * quantity 2 give (5-1)/2 = 2, so the result is 2. A product with no Product object has no
     * maxOwned and is skipped.
     */
    public final int maxSelectable(ShopItem shopItem) {
        Integer maxBuyAtOnce = shopItem.getMaxBuyAtOnce();
        int maxCount = maxBuyAtOnce == null ? 10 : maxBuyAtOnce.intValue();
        Iterable<Products> productsList = shopItem.getProducts();
        if (productsList != null) {
            for (Products products : productsList) {
                Product product = products.getProduct();
                Integer maxOwned = product == null ? null : product.getMaxOwned();
                Product product2 = products.getProduct();
                int count = 0;
                Integer qtyOwned = product2 == null ? null : product2.getQtyOwned();
                int owned = qtyOwned == null ? 0 : qtyOwned.intValue();
                Integer shopQuantity = products.getShopQuantity();
                int quantity = shopQuantity == null ? 0 : shopQuantity.intValue();
                if (maxOwned != null && quantity != 0) {
                    // This is int division, so it truncates toward zero before Math.floor runs;
                    // -1/2 gives 0. A product with no shop quantity does not lower the cap.
                    int available = (int) Math.floor((maxOwned.intValue() - owned) / quantity);
                    // A negative remainder is clamped to 0. For example, maxOwned 2, owned 5 and
                    // quantity 1 give -3, so the count is 0 and the whole cap becomes 0.
                    if (available >= 0) {
                        count = available;
                    }
                    maxCount = Math.min(maxCount, count);
                }
            }
        }
        return maxCount;
    }
}
