package app.auth;

import android.content.Context;

import fr.torrolix.ticket.common.model.TorrolixNetworkConfiguration;

/**
 * Holds the ticket server's network configuration that TicketApplication loads at start.
 */
public final class NetworkConfigurationLoader {
    public static final NetworkConfigurationLoader instance = new NetworkConfigurationLoader();

    private Context context;
    private TorrolixNetworkConfiguration configuration;

    public final void loadConfiguration(Context context, TorrolixNetworkConfiguration configuration) {
        this.context = context.getApplicationContext();
        this.configuration = configuration;
    }

    /**
     * Null until loadConfiguration has run.
     */
    public final TorrolixNetworkConfiguration getConfiguration() {
        return configuration;
    }
}
