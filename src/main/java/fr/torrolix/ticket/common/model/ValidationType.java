package fr.torrolix.ticket.common.model;

/** How a ticket is used up, as the server writes it in "validationType". */
public enum ValidationType {
    CONNECTION("connection"),
    PUNCH("punch");

    private final String value;

    ValidationType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
