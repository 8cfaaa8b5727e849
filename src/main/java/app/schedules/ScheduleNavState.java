/*
 * Defines a closed set of navigation requests for the schedule screens. Each subclass is an
 * immutable value that carries only what its target needs: a station name, a line id with a date
 * and a direction, or a station object. Empty, Loading, Idle, RequestTrafficInfos and
 * RequestNextPassages carry no data and act as markers that are told apart by type. Every
 * constructor that takes a reference argument rejects null through Kotlin intrinsics.
 */
package app.schedules;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.catp.repo.model.Station;
import fr.torrolix.catp.ui.schedules.SchedulesActivity;

public abstract class ScheduleNavState {
    public ScheduleNavState() {

    }

    /**
     * Delegates to the no-argument constructor and ignores the marker. Every subclass calls it
     * with null.
     */
    public ScheduleNavState(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Holds a station identified by name only. The name must be non-null, but it may be empty.
     */
    public static final class ByStationName extends ScheduleNavState {
        public final String getStationName() {
            return this.stationName;
        }

        public ByStationName(String stationName) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(stationName, "stationName");
            this.stationName = stationName;
        }

        public final String stationName;
    }

    public static final class LineSchedule extends ScheduleNavState {
        public final String getLineId() {
            return this.lineId;
        }

        public final String getDate() {
            return this.date;
        }

        public final SchedulesActivity.Companion.TripDirection getDirection() {
            return this.direction;
        }

        /**
         * All three values are required. The date is kept as a plain string with no format check
         * here.
         */
        public LineSchedule(String lineId, String date, SchedulesActivity.Companion.TripDirection direction) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(lineId, "lineId");
            Intrinsics.checkNotNullParameter(date, "date");
            Intrinsics.checkNotNullParameter(direction, "direction");
            this.lineId = lineId;
            this.date = date;
            this.direction = direction;
        }

        public final String lineId;
        public final String date;
        public final SchedulesActivity.Companion.TripDirection direction;
    }

    public static final class StationDetail extends ScheduleNavState {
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

    /**
     * No equals is defined, so two instances of the same marker class compare unequal. Callers
     * need to test the type, not compare instances.
     */
    public static final class Empty extends ScheduleNavState {
        public Empty() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Loading extends ScheduleNavState {
        public Loading() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class Idle extends ScheduleNavState {
        public Idle() {
            super((DefaultConstructorMarker) null);
        }
    }
    // asks for the traffic messages of the network
    public static final class RequestTrafficInfos extends ScheduleNavState {
        public RequestTrafficInfos() {
            super((DefaultConstructorMarker) null);
        }
    }

    // asks for the next departures at the station last shown
    public static final class RequestNextPassages extends ScheduleNavState {
        public RequestNextPassages() {
            super((DefaultConstructorMarker) null);
        }
    }
}
