/*
 * Lists the form fields of one shop item, creating a CartFieldViewHolder per field that reports
 * entered values to the InfoView listener. fields is read from the shop item once, in the
 * constructor; later getFields results are not read again, and a null list gives zero rows.
 */
package app.ticket3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.basket2.CartFieldViewHolder;

import app.callback.InfoView;

import app.logging.Logger;

import app.resources3.LayoutIds;

import fr.torrolix.ticket.common.model.products.Field;
import fr.torrolix.ticket.common.model.products.ShopItem;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShopItemFieldsAdapter extends RecyclerView.Adapter<CartFieldViewHolder> {

	@NotNull
	public ShopItem shopItem;

	@Nullable
	public List<Field> fields;

	@NotNull
	public InfoView listener;

	static {
		// The static initializer builds a Placeholder and discards it.
		new Placeholder(null);
	}

	/**
	 * context is accepted but not stored.
	 */
	public ShopItemFieldsAdapter(@NotNull Context context, @NotNull ShopItem shopItem,
								 @NotNull InfoView listener) {
		super();
		this.shopItem = shopItem;
		this.fields = shopItem.getFields();
		this.listener = listener;
	}

	public int getItemCount() {
		return this.fields != null ? this.fields.size() : 0;
	}

	public void onBindViewHolder(@NotNull CartFieldViewHolder holder, int position) {
		// A null list or a position past its end logs an error instead of throwing, and the holder
		// keeps its previous content.
		if (this.fields != null && this.fields.size() > position) {
			// Tells the holder whether it is the final field; for 3 fields, only position 2 is
			// last.
			boolean isLast = position == getItemCount() - 1;
			((CartFieldViewHolder) holder).bind(this.shopItem, (Field) this.fields.get(position), position,
					isLast);
		} else {
			Logger.logError(
					"Should not have empty data in ShopItemFieldsAdapter::onBindViewHolder");
		}

	}

	@NotNull
	public CartFieldViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				LayoutIds.view_holder_payment_step1_shopitem_fields, parent, false);
		return new CartFieldViewHolder(view, this.listener);
	}

	public static final class Placeholder {

		public Placeholder() {
			super();
		}

		/**
		 * Overload that takes a Kotlin DefaultConstructorMarker and delegates to the no-argument
		 * constructor.
		 */
		public Placeholder(DefaultConstructorMarker marker) {

			this();
		}
	}
}
