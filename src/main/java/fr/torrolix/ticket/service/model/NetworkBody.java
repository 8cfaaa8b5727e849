/*
 * Body of the networks answer; getNetworks returns the "networks" list of NetworkCategory read by
 * Gson, or null when the key is absent.
 */
package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.model.NetworkCategory;

import java.util.List;

public final class NetworkBody extends ErrorBody {
    @SerializedName("networks")
    private List<NetworkCategory> networks;

    public final List<NetworkCategory> getNetworks() {
        return this.networks;
    }
}
