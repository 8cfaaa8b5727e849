/*
 * Base for the address-style RecyclerView adapters. onCreateViewHolder inflates a
 * ContainerViewHolder from whatever layout the subclass returns for the view type. By default each
 * position is both the item id and the view type, so holders are only reused for the same
 * position.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.config2.ViewUtils;
import app.holder.ContainerViewHolder;

public abstract class AddressBaseAdapter extends RecyclerView.Adapter<ContainerViewHolder> {
   public abstract int getItemLayout(int viewType);

   @Override
   public ContainerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      return ViewUtils.inflateViewHolder(this, parent, this.getItemLayout(viewType), false);
   }

   @Override
   public long getItemId(int position) {
      return (long) position;
   }

   @Override
   public int getItemViewType(int position) {
      return position;
   }
}
