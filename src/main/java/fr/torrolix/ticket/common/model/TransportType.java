package fr.torrolix.ticket.common.model;

/** Transport mode of a ticket, as the server writes it in "transportType". */
public enum TransportType {
    BUS("bus"),
    TRAIN("train"),
    BOAT("boat");

    private final String value;

    TransportType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
