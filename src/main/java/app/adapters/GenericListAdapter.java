/*
 * Generic single-layout adapter. The caller supplies the layout id, the items and a binder that
 * fills each holder from the item and its position. setItems swaps in a copy of a new list and
 * redraws unless told not to.
 */
package app.adapters;

import kotlin.jvm.internal.Intrinsics;

import app.holder.ContainerViewHolder;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class GenericListAdapter<T> extends AddressBaseAdapter {
   /**
    * Always a mutable copy of the caller's list, so later changes to that list do not reach the
    * adapter.
    */
   public List<T> items;
   public final int layoutId;
   public final kotlin.jvm.functions.Function3<ContainerViewHolder, T, Integer, Unit> binder;

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public int getItemLayout(int viewType) {
      // The view type is ignored, because every row uses the one layout.
      return this.layoutId;
   }

   @Override
   public void onBindViewHolder(ContainerViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // The binder also gets the position, for rows whose content depends on their index.
      this.binder.invoke(holder, this.items.get(position), position);
   }

   // Bit 2 of mask makes notify default to true.
   public static void setItemsDefaults(GenericListAdapter adapter, List list, boolean notify, int mask, Object marker) {
      // Example: mask 2 with notify false still notifies, while mask 0 keeps the flag that was
      // passed.
      if ((mask & 2) != 0) {
         notify = true;
      }

      adapter.setItems(list, notify);
   }

   public final void setItems(List<? extends T> list, boolean notify) {
      Intrinsics.checkNotNullParameter(list, "list");
      // Replaces the reference rather than the contents, so a list obtained earlier from items
      // keeps the old rows.
      this.items = CollectionsKt.toMutableList(list);
      if (notify) {
         this.notifyDataSetChanged();
      }
   }

   public GenericListAdapter(int layoutId, List<? extends T> argList, kotlin.jvm.functions.Function3<? super ContainerViewHolder, ? super T, ? super Integer, Unit> bind) {
      super();
      Intrinsics.checkNotNullParameter(argList, "argList");
      Intrinsics.checkNotNullParameter(bind, "bind");
      this.layoutId = layoutId;
      this.binder = (kotlin.jvm.functions.Function3<ContainerViewHolder, T, Integer, Unit>) bind;
      // The initial items are copied without notifying, since nothing has been displayed yet.
      this.items = CollectionsKt.toMutableList(argList);
   }
}
