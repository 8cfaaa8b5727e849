/*
 * Reactive contract that returns one actuality by id, or every actuality as a list.
 */
package app.api;

public interface ActualityApi {
    io.reactivex.Observable<fr.torrolix.catp.repo.model.Actuality> getActuality(
    java.lang.String id);

    io.reactivex.Observable<java.util.List<fr.torrolix.catp.repo.model.Actuality>> getActualities();
}
