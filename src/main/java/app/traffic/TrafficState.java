/*
 * Traffic screen states, each a final subclass of TrafficState. Loading, Refreshing, Retry, Empty
 * and Idle carry no data, so a consumer can tell them apart only by type. Visibility carries a
 * flag, Traffic carries a TrafficInfo, and Unsubscribe, Subscribe and Message each carry a string.
 * Every field is final and is set once in its constructor.
 */
package app.traffic;

import fr.torrolix.catp.repo.model.TrafficInfo;

public abstract class TrafficState {
    public TrafficState() {}

    /**
     * No subclass overrides equals, so two Loading instances are not equal; test these markers
     * with instanceof.
     */
    public static final class Loading extends TrafficState {
        public Loading() {}
    }

    public static final class Refreshing extends TrafficState {
        public Refreshing() {}
    }

    public static final class Retry extends TrafficState {
        public Retry() {}
    }

    public static final class Empty extends TrafficState {
        public Empty() {}
    }

    public static final class Visibility extends TrafficState {
        public final boolean visible;

        public Visibility(boolean visible) {
            this.visible = visible;
        }

        public boolean getVisible() {
            return visible;
        }
    }

    public static final class Unsubscribe extends TrafficState {
        public final String info;

        /**
         * Unsubscribe, Subscribe and Message all wrap one string, stored as given with no null check. Pick
         * the case by meaning, not by shape.
         */
        public Unsubscribe(String info) {
            this.info = info;
        }

        public String getInfo() {
            return info;
        }
    }

    public static final class Traffic extends TrafficState {
        public final TrafficInfo traffic;

        /**
         * The TrafficInfo is stored as given, null included.
         */
        public Traffic(TrafficInfo infoTraffic) {

            this.traffic = infoTraffic;
        }

        public TrafficInfo getTraffic() {
            return traffic;
        }
    }

    public static final class Subscribe extends TrafficState {
        public final String message;

        public Subscribe(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static final class Message extends TrafficState {
        public final String text;

        public Message(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public static final class Idle extends TrafficState {
        public Idle() {}
    }
}
