/*
 * Fills one bank card row in a list. The card number and expiry date go into the row's two text
 * fields, and the date turns orange when ExpiryDates.isExpiring accepts it. The row's delete
 * button opens the fragment's card action dialog. invoke is the three-argument (holder, item,
 * position) callback a list adapter calls for each row; it casts the arguments and hands them to
 * bind, which reads the owning fragment's network config and context.
 */
package app.payment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.session.SessionManager;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.content.ContextCompat;

import fr.torrolix.ticket.common.model.payment.Card;
import fr.torrolix.ticket.common.model.payment.Extra;
import fr.torrolix.ticket.common.model.products.NetworkConfig;

import kotlin.Unit;

import app.resources3.ColorRes;
import app.resources3.ResourceIds;

import wd.ExpiryDates;

import app.adapter2.ItemViewHolder;

public final class CardBinder extends Lambda implements Function3 {
    /**
     * Read on every bind for its config and context, and passed to the click handler, so bind must
     * run while the fragment is attached because requireContext throws otherwise.
     */
    public final PaymentSettingsFragment fragment;

    /**
     * Opens the card action dialog with the session's link reference, so whether it offers
     * deletion or the linked-card notice depends on the card's linked flag and that reference.
     */
    public static final void onDeleteClicked(PaymentSettingsFragment this$0, Card card, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(card, "$card");
        PaymentSettingsFragment.onCardClicked(this$0, card, SessionManager.getLinkReference());
    }

    /**
     * Requires holder.getView() to hold bank_card_number, bank_card_date, bank_card_date_layout
     * and btnDeleteCard; a missing view leaves the cast null and the next call throws. position is
     * not read.
     */
    public final void bind(ItemViewHolder holder, Card card, int position) {
        Intrinsics.checkNotNullParameter(holder, "$this$$receiver");
        Intrinsics.checkNotNullParameter(card, "card");
        View numberRoot = holder.getView();
        View missingView = null;
        EditText cardNumber = (TextInputEditText) (numberRoot == null ? null : numberRoot.findViewById(ResourceIds.bank_card_number));
        Extra numberExtra = card.getExtra();
        // A missing extra or number passes null to setText, which leaves the field empty.
        cardNumber.setText(numberExtra == null || numberExtra.getNumber() == null ? null : String.valueOf(numberExtra.getNumber()));
        View dateRoot = holder.getView();
        EditText cardDate = (TextInputEditText) (dateRoot == null ? null : dateRoot.findViewById(ResourceIds.bank_card_date));
        Extra dateExtra = card.getExtra();
        cardDate.setText(dateExtra == null ? null : dateExtra.getExpirationDate());
        Extra expiryExtra = card.getExtra();
        // Starts true and is cleared if the extra, its date or the isExpiring check fails, so a
        // card without an extra keeps the default colors.
        boolean expiring = true;
        boolean sepaDisabled = false;
        String expiryDate;
        if (expiryExtra == null || (expiryDate = expiryExtra.getExpirationDate()) == null || !ExpiryDates.isExpiring(expiryDate)) {
            expiring = false;
        }
        if (expiring) {
            View expiringDateRoot = holder.getView();
            EditText expiringDate = (TextInputEditText) (expiringDateRoot == null ? null : expiringDateRoot.findViewById(ResourceIds.bank_card_date));
            Context context = fragment.requireContext();
            int colorOrange = ColorRes.color_orange;
            expiringDate.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, colorOrange)));
            View dateLayoutRoot = holder.getView();
            ((TextInputLayout) (dateLayoutRoot == null ? null : dateLayoutRoot.findViewById(ResourceIds.bank_card_date_layout)))
                    .setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(fragment.requireContext(), colorOrange)));
            NetworkConfig config = PaymentSettingsFragment.getNetworkConfig(fragment);
            // The banner needs both a config whose sepaEnabled equals TRUE and linked equal to
            // TRUE; a null config yields false. For example, an expiring linked card with
            // sepaEnabled null gets an orange date but no banner.
            if ((config != null ? Intrinsics.areEqual(config.getSepaEnabled(), Boolean.TRUE) : sepaDisabled) && card.getLinked() != null) {
                Boolean linked = card.getLinked();
                Intrinsics.checkNotNull(linked);
                if (linked) {
                    PaymentSettingsFragment.triggerExpiryHighlight(fragment);
                }
            }
        }
        View deleteRoot = holder.getView();
        ((ConstraintLayout) (deleteRoot != null ? deleteRoot.findViewById(ResourceIds.btnDeleteCard) : missingView))
                .setOnClickListener(v -> onDeleteClicked(fragment, card, v));
    }

    @Override
    public Object invoke(Object holder, Object item, Object position) {
        bind((ItemViewHolder) holder, (Card) item, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public CardBinder(PaymentSettingsFragment fragment) {
        super(3);
        this.fragment = fragment;
    }
}
