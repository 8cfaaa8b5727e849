/*
 * Holds the product types that Gson reads from the "productType" key, alongside whatever ErrorBody
 * carries. The no-argument constructor passes mask 1, which clears the list to null, so
 * getProducts returns null, not an empty list, until the field is filled.
 */
package fr.torrolix.ticket.service.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.model.products.ProductType;

import java.util.List;

public final class ProductData extends ErrorBody {

    @SerializedName(value = "productType")
    private final List<ProductType> products;

    public ProductData(List<ProductType> products) {
        this.products = products;
    }

    public ProductData(List<ProductType> products, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 0x1) != 0 ? null : products);
    }

    public ProductData() {
        this(null, 1, null);
    }

    public final List<ProductType> getProducts() {
        return this.products;
    }

}
