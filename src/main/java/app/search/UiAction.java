/*
 * Defines the actions the search fragments publish: an abstract base with one final subclass per
 * action, each either empty or holding public final fields. Required reference arguments go
 * through Kotlin's Intrinsics checks, which throw NullPointerException on null, so every action
 * built with a query, address or activity holds a non-null one. Some subclasses have a second
 * constructor that takes an int mask and a DefaultConstructorMarker and substitutes defaults for
 * each argument whose mask bit is set.
 */
package app.search;

import androidx.fragment.app.FragmentActivity;

import fr.torrolix.catp.repo.model.GenericAddress;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Actions published by the search fragments.
 */
public abstract class UiAction {

    public UiAction() {
    }

    /**
     * Subclasses call super(null) to reach this overload, which only delegates to the no-argument
     * constructor.
     */
    public UiAction(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Carries the query text. An empty string is accepted; only null is rejected.
     */
    public static final class SearchQuery extends UiAction {
        public final String query;

        public SearchQuery(String query) {
            super(null);
            Intrinsics.checkNotNullParameter(query, "query");
            this.query = query;
        }


        public final String getQuery() {
            return this.query;
        }
    }

    /**
     * Three independent visibility flags, for the favorites, history and search lists.
     */
    public static final class ToggleFilters extends UiAction {
        public final boolean showFavorites;
        public final boolean showHistory;
        public final boolean showSearch;

        public ToggleFilters(boolean show, boolean showHistory, boolean showSearch) {
            super(null);
            this.showFavorites = show;
            this.showHistory = showHistory;
            this.showSearch = showSearch;
        }

        // Unset flags (by mask bit) default to false
        public ToggleFilters(boolean show, boolean showHistory, boolean showSearch, int mask, DefaultConstructorMarker marker) {
            // Example: mask 5 (bits 1 and 4) forces showFavorites and showSearch to false and
            // keeps the given showHistory.
            this((mask & 1) != 0 ? false : show, (mask & 2) != 0 ? false : showHistory, (mask & 4) != 0 ? false : showSearch);
        }

        /**
         * Mask 7 sets all three bits, so every flag is false whatever the placeholder arguments
         * are.
         */
        public ToggleFilters() {
            this(false, false, false, 7, null);
        }

        public final boolean getShowFavorites() {
            return this.showFavorites;
        }

        public final boolean getShowHistory() {
            return this.showHistory;
        }

        public final boolean getShowSearch() {
            return this.showSearch;
        }
    }

    public static final class SelectAddress extends UiAction {

        public final GenericAddress address;



        public SelectAddress(GenericAddress address, String origin) {
            super(null);
            Intrinsics.checkNotNullParameter(address, "address");
            this.address = address;

        }

        /**
         * Mask bit 2 replaces origin with null before delegating. The fragments call this with
         * mask 2 and a null origin.
         */
        public SelectAddress(GenericAddress address, String origin, int mask, DefaultConstructorMarker marker) {
            this(address, (mask & 2) != 0 ? null : origin);
        }

        public final GenericAddress getAddress() {
            return this.address;
        }

    }

    public static final class RemoveAddress extends UiAction {

        public final GenericAddress address;

       

        /**
         * Identifies which address the history list asked to remove.
         */
        public RemoveAddress(GenericAddress address) {
            super(null);
            Intrinsics.checkNotNullParameter(address, "address");
            this.address = address;
        }

        public final GenericAddress getAddress() {
            return this.address;
        }


    }

    public static final class SelectStation extends UiAction {

        public final GenericAddress station;


        public SelectStation(GenericAddress station) {
            super(null);
            Intrinsics.checkNotNullParameter(station, "station");
            this.station = station;
        }


        /**
         * Returns the station field, even though the getter is named getAddress.
         */
        public final GenericAddress getAddress() {
            return this.station;
        }


    }

    public static final class ShowAddress extends UiAction {

        public final GenericAddress address;


        public ShowAddress(GenericAddress address, String origin) {
            super(null);
            Intrinsics.checkNotNullParameter(address, "address");
            this.address = address;
        }

        /**
         * Same mask rule as SelectAddress: bit 2 nulls the origin, as in ShowAddress(address,
         * null, 2, null).
         */
        public ShowAddress(GenericAddress address, String origin, int mask, DefaultConstructorMarker marker) {
            this(address, (mask & 2) != 0 ? null : origin);
        }

        public final GenericAddress getAddress() {
            return this.address;
        }


    }

    public  static final class OpenMap extends UiAction {
        public final FragmentActivity activity;

        /**
         * Keeps a strong reference to the activity for as long as the action object lives.
         */
        public OpenMap(FragmentActivity activity) {
            super(null);
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
        }

        public final FragmentActivity getActivity() {
            return activity;
        }


    }

    public  static final class OpenActivity extends UiAction {
        public final FragmentActivity activity;

        public OpenActivity(FragmentActivity activity) {
            super(null);
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
        }

        public final FragmentActivity getActivity() {
            return activity;
        }


    }

    /**
     * The actions from here on carry no data, and handlers tell them apart by type alone.
     */
    public static final class RequestFavorites extends UiAction {

        public RequestFavorites() {
            super(null);
        }
    }

    public static final class OpenLogin extends UiAction {
        public final FragmentActivity activity;
        public final boolean forceLogin;

        public OpenLogin(FragmentActivity activity, boolean forceLogin) {
            super(null);
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.activity = activity;
            this.forceLogin = forceLogin;
        }

        public final FragmentActivity getActivity() {
            return this.activity;
        }

        /**
         * Returns the forceLogin flag passed to the constructor.
         */
        public final boolean isNearestStation() {
            return this.forceLogin;
        }
    }

    public static final class RequestHistory extends UiAction {

        public RequestHistory() {
            super(null);
        }
    }

    public static final class Clear extends UiAction {

        public Clear() {
            super(null);
        }
    }

    public static final class Retry extends UiAction {

        public Retry() {
            super(null);
        }
    }

    public static final class ShowEmpty extends UiAction {

        public ShowEmpty() {
            super(null);
        }
    }


    public static final class Loading extends UiAction {

        public Loading() {
            super(null);
        }
    }
    public static final class Refresh extends UiAction {

        public Refresh() {
            super(null);
        }
    }

}
