/*
 * Empty state type that CartFragment uses as its state parameter; render receives it and does
 * nothing with it.
 */
package app.ui.cart;

public abstract class CartState {
}
