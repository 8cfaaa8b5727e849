package fr.torrolix.ticket.common.model.payment;

/** How an order is paid: value is the order's payment method, code the server's card type. */
public enum PaymentMethod {
    CARD("card", "CB"),
    TRANSFER("transfer", "SDD");

    private final String value;
    private final String code;

    PaymentMethod(String value, String code) {
        this.value = value;
        this.code = code;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getCode() {
        return this.code;
    }
}
