package fr.torrolix.ticket.service;

import android.content.Context;

import fr.torrolix.ticket.common.model.TorrolixNetworkConfiguration;

/**
 * Provides TicketService instances configured with network configurations.
 */
public final class TicketServiceProvider {
    /**
     * Shared instance. It holds no fields, and every createService call builds a new
     * TicketServiceImpl.
     */
    public static final TicketServiceProvider INSTANCE = new TicketServiceProvider();

    /**
     * Create a TicketService instance with the provided network configuration.
     *
     * @param appContext  Application context
     * @param config      Network configuration
     * @return            TicketService instance
     */
    public TicketService createService(Context appContext, TorrolixNetworkConfiguration config) {
        // config must not be null, since getUrl() is called on it first. Only the URL reaches the
        // factory.
        TorrolixTicketService torrolixService = TorrolixTicketServiceFactory.INSTANCE.createService(appContext, config.getUrl());
        // The full config and the same appContext are passed on to the implementation.
        return new TicketServiceImpl(appContext, torrolixService, config);
    }
}
