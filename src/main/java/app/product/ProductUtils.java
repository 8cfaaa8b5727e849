package app.product;

import fr.torrolix.ticket.common.model.products.Product;

/**
 * Shop rules about one product.
 */
public final class ProductUtils {

    /**
     * A product can be bought while the user owns fewer than its cap; without a cap, always.
     */
    public static boolean isAvailable(Product product) {
        Integer maxOwned = product.getMaxOwned();
        if (maxOwned == null) return true;
        Integer owned = product.getQtyOwned();
        return (owned == null ? 0 : owned) < maxOwned;
    }
}
