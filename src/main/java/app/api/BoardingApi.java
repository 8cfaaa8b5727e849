/*
 * Reactive lookup of a boarding id from a ticket and a password.
 */
package app.api;

public interface BoardingApi {
    io.reactivex.Observable<fr.torrolix.catp.repo.model.BoardingId> getBoardingId(
    java.lang.String ticket,
    java.lang.String pwd);
}
