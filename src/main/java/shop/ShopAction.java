package shop;

/**
 * What the shop screen asks of its translator.
 */
public abstract class ShopAction {

    // Loads the product types (the network's, or the chosen route's with the trip filter on).
    public static final class GetProducts extends ShopAction {
    }
}
