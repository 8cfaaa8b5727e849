/*
 * Shows one shop item's name, formatted price, description and image. The item is stored in a
 * field by Companion.newInstance before the fragment is attached, and onViewCreated draws it once
 * when it is present. The translator is only created and bound. render checks for null and does
 * nothing else, so translator states never change the view.
 */
package app.ticket;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.detailsticket.DetailsTicketTranslator;
import fr.torrolix.ticket.common.model.products.ShopItem;

import app.map.panel.DrawerFragment;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

import app.config.CurrencyFormatter;

public final class DetailsTicketFragment extends DrawerFragment<Object, TicketBase, DetailsTicketTranslator> {
    public static final Companion companion = new Companion(null);

    /**
     * Only this field holds the item; it is not put in an arguments Bundle. A fragment the
     * framework re-creates therefore starts with null here and draws nothing.
     */
    public ShopItem shopItem;

    public interface TicketView {

        void showItem(ShopItem shopItem);

    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The item is set before the fragment is attached, so it is already in place when
         * onViewCreated reads it.
         */
        public final DetailsTicketFragment newInstance(ShopItem shopItem) {
            DetailsTicketFragment fragment = new DetailsTicketFragment();
            DetailsTicketFragment.setShopItem(fragment, shopItem);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_detail_ticket;
    }

    @Override
    public int getTitleRes() {
        return StringResources.product_seemore_title_ticket;
    }

    @Override
    public NavigationDrawerItem getDrawerItem() {
        // null means no drawer entry is marked as selected for this screen.
        return null;
    }

    @Override
    public boolean hasDrawerSelection() {
        return true;
    }

    @Override
    public boolean isKeyboardAdjusted() {
        return false;
    }

    @Override
    public boolean isBackNavigable() {
        return true;
    }

    /**
     * Static setter used by the companion; it replaces the item without redrawing.
     */
    public static final void setShopItem(DetailsTicketFragment fragment, ShopItem shopItem2) {
        fragment.shopItem = shopItem2;
    }

    public final void renderItem(ShopItem shopItem2) {
        // A null item leaves every view untouched.
        if (shopItem2 != null) {
            View view = getView();
            View view2 = null;
            ((AppCompatTextView) (view == null ? null : view.findViewById(ResourceIds.title_tickets))).setText(shopItem2.getShopItemName());
            String price = shopItem2.getPrice();
            // The price must not be null: Intrinsics.checkNotNull throws before formatting if it
            // is.
            Intrinsics.checkNotNull(price);
            String formattedString = CurrencyFormatter.formatCurrencyString(price);
            View view3 = getView();
            ((AppCompatTextView) (view3 == null ? null : view3.findViewById(ResourceIds.price_ticket))).setText(formattedString);
            View view4 = getView();
            ((AppCompatTextView) (view4 == null ? null : view4.findViewById(ResourceIds.description_ticket))).setText(shopItem2.getShopItemDescription());
            // The image load is skipped when there is no image, so image_ticket keeps its layout
            // content.
            if (shopItem2.getShopItemImage() != null) {
                View view5 = getView();
                // The Glide request is tied to the activity's lifecycle, not the fragment's, and
                // loads straight into image_ticket.
                RequestBuilder<Drawable> request = Glide.with(requireActivity()).load(shopItem2.getShopItemImage());
                if (view5 != null) {
                    view2 = view5.findViewById(ResourceIds.image_ticket);
                }
                request.into((ImageView) view2);
            }
        }
    }

    @Override
    public DetailsTicketTranslator createTranslator() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Scoped to the activity with the BaseTranslator factory, so every fragment in that
        // activity gets the same DetailsTicketTranslator.
        ViewModel viewModel = new ViewModelProvider(requireActivity, BaseTranslator.Companion).get(DetailsTicketTranslator.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, …tory).get(VM::class.java)");
        return (DetailsTicketTranslator) viewModel;
    }

    @Override
    public void render(TicketBase ticketBase) {
        Intrinsics.checkNotNullParameter(ticketBase, "ui");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The base setup runs before the item is drawn into the views.
        super.onViewCreated(view, savedInstanceState);
        ShopItem shopItem2 = this.shopItem;
        if (shopItem2 != null) {
            renderItem(shopItem2);
        }
    }
}
