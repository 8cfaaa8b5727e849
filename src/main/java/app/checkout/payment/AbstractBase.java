/*
 * Abstract base class with no members, state or behaviour of its own.
 */
package app.checkout.payment;

public abstract class AbstractBase {
}
