/*
 * Basket adapter for the first payment step. Each row inflates the step-one layout into a
 * BasketFieldsHolder wired to the progress listener and to an InfoView that receives field values.
 */
package app.ticket3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.basket2.BasketFieldsHolder;

import app.callback.InfoView;
import app.callback.ProgressListener;

import app.resources3.LayoutIds;

import fr.torrolix.ticket.common.model.payment.BasketItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PaymentStep1Adapter extends BasketItemAdapter<BasketFieldsHolder> {
    @NotNull
    public final InfoView shopItemListener;
    @NotNull
    public final ProgressListener listener;

    @NotNull
    @Override
    public BasketFieldsHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.view_holder_payment_step1, parent, false);
        // The holder receives both listeners when it is created, and they are final fields set in
        // the constructor.
        return new BasketFieldsHolder(view, this.listener, shopItemListener);
    }

    public PaymentStep1Adapter(List<BasketItem> items, Context context, @NotNull ProgressListener listener, @NotNull InfoView shopItemFieldValueSetListener) {
        super(items, context);
        // The super constructor has already stored the items and computed the total. These calls
        // repeat that work, and recalculateTotal yields the same total because it depends only on
        // the items.
        setItems(items);
        initContext(context);
        this.listener = listener;
        this.shopItemListener = shopItemFieldValueSetListener;
        this.recalculateTotal();
    }
}
