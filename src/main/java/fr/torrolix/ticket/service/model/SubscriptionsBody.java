/*
 * Holds the subscriptions that Gson reads from the "subscriptions" key, on top of ErrorBody. The
 * no-argument constructor delegates with bit 1 set, so the list starts null. Callers of
 * getSubscriptions must handle null when the key is missing from the JSON.
 */
package fr.torrolix.ticket.service.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.model.payment.Subscription;

import java.util.List;

public final class SubscriptionsBody extends ErrorBody {

    @SerializedName("subscriptions")
    private final List<Subscription> subscriptions;

    public SubscriptionsBody(List<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public SubscriptionsBody(List subscriptions, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 0x00000001) != 0 ? null : subscriptions);
    }

    public SubscriptionsBody() {
        this(null, 1, null);
    }

    public final List<Subscription> getSubscriptions() {
        return this.subscriptions;
    }

}
