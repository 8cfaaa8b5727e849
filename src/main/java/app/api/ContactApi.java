/*
 * Reactive contract that supplies the contact model as an Observable.
 */
package app.api;

public interface ContactApi {
    io.reactivex.Observable<fr.torrolix.catp.repo.model.Contact> getContact();
}
