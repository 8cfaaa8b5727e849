/*
 * Reactive contract that supplies the CGU model as an Observable.
 */
package app.api;

public interface CguApi {
    io.reactivex.Observable<fr.torrolix.catp.repo.model.v2.CGU> getCgu();
}
