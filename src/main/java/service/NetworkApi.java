package service;

import app.auth.NetworkConfigurationLoader;

import fr.torrolix.ticket.service.model.NetworkConfigResponse;

import io.reactivex.Single;

/**
 * The network's settings (payment, tacit renewal, ...) from the ticket server.
 */
public final class NetworkApi {
    public static final NetworkApi INSTANCE = new NetworkApi();

    public Single<NetworkConfigResponse> getNetworkConfig(int networkId) {
        return NetworkConfigurationLoader.instance.getTicketService().getNetworkConfig(networkId);
    }
}
