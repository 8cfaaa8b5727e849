/*
 * Basket adapter for the third payment step. It inflates the step-three row layout into
 * BasketDeleteHolder instances, each given the ProgressListener.
 */
package app.ticket3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.basket2.BasketDeleteHolder;

import app.callback.ProgressListener;

import app.resources3.LayoutIds;

import fr.torrolix.ticket.common.model.payment.BasketItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PaymentStep3Adapter extends BasketItemAdapter<BasketDeleteHolder> {
    @NotNull
    public final ProgressListener listener;

    @NotNull
    @Override
    public BasketDeleteHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.view_holder_payment_step3, parent, false);
        return new BasketDeleteHolder(view, this.listener);
    }

    public PaymentStep3Adapter(List<BasketItem> items, Context context, @NotNull ProgressListener listener) {
        super(items, context);
        // Repeats what the super constructor did; the recomputed total is unchanged because it
        // depends only on the items.
        setItems(items);
        initContext(context);
        this.listener = listener;
        this.recalculateTotal();
    }
}
