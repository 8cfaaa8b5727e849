/*
 * Reactive contract for stations: all stations for an optional id, one station by code through two
 * methods, the station nearest a latitude and longitude, and a refresh call. DefaultImpls supplies
 * the default id.
 */
package app.api;

public interface StationApi {
    io.reactivex.Observable<java.util.List<fr.torrolix.catp.repo.model.Station>> getAllStations(
    java.lang.String id);

    void refresh();

    io.reactivex.Observable<fr.torrolix.catp.repo.model.Station> getStation(
    java.lang.String code);

    io.reactivex.Observable<fr.torrolix.catp.repo.model.Station> getStationByCode(
    java.lang.String code);

    io.reactivex.Observable<fr.torrolix.catp.repo.model.Station> getNearestStation(double latitude,
            double longitude);

    public static final class DefaultImpls {
        /**
         * When bit 0x1 of $mask is set, id becomes null before the call goes to getAllStations. A
         * non-null $handler throws UnsupportedOperationException.
         */
        public static io.reactivex.Observable getAllStations(app.api.StationApi $this, java.lang.String id, int $mask, java.lang.Object $handler) {
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAllStations");
            }

            if (($mask & 0x0001) != 0) {
                id = null;
            }

            return $this.getAllStations(id);
        }
    }
}
