/*
 * Displays a list of prices in a RecyclerView, one row per entry, showing each price's title and
 * passing taps to an optional callback. onCreateViewHolder inflates the row layout with the
 * adapter's context. onBindViewHolder looks up the title view, fills it, and installs a click
 * listener that calls onItemClicked. onItemClicked does nothing when no callback was given. The
 * list passed in is stored as is, and getItemCount reads its size on every call.
 */
package price.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.ViewIds;

import app.holder.ContainerViewHolder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.catp.repo.model.Price;
import fr.cityway.android_v2.citura.R;

import java.util.List;

import kotlin.Unit;

public final class PriceAdapter extends RecyclerView.Adapter<ContainerViewHolder> {
    public final Context context;
    /**
     * May be null: the constructor does not check it, and onItemClicked returns early in that
     * case.
     */
    public final Function1<Price, Unit> onPriceClick;
    public final List<Price> prices;

    public PriceAdapter(Context context, List<Price> list, Function1<? super Price, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "prices");
        this.context = context;
        this.prices = list;
        // The wildcard type is cast to Function1<Price, Unit>; only Price values are ever passed
        // to it.
        this.onPriceClick = (Function1<Price, Unit>) clickListener;
    }

    @Override
    public int getItemCount() {
        return this.prices.size();
    }

    @Override
    public void onBindViewHolder(ContainerViewHolder departmentViewHolder, int i) {
        Intrinsics.checkNotNullParameter(departmentViewHolder, "holder");
        // Position i indexes the stored list directly, so the list must still hold as many entries
        // as getItemCount last reported.
        final Price price = this.prices.get(i);
        TextView textView = (TextView) departmentViewHolder.itemView.findViewById(ViewIds.text_view_price_name);
        textView.setText(price.getTitle());
        // A new listener is set on every bind, so a recycled row reports the price it shows now,
        // not the one it showed before.
        departmentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PriceAdapter.onItemClicked(PriceAdapter.this, price, view);
            }
        });
    }

    /**
     * Static helper that takes the adapter explicitly; it reads the callback at click time, so a
     * null callback makes the tap a no-op.
     */
    public static final void onItemClicked(PriceAdapter priceAdapter, Price price, View view) {
        Intrinsics.checkNotNullParameter(priceAdapter, "this$0");
        Intrinsics.checkNotNullParameter(price, "$price");
        Function1<Price, Unit> clickListener = priceAdapter.onPriceClick;
        if (clickListener == null) {
            return;
        }
        clickListener.invoke(price);
    }

    @Override
    public ContainerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The parent is passed so its layout params apply, and attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.view_recycler_price_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026rice_item, parent, false)");
        return new ContainerViewHolder(inflate);
    }
}
