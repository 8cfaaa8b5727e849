/*
 * Reactive contract that fetches a full schedule for a line, a date string, and departure and
 * arrival ids.
 */
package app.api;

public interface ScheduleApi {
    io.reactivex.Observable<fr.torrolix.catp.repo.model.ScheduleFull> getSchedule(
    java.lang.String lineId,
    java.lang.String date,
    java.lang.String departureId,
    java.lang.String arrivalId);
}
