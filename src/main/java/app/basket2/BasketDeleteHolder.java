/*
 * Binds a basket row that has a delete button, and reuses the row rendering of BasketItemHolder.
 * bind stores the adapter position and hides both total rows. The inherited bindItem then calls
 * back into this class's bindShopItem, which attaches the delete handler, and into showTotal when
 * the row is the total row. A click passes the stored position to the ProgressListener through
 * onProgress, so bind must run before a click has any effect.
 */
package app.basket2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.ProgressListener;
import app.resources3.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.ticket.common.model.payment.BasketItem;
import fr.torrolix.ticket.common.model.products.ShopItem;

public class BasketDeleteHolder extends BasketItemHolder {
    public ImageView deleteButton;
    public ProgressListener deleteListener;
    /**
     * Stays at -1 until bind runs; onDeleteClicked ignores clicks while it is negative.
     */
    public int position;

    public BasketDeleteHolder(View itemView, ProgressListener deleteListener) {
        super(itemView);
        this.position = -1;
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        this.deleteButton = (ImageView) itemView.findViewById(ResourceIds.view_holder_panier_delete);
        this.deleteListener = deleteListener;
    }

    /**
     * Reads position when the click happens, not when the listener was created, so a recycled
     * holder reports the position of its latest binding. It returns silently when the row was
     * never bound or no listener was given.
     */
    public static final void onDeleteClicked(BasketDeleteHolder this$0, View it) {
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
        ImageView imageView = this.deleteButton;
        if (imageView != null) {
            Intrinsics.checkNotNull(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BasketDeleteHolder.onDeleteClicked(BasketDeleteHolder.this, view);
                }
            });
        }
    }
}
