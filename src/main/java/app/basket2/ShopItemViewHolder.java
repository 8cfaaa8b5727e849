/*
 * Binds one shop item row in a RecyclerView list. The constructor looks up the row's views and
 * hides the document controls when documents are switched off. bind() fills in the label, price,
 * image and quantity, decides availability from the basket contents and each product's ownership
 * cap, and sorts the item's documents into an ItemType. Click handlers read the quantity text and
 * the bound item, then pass them on to the ShopItemListener or the ticket view. onSeeShopClick
 * reads the shopItem field that bind() sets, so see-shop clicks only carry an item once a non-null
 * item has been bound.
 */
package app.basket2;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ShopItemListener;
import app.basket.BasketRepositoryHolder;
import app.config.AppConfig;
import app.config.CurrencyFormatter;
import app.config.ItemType;
import app.resources3.ContextHelper;
import app.resources3.ColorRes;
import app.resources3.DrawableIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import app.ticket.DetailsTicketFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import fr.torrolix.ticket.common.model.Document;
import fr.torrolix.ticket.common.model.DocumentStatus;
import fr.torrolix.ticket.common.model.UserDocument;
import fr.torrolix.ticket.common.model.payment.BasketItem;
import fr.torrolix.ticket.common.model.products.Product;
import fr.torrolix.ticket.common.model.products.Products;
import fr.torrolix.ticket.common.model.products.ShopItem;

import java.util.Collection;
import java.util.List;
import java.util.Objects;


import app.picker.QuantityPicker;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import app.product.ProductUtils;

public final class ShopItemViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView labelView;
    public AppCompatTextView priceView;
    public AppCompatTextView quantityView;
    public ImageView imageView;
    public ImageView attachmentButton;
    public ImageView addButton;
    public ImageView selectorButton;
    /**
     * Receives add and attachment actions. onAttachmentClick calls it with no null check, so it
     * has to be set whenever the attachment button can be clicked.
     */
    public ShopItemListener callbacks;
    public AppCompatTextView seeShopView;
    /**
     * Ticket view asked to show the bound item when the see-shop text is clicked. When it is null,
     * those clicks do nothing.
     */
    public final DetailsTicketFragment.TicketView listener;
    public AppCompatTextView documentStatusView;
    public ImageView documentStatusIcon;
    /**
     * Item from the most recent bind with a non-null argument. It stays null until then, and
     * bind(null) leaves the previous item in place.
     */
    public ShopItem shopItem;

    /**
     * findViewById returns null for views missing from the row layout, which is why almost every
     * later use of these fields is null-checked.
     */
    public ShopItemViewHolder(View itemView, ShopItemListener callbacks, DetailsTicketFragment.TicketView listener) {
        super(itemView);

        this.listener = listener;
        this.labelView = (AppCompatTextView) itemView.findViewById(ResourceIds.label_shop_item);
        this.priceView = (AppCompatTextView) itemView.findViewById(ResourceIds.tv_price);
        this.seeShopView = (AppCompatTextView) itemView.findViewById(ResourceIds.tv_see_shop_item);
        this.quantityView = (AppCompatTextView) itemView.findViewById(ResourceIds.btn_number);
        this.imageView = (ImageView) itemView.findViewById(ResourceIds.im_shop_item);
        this.addButton = (ImageView) itemView.findViewById(ResourceIds.btn_add_cart);
        this.selectorButton = (ImageView) itemView.findViewById(ResourceIds.iv_selector);
        this.attachmentButton = (ImageView) itemView.findViewById(ResourceIds.iv_add_attachment);
        this.documentStatusIcon = (ImageView) itemView.findViewById(ResourceIds.img_document_status);
        this.documentStatusView = (AppCompatTextView) itemView.findViewById(ResourceIds.tv_documents_status);

        // With documents disabled, the three document views are hidden only here. bind() then
        // never calls updateDocumentStatus, so they stay hidden for the life of the holder.
        if (!AppConfig.isDocumentEnabled()) {
            ImageView imageView3 = this.attachmentButton;
            if (imageView3 != null) {
                imageView3.setVisibility(View.GONE);
            }
            ImageView imageView4 = this.documentStatusIcon;
            if (imageView4 != null) {
                imageView4.setVisibility(View.GONE);
            }
            TextView textView2 = this.documentStatusView;
            if (textView2 != null) {
                textView2.setVisibility(View.GONE);
            }
        }

        this.callbacks = callbacks;

        TextView textView = this.seeShopView;
        if (textView != null) {
            // The lambda reads holder.shopItem at click time rather than at construction, so it
            // always sees the item from the latest bind.
            textView.setOnClickListener(view -> onSeeShopClick(this, view));
        }
    }

    /**
     * Item and type are captured when bind() runs, but the quantity is read from the text view
     * only when the click happens.
     */
    public final View.OnClickListener createAddClickListener(final ShopItem item, final ItemType itemType) {
        return view -> onAddClick(this, itemType, item, view);
    }

    /**
     * A null item leaves every view and listener as it was, which on a recycled row means the
     * previous item's content. maxQuantity starts at 1 so the quantity dialog has a usable bound
     * when the item is unavailable.
     */
    public final void bind(ShopItem shopItem) {
        boolean isAvailable = false;
        int maxQuantity = 1;

        if (shopItem != null) {
            // Only the first Products entry decides availability. A null or empty list gives no
            // product, so the item counts as unavailable.
            Product product = shopItem.getProducts() == null || shopItem.getProducts().isEmpty() ? null : shopItem.getProducts().get(0).getProduct();
            boolean z = product != null && ProductUtils.isAvailable(product);
            if (z) {
                // The computed limit is capped at 9. For example, an empty basket, no maxBuyAtOnce
                // and no product caps give 10, which becomes 9. A limit of 0 or below makes the
                // item unavailable.
                maxQuantity = computeMaxQuantity(shopItem);
                if (maxQuantity >= 9) {
                    maxQuantity = 9;
                }
                if (maxQuantity > 0) {
                    isAvailable = true;
                }
            }

            // This view is looked up again on every bind and used without a null check, so the row
            // layout has to provide it.
            TextView tripStationsText = (TextView) this.itemView.findViewById(ResourceIds.tv_trip_stops);
            if (AppConfig.isTripFilterEnabled()) {
                tripStationsText.setVisibility(View.VISIBLE);
                tripStationsText.setText(shopItem.getTripStations());
            } else {
                tripStationsText.setVisibility(View.GONE);
            }


            // Available rows get enabled controls and fully opaque icons. Unavailable rows get
            // disabled controls and icons at alpha 125 out of 255.
            if (isAvailable) {
                ImageView imageView = this.addButton;
                if (imageView != null) {
                    imageView.setEnabled(true);
                }

                TextView textView5 = this.quantityView;
                if (textView5 != null) {
                    textView5.setEnabled(true);
                }

                ImageView imageView2 = this.addButton;
                if (imageView2 != null) {
                    imageView2.setImageAlpha(255);
                }

                ImageView imageView3 = this.selectorButton;
                if (imageView3 != null) {
                    imageView3.setImageAlpha(255);
                }
            } else {
                ImageView imageView4 = this.addButton;
                if (imageView4 != null) {
                    imageView4.setEnabled(false);
                }

                TextView textView6 = this.quantityView;
                if (textView6 != null) {
                    textView6.setEnabled(false);
                }

                ImageView imageView5 = this.addButton;
                if (imageView5 != null) {
                    imageView5.setImageAlpha(125);
                }

                ImageView imageView6 = this.selectorButton;
                if (imageView6 != null) {
                    imageView6.setImageAlpha(125);
                }
            }

            // The attachment listener is only attached in this branch. When documents are
            // disabled, the add button always reports ItemType.DIRECT.
            if (AppConfig.isDocumentEnabled()) {
                ItemType itemTypeComputation = getItemType(shopItem);
                updateDocumentStatus(itemTypeComputation);

                ImageView imageView7 = this.attachmentButton;
                if (imageView7 != null) {
                    imageView7.setOnClickListener(createAttachmentClickListener(shopItem));
                }

                ImageView imageView8 = this.addButton;
                if (imageView8 != null) {
                    imageView8.setOnClickListener(createAddClickListener(shopItem,itemTypeComputation));
                }
            } else {
                ImageView imageView9 = this.addButton;
                if (imageView9 != null) {
                    imageView9.setOnClickListener(createAddClickListener(shopItem, ItemType.DIRECT));
                }
            }

            this.shopItem = shopItem;

            // The row is faded to 0.4 whenever the item has no products, separately from the
            // control dimming above.
            Collection collection = shopItem.getProducts();
            if (collection == null || collection.isEmpty()) {
                this.itemView.setAlpha(0.4f);
            } else {
                this.itemView.setAlpha(1.0f);
            }

            // price stays empty when the item has no price, so a recycled row does not keep
            // showing the previous item's price.
            String price = "";
            TextView textView13 = this.labelView;
            if (textView13 != null) {
                textView13.setText(shopItem.getShopItemName() != null ? shopItem.getShopItemName() : "");
            }

            if (shopItem.getPrice() != null) {
                String price2 = shopItem.getPrice();
                price = CurrencyFormatter.formatCurrencyString(price2);
            }

            TextView textView14 = this.priceView;
            if (textView14 != null) {
                textView14.setText(price);
            }

            // When there is no image, the pending Glide load is cleared and the drawable removed,
            // so a recycled row does not show the previous image.
            if (shopItem.getShopItemImage() != null) {
                ImageView imageView11 = this.imageView;
                if (imageView11 != null) {
                    Glide.with(this.itemView.getContext()).load(shopItem.getShopItemImage()).apply(new RequestOptions().centerCrop()).into(imageView11);
                }
            } else if (this.imageView != null) {
                Glide.with(this.itemView.getContext()).clear(this.imageView);
                this.imageView.setImageDrawable(null);
            }

            this.shopItem = shopItem;
            TextView textView15 = this.quantityView;
            if (textView15 != null) {
                // Every bind resets the quantity to 1. This text is what onQuantityClick and
                // onAddClick parse.
                textView15.setText("1");
            }

            TextView textView16 = this.quantityView;
            if (textView16 != null) {
                // The local copy gives the lambda an effectively final value to capture.
                int dialogMax = maxQuantity;
                textView16.setOnClickListener(view -> onQuantityClick(this, dialogMax, view));
            }
        }
    }

    /**
     * Writes the picker's value back into the quantity text, where onAddClick later reads it.
     */
    public static final void onQuantityDialogOk(ShopItemViewHolder holder, QuantityPicker picker, DialogInterface dialog, int which) {
        TextView textView = holder.quantityView;
        if (textView != null) {
            textView.setText("" + picker.getValue());
        }
    }

    /**
     * The current quantity text is parsed as the picker's starting value. Integer.valueOf throws
     * NumberFormatException if the text is not a plain integer.
     */
    public static final void onQuantityClick(ShopItemViewHolder holder, int maxQuantity, View view) {
        TextView textView = holder.quantityView;
        Number valueOf = Integer.valueOf(String.valueOf(textView != null ? textView.getText() : null));
        int value = valueOf.intValue();
        if (holder.itemView.getContext() != null) {
            // The upper bound is the maxQuantity that bind() computed, so at most 9.
            QuantityPicker picker = new QuantityPicker.Builder(holder.itemView.getContext()).setType(1).setMax(maxQuantity).setValue(value).setTitle(ColorRes.tickets_c2).setSubtitle(ColorRes.tickets_c4).setCancelable(false).setShowInput(true).build();

            // The dialog has only an OK button, and the quantity text changes only when OK is
            // pressed.
            new AlertDialog.Builder(holder.itemView.getContext()).setView(picker).setPositiveButton(holder.itemView.getContext().getString(StringResources.common_button_ok),(dialog,which)->{onQuantityDialogOk(holder,picker,dialog,which);})
                    .show();
        }
    }

    // Limits the quantity by what is already in the basket and by each product's ownership cap.
    public final int computeMaxQuantity(ShopItem shopItem) {
        // Sums the quantities of every basket line with the same shop item id. Objects.equals also
        // treats two null ids as equal.
        int alreadyInBasket = 0;
        for (BasketItem basketItem : BasketRepositoryHolder.INSTANCE.getRepository(ContextHelper.getAppContext()).getAll()) {
            if (Objects.equals(basketItem.getShopItemId(), shopItem.getShopItemId())) {
                alreadyInBasket += basketItem.getQuantity();
            }
        }

        Integer maxBuyAtOnce = shopItem.getMaxBuyAtOnce();
        // The per-purchase limit is reduced by what is already in the basket. For example,
        // maxBuyAtOnce 5 with 2 already in the basket leaves 3.
        if (maxBuyAtOnce != null) {
            maxBuyAtOnce = Integer.valueOf(maxBuyAtOnce.intValue() - alreadyInBasket);
        }

        if (maxBuyAtOnce == null) {
            // With no maxBuyAtOnce, the default ceiling is 10 minus the basket quantity. This is
            // not clamped and can go negative, which makes bind() treat the item as unavailable.
            maxBuyAtOnce = 10 - alreadyInBasket;
        }

        int result = maxBuyAtOnce.intValue();
        List<Products> productsList = shopItem.getProducts();
        if (productsList != null) {
            for (Products products : productsList) {
                Integer maxOwned = products.getProduct() == null ? null : products.getProduct().getMaxOwned();

                Product product = products.getProduct();

                Integer qtyOwned;
                int currentlyOwned = (product == null || (qtyOwned = product.getQtyOwned()) == null) ? 0 : qtyOwned.intValue();

                Integer requiredQuantity = products.getShopQuantity();
                int requiredPerUnit = requiredQuantity == null ? 0 : requiredQuantity.intValue();
                // Products with no maxOwned, or with a per-unit quantity of 0 or less, add no
                // limit.
                if (maxOwned != null && requiredPerUnit > 0) {
                    // Integer division truncates, so Math.floor below has no effect. For example,
                    // maxOwned 6, owned 1, shop quantity 2 gives (6-1)/2 = 2. Subtracting 2
                    // already in the basket leaves 0, so result becomes 0.
                    int neededPerUnit = (maxOwned.intValue() - currentlyOwned) / requiredPerUnit;
                    int maxBuyAtOnceFromStock = (int) Math.floor(neededPerUnit - alreadyInBasket);

                    if (maxBuyAtOnceFromStock < 0) {
                        maxBuyAtOnceFromStock = 0;
                    }

                    // Only each product's figure is clamped at 0. The result keeps the smallest
                    // value seen across all capped products.
                    result = Math.min(result, maxBuyAtOnceFromStock);
                }
            }
        }

        return result;
    }

    /**
     * Checked in a fixed order: no documents or all valid gives DIRECT, any expired or invalid
     * gives UPDATE before pending is checked, then PROGRESS, otherwise MANDATORY. A null document
     * list makes hasNoDocuments false, and hasAllDocumentsValid then throws NullPointerException.
     */
    public final ItemType getItemType(ShopItem shopItem) {
        if (hasNoDocuments(shopItem) || hasAllDocumentsValid(shopItem)) {
            return ItemType.DIRECT;
        }

        if (hasExpiredDocuments(shopItem)) {
            return ItemType.UPDATE;
        }

        return hasPendingDocuments(shopItem) ? ItemType.PROGRESS : ItemType.MANDATORY;
    }

    public final View.OnClickListener createAttachmentClickListener(final ShopItem shopItem) {
        return view -> onAttachmentClick(this, shopItem, view);
    }


    /**
     * True only for a non-null, empty list. A null list returns false.
     */
    public final boolean hasNoDocuments(ShopItem shopItem) {
        List<? extends Document> documents = shopItem.getDocuments();
        return documents != null && documents.isEmpty();
    }

    /**
     * An empty list returns true. Any document with no user document, or with a status other than
     * VALID, returns false.
     */
    public final boolean hasAllDocumentsValid(ShopItem shopItem) {
        List<? extends Document> documents = shopItem.getDocuments();
        Objects.requireNonNull(documents);

        for (Document document : documents) {
            UserDocument userDocument = document.getUserDocument();
            if (userDocument == null) {
                return false;
            }

            if (userDocument.getStatus() != DocumentStatus.VALID) {
                return false;
            }
        }
        return true;
    }

    /**
     * The scan stops at the first document that has no user document. For example, [no user
     * document, PENDING] returns false, so getItemType falls through to MANDATORY.
     */
    public final boolean hasPendingDocuments(ShopItem shopItem) {
        List<? extends Document> documents = shopItem.getDocuments();
        Objects.requireNonNull(documents);

        for (Document document : documents) {
            UserDocument userDocument = document.getUserDocument();
            if (userDocument == null) {
                return false;
            }

            DocumentStatus status = userDocument.getStatus();
            if (status == DocumentStatus.PENDING || status == DocumentStatus.VALIDATING) {
                return true;
            }
        }

        return false;
    }

    /**
     * Like hasPendingDocuments, it returns false as soon as it meets a document with no user
     * document, even if a later one is expired or invalid.
     */
    public final boolean hasExpiredDocuments(ShopItem shopItem) {
        List<? extends Document> documents = shopItem.getDocuments();
        Objects.requireNonNull(documents);

        for (Document document : documents) {
            UserDocument userDocument = document.getUserDocument();
            if (userDocument == null) {
                return false;
            }

            DocumentStatus status = userDocument.getStatus();
            if (status == DocumentStatus.EXPIRED || status == DocumentStatus.INVALID) {
                return true;
            }
        }

        return false;
    }

    /**
     * Every branch sets text, visibility and colour, so a recycled row never keeps the previous
     * item's state. DIRECT makes the label INVISIBLE, which keeps its space, and makes the icon
     * and attachment button GONE. It leaves the icon background unchanged, since the icon is
     * hidden. An ItemType without a case changes nothing.
     */
    public final void updateDocumentStatus(ItemType itemType) {
        switch (itemType) {
            case DIRECT:
                TextView textView = this.documentStatusView;
                if (textView != null) {
                    textView.setText(StringResources.home_shop_label_direct_purchase);
                }

                TextView textView2 = this.documentStatusView;
                if (textView2 != null) {
                    textView2.setVisibility(View.INVISIBLE);
                }

                TextView textView3 = this.documentStatusView;
                if (textView3 != null) {
                    textView3.setTextColor(ContextCompat.getColor(this.itemView.getContext(), ColorRes.tickets_c4));
                }

                ImageView imageView = this.attachmentButton;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }

                ImageView imageView2 = this.documentStatusIcon;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                }
                break;

            // Pink text with a pink circle icon, and the attachment button is shown so documents
            // can be added.
            case MANDATORY:
                TextView textView4 = this.documentStatusView;
                if (textView4 != null) {
                    textView4.setText(StringResources.home_shop_label_doc_mandatory);
                }

                TextView textView5 = this.documentStatusView;
                if (textView5 != null) {
                    textView5.setVisibility(View.VISIBLE);
                }

                TextView textView6 = this.documentStatusView;
                if (textView6 != null) {
                    textView6.setTextColor(ContextCompat.getColor(this.itemView.getContext(), ColorRes.color_pink));
                }

                ImageView imageView3 = this.attachmentButton;
                if (imageView3 != null) {
                    imageView3.setVisibility(View.VISIBLE);
                }

                ImageView imageView4 = this.documentStatusIcon;
                if (imageView4 != null) {
                    imageView4.setBackground(ResourcesCompat.getDrawable(this.itemView.getResources(), DrawableIds.ic_boutique_circle_pink, null));
                }

                ImageView imageView5 = this.documentStatusIcon;
                if (imageView5 != null) {
                    imageView5.setVisibility(View.VISIBLE);
                }
                break;

            // Purple text and a waiting circle icon. Reached when any document is PENDING or
            // VALIDATING.
            case PROGRESS:
                TextView textView7 = this.documentStatusView;
                if (textView7 != null) {
                    textView7.setText(StringResources.home_shop_label_doc_pending);
                }

                TextView textView8 = this.documentStatusView;
                if (textView8 != null) {
                    textView8.setVisibility(View.VISIBLE);
                }

                TextView textView9 = this.documentStatusView;
                if (textView9 != null) {
                    textView9.setTextColor(ContextCompat.getColor(this.itemView.getContext(), ColorRes.color_purple_progress));
                }

                ImageView imageView6 = this.attachmentButton;
                if (imageView6 != null) {
                    imageView6.setVisibility(View.VISIBLE);
                }

                ImageView imageView7 = this.documentStatusIcon;
                if (imageView7 != null) {
                    imageView7.setBackground(ResourcesCompat.getDrawable(this.itemView.getResources(), DrawableIds.ic_boutique_circle_attente, null));
                }

                ImageView imageView8 = this.documentStatusIcon;
                if (imageView8 != null) {
                    imageView8.setVisibility(View.VISIBLE);
                }
                break;

            // Orange text and the not-ok circle icon. Reached when any document is EXPIRED or
            // INVALID.
            case UPDATE:
                TextView textView10 = this.documentStatusView;
                if (textView10 != null) {
                    textView10.setText(StringResources.home_shop_label_doc_update);
                }

                TextView textView11 = this.documentStatusView;
                if (textView11 != null) {
                    textView11.setVisibility(View.VISIBLE);
                }

                TextView textView12 = this.documentStatusView;
                if (textView12 != null) {
                    textView12.setTextColor(ContextCompat.getColor(this.itemView.getContext(), ColorRes.color_orange_update));
                }

                ImageView imageView9 = this.attachmentButton;
                if (imageView9 != null) {
                    imageView9.setVisibility(View.VISIBLE);
                }

                ImageView imageView10 = this.documentStatusIcon;
                if (imageView10 != null) {
                    imageView10.setBackground(ResourcesCompat.getDrawable(this.itemView.getResources(), DrawableIds.ic_boutique_circle_nok, null));
                }

                ImageView imageView11 = this.documentStatusIcon;
                if (imageView11 != null) {
                    imageView11.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Passes the item from the latest non-null bind, which is still null if no such bind has
     * happened.
     */
    public static final void onSeeShopClick(ShopItemViewHolder holder, View v){
        DetailsTicketFragment.TicketView ticketView = holder.listener;
        if(ticketView!=null){
            ticketView.showItem(holder.shopItem);
        }
    }
    /**
     * The quantity comes from the text view at click time, so it reflects any value chosen in the
     * dialog since the last bind. Nothing happens when callbacks is null.
     */
    public static final void onAddClick(ShopItemViewHolder holder, ItemType itemType, ShopItem shopItem, View view){
        ShopItemListener shopItemListener = holder.callbacks;
        if(shopItemListener!=null){
            TextView textView = holder.quantityView;
            Integer valueOf = Integer.valueOf(String.valueOf(textView!=null?textView.getText():null));
            shopItemListener.onItemAction(valueOf.intValue(), itemType, shopItem);
        }

    }

    /**
     * Passes the item captured when the listener was created at bind time, not the holder's
     * current shopItem field.
     */
    public static final void onAttachmentClick(ShopItemViewHolder holder, ShopItem shopItem, View view){
        ShopItemListener shopItemListener = holder.callbacks;
        shopItemListener.onItemSelected(shopItem);
    }
}
