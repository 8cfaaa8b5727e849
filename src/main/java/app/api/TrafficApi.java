/*
 * Reactive contract that supplies the list of traffic information items.
 */
package app.api;

public interface TrafficApi {
    io.reactivex.Observable<java.util.List<fr.torrolix.catp.repo.model.TrafficInfo>> getTrafficInfo();
}
