/*
 * Reactive contract that fetches one Redirection model by its int id.
 */
package app.api;

public interface RedirectionApi {
    io.reactivex.Observable<fr.torrolix.catp.repo.model.v2.Redirection> getRedirection(int id);
}
