/*
 * Defines the map screen's output states, with an abstract MapState base and one static final
 * subclass per state, each holding the data a view needs to render it. Constructors check required
 * references with Intrinsics.checkNotNullParameter, which throws at construction when one is null.
 * Parameters left unchecked, as in AddressEmpty, Text, Flagged, EvmeVo and StationTraffic, may
 * hold null. Several constructors take an argument that is only null-checked and not stored, so
 * the state carries less than its constructor receives. Fields are final, and lists and maps are
 * stored as the same references passed in, so a receiver sees any later change the sender makes to
 * them.
 */
package app.ui.state;

import android.location.Location;

import fr.torrolix.catp.repo.model.GenericAddress;
import fr.torrolix.catp.repo.model.ItineraryResponse;
import fr.torrolix.catp.repo.model.LineSection;
import fr.torrolix.catp.repo.model.Poi;
import fr.torrolix.catp.repo.model.PoiCategory;
import fr.torrolix.catp.repo.model.RealtimeData;
import fr.torrolix.catp.repo.model.Station;
import fr.torrolix.catp.repo.model.TrafficInfo;
import fr.torrolix.catp.repo.model.v2.CGU;
import fr.torrolix.catp.ui.map.MarkerState;
import fr.torrolix.catp.ui.map.TimeMode;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapState {

	/**
	 * Each subclass constructor calls the marker overload, which forwards here.
	 */
	public MapState() { }

	// constructor used by the subclasses; the marker is always null
	public MapState(DefaultConstructorMarker marker) {
		this();
	}

	/**
	 * Categories and CategoriesLoaded below hold the same non-null list; receivers distinguish
	 * them only by class.
	 */
	public static final class Categories extends MapState {
		public final List<PoiCategory> poiCategories;

		public final List<PoiCategory> getPoiCategories() {
			return this.poiCategories;
		}

		public Categories(List<PoiCategory> poiCategories) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(poiCategories, "poiCategories");
			this.poiCategories = poiCategories;
		}
	}

	public static final class CguLoaded extends MapState {
		public final CGU cgu;

		public final CGU getCgu() {
			return this.cgu;
		}

		public CguLoaded(CGU cgu) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(cgu, "cgu");
			this.cgu = cgu;
		}
	}

	/**
	 * Done, Empty, Idle and Loading hold no data, so only their runtime type conveys meaning.
	 */
	public static final class Done extends MapState {

		public Done() {
			super((DefaultConstructorMarker)null);
		}
	}

	public static final class Empty extends MapState {

		public Empty() {
			super((DefaultConstructorMarker)null);
		}
	}

	/**
	 * Unlike AddressLoaded and AddressSelected, this class does not null-check its address, so
	 * getAddress may return null.
	 */
	public static final class AddressEmpty extends MapState {
		public final GenericAddress address;

		public final GenericAddress getAddress() {
			return this.address;
		}

		public AddressEmpty(GenericAddress address) {
			super((DefaultConstructorMarker)null);
			this.address = address;
		}
	}

	public static final class AddressLoaded extends MapState {
		public final GenericAddress address;

		public final GenericAddress getAddress() {
			return this.address;
		}

		public AddressLoaded(GenericAddress address) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(address, "address");
			this.address = address;
		}
	}

	public static final class AddressSet extends MapState {
		public final GenericAddress address;

		public final GenericAddress getAddress() {
			return this.address;
		}

		// address is null when no place is selected: the itinerary then opens without a start
		public AddressSet(GenericAddress address) {
			super((DefaultConstructorMarker)null);
			this.address = address;
		}
	}

	/**
	 * Shares its simple name with MapAction.Toggle, and both are nested classes in app.ui.state,
	 * so code that uses both must qualify one, as in MapState.Toggle.
	 */
	public static final class Toggle extends MapState {
		public final boolean enabled;

		public final boolean getEnabled() {
			return this.enabled;
		}

		public Toggle(boolean enabled) {
			super((DefaultConstructorMarker)null);
			this.enabled = enabled;
		}
	}

	/**
	 * first and second are boxed Integers with no null check, so either may be null and unboxing a
	 * null one throws NullPointerException; flag is a primitive and always has a value.
	 */
	public static final class Flagged extends MapState {
		public final Integer first;
		public final Integer second;
		public final boolean flag;

		public final boolean getFlag() {
			return this.flag;
		}

		public final Integer getSecond() {
			return this.second;
		}

		public final Integer getFirst() {
			return this.first;
		}

		/**
		 * The parameter order is flag, first, second, which differs from the field declaration
		 * order; Flagged(true, 1, 2) gives getFirst() 1 and getSecond() 2.
		 */
		public Flagged(boolean flag, Integer first, Integer second) {
			super((DefaultConstructorMarker)null);
			this.flag = flag;
			this.first = first;
			this.second = second;
		}
	}

	public static final class AddressSelected extends MapState {
		public final GenericAddress address;

		public final GenericAddress getAddress() {
			return this.address;
		}

		public AddressSelected(GenericAddress address) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(address, "address");
			this.address = address;
		}
	}

	public static final class Idle extends MapState {

		public Idle() {
			super((DefaultConstructorMarker)null);
		}
	}

	public static final class Loading extends MapState {

		public Loading() {
			super((DefaultConstructorMarker)null);
		}
	}

	/**
	 * No getter is declared, so the list is read through the public addresses field.
	 */
	public static final class AddressesShown extends MapState {
		public final List<GenericAddress> addresses;

		public AddressesShown(List<GenericAddress> addresses, TimeMode formEvent) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(addresses, "addresses");
			// formEvent is checked for null but not stored, so a null one throws while a non-null
			// one leaves no trace in the state.
			Intrinsics.checkNotNullParameter(formEvent, "formEvent");
			this.addresses = addresses;
		}
	}

	public static final class PoiLoaded extends MapState {
		public final Poi poi;

		public final Poi getPoi() {
			return this.poi;
		}

		public PoiLoaded(Poi poi) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(poi, "poi");
			this.poi = poi;
		}
	}

	public static final class Selections extends MapState {
		public final List<PoiCategorySelection> selections;

		public final List<PoiCategorySelection> getSelections() {
			return this.selections;
		}

		/**
		 * The parameter is named poiCategories while the field is selections, so a null argument
		 * reports "poiCategories" in the exception.
		 */
		public Selections(List<PoiCategorySelection> poiCategories) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(poiCategories, "poiCategories");
			this.selections = poiCategories;
		}
	}

	/**
	 * text is not null-checked and may be null.
	 */
	public static final class Text extends MapState {
		public final String text;

		public final String getText() {
			return this.text;
		}

		public Text(String text) {
			super((DefaultConstructorMarker)null);
			this.text = text;
		}
	}

	public static final class CategoriesLoaded extends MapState {
		public final List<PoiCategory> poiCategories;

		public final List<PoiCategory> getPoiCategories() {
			return this.poiCategories;
		}

		public CategoriesLoaded(List<PoiCategory> poiCategories) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(poiCategories, "poiCategories");
			this.poiCategories = poiCategories;
		}
	}

	public static final class StationSelected extends MapState {
		public final Station station;

		public final Station getStation() {
			return this.station;
		}

		public StationSelected(Station station) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(station, "station");
			this.station = station;
		}
	}

	public static final class LocationAnimated extends MapState {
		public final Location location;
		/**
		 * Written with its full package name because java.util.Map is already imported under the
		 * simple name Map.
		 */
		public final com.here.android.mpa.mapping.Map.Animation animation;

		public final com.here.android.mpa.mapping.Map.Animation getAnimation() {
			return this.animation;
		}

		public final Location getLocation() {
			return this.location;
		}

		public LocationAnimated(Location location, com.here.android.mpa.mapping.Map.Animation animation) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(location, "location");
			Intrinsics.checkNotNullParameter(animation, "animation");
			this.location = location;
			this.animation = animation;
		}
	}

	public static final class Itineraries extends MapState {
		public final List<ItineraryResponse> itineraries;

		public final List<ItineraryResponse> getItineraries() {
			return this.itineraries;
		}

		/**
		 * The list parameter is named form, so its null-check message reads "form".
		 */
		public Itineraries(List<ItineraryResponse> form) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(form, "form");
			this.itineraries = form;
		}
	}

	/**
	 * There is no getter, so lines is read through the public field.
	 */
	public static final class LinesLoaded extends MapState {
		public final List<LineSection> lines;

        public LinesLoaded(List<LineSection> lines) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(lines, "lines");
			this.lines = lines;
		}
	}

	public static final class StationEmpty extends MapState {

        /**
         * The station is only null-checked; no field keeps it, so the state carries nothing beyond
         * its type. StationPending below is built the same way.
         */
        public StationEmpty(Station station) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(station, "station");
		}
	}

	/**
	 * None of the three constructor arguments is null-checked, so station, realtime and traffic
	 * may each be null.
	 */
	public static final class EvmeVo extends MapState {
		public final Station station;
		public final Map<String, List<RealtimeData>> realtime;
		public final List<TrafficInfo> traffic;

		public final List<TrafficInfo> getTraffic() {
			return this.traffic;
		}

		public final Map<String, List<RealtimeData>> getRealtime() {
			return this.realtime;
		}

		public final Station getStation() {
			return this.station;
		}

		public EvmeVo(Station station, Map<String, ? extends List<RealtimeData>> realtime, List<TrafficInfo> traffic) {
			super((DefaultConstructorMarker)null);
			this.station = station;
			// The cast through the raw Map drops the wildcard from Map<String, ? extends
			// List<RealtimeData>>; it is unchecked and keeps the same map object rather than a
			// copy.
			this.realtime = (Map<String, List<RealtimeData>>) (Map) realtime;
			this.traffic = traffic;
		}
	}

	public static final class StationTraffic extends MapState {
		public final Station station;
		public final Map<String, List<RealtimeData>> realtime;
		public final List<TrafficInfo> traffic;

		public final List<TrafficInfo> getTraffic() {
			return this.traffic;
		}

		public final Map<String, List<RealtimeData>> getRealtime() {
			return this.realtime;
		}

		public final Station getStation() {
			return this.station;
		}

		/**
		 * Same fields and constructor as EvmeVo. The two states are told apart only by
		 * their class.
		 */
		public StationTraffic(Station station, Map<String, ? extends List<RealtimeData>> realtime, List<TrafficInfo> traffic) {
			super((DefaultConstructorMarker)null);
			this.station = station;
			this.realtime = (Map<String, List<RealtimeData>>) (Map) realtime;
			this.traffic = traffic;
		}
	}

	public static final class CategoryCleared extends MapState {

        /**
         * The null-check label is "poiCategories" while the parameter is poiCategory, so a null
         * argument reports the plural name; the category itself is not stored.
         */
        public CategoryCleared(PoiCategory poiCategory) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(poiCategory, "poiCategories");
		}
	}

	public static final class StationPending extends MapState {

        public StationPending(Station station) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(station, "station");
		}
	}

	public static final class StationsShown extends MapState {
		public final List<Station> stations;

		/**
		 * Both arguments are null-checked but only stations is kept, and it has no getter, so it
		 * is read through the public field.
		 */
		public StationsShown(List<Station> stations, TimeMode formEvent) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(stations, "stations");
			Intrinsics.checkNotNullParameter(formEvent, "formEvent");
			this.stations = stations;
		}
	}

	public static final class StationList extends MapState {
		public final List<Station> stations;

		public final List<Station> getStations() {
			return this.stations;
		}

        /**
         * state must be non-null but is not stored; only the stations list is kept and exposed by
         * getStations.
         */
        public StationList(List<Station> stations, MarkerState state) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(stations, "stations");
			Intrinsics.checkNotNullParameter(state, "state");
			this.stations = stations;
		}
	}
}
