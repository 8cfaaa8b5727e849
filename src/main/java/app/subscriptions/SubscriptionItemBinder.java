/*
 * Acts as a stateless three-argument callback for a list adapter. The invoke method casts the
 * holder, subscription and position, then calls bindSubscription. That method finds two text views
 * under the holder's view and fills them. The position is never used.
 */
package app.subscriptions;

import android.view.View;
import android.widget.TextView;

import app.adapter2.ItemViewHolder;
import app.resources3.ResourceIds;
import app.util.DateUtils;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import fr.torrolix.ticket.common.model.payment.Subscription;

import java.util.List;

import kotlin.Unit;

// Binds a subscription's product name and first installment date to a list row.
public final class SubscriptionItemBinder extends Lambda implements Function3 {
    public static final SubscriptionItemBinder INSTANCE = new SubscriptionItemBinder();

    public SubscriptionItemBinder() {
        super(3);
    }

    public final void bindSubscription(ItemViewHolder $receiver, Subscription subscription, int n) {
        Intrinsics.checkNotNullParameter($receiver, "$this$$receiver");
        Intrinsics.checkNotNullParameter(subscription, "subscription");
        View view = $receiver.getView();
        String expireDate = null;
        // If the holder has no view or the id is not found, the cast yields null and the setText
        // call below throws.
        TextView nameView = (TextView)(view == null ? null : view.findViewById(ResourceIds.tv_subscription));
        Subscription.Product product = subscription.getProduct();
        // A subscription with no product sets null text, which clears the name.
        nameView.setText(product == null ? null : product.getName());
        View expireParent = $receiver.getView();
        TextView expireView = (TextView)(expireParent == null ? null : expireParent.findViewById(ResourceIds.tv_subscription_expire));
        Subscription.OriginalOrder order = subscription.getOriginalOrder();
        if (order != null) {
            List<Subscription.OriginalOrder.Installment> list = order.getInstallments();
            if (list != null) {
                // Only a null list is guarded; an empty installment list makes get(0) throw
                // IndexOutOfBoundsException.
                Subscription.OriginalOrder.Installment installment = list.get(0);
                if (installment != null) {
                    String date = installment.getDate();
                    if (date != null) {
                        // Any null along the order, list, installment and date chain leaves
                        // expireDate null, so the date text is cleared.
                        expireDate = DateUtils.formatDate(date);
                    }
                }
            }
        }
        expireView.setText(expireDate);
    }

    @Override
    public Object invoke(Object object, Object object2, Object object3) {
        // The position arrives boxed and is unboxed through Number. The result is always Unit
        // because bindSubscription returns nothing.
        this.bindSubscription((ItemViewHolder)object, (Subscription)object2, ((Number)object3).intValue());
        return Unit.INSTANCE;
    }
}
