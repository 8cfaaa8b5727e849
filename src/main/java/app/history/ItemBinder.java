/*
 * Binds one purchased item into a row of the nested item list, showing only the item name and
 * hiding the number and price views. It implements the three-argument function type that
 * LayoutBindAdapter takes, so the shared INSTANCE can be passed as the binder; invoke forwards to
 * bind and returns Unit.
 */
package app.history;

import android.widget.TextView;

import app.adapter2.ItemViewHolder;
import androidx.core.view.ViewKt;
import app.resources3.ResourceIds;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import fr.torrolix.ticket.service.model.Item;

import kotlin.Unit;


public final class ItemBinder extends Lambda<Unit>
        implements Function3<ItemViewHolder, Item, Integer, Unit> {

    public static final ItemBinder INSTANCE = new ItemBinder();

    public ItemBinder() {
        // The arity passed to Lambda is 3, matching the holder, item and position parameters.
        super(3);
    }

    @Override
    public Unit invoke(ItemViewHolder itemViewHolder, Item item, Integer integer) {
        bind(itemViewHolder, item, integer);
        return Unit.INSTANCE;
    }

    public final void bind(ItemViewHolder holder, Item item, int position) {

        Intrinsics.checkNotNullParameter(holder, "$this$$receiver");
        Intrinsics.checkNotNullParameter(item, "item");

        ((TextView) holder.getView().findViewById(
                ResourceIds.txt_item_name
        )).setText(item.getName());

        // Hidden on every bind, so a recycled row never shows a number or price here.
        ViewKt.setVisible(
                holder.getView().findViewById(
                        ResourceIds.txt_item_number
                ),
                false
        );

        ViewKt.setVisible(
                holder.getView().findViewById(
                        ResourceIds.txt_item_price
                ),
                false
        );
    }
}
