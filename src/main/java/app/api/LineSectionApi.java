/*
 * Reactive contract that supplies the list of line sections.
 */
package app.api;

public interface LineSectionApi {
    io.reactivex.Observable<java.util.List<fr.torrolix.catp.repo.model.LineSection>> getLineSections();
}
