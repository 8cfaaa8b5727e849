package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.BaseResponse;
import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.model.products.NetworkConfig;

/** Envelope of the ticket server's answer with a network's configuration. */
public final class NetworkConfigResponse extends BaseResponse<NetworkConfigResponse.Body> {

    /** The configuration, or null without a body. */
    public final NetworkConfig getConfig() {
        Body body = getBody();
        return body != null ? body.config : null;
    }

    public static final class Body extends ErrorBody {
        @SerializedName("config")
        private NetworkConfig config;
    }
}
