/*
 * Defines a closed set of results the schedule screen can render. A result is a list of stations,
 * lines, upcoming passages or traffic infos, one station's detail, a full schedule with its
 * boarding id and direction block, or an expanded flag. Failure, Empty, Loading and Idle carry no
 * data. Each subclass sets its fields once in its constructor, and consumers tell the cases apart
 * by type. Reference-typed constructor arguments are checked for null with Kotlin intrinsics.
 */
package app.schedules;

import fr.torrolix.catp.repo.model.BoardingId;
import fr.torrolix.catp.repo.model.Line;
import fr.torrolix.catp.repo.model.RealtimeData;
import fr.torrolix.catp.repo.model.ScheduleFull;
import fr.torrolix.catp.repo.model.Station;
import fr.torrolix.catp.repo.model.TrafficInfo;
import fr.torrolix.catp.ui.schedules.SchedulesActivity;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ScheduleUiState {
    public ScheduleUiState() {
    }

    /**
     * Delegates to the no-argument constructor and ignores the marker. Every subclass calls it
     * with null.
     */
    public ScheduleUiState(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * The list is stored as given, so later changes made by the caller show through. It is read
     * through the public field because there is no getter.
     */
    public static final class Stations extends ScheduleUiState {
        public Stations(List<Station> stations) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(stations, "stations");
            this.stations = stations;
        }

        public final List<Station> stations;
    }

    public static final class Lines extends ScheduleUiState {
        /**
         * The parameter stationLines is stored as lines, and the list is kept by reference, not
         * copied.
         */
        public Lines(List<Line> stationLines) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(stationLines, "stationLines");
            this.lines = stationLines;
        }

        public final List<Line> getLines() {
            return this.lines;
        }

        public final List<Line> lines;
    }

    public static final class StationDetail extends ScheduleUiState {
        public final Station getStation() {
            return this.station;
        }

        public StationDetail(Station station) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(station, "station");
            this.station = station;
        }

        public final Station station;
    }

    public static final class Expanded extends ScheduleUiState {
        public final boolean getExpanded() {
            return this.expanded;
        }

        /**
         * The flag is a primitive boolean, so it needs no null check and defaults to nothing.
         */
        public Expanded(boolean expanded){
            super((DefaultConstructorMarker) null);
            this.expanded = expanded;
        }

        public final boolean expanded;
    }

    public static final class NextPassages extends ScheduleUiState {
        public final List<RealtimeData> getNextPassages() {
            return this.nextPassages;
        }

        /**
         * The list is kept by reference, so the adapter that renders it sees any later change the
         * caller makes to it.
         */
        public NextPassages(List<RealtimeData> nextPassages) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(nextPassages, "nextPassages");
            this.nextPassages = nextPassages;
        }

        public final List<RealtimeData> nextPassages;
    }

    public static final class TrafficInfos extends ScheduleUiState {
        public final List<TrafficInfo> getTrafficInfos() {
            return this.trafficInfos;
        }

        public TrafficInfos(List<TrafficInfo> trafficInfos) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(trafficInfos, "trafficInfos");
            this.trafficInfos = trafficInfos;
        }

        public final List<TrafficInfo> trafficInfos;
    }

    public static final class Schedule2 extends ScheduleUiState {
        public final ScheduleFull getSchedule() {
            return this.schedule;
        }

        public final BoardingId getBoardingId() {
            return this.boardingId;
        }

        public final SchedulesActivity.Companion.TripDirection getDirectionBlock() {
            return this.directionBlock;
        }

        /**
         * The constructor argument schedules is stored as schedule. All three arguments must be
         * non-null, or construction fails before any field is set.
         */
        public Schedule2(ScheduleFull schedules, BoardingId boardingId, SchedulesActivity.Companion.TripDirection directionBlock){
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(schedules, "schedules");
            Intrinsics.checkNotNullParameter(boardingId, "boardingId");
            Intrinsics.checkNotNullParameter(directionBlock, "directionBlock");
            this.schedule = schedules;
            this.boardingId = boardingId;
            this.directionBlock = directionBlock;
        }

        public final ScheduleFull schedule;
        public final BoardingId boardingId;
        public final SchedulesActivity.Companion.TripDirection directionBlock;
    }

    public static final class Failure extends ScheduleUiState {
        public Failure(String message) {
            super((DefaultConstructorMarker) null);
        }
    }

    /**
     * Empty, Loading and Idle hold no data. Without an equals method, only a type check identifies
     * them.
     */
    public static final class Empty extends ScheduleUiState {
        public Empty() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Loading extends ScheduleUiState {
        public Loading() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Idle extends ScheduleUiState {
        public Idle() {
            super((DefaultConstructorMarker) null);
        }
    }
}
