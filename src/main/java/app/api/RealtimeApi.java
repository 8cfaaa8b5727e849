/*
 * Reactive contract for realtime data between a departure code and an arrival code.
 */
package app.api;

public interface RealtimeApi {
    io.reactivex.Observable<java.util.List<fr.torrolix.catp.repo.model.RealtimeData>> getRealtimeData(
    java.lang.String departureCode,
    java.lang.String arrivalCode);
}
