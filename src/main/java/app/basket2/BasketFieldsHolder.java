/*
 * Binds a basket row that also lists editable shop-item fields in a nested RecyclerView, on top of
 * the base row rendering. bind stores the position, hides both totals and hands off to the
 * inherited bindItem. That calls back into this class's bindShopItem, which rebuilds the field
 * list, and into showTotal for the total row. The delete button reports the stored position to the
 * ProgressListener, and field edits go to the InfoView through ShopItemFieldsAdapter.
 */
package app.basket2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.InfoView;
import app.callback.ProgressListener;
import app.resources3.ResourceIds;
import kotlin.jvm.internal.Intrinsics;
import app.ticket3.ShopItemFieldsAdapter;

import fr.torrolix.ticket.common.model.payment.BasketItem;
import fr.torrolix.ticket.common.model.products.Field;
import fr.torrolix.ticket.common.model.products.ShopItem;

import java.util.List;

public class BasketFieldsHolder extends BasketItemHolder {
    public final ProgressListener deleteListener;
    public ImageView deleteButton;
    public ShopItemFieldsAdapter fieldAdapter;
    public RelativeLayout middleContainer;
    /**
     * Required at construction and passed to every ShopItemFieldsAdapter this holder creates.
     */
    public final InfoView fieldListener;
    public RecyclerView middleRecycler;
    /**
     * -1 until bind runs; delete clicks are ignored while it is negative.
     */
    public int position;

    /**
     * The delete listener is set once here, since it reads position only at click time. The delete
     * listener itself may be null.
     */
    public BasketFieldsHolder(View itemView, ProgressListener deleteListener, InfoView shopItemFieldValueSetListener) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(shopItemFieldValueSetListener, "shopItemFieldValueSetListener");
        this.position = -1;
        this.deleteListener = deleteListener;
        this.fieldListener = shopItemFieldValueSetListener;
        this.deleteButton = (ImageView) itemView.findViewById(ResourceIds.view_holder_panier_delete);
        this.middleContainer = (RelativeLayout) itemView.findViewById(ResourceIds.view_holder_middle_container);
        this.middleRecycler = (RecyclerView) itemView.findViewById(ResourceIds.view_holder_middle_container_recyclerview);
        ImageView imageView = this.deleteButton;
        if (imageView != null) {
            Intrinsics.checkNotNull(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BasketFieldsHolder.onDeleteClicked(BasketFieldsHolder.this, view);
                }
            });
        }
    }

    /**
     * Calls onProgress with the position from the latest bind. It does nothing before the first
     * bind or without a listener.
     */
    public static final void onDeleteClicked(BasketFieldsHolder this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int i = this$0.position;
        ProgressListener progressListener;
        if (i < 0 || (progressListener = this$0.deleteListener) == null) {
            return;
        }
        progressListener.onProgress(i);
    }

    @Override
    public void bind(BasketItem basketItem, String str, int position, int totalPosition) {
        getTotalUpLayout().setVisibility(View.GONE);
        getTotalDownLayout().setVisibility(View.GONE);
        this.position = position;
        bindItem(basketItem, str, position, totalPosition);
    }

    @Override
    public void showTotal(String str, int drawerTotalType) {
        TextView textView;
        RelativeLayout relativeLayout;
        if (drawerTotalType == 0) {
            relativeLayout = getTotalUpLayout();
            Intrinsics.checkNotNull(relativeLayout);
            textView = getTotalUpText();
            Intrinsics.checkNotNull(textView);
        } else {
            relativeLayout = getTotalDownLayout();
            Intrinsics.checkNotNull(relativeLayout);
            textView = getTotalDownText();
            Intrinsics.checkNotNull(textView);
        }
        relativeLayout.setVisibility(View.VISIBLE);
        if (str != null) {
            textView.setText(str);
        }
    }

    @Override
    public void bindShopItem(ShopItem shopItem) {
        Intrinsics.checkNotNullParameter(shopItem, "shopItem");
        super.bindShopItem(shopItem);
        if (shopItem.getFields() != null) {
            List<Field> fields = shopItem.getFields();
            Intrinsics.checkNotNull(fields);
            if (!fields.isEmpty()) {
                Context context = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                this.fieldAdapter = new ShopItemFieldsAdapter(context, shopItem, this.fieldListener);
                RecyclerView recyclerView = this.middleRecycler;
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(this.itemView.getContext(), 1, false));
                }
                RecyclerView recyclerView2 = this.middleRecycler;
                if (recyclerView2 != null) {
                    recyclerView2.setAdapter(this.fieldAdapter);
                }
                RelativeLayout relativeLayout = this.middleContainer;
                if (relativeLayout == null) {
                    return;
                }
                relativeLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        RelativeLayout relativeLayout2 = this.middleContainer;
        if (relativeLayout2 != null) {
            relativeLayout2.setVisibility(View.GONE);
        }
    }
}
