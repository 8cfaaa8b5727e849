/*
 * Defines a family of action messages for a map screen, with an abstract MapAction base and one
 * static final subclass per action, each carrying only the data that action needs. Subclasses with
 * required parameters check them through Intrinsics.checkNotNullParameter in the constructor, so a
 * null argument fails when the object is built rather than later when it is read. Actions without
 * a payload have no fields, so a receiver tells them apart only by their runtime type. Most
 * payload fields are final and set once. ActivityRef, PoiDetail and SearchQuery instead expose
 * public non-final fields that no constructor fills, so those fields start null and must be
 * assigned after creation.
 */
package app.ui.state;

import androidx.fragment.app.FragmentActivity;

import com.here.android.mpa.mapping.Map;

import fr.torrolix.catp.repo.model.GenericAddress;
import fr.torrolix.catp.repo.model.PoiCategory;
import fr.torrolix.catp.repo.model.Station;
import fr.torrolix.catp.ui.map.TimeMode;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapAction {

	/**
	 * Subclasses that declare no constructor, such as SearchQuery, reach this one through Java's
	 * implicit super() call.
	 */
	public MapAction() { }

	// constructor used by the subclasses; the marker is always null
	public MapAction(DefaultConstructorMarker marker) {
		// The marker argument is ignored; it only gives this overload a signature distinct from
		// the no-argument one.
		this();
	}

	/**
	 * No constructor argument sets the activity field, so getActivity returns null until a caller
	 * assigns the public field.
	 */
	public static final class ActivityRef extends MapAction {
		public FragmentActivity activity;

		public final FragmentActivity getActivity() {
			return this.activity;
		}

		public ActivityRef() {
			super((DefaultConstructorMarker)null);
		}
	}

	/**
	 * Carries an activity together with a HERE map library Map.Animation; the constructor rejects
	 * null for either.
	 */
	public static final class Animate extends MapAction {
		public final FragmentActivity activity;
		public final Map.Animation animation;

		public final FragmentActivity getActivity() {
			return this.activity;
		}

		public final Map.Animation getAnimation() {
			return this.animation;
		}

		public Animate(FragmentActivity activity, Map.Animation animation) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(activity, "activity");
			Intrinsics.checkNotNullParameter(animation, "animation");
			this.activity = activity;
			this.animation = animation;
		}
	}

	/**
	 * Payload-free actions like this one carry no fields; every instance means the same as any
	 * other instance of the class.
	 */
	public static final class Back extends MapAction {

		public Back() {
			super((DefaultConstructorMarker)null);
		}
	}

	/**
	 * Both name and target are public, non-final and left unset by the constructor, so each getter
	 * returns null until it is assigned.
	 */
	public static final class PoiDetail extends MapAction {
		public String name;


		public TimeMode target;

		public final TimeMode getTarget() {
			return this.target;
		}

		public final String getName() {
			return this.name;
		}

		public PoiDetail() {
			super((DefaultConstructorMarker)null);
		}
	}

	// sent by the home screen's itinerary entries; the translator answers with the selected address
	public static final class OpenItinerary extends MapAction {
		public OpenItinerary() {
			super((DefaultConstructorMarker)null);
		}
	}

	// asks for the line sections
	public static final class Toggle extends MapAction {
		public Toggle() {
			super((DefaultConstructorMarker)null);
		}
	}

	public static final class Refresh extends MapAction {

		public Refresh() {
			super((DefaultConstructorMarker)null);
		}
	}

	public static final class RouteRequest extends MapAction {
		public final GenericAddress departure;

		public final boolean returnTrip;
		public final GenericAddress destination;
		public final long time;

		public final GenericAddress getDeparture() {
			return this.departure;
		}

		public final boolean getReturnTrip() {
			return this.returnTrip;
		}

		public final GenericAddress getDestination() {
			return this.destination;
		}

		public final long getTime() {
			return this.time;
		}

		/**
		 * Null-check messages use the parameter names, so a null departure reports "depart" and a
		 * null destination reports "des", not the field names; time and returnTrip are primitives
		 * and accept any value.
		 */
		public RouteRequest(GenericAddress depart, GenericAddress des, long time, boolean returnTrip) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(depart, "depart");
			Intrinsics.checkNotNullParameter(des, "des");
			this.departure = depart;
			this.destination = des;
			this.time = time;
			this.returnTrip = returnTrip;
		}
	}

	/**
	 * Unlike ShowAddress and SelectAddress, this class does not null-check its address, so
	 * getAddress may return null.
	 */
	public static final class SearchAddress extends MapAction {
		public final GenericAddress address;

		public final GenericAddress getAddress() {
			return this.address;
		}

		public SearchAddress(GenericAddress address) {
			super((DefaultConstructorMarker)null);
			this.address = address;
		}

		// default-argument bridge: bit 0 of mask means the address was left out
		public SearchAddress(GenericAddress address, int mask, DefaultConstructorMarker marker) {
			// Only bit 0 is tested: mask 1 or 3 replaces the given address with null, while mask 0
			// or 2 keeps it.
			this((mask & 1) != 0 ? null : address);
		}

		/**
		 * Passes mask 1, so the result always has a null address.
		 */
		public SearchAddress() {
			this((GenericAddress)null, 1, (DefaultConstructorMarker)null);
		}
	}

	public static final class Start extends MapAction {

		public Start() {
			super((DefaultConstructorMarker)null);
		}
	}

	public static final class ShowAddress extends MapAction {
		public final GenericAddress address;

		public final GenericAddress getAddress() {
			return this.address;
		}

		public ShowAddress(GenericAddress address) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(address, "address");
			this.address = address;
		}
	}

	public static final class Dismiss extends MapAction {

		public Dismiss() {
			super((DefaultConstructorMarker)null);
		}
	}

	/**
	 * Holds the category as a String key rather than a PoiCategory; SelectCategory below has the
	 * same shape and differs only by class.
	 */
	public static final class DeselectCategory extends MapAction {
		public final String poiCategory;

		public final String getPoiCategory() {
			return this.poiCategory;
		}

		public DeselectCategory(String poiCategory) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(poiCategory, "poiCategory");
			this.poiCategory = poiCategory;
		}
	}

	public static final class SelectCategory extends MapAction {
		public final String poiCategory;

		public final String getPoiCategory() {
			return this.poiCategory;
		}

		public SelectCategory(String poiCategory) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(poiCategory, "poiCategory");
			this.poiCategory = poiCategory;
		}
	}

	/**
	 * The list reference is stored without copying, so later changes the caller makes to it show
	 * through getPoiCategories; UpdateCategories stores its list the same way.
	 */
	public static final class ShowCategories extends MapAction {
		public final List<PoiCategory> poiCategories;

		public final List<PoiCategory> getPoiCategories() {
			return this.poiCategories;
		}

		public ShowCategories(List<PoiCategory> poiCategories) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(poiCategories, "poiCategories");
			this.poiCategories = poiCategories;
		}
	}

	public static final class Idle extends MapAction {

		public Idle() {
			super((DefaultConstructorMarker)null);
		}
	}

	/**
	 * The stop is identified by a String id; a null id throws at construction.
	 */
	public static final class SelectStop extends MapAction {
		public final String stopId;

		public final String getStopId() {
			return this.stopId;
		}

		public SelectStop(String stopId) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(stopId, "stopId");
			this.stopId = stopId;
		}
	}

	public static final class SelectAddress extends MapAction {
		public final GenericAddress address;

		public final GenericAddress getAddress() {
			return this.address;
		}

		public SelectAddress(GenericAddress address) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(address, "address");
			this.address = address;
		}
	}

	public static final class Loading extends MapAction {

		public Loading() {
			super((DefaultConstructorMarker)null);
		}
	}

	public static final class ShowActivity extends MapAction {
		public final FragmentActivity activity;

		public final FragmentActivity getActivity() {
			return this.activity;
		}

		public ShowActivity(FragmentActivity activity) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(activity, "activity");
			this.activity = activity;
		}
	}

	public static final class UpdateCategories extends MapAction {
		public final List<PoiCategory> poiCategories;

		public final List<PoiCategory> getPoiCategories() {
			return this.poiCategories;
		}

		public UpdateCategories(List<PoiCategory> poiCategories) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(poiCategories, "poiCategories");
			this.poiCategories = poiCategories;
		}
	}

	public static final class Locate extends MapAction {

		public Locate() {
			super((DefaultConstructorMarker)null);
		}
	}

	/**
	 * SelectStation and FocusStation below carry the same non-null Station and are told apart only
	 * by class.
	 */
	public static final class SelectStation extends MapAction {
		public final Station station;

		public final Station getStation() {
			return this.station;
		}

		public SelectStation(Station station) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(station, "station");
			this.station = station;
		}
	}

	public static final class FocusStation extends MapAction {
		public final Station station;

		public final Station getStation() {
			return this.station;
		}

		public FocusStation(Station station) {
			super((DefaultConstructorMarker)null);
			Intrinsics.checkNotNullParameter(station, "station");
			this.station = station;
		}
	}

	public static final class ClearSelection extends MapAction {

		public ClearSelection() {
			super((DefaultConstructorMarker)null);
		}
	}

	/**
	 * The index is not range-checked; any int, including a negative one, is stored as given.
	 */
	public static final class SelectIndex extends MapAction {
		public final int index;

		public final int getIndex() {
			return this.index;
		}

		public SelectIndex(int index) {
			super((DefaultConstructorMarker)null);
			this.index = index;
		}
	}

	/**
	 * Declares no constructor, so the default one runs MapAction() directly; query is public and
	 * non-final and starts null.
	 */
	public static final class SearchQuery extends MapAction {
		public String query;

		public final String getQuery() {
			return this.query;
		}

	}
}
