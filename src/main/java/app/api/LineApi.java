/*
 * Contract for transport lines: Observables for all lines or the lines of one station, Maybes for
 * line statuses, the line name and a line's label, and a refresh call with no result. Each Maybe
 * method can complete without emitting a value.
 */
package app.api;

public interface LineApi {
    io.reactivex.Observable<java.util.List<fr.torrolix.catp.repo.model.Line>> getLines();

    io.reactivex.Observable<java.util.List<fr.torrolix.catp.repo.model.Line>> getLinesByStation(
    java.lang.String station);

    void refresh();

    io.reactivex.Maybe<java.lang.String> getLineStatus(
    java.lang.String line);

    io.reactivex.Maybe<java.util.List<fr.torrolix.catp.repo.model.LineStatus>> getLineStatuses();

    io.reactivex.Maybe<java.lang.String> getLineName();

    io.reactivex.Maybe<java.lang.String> getLineLabel(
    java.lang.String line);
}
