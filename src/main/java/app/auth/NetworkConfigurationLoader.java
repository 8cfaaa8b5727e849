package app.auth;

import android.content.Context;

import fr.torrolix.ticket.common.model.TorrolixNetworkConfiguration;
import fr.torrolix.ticket.service.TicketService;
import fr.torrolix.ticket.service.TicketServiceProvider;

/**
 * Loads the ticket module's network configuration at start-up and keeps the TicketService built
 * from it for the rest of the module.
 */
public final class NetworkConfigurationLoader {
    public static final NetworkConfigurationLoader instance = new NetworkConfigurationLoader();

    private TorrolixNetworkConfiguration configuration;
    private TicketService ticketService;

    private NetworkConfigurationLoader() {
    }

    public synchronized void loadConfiguration(Context context, TorrolixNetworkConfiguration configuration) {
        this.configuration = configuration;
        this.ticketService = TicketServiceProvider.INSTANCE.createService(context.getApplicationContext(), configuration);
    }

    public synchronized TorrolixNetworkConfiguration getConfiguration() {
        return configuration;
    }

    /** The service of the loaded configuration; loadConfiguration must have run first. */
    public synchronized TicketService getTicketService() {
        if (ticketService == null) {
            throw new IllegalStateException("Network configuration not loaded");
        }
        return ticketService;
    }
}
