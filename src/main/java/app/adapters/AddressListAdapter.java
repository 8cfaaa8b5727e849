/*
 * Shows a list of addresses, each row with a name, a type, an icon, an optional distance and a
 * popup menu. The host fills the list through the constructor, replaceAddresses or clearAddresses,
 * and registers callbacks for row clicks, removal and an extra action. The static helpers connect
 * the row and menu clicks to those callbacks. The class does not override getItemViewType, so
 * every position is its own view type and a holder is only reused for the same position.
 */
package app.adapters;

import android.location.Location;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.catp.repo.model.GenericAddress;
import fr.cityway.android_v2.citura.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.config2.AddressViews;
import app.config2.ViewUtils;
import app.ids.ViewIds;
import app.holder.ContainerViewHolder;

public final class AddressListAdapter extends AddressBaseAdapter {
   /**
    * Backing rows in display order. The list is cleared and refilled in place rather than
    * replaced, which keeps the final reference valid.
    */
   public final List<GenericAddress> addresses = new ArrayList<>();
   /**
    * Optional callbacks; each may stay null, and every call site checks for null before invoking.
    */
   public kotlin.jvm.functions.Function1<? super GenericAddress, Unit> onRemoveClick;
   public kotlin.jvm.functions.Function1<? super GenericAddress, Unit> onItemClick;
   public kotlin.jvm.functions.Function1<? super GenericAddress, Unit> onExtraAction;
   /**
    * Reference point for row distances; while it is null, binding leaves the distance view as the
    * layout has it.
    */
   public Location location;

   static {
      // Creates the empty Companion once, when the class loads.
      new AddressListAdapter.Companion(null);
   }

   public final kotlin.jvm.functions.Function1<GenericAddress, Unit> getOnRemoveClick() {
      return (kotlin.jvm.functions.Function1<GenericAddress, Unit>) this.onRemoveClick;
   }

   public final void setOnRemoveClick(kotlin.jvm.functions.Function1<? super GenericAddress, Unit> onRemoveClick) {
      this.onRemoveClick = onRemoveClick;
   }

   public final kotlin.jvm.functions.Function1<GenericAddress, Unit> getOnItemClick() {
      return (kotlin.jvm.functions.Function1<GenericAddress, Unit>) this.onItemClick;
   }

   public final void setOnItemClick(kotlin.jvm.functions.Function1<? super GenericAddress, Unit> onItemClick) {
      this.onItemClick = onItemClick;
   }

   public final void setOnExtraAction(kotlin.jvm.functions.Function1<? super GenericAddress, Unit> onExtraAction) {
      this.onExtraAction = onExtraAction;
   }

   @Override
   public int getItemCount() {
      return this.addresses.size();
   }

   /**
    * Row click target set in onBindViewHolder; it hands the row's address to onItemClick if one is
    * registered, otherwise the click does nothing.
    */
   public static final void notifyItemClick(AddressListAdapter adapter, GenericAddress address, View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(address, "$address");
      kotlin.jvm.functions.Function1<GenericAddress, Unit> listener = adapter.getOnItemClick();
      if (listener != null) {
         listener.invoke(address);
      }
   }

   /**
    * Opens the address_item popup menu anchored at the tapped menu icon and routes its selection
    * to onItemMenuClick with this row's address.
    */
   public static final void showItemMenu(AddressListAdapter adapter, GenericAddress address, View view) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(address, "$address");
      PopupMenu menu = new PopupMenu(view.getContext(), view);
      menu.getMenuInflater().inflate(R.menu.address_item, menu.getMenu());
      menu.setOnMenuItemClickListener(item -> onItemMenuClick(adapter, address, item));
      menu.show();
   }

   /**
    * Returns true for every menu item, so the click counts as handled. removeItem reaches
    * onRemoveClick and addFavorite onExtraAction, each only when that listener is set.
    */
   public static final boolean onItemMenuClick(AddressListAdapter adapter, GenericAddress address, MenuItem item) {
      Intrinsics.checkNotNullParameter(adapter, "this$0");
      Intrinsics.checkNotNullParameter(address, "$address");
      if (item.getItemId() == R.id.removeItem) {
         kotlin.jvm.functions.Function1<GenericAddress, Unit> listener = adapter.getOnRemoveClick();
         if (listener != null) {
            listener.invoke(address);
         }
      } else if (item.getItemId() == R.id.addFavorite && adapter.onExtraAction != null) {
         // The history rows' extra action (add to the favourites) is reached from the same menu.
         adapter.onExtraAction.invoke(address);
      }

      return true;
   }

   @Override
   public void onBindViewHolder(ContainerViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // The position comes from RecyclerView and stays below getItemCount, which is the size of
      // addresses.
      GenericAddress address = this.addresses.get(position);
      View nameContainer = holder.getContainerView();
      ((TextView) (nameContainer == null ? null : nameContainer.findViewById(ViewIds.address_name))).setText(address.getName());
      View typeContainer = holder.getContainerView();
      View type;
      if (typeContainer == null) {
         type = null;
      } else {
         type = typeContainer.findViewById(ViewIds.address_type);
      }
      // Fails fast with the quoted message if the inflated layout has no type view, before
      // AddressViews is handed a null.
      Intrinsics.checkNotNullExpressionValue(type, "holder.address_type");
      AddressViews.setAddressType((TextView) type, address);
      View iconContainer = holder.getContainerView();
      View icon;
      if (iconContainer == null) {
         icon = null;
      } else {
         icon = iconContainer.findViewById(ViewIds.address_icon);
      }
      Intrinsics.checkNotNullExpressionValue(icon, "holder.address_icon");
      AddressViews.setAddressIcon((ImageView) icon, address);
      AddressListAdapter adapter = this;
      // The listener captures this row's address, so it is set again on every bind to follow the
      // row now shown.
      holder.itemView.setOnClickListener(view -> notifyItemClick(adapter, address, view));
      Location location = this.location;
      // Distance is computed and shown only when a location has been set. setLocation does not
      // rebind rows, so a new value takes effect at each row's next bind.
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
         // The distance view is looked up again and made visible only after its text has been set.
         ViewUtils.showView(shownDistance);
      }

      // The overflow icon opens the item menu for this row's address.
      View menuContainer = holder.getContainerView();
      ((ImageView) (menuContainer != null ? menuContainer.findViewById(ViewIds.address_menu) : null))
            .setOnClickListener(view -> showItemMenu(adapter, address, view));
   }

   @Override
   public int getItemLayout(int viewType) {
      // Every view type uses the same row layout.
      return R.layout.view_rv_address_search_item;
   }

   /**
    * Copies the given list into addresses without notifying, so each caller decides whether to
    * redraw. Empty input leaves the list cleared.
    */
   public final void assignAddresses(List<GenericAddress> list) {
      this.addresses.clear();
      if (!list.isEmpty()) {
         this.addresses.addAll(list);
      }
   }

   /**
    * Refills the list and then redraws every row with notifyDataSetChanged.
    */
   public final void replaceAddresses(List<GenericAddress> addresses) {
      Intrinsics.checkNotNullParameter(addresses, "addresses");
      this.assignAddresses(addresses);
      this.notifyDataSetChanged();
   }

   /**
    * Empties the list and redraws, leaving getItemCount at 0.
    */
   public final void clearAddresses() {
      this.addresses.clear();
      this.notifyDataSetChanged();
   }

   /**
    * Only stores the reference point; rows pick it up when they are next bound.
    */
   public final void setLocation(Location location) {
      this.location = location;
   }

   /**
    * Starts with a copy of the given addresses and does not notify, since nothing has been
    * displayed yet.
    */
   public AddressListAdapter(boolean flag, List<GenericAddress> addresses) {
      super();
      Intrinsics.checkNotNullParameter(addresses, "addresses");
      this.assignAddresses(addresses);
   }

   /**
    * Holds no members; it is instantiated once, in the static initializer.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
