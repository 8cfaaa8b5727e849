/*
 * Routes each kind of schedules-screen action to its own loader and merges their results into one
 * stream of screen states. The loaders share the station field: loadLines stores the chosen
 * station, and loadNextPassages and loadSchedule read it. Those two give Empty until a
 * StationDetail action has arrived. Each remote failure becomes a state, either Failure or an
 * empty traffic list, instead of ending the stream. The API fields must be injected through accept
 * before the first action arrives.
 */
package fr.torrolix.catp.ui.schedules;

import app.api.BoardingApi;
import app.api.LineApi;
import app.api.RealtimeApi;
import app.api.ScheduleApi;
import app.api.StationApi;
import app.api.TrafficApi;
import app.inject.TranslatorInjector;
import app.schedules.ScheduleNavState;
import app.schedules.ScheduleUiState;
import fr.torrolix.catp.ui.schedules.SchedulesActivity.Companion.TripDirection;

import fr.torrolix.catp.repo.model.BoardingId;
import fr.torrolix.catp.repo.model.Station;
import fr.torrolix.catp.ui.base.BaseTranslator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns the schedules screen's ScheduleNavState actions into ScheduleUiState states: the station,
 * its lines, the traffic messages, the next departures and a line's timetable for a date.
 */
public final class SchedulesTranslator extends BaseTranslator<ScheduleNavState, ScheduleUiState> {

    // at most this many next departures are asked for a station
    private static final String MAX_NEXT_PASSAGES = "20";

    /**
     * These fields are filled by component.injectSchedules in accept and are read only through the
     * getters below, which throw if injection has not run.
     */
    @Inject
    public BoardingApi boardingIdRepository;
    @Inject
    public LineApi linesRepository;
    @Inject
    public RealtimeApi realTimeRepository;
    @Inject
    public ScheduleApi scheduleRepository;
    @Inject
    public StationApi stationsRepository;
    @Inject
    public TrafficApi trafficInfosRepository;

    // the station last shown; next departures and timetables are asked for it
    private Station station;

    @Override
    public void accept(TranslatorInjector component) {
        component.injectSchedules(this);
    }

    @Override
    public Observable<ScheduleUiState> transform(Observable<ScheduleNavState> actions) {
        // There is one stream per action type, and mergeArray interleaves them, so a slow request
        // of one kind does not hold back states of another. flatMap also lets requests of the same
        // kind overlap, and their states can arrive out of order.
        ObservableSource<? extends ScheduleUiState>[] sources = new ObservableSource[5];
        sources[0] = actions.ofType(ScheduleNavState.ByStationName.class).flatMap(action -> loadStation(action.getStationName()));
        sources[1] = actions.ofType(ScheduleNavState.StationDetail.class).flatMap(action -> loadLines(action.getStation()));
        sources[2] = actions.ofType(ScheduleNavState.RequestTrafficInfos.class).flatMap(action -> loadTrafficInfos());
        sources[3] = actions.ofType(ScheduleNavState.RequestNextPassages.class).flatMap(action -> loadNextPassages());
        sources[4] = actions.ofType(ScheduleNavState.LineSchedule.class).flatMap(action -> loadSchedule(action));
        return Observable.mergeArray(sources);
    }

    // The station found by its name, bracketed by the refresh indicator
    public final Observable<ScheduleUiState> loadStation(String stationName) {
        // An unknown station or a network error becomes a Failure state, which still arrives
        // between the two Expanded states.
        Observable<ScheduleUiState> station = getStationsRepository().getStation(stationName)
                .map(found -> (ScheduleUiState) new ScheduleUiState.StationDetail(found))
                .onErrorReturn(error -> toErrorState(error));
        return withRefresh(station);
    }

    // The lines serving the station; the station is kept for the later requests
    public final Observable<ScheduleUiState> loadLines(Station selected) {
        // The station is set before the request, so next departures and timetables use it even if
        // its lines fail to load.
        station = selected;
        return getLinesRepository().getLinesByStation(selected.getName())
                .map(lines -> lines.isEmpty() ? new ScheduleUiState.Empty() : (ScheduleUiState) new ScheduleUiState.Lines(lines))
                .onErrorReturn(error -> toErrorState(error));
    }

    public final Observable<ScheduleUiState> loadTrafficInfos() {
        // Traffic errors are not shown; they give an empty TrafficInfos list.
        return getTrafficInfosRepository().getTrafficInfo()
                .map(infos -> (ScheduleUiState) new ScheduleUiState.TrafficInfos(infos))
                .onErrorReturn(error -> new ScheduleUiState.TrafficInfos(java.util.Collections.emptyList()));
    }

    public final Observable<ScheduleUiState> loadNextPassages() {
        if (station == null) {
            return Observable.just(new ScheduleUiState.Empty());
        }
        // Asks for up to 20 departures at the station's stop id.
        return getRealTimeRepository().getRealtimeData(station.getStopId(), MAX_NEXT_PASSAGES)
                .map(passages -> (ScheduleUiState) new ScheduleUiState.NextPassages(passages))
                .onErrorReturn(error -> toErrorState(error));
    }

    /**
     * The station's boarding ids for the line give the stop of each direction; the timetable is
     * asked for the stop of the chosen direction (the station's own id when it has none).
     */
    public final Observable<ScheduleUiState> loadSchedule(ScheduleNavState.LineSchedule action) {
        if (station == null) {
            return Observable.just(new ScheduleUiState.Empty());
        }
        // The station is copied to a local so that the whole chain uses the station of this
        // action, even if a later StationDetail replaces the field.
        Station current = station;
        Observable<ScheduleUiState> schedule = getBoardingIdRepository().getBoardingId(current.getStopId(), action.getLineId())
                .<ScheduleUiState>flatMap(boardingId -> getScheduleRepository()
                        .getSchedule(action.getDate(), action.getDirection().getCode(), action.getLineId(),
                                stopOf(boardingId, action.getDirection(), current))
                        .map(full -> (ScheduleUiState) new ScheduleUiState.Schedule2(full, boardingId, action.getDirection())))
                .onErrorReturn(error -> toErrorState(error));
        // Idle is emitted first, before the boarding ids are fetched, and is followed by the
        // Schedule2 or Failure state.
        return Observable.<ScheduleUiState>just(new ScheduleUiState.Idle()).concatWith(schedule);
    }

    public static String stopOf(BoardingId boardingId, TripDirection direction, Station station) {
        // Example: ALLER with aller ids [A, B] asks for the timetable of A. A null or empty list
        // falls back to the station's own stop id, and any other direction reads the retour ids.
        List<String> ids = direction == TripDirection.ALLER ? boardingId.getAller() : boardingId.getRetour();
        return ids == null || ids.isEmpty() ? station.getStopId() : ids.get(0);
    }

    // Expanded(true) before the states and Expanded(false) after them
    public static Observable<ScheduleUiState> withRefresh(Observable<ScheduleUiState> states) {
        // Expanded(false) follows once states completes, and an error already turned into a state
        // upstream still lets it come.
        return Observable.<ScheduleUiState>just(new ScheduleUiState.Expanded(true))
                .concatWith(states)
                .concatWith(Observable.just(new ScheduleUiState.Expanded(false)));
    }

    public static ScheduleUiState toErrorState(Throwable error) {
        // The Failure text can be null when the error carries no message.
        return new ScheduleUiState.Failure(error.getMessage());
    }

    // Fail like uninitialized lateinit properties when injection has not run.
    public final BoardingApi getBoardingIdRepository() {
        if (boardingIdRepository == null) Intrinsics.throwUninitializedPropertyAccessException("boardingIdRepository");
        return boardingIdRepository;
    }

    public final LineApi getLinesRepository() {
        if (linesRepository == null) Intrinsics.throwUninitializedPropertyAccessException("linesRepository");
        return linesRepository;
    }

    public final RealtimeApi getRealTimeRepository() {
        if (realTimeRepository == null) Intrinsics.throwUninitializedPropertyAccessException("realTimeRepository");
        return realTimeRepository;
    }

    public final ScheduleApi getScheduleRepository() {
        if (scheduleRepository == null) Intrinsics.throwUninitializedPropertyAccessException("scheduleRepository");
        return scheduleRepository;
    }

    public final StationApi getStationsRepository() {
        if (stationsRepository == null) Intrinsics.throwUninitializedPropertyAccessException("stationsRepository");
        return stationsRepository;
    }

    public final TrafficApi getTrafficInfosRepository() {
        if (trafficInfosRepository == null) Intrinsics.throwUninitializedPropertyAccessException("trafficInfosRepository");
        return trafficInfosRepository;
    }
}
