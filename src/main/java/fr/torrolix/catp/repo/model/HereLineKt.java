/*
 * Maps a HereLine's type string to a TransportType. The six rail names listed give TRAIN,
 * "railLight" and "railMetro" give TRAM, and a null or any other string falls back to BUS.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

public final class HereLineKt {

    public static final TransportType toTransportType(HereLine line) {
        Intrinsics.checkNotNullParameter(line, "<this>");
        String type = line.getType();
        // A switch on a null String throws NullPointerException, so null has to be handled before
        // the switch.
        if (type == null) {
            return TransportType.BUS;
        }
        switch (type) {
            case "trainRegional":
            case "railMetroRegional":
            case "trainHighSpeed":
            case "monoRail":
            case "trainIntercity":
            case "railRegional":
                return TransportType.TRAIN;
            case "railLight":
            case "railMetro":
                return TransportType.TRAM;
            default:
                return TransportType.BUS;
        }
    }
}
