/*
 * Pairs one Product with the quantity the shop sets for it, read from JSON, with value equality
 * over both fields.
 */
package fr.torrolix.ticket.common.model.products;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Products {
	@SerializedName("shopQuantity")
	private Integer shopQuantity;
	@SerializedName("product")
	private Product product;

	public final Product getProduct() {
		return this.product;
	}

	public final Integer getShopQuantity() {
		return this.shopQuantity;
	}

	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof Products)) return false;
		Products products = (Products)other;
		return Intrinsics.areEqual(this.shopQuantity, products.shopQuantity) && Intrinsics.areEqual(this.product, products.product);
	}

	public int hashCode() {
		// The hash is shopQuantity's hash times 31 plus the product's hash, with nulls as 0;
		// shopQuantity 2 with no product gives 62.
		int result = ((shopQuantity != null)?(shopQuantity.hashCode()):0) * 31 + ((product != null)?product.hashCode():0);
		return result;
	}

	public String toString() {
		return "Products(shopQuantity=" + this.shopQuantity + ", product=" + this.product + ")";
	}
}
