/*
 * Defines the states and events of the search screen as subclasses of one abstract type, each an
 * immutable holder whose fields are set once in its constructor. Variants with no fields, such as
 * Start, Back, Retry, Refresh, Searching, Clear and Reset, are told apart only by their class, for
 * example through the instanceof check in SearchTabFragment.render. The other variants carry a
 * location, an address, address lists, AutoSuggestPlace suggestions, stations or a flag, and most
 * reject a null payload by throwing from Intrinsics.checkNotNullParameter.
 */
package app.search;

import android.location.Location;

import com.here.android.mpa.search.AutoSuggestPlace;

import fr.torrolix.catp.repo.model.GenericAddress;
import fr.torrolix.catp.repo.model.Station;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract and without fields, so all data lives in the subclasses below.
 */
public abstract class SearchUiState {

    public SearchUiState() {
    }

    /**
     * The marker argument is ignored; this only delegates to the no-argument constructor.
     */
    public SearchUiState(DefaultConstructorMarker marker) {
        this();
    }


    public static final class LocationFound extends SearchUiState {
        public final Location location;

        /**
         * Never returns null, because the only constructor rejects a null location.
         */
        @NotNull
        public final Location getLocation() {
            return this.location;
        }

        public LocationFound(@NotNull Location location) {
            super();
            Intrinsics.checkNotNullParameter(location, "location");
            this.location = location;
        }
    }

    public static final class Start extends SearchUiState {
        public Start() {
            super();
        }

    }

    public static final class Back extends SearchUiState {
        public Back() {
            super();
        }

    }

    public static final class Retry extends SearchUiState {
        public Retry() {
            super();
        }
    }

    public static final class Refresh extends SearchUiState {
        public Refresh() {
            super();
        }
    }

    public static final class AddressPicked extends SearchUiState {
        public final GenericAddress address;

        @NotNull
        public final GenericAddress getAddress() {
            return this.address;
        }

        public AddressPicked(@NotNull GenericAddress address) {
            super();
            Intrinsics.checkNotNullParameter(address, "address");
            this.address = address;
        }
    }

    public static final class TextChanged extends SearchUiState {
        public final String text;

        @NotNull
        public final String getText() {
            return this.text;
        }

        public TextChanged(@NotNull String text) {
            super();
            this.text = text;
        }
    }


    public static final class ErrorShown extends SearchUiState {
        /**
         * Named visible but read through getEnabled; both refer to this one flag.
         */
        public final boolean visible;

        public final boolean getEnabled() {
            return this.visible;
        }

        public ErrorShown(boolean value) {
            super();
            this.visible = value;
        }

        /**
         * Bit 1 of mask replaces value with false: ErrorShown() passes (false, 1, null), so (1 &
         * 1) != 0 and the flag is false; with mask 0 the given value is kept.
         */
        public ErrorShown(boolean value, int mask,
                          DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? false : value);
        }

        public ErrorShown() {
            this(false, 1, null);
        }

    }

    public static final class ProgressShown extends SearchUiState {
        public final boolean visible;

        public final boolean getVisible() {
            return this.visible;
        }

        public ProgressShown(boolean value) {
            super();
            this.visible = value;
        }

        public ProgressShown() {
            // Same default as ErrorShown(): mask 1 forces visible to false.
            this(false, 1, null);
        }

        public ProgressShown(boolean value, int mask,
                             DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? false : value);
        }
    }


    public static final class AddressSelected extends SearchUiState {
        public final GenericAddress address;

        @NotNull
        public final GenericAddress getAddress() {
            return this.address;
        }

        public AddressSelected(@NotNull GenericAddress address, boolean recent) {
            super();
            Intrinsics.checkNotNullParameter(address, "address");
            this.address = address;
        }
    }


    public static final class AddressesFound extends SearchUiState {
        /**
         * Despite its name this holds whichever list the constructor received, and getAddresses
         * returns that same list object.
         */
        public final List<GenericAddress> recentAddresses;

        @NotNull
        public final List<GenericAddress> getAddresses() {
            return this.recentAddresses;
        }

        public AddressesFound(@NotNull List<GenericAddress> addresses, boolean recent) {
            super();
            Intrinsics.checkNotNullParameter(addresses, "addresses");
            this.recentAddresses = addresses;
        }


        /**
         * Bit 2 of mask sets the second argument to false before delegating; for example mask 2
         * with recentAddress true passes false. The raw List is checked for null only in the
         * two-argument constructor.
         */
        public AddressesFound(List list, boolean recentAddress, int mask,  DefaultConstructorMarker marker) {
            this(list, (mask & 2) != 0 ? false : recentAddress);
        }
    }

    public static final class AddressesLoaded extends SearchUiState {
        public final List<GenericAddress> recentAddresses;

        @NotNull
        public final List<GenericAddress> getAddresses() {
            return this.recentAddresses;
        }

        public AddressesLoaded(@NotNull List<GenericAddress> addresses, boolean recent) {
            super();
            Intrinsics.checkNotNullParameter(addresses, "addresses");
            this.recentAddresses = addresses;
        }

        /**
         * Same masking as AddressesFound: bit 2 of mask makes the recent flag false.
         */
        public AddressesLoaded(List list, boolean recentAddress,
                               int mask, DefaultConstructorMarker marker) {
            this(list, (mask & 2) != 0 ? false : recentAddress);
        }
    }

    public static final class Searching extends SearchUiState {
        public Searching() {
            super();
        }
    }

    public static final class PlacesFound extends SearchUiState {
        public final List<AutoSuggestPlace> suggestions;

        @NotNull
        public final List<AutoSuggestPlace> getPlaces() {
            return this.suggestions;
        }

        /**
         * The wildcard list is cast to List<AutoSuggestPlace>; reading elements works because each
         * one is an AutoSuggestPlace, and the caller's list object itself is stored.
         */
        public PlacesFound(@NotNull List<? extends AutoSuggestPlace> addresses) {
            super();
            Intrinsics.checkNotNullParameter(addresses, "addresses");
            this.suggestions = (List<AutoSuggestPlace>) addresses;
        }
    }

    public static final class StationsFound extends SearchUiState {
        public final List<Station> stations;

        @NotNull
        public final List<Station> getStations() {
            return this.stations;
        }

        public StationsFound(@NotNull List<Station> stations) {
            super();
            Intrinsics.checkNotNullParameter(stations, "stations");
            this.stations = stations;
        }
    }

    public static final class Clear extends SearchUiState {
        public Clear() {
            super();
        }
    }

    public static final class Reset extends SearchUiState {
        public Reset() {
            super();
        }
    }

    public static final class StationsAndPlacesFound extends SearchUiState {
        public final List<Station> stations;
        public final List<AutoSuggestPlace> suggestions;

        @NotNull
        public final List<AutoSuggestPlace> getPlaces() {
            return this.suggestions;
        }

        @NotNull
        public final List<Station> getStations() {
            return this.stations;
        }

        /**
         * Both lists are required; stations is checked first, so passing two nulls reports the
         * stations parameter. The suggestion list gets the same cast as in PlacesFound.
         */
        public StationsAndPlacesFound(@NotNull List<Station> stations,
                                      @NotNull List<? extends AutoSuggestPlace> addresses) {
            super();
            Intrinsics.checkNotNullParameter(stations, "stations");
            Intrinsics.checkNotNullParameter(addresses, "addresses");
            this.stations = stations;
            this.suggestions = (List<AutoSuggestPlace>) addresses;
        }
    }

}
