/*
 * Immutable network settings: base url, network id, app type, client and client url. The full
 * constructor requires only url, and the three-argument form fills in TICKET and a null client.
 */
package fr.torrolix.ticket.common.model;

import kotlin.jvm.internal.Intrinsics;

public final class TorrolixNetworkConfiguration {

    private final String url;
    public final String getUrl() {
        return this.url;
    }

    private final String networkId;
    public final String getNetworkId() {
        return this.networkId;
    }

    private final AppType appType;

    private final String client;
    public final String getClient() {
        return this.client;
    }

    private final String urlClient;
    public final String getUrlClient() {
        return this.urlClient;
    }


    /**
     * Only url is checked here; networkId, appType, client and urlClient may be null.
     */
    public TorrolixNetworkConfiguration(String url, String networkId, AppType appType, String client, String urlClient) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.networkId = networkId;
        this.appType = appType;
        this.client = client;
        this.urlClient = urlClient;
    }

    // Overloaded constructor without appType and client: uses TICKET and no client
    public TorrolixNetworkConfiguration(String url, String networkId, String urlClient) {
        // The checks below run after delegation, so a null url fails in the delegated constructor
        // first, while a null networkId is caught only once the fields are already assigned.
        this(url, networkId, AppType.TICKET, null, urlClient);
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(networkId, "networkId");
    }

}
