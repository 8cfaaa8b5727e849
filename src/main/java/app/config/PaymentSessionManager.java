package app.config;

import fr.torrolix.ticket.common.model.payment.BasketItem;
import fr.torrolix.ticket.common.model.payment.Order;
import fr.torrolix.ticket.common.model.products.NetworkConfig;

import java.util.List;

/**
 * The checkout in progress: the order the steps fill in, and the network's payment configuration
 * (loaded by the shop).
 */
public final class PaymentSessionManager {
    public static final PaymentSessionManager INSTANCE = new PaymentSessionManager();
    public static final PaymentSessionManager Companion = INSTANCE;

    public static Order order = new Order();
    public static NetworkConfig networkConfig;

    public static Order getOrder() {
        return order;
    }

    public static NetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    public static void setNetworkConfig(NetworkConfig config) {
        networkConfig = config;
    }

    /** Starts a new order; the network configuration stays. */
    public static void reset() {
        order = new Order();
    }

    /**
     * True when an item asks for information (its fields), which checkout step 1 collects.
     */
    public static boolean isBasketValid(List<BasketItem> items) {
        for (BasketItem item : items) {
            if (item.getShopItem() != null && item.getShopItem().getFields() != null
                    && !item.getShopItem().getFields().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
