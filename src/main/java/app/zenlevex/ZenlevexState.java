/*
 * Defines the steps of choosing an itinerary: nothing chosen yet, no data, a departure picked, or
 * a full route with departure and arrival. Callers tell the step apart by which subclass they
 * hold.
 */
package app.zenlevex;

import fr.torrolix.ticket.common.model.origindestination.ODStation;

public abstract class ZenlevexState {
    public static final class DepartureSelected extends ZenlevexState {
        public final ODStation departure;

        public DepartureSelected(ODStation departure) {
            super();
            this.departure = departure;
        }
        public final ODStation getDeparture() {
            return departure;
        }
    }

    public static final class RouteSelected extends ZenlevexState {
        /**
         * No constructor sets these fields, so they start null and are assigned directly.
         */
        public ODStation departure;
        public ODStation arrival;

        public final ODStation getArrival() {
            return arrival;
        }

        public final ODStation getDeparture() {
            return departure;
        }
    }

    public static final class Initial extends ZenlevexState {
    }

    public static final class Empty extends ZenlevexState {
    }
}
