package fr.torrolix.ticket.common.model;

/**
 * The short TorrolixNetworkConfiguration constructor falls back to TICKET.
 */
public enum AppType {
    UNIVERSAL, TICKET;
}
