/*
 * Keeps the station list, a map of station lists keyed by string, and the chosen departure and
 * arrival in static fields. Every StationCache object, including instance, therefore reads and
 * writes the same data until clear resets it.
 */
package app.zenlevex;

import fr.torrolix.ticket.common.model.origindestination.ODStation;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StationCache {

    public static List<? extends ODStation> stations = CollectionsKt.emptyList();
    public static HashMap<String,List<ODStation>> cache = new HashMap<>();
    public static ODStation departure, arrival;
    public static final StationCache instance = new StationCache();


    public List<ODStation> getStations() {
        // This is an unchecked cast, and it returns the stored list itself.
        return (List<ODStation>) stations;
    }

    public ODStation getArrival() {
        return arrival;
    }

    public ODStation getDeparture() {
        return departure;
    }


    public void setStations(List<? extends ODStation> list) {
        stations = list;
    }

    public void setArrival(ODStation station) {
        arrival = station;
    }

    public void setDeparture(ODStation station) {
        departure = station;
    }

    public void clear() {
        setStations(CollectionsKt.emptyList());
        // A new map is created, so a map obtained earlier through getCache keeps its old entries.
        cache = new HashMap<>();
        arrival = null;
        departure = null;
    }

    public final HashMap<String, List<ODStation>> getCache() {
        return cache;
    }
}
