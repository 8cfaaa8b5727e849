/*
 * Builds a sectioned suggestion list from two sources, nearby stations and HERE autosuggest
 * places. The update methods replace the stored source lists and then call rebuildItems, which
 * flattens them into items and puts a header row before each non-empty section. Counting, view
 * types and binding all read items. Each kind of row is bound differently, and a click on any
 * non-header row passes its address to the action given at construction.
 */
package app.adapters;

import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.here.android.mpa.search.AutoSuggestPlace;

import fr.torrolix.catp.repo.model.GenericAddress;
import fr.torrolix.catp.repo.model.Station;
import fr.cityway.android_v2.citura.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.config2.AddressViews;
import app.config2.MarkerUtils;
import app.config2.ViewUtils;
import app.ids.ViewIds;
import app.regions.Department;
import app.holder.ContainerViewHolder;

public final class AddressSuggestionAdapter extends AddressBaseAdapter {
   /**
    * The two source lists are kept separately, so one source can be refreshed while the other
    * stays as it was.
    */
   public final List<Station> stations = new ArrayList<>();
   public final List<AutoSuggestPlace> hereSuggestions = new ArrayList<>();
   /**
    * Flattened display rows derived from both sources; only rebuildItems writes to this list.
    */
   public final List<GenericAddress> items = new ArrayList<>();
   /**
    * Required click handler, checked for non-null in the constructor.
    */
   public final kotlin.jvm.functions.Function1<GenericAddress, Unit> action;
   public Location location;

   static {
      new AddressSuggestionAdapter.Companion(null);
   }

   // Bits of mask select which lists fall back to an empty list.
   public AddressSuggestionAdapter(List stations, List hereAddresses, kotlin.jvm.functions.Function1 action, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // For example, mask 1 keeps hereAddresses and swaps stations for a new empty list, while
      // mask 3 empties both.
      this((mask & 1) != 0 ? new ArrayList() : stations, (mask & 2) != 0 ? new ArrayList() : hereAddresses, action);
   }

   /**
    * Replaces the station source without rebuilding items or notifying; the update methods call
    * rebuildItems afterwards.
    */
   public final void replaceStations(List<Station> list) {
      this.stations.clear();
      this.stations.addAll(list);
   }

   public final void replaceHereSuggestions(List<? extends AutoSuggestPlace> list) {
      this.hereSuggestions.clear();
      this.hereSuggestions.addAll(list);
   }

   /**
    * Replaces both sources before a single rebuild, so the list redraws once instead of twice.
    */
   public final void updateAll(List<? extends AutoSuggestPlace> hereSuggestions, List<Station> stations) {
      Intrinsics.checkNotNullParameter(hereSuggestions, "hereSuggestions");
      Intrinsics.checkNotNullParameter(stations, "stations");
      this.replaceHereSuggestions(hereSuggestions);
      this.replaceStations(stations);
      this.rebuildItems();
   }

   public final void updateHereSuggestions(List<? extends AutoSuggestPlace> list) {
      Intrinsics.checkNotNullParameter(list, "list");
      this.replaceHereSuggestions(list);
      this.rebuildItems();
   }

   public final void updateStations(List<Station> stations) {
      Intrinsics.checkNotNullParameter(stations, "stations");
      this.replaceStations(stations);
      this.rebuildItems();
   }

   /**
    * Section order is fixed: stations first, then HERE places. For example, two stations and one
    * place give five rows: header, station, station, header, place. With no stations, the list
    * starts at the HERE header.
    */
   public final void rebuildItems() {
      this.items.clear();
      if (!this.stations.isEmpty()) {
         List<GenericAddress> items = this.items;
         String label = MarkerUtils.getApp().getString(R.string.around_label_stop);
         Intrinsics.checkNotNullExpressionValue(label, "contextApp.getString(R.string.around_label_stop)");
         // A header row is a GenericAddress with stop id "header", which isHeader detects. This
         // section's label comes from a string resource.
         items.add(new GenericAddress("header", label, 0.0, 0.0, "around_label_stop"));
         List<GenericAddress> stationItems = this.items;
         Iterable<Station> stations = this.stations;
         // Pre-sizes the list to the number of stations.
         Collection<GenericAddress> converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stations, 10));
         for (Station station : stations) {
            String stopId = station.getStopId();
            String departmentCode = station.getStopDepartmentCode();
            // A station with no department code gets the UNKNOWN department's code instead of
            // null.
            if (departmentCode == null) {
               departmentCode = Department.UNKNOWN.getCode();
            }
            String name = station.getName();
            double latitude = station.getLatitude();
            double longitude = station.getLongitude();
            converted.add(new GenericAddress(stopId, departmentCode, name, latitude, longitude, "around_label_stop"));
         }
         stationItems.addAll(converted);
      }

      if (!this.hereSuggestions.isEmpty()) {
         // This section's header label is a fixed literal rather than a resource.
         this.items.add(new GenericAddress("header", "Suggestion d'adresses", 0.0, 0.0, "here_address"));
         List<GenericAddress> hereItems = this.items;
         Iterable<AutoSuggestPlace> places = this.hereSuggestions;
         Collection<GenericAddress> converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(places, 10));
         for (AutoSuggestPlace place : places) {
            converted.add(MarkerUtils.toGenericAddress(place));
         }
         hereItems.addAll(converted);
      }

      // Every rebuild redraws the whole list, including when both sources are empty and items ends
      // up empty.
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public int getItemLayout(int viewType) {
      int layout;
      // Maps getItemViewType codes to layouts; any code other than 1 or 2 gets the station layout.
      if (viewType != 1) {
         if (viewType != 2) {
            layout = R.layout.item_suggestion_station;
         } else {
            layout = R.layout.item_suggestion_address;
         }
      } else {
         layout = R.layout.view_suggestion_header;
      }

      return layout;
   }

   // 1: header, 2: HERE address, 3: station
   @Override
   public int getItemViewType(int position) {
      // Overrides the base per-position type, so rows of the same kind share recycled holders.
      return AddressHeadersKt.isHeader(this.items.get(position)) ? 1 : this.items.get(position).isHereAddress() ? 2 : 3;
   }

   public static final void onAddressClick(AddressSuggestionAdapter adapter, GenericAddress address, View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(address, "$address");
      // action cannot be null here, because the constructor rejects a null action.
      adapter.getAction().invoke(address);
   }

   @Override
   public void onBindViewHolder(ContainerViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      GenericAddress address = this.items.get(position);
      View nameContainer = holder.getContainerView();
      ((TextView) (nameContainer == null ? null : nameContainer.findViewById(ViewIds.address_name))).setText(address.getName());
      // Header rows show only their label; they get no click listener, icon or distance.
      if (AddressHeadersKt.isHeader(address)) {
         return;
      }

      // Station rows get an icon and a type label; HERE rows skip both.
      if (!address.isHereAddress()) {
         View iconContainer = holder.getContainerView();
         View icon;
         if (iconContainer == null) {
            icon = null;
         } else {
            icon = iconContainer.findViewById(ViewIds.address_icon);
         }
         Intrinsics.checkNotNullExpressionValue(icon, "holder.address_icon");
         AddressViews.setAddressIcon((ImageView) icon, address);
         View typeContainer = holder.getContainerView();
         View type;
         if (typeContainer == null) {
            type = null;
         } else {
            type = typeContainer.findViewById(ViewIds.address_type);
         }
         Intrinsics.checkNotNullExpressionValue(type, "holder.address_type");
         AddressViews.setAddressType((TextView) type, address);
      }

      View hideContainer = holder.getContainerView();
      View hiddenDistance;
      if (hideContainer == null) {
         hiddenDistance = null;
      } else {
         hiddenDistance = hideContainer.findViewById(ViewIds.address_distance);
      }
      Intrinsics.checkNotNullExpressionValue(hiddenDistance, "holder.address_distance");
      // The distance is hidden first because holders are reused between rows of the same kind.
      // Otherwise a recycled row would keep the previous row's distance when no location is set.
      ViewUtils.hideView(hiddenDistance);
      AddressSuggestionAdapter adapter = this;
      holder.itemView.setOnClickListener(view -> onAddressClick(adapter, address, view));
      Location location = this.location;
      if (location != null) {
         View distanceContainer = holder.getContainerView();
         View distance;
         if (distanceContainer == null) {
            distance = null;
         } else {
            distance = distanceContainer.findViewById(ViewIds.address_distance);
         }
         Intrinsics.checkNotNullExpressionValue(distance, "holder.address_distance");
         AddressViews.setDistanceText((TextView) distance, address, location.getLatitude(), location.getLongitude());
         View shownContainer = holder.getContainerView();
         View shownDistance;
         if (shownContainer == null) {
            shownDistance = null;
         } else {
            shownDistance = shownContainer.findViewById(ViewIds.address_distance);
         }
         Intrinsics.checkNotNullExpressionValue(shownDistance, "holder.address_distance");
         ViewUtils.showView(shownDistance);
      }

      // HERE rows also show their vicinity, with each "<br/>" turned into a newline, matched
      // case-sensitively. A null vicinity sets null text on the view.
      if (this.getItemViewType(position) == 2) {
         View vicinityContainer = holder.getContainerView();
         TextView vicinityView = (TextView) (vicinityContainer == null ? null : vicinityContainer.findViewById(ViewIds.txt_here_vicinity));
         String vicinity = address.getHereVicinity();
         vicinityView.setText(vicinity != null ? StringsKt.replace(vicinity, "<br/>", "\n", false) : null);
      }
   }

   /**
    * Only stores the location; rows pick it up when they are next bound.
    */
   public final void setLocation(Location location) {
      this.location = location;
   }

   public final kotlin.jvm.functions.Function1<GenericAddress, Unit> getAction() {
      return this.action;
   }

   /**
    * Copies both sources but does not build items, so getItemCount stays 0 until updateAll,
    * updateHereSuggestions or updateStations runs.
    */
   public AddressSuggestionAdapter(List<Station> stations, List<? extends AutoSuggestPlace> hereAddresses, kotlin.jvm.functions.Function1<? super GenericAddress, Unit> action) {
      super();
      Intrinsics.checkNotNullParameter(stations, "stations");
      Intrinsics.checkNotNullParameter(hereAddresses, "hereAddresses");
      Intrinsics.checkNotNullParameter(action, "action");
      this.action = (kotlin.jvm.functions.Function1<GenericAddress, Unit>) action;
      this.replaceStations(stations);
      this.replaceHereSuggestions(hereAddresses);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
