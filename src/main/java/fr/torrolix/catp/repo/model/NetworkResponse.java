/*
 * Wraps a list of networks and compares, hashes and prints by that list alone. The list may be
 * null, which hashes to 0.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NetworkResponse {

    /**
     * Has no serialized-name annotation, so Gson maps it from a JSON key spelled exactly
     * "network".
     */
    private List<Network> network;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NetworkResponse)) return false;

        NetworkResponse that = (NetworkResponse) o;
        return Intrinsics.areEqual(this.network, that.network);
    }

    @Override
    public int hashCode() {
        return this.network == null ? 0 : this.network.hashCode();
    }

    @Override
    public String toString() {
        return "NetworkResponse(network=" + this.network + ")";
    }
}
