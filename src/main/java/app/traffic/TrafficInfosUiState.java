/*
 * States passed to the render methods of the traffic fragments. Each subclass carries at most one
 * payload, and renderers dispatch on the concrete subclass with instanceof. The list fragment
 * reacts only to the loaded, updated, swipe-refresh, error and network-error states and ignores
 * the rest.
 */
package app.traffic;

import fr.torrolix.catp.repo.model.Line;
import fr.torrolix.catp.repo.model.TrafficInfo;

import java.util.List;

public abstract class TrafficInfosUiState {
    public TrafficInfosUiState() {
    }

    public static final class SwipeRefreshState extends TrafficInfosUiState {
        /**
         * True asks the list fragment to show the swipe-refresh spinner, false to hide it.
         */
        public final boolean refreshing;

        public SwipeRefreshState(boolean refreshing) {
            super();
            this.refreshing = refreshing;
        }

        public final boolean getRefreshing() {
            return this.refreshing;
        }
    }

    public static final class LoadingState extends TrafficInfosUiState {
        public final boolean loading;

        public LoadingState(boolean loading) {
            super();
            this.loading = loading;
        }

        public final boolean getLoading() {
            return this.loading;
        }
    }

    public static final class TrafficInfosLoadedState extends TrafficInfosUiState {
        /**
         * The full result set: the list fragment redisplays it, switches to the empty message when
         * it is empty, and resolves pending push or traffic redirections against it.
         */
        public final List<TrafficInfo> trafficInfos;

        public TrafficInfosLoadedState(List<TrafficInfo> trafficInfos) {
            super();
            this.trafficInfos = trafficInfos;
        }

        public final List<TrafficInfo> getTrafficInfos() {
            return this.trafficInfos;
        }
    }

    public static final class TrafficInfosUpdatedState extends TrafficInfosUiState {
        /**
         * Replaces the list's rows without touching the empty-list switcher or redirections,
         * unlike TrafficInfosLoadedState.
         */
        public final List<TrafficInfo> trafficInfos;

        public TrafficInfosUpdatedState(List<TrafficInfo> trafficInfos) {
            super();
            this.trafficInfos = trafficInfos;
        }

        public final List<TrafficInfo> getTrafficInfos() {
            return this.trafficInfos;
        }
    }

    public static final class ErrorState extends TrafficInfosUiState {
        /**
         * The message argument is dropped; the list fragment shows a fixed network-error string
         * for this state.
         */
        public ErrorState(String message) {
            super();
        }
    }

    public static final class IdleState extends TrafficInfosUiState {
        public IdleState() {
            super();
        }
    }

    public static final class SnackbarState extends TrafficInfosUiState {
        /**
         * The message is not stored, so no renderer can read it.
         */
        public SnackbarState(String message) {
            super();
        }
    }

    public static final class TrafficInfoState extends TrafficInfosUiState {
        public final TrafficInfo trafficInfo;

        public TrafficInfoState(TrafficInfo infoTraffic) {
            super();
            this.trafficInfo = infoTraffic;
        }

        public final TrafficInfo getTrafficInfo() {
            return this.trafficInfo;
        }
    }

    public static final class LinesState extends TrafficInfosUiState {
        public final List<Line> lines;

        public LinesState(List<Line> lines) {
            super();
            this.lines = lines;
        }

        public final List<Line> getLines() {
            return this.lines;
        }
    }

    public static final class MessageState extends TrafficInfosUiState {
        /**
         * Neither argument is stored; the instance carries no data.
         */
        public MessageState(boolean z, String msg) {
            super();
        }
    }

    public static final class LinesLoadedState extends TrafficInfosUiState {
        /**
         * Stored but exposed only as a public field, with no getter, unlike LinesState.
         */
        public final List<Line> lines;

        public LinesLoadedState(List<Line> lines) {
            super();
            this.lines = lines;
        }
    }

    public static final class ErrorMessageState extends TrafficInfosUiState {
        /**
         * Like MessageState, both arguments are discarded.
         */
        public ErrorMessageState(boolean z, String msg) {
            super();
        }
    }

    public static final class NetworkErrorState extends TrafficInfosUiState {
        public NetworkErrorState() {
            super();
        }
    }

    public static final class NoopState extends TrafficInfosUiState {
        public NoopState() {
            super();
        }
    }
}
