/*
 * Wraps the list Gson reads under the price_list_app key, which may be null; equality and hashing
 * depend only on that list.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PricesResponse {

    @SerializedName("price_list_app")
    private final List<Price> prices;

    public PricesResponse() {
        // Mask 1 marks the list as defaulted, so this resolves to the one-argument constructor
        // with a null list.
        this(null, 1, null);
    }

    public PricesResponse(List<Price> prices) {
        this.prices = prices;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PricesResponse)) {
            return false;
        }
        return Intrinsics.areEqual(this.prices, ((PricesResponse) obj).prices);
    }

    @Override
    public int hashCode() {
        List<Price> list = this.prices;
        if (list == null) {
            return 0;
        }
        // A null list hashes to 0, matching equals, where two null lists are equal.
        return list.hashCode();
    }

    @Override
    public String toString() {
        return "PricesResponse(prices=" + this.prices + ')';
    }

    public PricesResponse(List list, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : list);
    }
}
