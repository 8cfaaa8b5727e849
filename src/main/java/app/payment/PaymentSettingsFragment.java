/*
 * Settings screen that lists the user's payment cards and lets the user act on them. The network
 * config arrives in the arguments or the saved state and is sent to the activity-scoped translator
 * with Configured once the view exists. render then maps each PaymentUiState it receives onto the
 * screen. When cards load, showCards splits them into "SDD" entries (listed only when the config
 * enables SEPA) and all other entries, and gives each list a RecyclerView with a local row binder.
 * Tapping a row leads to showCardActionDialog, which either dispatches CardSelected after
 * confirmation or opens the subscriptions screen. An expiry banner with a clickable link appears
 * when a linked card is expiring.
 */
package app.payment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionManager;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.content.ContextCompat;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.settings.payment.SettingsPaymentTranslator;
import fr.torrolix.ticket.common.model.payment.Card;
import fr.torrolix.ticket.common.model.payment.Extra;
import fr.torrolix.ticket.common.model.products.NetworkConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import app.map.panel.DrawerFragment;

import kotlin.Unit;

import app.subscriptions.SubscriptionsFragment;

import kotlin.collections.CollectionsKt;

import app.resources3.ColorRes;
import app.resources3.DrawableIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

import wd.ExpiryDates;
import wd.ViewVisibility;

import app.adapter2.ItemViewHolder;
import app.adapter2.LayoutBindAdapter;

public final class PaymentSettingsFragment extends DrawerFragment<PaymentState, PaymentUiState, SettingsPaymentTranslator> {
    public static final Companion Companion = new Companion(null);

    /**
     * Set in onCreate from the saved state or the arguments, written back in onSaveInstanceState,
     * and null when neither holds one. It is shared with the row binders through the static
     * accessors below.
     */
    public NetworkConfig networkConfig;

    /**
     * Static accessors that let the row binders read this fragment's state and call its actions.
     */
    public static final NetworkConfig getNetworkConfig(PaymentSettingsFragment fragment) {
        return fragment.networkConfig;
    }

    public static final void triggerExpiryHighlight(PaymentSettingsFragment fragment) {
        fragment.showExpiryHighlight();
    }

    public static final void onCardClicked(PaymentSettingsFragment fragment, Card card, String extra) {
        fragment.showCardActionDialog(card, extra);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the config under "ARG_NETWORK_CONFIG", the same key onCreate reads from the
         * arguments and onSaveInstanceState writes, so both creation paths find it in the same
         * place.
         */
        public final PaymentSettingsFragment newInstance(NetworkConfig config) {
            Bundle args = new Bundle();
            args.putParcelable("ARG_NETWORK_CONFIG", config);
            PaymentSettingsFragment fragment = new PaymentSettingsFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_settings_payment_mode;
    }

    @Override
    public int getTitleRes() {
        return StringResources.paymentmethods_page_title;
    }

    @Override
    public boolean hasDrawerSelection() {
        return true;
    }

    @Override
    public NavigationDrawerItem getDrawerItem() {
        return NavigationDrawerItem.MENU_PROFILE;
    }

    @Override
    public boolean isBackNavigable() {
        return true;
    }

    @Override
    public boolean isKeyboardAdjusted() {
        return false;
    }

    @Override
    public void render(PaymentUiState ui) {
        Intrinsics.checkNotNullParameter(ui, "ui");
        if (ui instanceof PaymentUiState.CardsLoaded) {
            showCards(((PaymentUiState.CardsLoaded) ui).getCards());
        } else if (ui instanceof PaymentUiState.Alert) {
            hideLoading();
            showMessage(((PaymentUiState.Alert) ui).getText());
            // Runs after showMessage, so the message is requested before the screen goes back.
            close();
        } else if (ui instanceof PaymentUiState.Message) {
            hideLoading();
            showMessage(((PaymentUiState.Message) ui).getText());
        } else if (ui instanceof PaymentUiState.Progress) {
            if (((PaymentUiState.Progress) ui).isVisible()) {
                showLoading();
            } else {
                hideLoading();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Unit state;
        if (savedInstanceState == null) {
            state = null;
        } else {
            networkConfig = (NetworkConfig) savedInstanceState.getParcelable("ARG_NETWORK_CONFIG");
            state = Unit.INSTANCE;
        }
        if (state == null) {
            Bundle args = getArguments();
            networkConfig = args == null ? null : (NetworkConfig) args.getParcelable("ARG_NETWORK_CONFIG");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Written under the same key onCreate reads, so a recreated fragment keeps the config it
        // was using.
        outState.putParcelable("ARG_NETWORK_CONFIG", networkConfig);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs every time the view is created, so a recreated view sends Configured again with the
        // current config, which may be null.
        dispatch(new PaymentState.Configured(networkConfig));
    }

    /**
     * Leaves the screen after an alert, as the back key does.
     */
    private void close() {
        handleBack(true);
    }

    public final void showCards(List<Card> cards) {
        // An empty list shows the switcher's second child with the empty-state texts and returns
        // before either RecyclerView is touched.
        boolean empty = cards.isEmpty();
        View noView = null;
        if (empty) {
            View switcherRoot = getView();
            ((ViewSwitcher) (switcherRoot == null ? null : switcherRoot.findViewById(ResourceIds.view_switcher))).setDisplayedChild(1);
            View titleRoot = getView();
            ((TextView) (titleRoot == null ? null : titleRoot.findViewById(ResourceIds.tv_title))).setText(StringResources.paymentmethods_label_emptydata_title);
            View emptyRoot = getView();
            ((TextView) (emptyRoot != null ? emptyRoot.findViewById(ResourceIds.tv_empty) : noView)).setText(StringResources.paymentmethods_label_emptydata_description);
            return;
        }
        NetworkConfig config = this.networkConfig;
        // The whole SEPA section is built only when sepaEnabled equals TRUE; with a null config or
        // any other value it is left as it was.
        if (config == null ? false : Intrinsics.areEqual(config.getSepaEnabled(), Boolean.TRUE)) {
            ArrayList sepaCards = new ArrayList<>();
            Iterator<Card> iterator = cards.iterator();
            while (iterator.hasNext()) {
                Card sepaCandidate = iterator.next();
                Extra extra = sepaCandidate.getExtra();
                // Case-sensitive match; an entry with no extra or no type never counts as "SDD".
                if (StringsKt.equals(extra == null ? null : extra.getType(), "SDD", false)) {
                    sepaCards.add(sepaCandidate);
                }
            }
            Collection results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cards, 10));
            // Scans every card, SEPA or not. Each linked card that is expiring calls
            // showExpiryHighlight, so the banner may be rebuilt several times in one pass. The row
            // binders can call it again.
            for (Card linkedCard : cards) {
                if (Intrinsics.areEqual(linkedCard.getLinked(), Boolean.TRUE)) {
                    Extra extra = linkedCard.getExtra();
                    boolean expiring;
                    String date;
                    if (extra != null && (date = extra.getExpirationDate()) != null && ExpiryDates.isExpiring(date)) {
                        expiring = true;
                    } else {
                        expiring = false;
                    }
                    if (expiring) {
                        showExpiryHighlight();
                    }
                }
                results.add(Unit.INSTANCE);
            }
            View tacitTitleRoot = getView();
            View tvTacitTitle;
            if (tacitTitleRoot == null) {
                tvTacitTitle = null;
            } else {
                tvTacitTitle = tacitTitleRoot.findViewById(ResourceIds.card_tacit_title);
            }
            Intrinsics.checkNotNullExpressionValue(tvTacitTitle, "card_tacit_title");
            // The section title and the recycler follow whether any SDD entry exists.
            ViewVisibility.setVisible(tvTacitTitle, !sepaCards.isEmpty());
            ViewVisibility.setVisible(tacitTitleRoot.findViewById(ResourceIds.sepaRecyclerView), !sepaCards.isEmpty());
            // Only with at least one "SDD" entry does the list get a vertical layout manager and
            // an adapter.
            if (!sepaCards.isEmpty()) {
                View sepaRoot = getView();
                View rvSepa;
                if (sepaRoot == null) {
                    rvSepa = null;
                } else {
                    rvSepa = sepaRoot.findViewById(ResourceIds.sepaRecyclerView);
                }
                Intrinsics.checkNotNullExpressionValue(rvSepa, "sepaRecyclerView");
                ViewVisibility.setVisible(rvSepa, true);
                View sepaLayoutRoot = getView();
                ((RecyclerView) (sepaLayoutRoot == null ? null : sepaLayoutRoot.findViewById(ResourceIds.sepaRecyclerView)))
                        .setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
                View sepaAdapterRoot = getView();

                // Binds one SEPA direct debit mandate row
                final class SepaCardBinder extends Lambda implements Function3 {
                    public static final void onUnregisterClicked(PaymentSettingsFragment this$0, Card sepa, View view) {
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        Intrinsics.checkNotNullParameter(sepa, "$sepa");
                        PaymentSettingsFragment.onCardClicked(this$0, sepa, SessionManager.getLinkReference());
                    }

                    /**
                     * Reuses the bank card row layout but relabels the number as IBAN and hides
                     * both unregister controls.
                     */
                    public final void bind(ItemViewHolder holder, Card sepa, int position) {
                        Intrinsics.checkNotNullParameter(holder, "$this$$receiver");
                        Intrinsics.checkNotNullParameter(sepa, "sepa");
                        View numberLayoutRoot = holder.getView();
                        View missingView = null;
                        ((TextInputLayout) (numberLayoutRoot == null ? null : numberLayoutRoot.findViewById(ResourceIds.bank_card_number_layout)))
                                .setHint("IBAN");
                        View numberRoot = holder.getView();
                        EditText cardNumber = (TextInputEditText) (numberRoot == null ? null
                                : numberRoot.findViewById(ResourceIds.bank_card_number));
                        Extra numberExtra = sepa.getExtra();
                        // A missing number shows an empty string instead of null.
                        cardNumber.setText(numberExtra == null || numberExtra.getNumber() == null ? "" : String.valueOf(numberExtra.getNumber()));
                        View dateRoot = holder.getView();
                        EditText cardDate = (TextInputEditText) (dateRoot == null ? null
                                : dateRoot.findViewById(ResourceIds.bank_card_date));
                        Extra dateExtra = sepa.getExtra();
                        cardDate.setText(dateExtra == null ? null : dateExtra.getExpirationDate());
                        View buttonImageRoot = holder.getView();
                        ((ImageView) (buttonImageRoot == null ? null : buttonImageRoot.findViewById(ResourceIds.bank_card_unregister_button)))
                                .setImageResource(DrawableIds.button_photo_modifiy);
                        View unregisterTextRoot = holder.getView();
                        View tvBankUnregisterText;
                        if (unregisterTextRoot == null) {
                            tvBankUnregisterText = null;
                        } else {
                            tvBankUnregisterText = unregisterTextRoot.findViewById(ResourceIds.bank_card_unregister_text);
                        }
                        Intrinsics.checkNotNullExpressionValue(tvBankUnregisterText, "bank_card_unregister_text");
                        boolean expiring = false;
                        ViewVisibility.setVisible(tvBankUnregisterText, false);
                        View unregisterButtonRoot = holder.getView();
                        View btnBankUnregister;
                        if (unregisterButtonRoot == null) {
                            btnBankUnregister = null;
                        } else {
                            btnBankUnregister = unregisterButtonRoot.findViewById(ResourceIds.bank_card_unregister_button);
                        }
                        Intrinsics.checkNotNullExpressionValue(btnBankUnregister, "bank_card_unregister_button");
                        ViewVisibility.setVisible(btnBankUnregister, false);
                        Extra expiryExtra = sepa.getExtra();
                        if (expiryExtra != null) {
                            String expiryDate = expiryExtra.getExpirationDate();
                            if (expiryDate != null && ExpiryDates.isExpiring(expiryDate)) {
                                expiring = true;
                            }
                        }
                        if (expiring) {
                            View expiringDateRoot = holder.getView();
                            EditText expiringDate = (TextInputEditText) (expiringDateRoot == null ? null
                                    : expiringDateRoot.findViewById(ResourceIds.bank_card_date));
                            Context context = PaymentSettingsFragment.this.requireContext();
                            int colorOrange = ColorRes.color_orange;
                            expiringDate.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, colorOrange)));
                            View dateLayoutRoot = holder.getView();
                            ((TextInputLayout) (dateLayoutRoot == null ? null : dateLayoutRoot.findViewById(ResourceIds.bank_card_date_layout)))
                                    .setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(PaymentSettingsFragment.this.requireContext(),
                                    colorOrange)));
                            // This binder is only built when SEPA is enabled, so unlike the other
                            // binders it checks only linked before showing the banner.
                            if (sepa.getLinked() != null) {
                                Boolean linked = sepa.getLinked();
                                Intrinsics.checkNotNull(linked);
                                if (linked) {
                                    PaymentSettingsFragment.triggerExpiryHighlight(PaymentSettingsFragment.this);
                                }
                            }
                        }
                        View listenerRoot = holder.getView();
                        TextView unregisterText = (AppCompatTextView) (listenerRoot != null
                                ? listenerRoot.findViewById(ResourceIds.bank_card_unregister_text) : missingView);
                        PaymentSettingsFragment fragment = PaymentSettingsFragment.this;
                        // Tapping the unregister text goes through the same card action dialog as
                        // the delete button on other rows.
                        unregisterText.setOnClickListener(v -> onUnregisterClicked(fragment, sepa, v));
                    }

                    @Override
                    public Object invoke(Object holder, Object item, Object position) {
                        bind((ItemViewHolder) holder, (Card) item, ((Number) position).intValue());
                        return Unit.INSTANCE;
                    }

                    public SepaCardBinder() {
                        super(3);
                    }
                }
                ((RecyclerView) (sepaAdapterRoot == null ? null : sepaAdapterRoot.findViewById(ResourceIds.sepaRecyclerView)))
                        .setAdapter(new LayoutBindAdapter<>(LayoutIds.view_holder_bank_card_infos, sepaCards, new SepaCardBinder()));
            }
        }
        // Built whether or not SEPA is enabled, and always without "SDD" entries. For example,
        // with cards A ("SDD"), B ("CB") and C (no type), it holds B and C. With SEPA off, A is
        // listed in neither section.
        List otherCards = new ArrayList<>();
        Iterator<Card> iterator = cards.iterator();
        while (iterator.hasNext()) {
            Card otherCandidate = iterator.next();
            Extra extra = otherCandidate.getExtra();
            if (!StringsKt.equals(extra == null ? null : extra.getType(), "SDD", false)) {
                otherCards.add(otherCandidate);
            }
        }
        View rvTitle = getView();
        View rvTitle2;
        if (rvTitle == null) {
            rvTitle2 = null;
        } else {
            rvTitle2 = rvTitle.findViewById(ResourceIds.cards_title_label);
        }
        Intrinsics.checkNotNullExpressionValue(rvTitle2, "cards_title_label");
        // Title and list shown only when at least one card exists (the last card deleted leaves none).
        ViewVisibility.setVisible(rvTitle2, !otherCards.isEmpty());
        ViewVisibility.setVisible(rvTitle.findViewById(ResourceIds.cardRecyclerView), !otherCards.isEmpty());
        if (!otherCards.isEmpty()) {
            View rvTitle3 = getView();
            View rvCards;
            if (rvTitle3 == null) {
                rvCards = null;
            } else {
                rvCards = rvTitle3.findViewById(ResourceIds.cardRecyclerView);
            }
            Intrinsics.checkNotNullExpressionValue(rvCards, "cardRecyclerView");
            ViewVisibility.setVisible(rvCards, true);
            View rvTitle4 = getView();
            ((RecyclerView) (rvTitle4 == null ? null : rvTitle4.findViewById(ResourceIds.cardRecyclerView)))
                    .setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
            View rvTitle5 = getView();

            // Binds one bank card row
            final class CardListBinder extends Lambda implements Function3 {
                public static final void onDeleteClicked(PaymentSettingsFragment this$0, Card card, View view) {
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(card, "$card");
                    PaymentSettingsFragment.onCardClicked(this$0, card, SessionManager.getLinkReference());
                }

                /**
                 * Same row filling as CardBinder: a missing number shows an empty string, and the
                 * delete button opens the card action dialog.
                 */
                public final void bind(ItemViewHolder holder, Card card, int position) {
                    Intrinsics.checkNotNullParameter(holder, "$this$$receiver");
                    Intrinsics.checkNotNullParameter(card, "card");
                    View numberRoot = holder.getView();
                    View missingView = null;
                    EditText cardNumber = (TextInputEditText) (numberRoot == null ? null
                            : numberRoot.findViewById(ResourceIds.bank_card_number));
                    Extra numberExtra = card.getExtra();
                    cardNumber.setText(numberExtra == null || numberExtra.getNumber() == null ? "" : String.valueOf(numberExtra.getNumber()));
                    View dateRoot = holder.getView();
                    EditText cardDate = (TextInputEditText) (dateRoot == null ? null
                            : dateRoot.findViewById(ResourceIds.bank_card_date));
                    Extra dateExtra = card.getExtra();
                    cardDate.setText(dateExtra == null ? null : dateExtra.getExpirationDate());
                    NetworkConfig cardConfig = PaymentSettingsFragment.getNetworkConfig(PaymentSettingsFragment.this);
                    boolean expiring = false;
                    // The orange date and the banner both need sepaEnabled equal to TRUE here, so
                    // with SEPA off no card row is marked as expiring.
                    if (cardConfig == null ? false : Intrinsics.areEqual(cardConfig.getSepaEnabled(), Boolean.TRUE)) {
                        Extra expiryExtra = card.getExtra();
                        if (expiryExtra != null) {
                            String expiryDate = expiryExtra.getExpirationDate();
                            if (expiryDate != null && ExpiryDates.isExpiring(expiryDate)) {
                                expiring = true;
                            }
                        }
                        if (expiring) {
                            View expiringDateRoot = holder.getView();
                            EditText expiringDate = (TextInputEditText) (expiringDateRoot == null ? null
                                    : expiringDateRoot.findViewById(ResourceIds.bank_card_date));
                            Context context = PaymentSettingsFragment.this.requireContext();
                            int colorOrange = ColorRes.color_orange;
                            expiringDate.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, colorOrange)));
                            View dateLayoutRoot = holder.getView();
                            ((TextInputLayout) (dateLayoutRoot == null ? null : dateLayoutRoot.findViewById(ResourceIds.bank_card_date_layout)))
                                    .setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(PaymentSettingsFragment.this.requireContext(),
                                    colorOrange)));
                            if (card.getLinked() != null) {
                                Boolean linked = card.getLinked();
                                Intrinsics.checkNotNull(linked);
                                if (linked) {
                                    PaymentSettingsFragment.triggerExpiryHighlight(PaymentSettingsFragment.this);
                                }
                            }
                        }
                    }
                    View deleteRoot = holder.getView();
                    ViewGroup deleteButton = (ConstraintLayout) (deleteRoot != null ? deleteRoot.findViewById(ResourceIds.btnDeleteCard)
                            : missingView);
                    PaymentSettingsFragment fragment = PaymentSettingsFragment.this;
                    // Each tap opens the action dialog for the card bound to this row.
                    deleteButton.setOnClickListener(v -> onDeleteClicked(fragment, card, v));
                    new LayoutBindAdapter<>(LayoutIds.view_holder_bank_card_infos, otherCards, new CardBinder(PaymentSettingsFragment.this));
                }

                @Override
                public Object invoke(Object holder, Object item, Object position) {
                    bind((ItemViewHolder) holder, (Card) item, ((Number) position).intValue());
                    return Unit.INSTANCE;
                }

                public CardListBinder() {
                    super(3);
                }
            }
            ((RecyclerView) (rvTitle5 != null ? rvTitle5.findViewById(ResourceIds.cardRecyclerView) : noView))
                    .setAdapter(new LayoutBindAdapter<>(LayoutIds.view_holder_bank_card_infos, otherCards, new CardListBinder()));
        }
    }

    /**
     * Colors the whole text and, when it contains link (case-sensitive), makes the first
     * occurrence open the subscriptions screen with the current network config. If link is absent,
     * only the color is applied.
     */
    public final void highlightLinkText(String text, String link, TextView textView) {
        SpannableStringBuilder spannableString2 = new SpannableStringBuilder(text);
        if (StringsKt.contains(text, link, false)) {
            ClickableSpan linkSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    PaymentSettingsFragment paymentSettingsFragment = PaymentSettingsFragment.this;
                    paymentSettingsFragment.showFragment(SubscriptionsFragment.Companion.newInstance(PaymentSettingsFragment.getNetworkConfig(paymentSettingsFragment)));
                }
            };
            // Span bounds cover the first match only. For example, text "Your card expires soon,
            // see subscriptions" and link "see subscriptions" give start 24 and end 24 + 17 = 41.
            int start = StringsKt.indexOf(text, link, 0, false);
            spannableString2.setSpan(linkSpan, start, link.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Applied after the clickable span and over the full length, so the link keeps the same
        // color as the rest of the text.
        spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), ColorRes.w100)), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString2);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Fills the popup text with the range string as its link, wires the close button and shows
     * layout_card_tacit_expired. Repeated calls redo the same work and leave the banner in the
     * same shown state.
     */
    public final void showExpiryHighlight() {
        String expiryTacitText = getString(StringResources.paymentmethods_label_highlight_expires);
        Intrinsics.checkNotNullExpressionValue(expiryTacitText, "getString(R.string.payme\u2026_label_highlight_expires)");
        String expiryTacitLink = getString(StringResources.paymentmethods_label_highlight_expires_range);
        Intrinsics.checkNotNullExpressionValue(expiryTacitLink, "getString(R.string.payme\u2026_highlight_expires_range)");
        View tvMsgPopup = getView();
        View layoutTacit3 = null;
        View tvMsgPopup2;
        if (tvMsgPopup == null) {
            tvMsgPopup2 = null;
        } else {
            tvMsgPopup2 = tvMsgPopup.findViewById(ResourceIds.txt_msg_popup);
        }
        Intrinsics.checkNotNullExpressionValue(tvMsgPopup2, "txt_msg_popup");
        highlightLinkText(expiryTacitText, expiryTacitLink, (TextView) tvMsgPopup2);
        View layoutTacit = getView();
        View btnClose = layoutTacit == null ? null : layoutTacit.findViewById(ResourceIds.btn_close_alert);
        // The listener receives the fragment itself so it can hide the banner later.
        PaymentSettingsFragment fragment = this;
        ((ImageView) btnClose).setOnClickListener(v -> onCloseAlertClicked(fragment, v));
        View layoutTacit2 = getView();
        if (layoutTacit2 != null) {
            layoutTacit3 = layoutTacit2.findViewById(ResourceIds.layout_card_tacit_expired);
        }
        Intrinsics.checkNotNullExpressionValue(layoutTacit3, "layout_card_tacit_expired");
        ViewVisibility.setVisible(layoutTacit3, true);
    }

    /**
     * Only hides the banner; the next showCards or row bind that finds an expiring linked card
     * shows it again.
     */
    public static final void onCloseAlertClicked(PaymentSettingsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View layoutTacit = this$0.getView();
        View layoutTacit2;
        if (layoutTacit == null) {
            layoutTacit2 = null;
        } else {
            layoutTacit2 = layoutTacit.findViewById(ResourceIds.layout_card_tacit_expired);
        }
        Intrinsics.checkNotNullExpressionValue(layoutTacit2, "layout_card_tacit_expired");
        ViewVisibility.setVisible(layoutTacit2, false);
    }

    /**
     * linked equal to FALSE offers deletion. Any other linked value (TRUE or null) offers the
     * linked-card notice, but only when extra is non-null; otherwise nothing is shown. For
     * example, linked null with a non-null extra gives the notice.
     */
    public final void showCardActionDialog(Card card, String extra) {
        boolean notLinked = Intrinsics.areEqual(card.getLinked(), Boolean.FALSE);
        Integer cancelLabel = android.R.string.cancel;
        if (notLinked) {
            PaymentSettingsFragment fragment = this;
            Runnable runnable = () -> onDeleteConfirmed(fragment, card);
            showAlertRes(StringResources.app_name, StringResources.common_alert_delete_cb, StringResources.common_button_yes, cancelLabel, runnable, null, null);
        } else if (extra != null) {
            PaymentSettingsFragment fragment = this;
            Runnable runnable = () -> onLinkedCardConfirmed(fragment);
            showAlertRes(StringResources.paymentmethods_alert_linkedcard_title, StringResources.paymentmethods_alert_linkedcard_message,
                    StringResources.common_button_go, cancelLabel, runnable, null, null);
        }
    }

    public static final void onDeleteConfirmed(PaymentSettingsFragment this$0, Card card) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(card, "$card");
        // Carries the current config with the card, so the request is made in the context of the
        // same network config.
        this$0.dispatch(new PaymentState.CardSelected(this$0.networkConfig, card));
    }

    public static final void onLinkedCardConfirmed(PaymentSettingsFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Same destination as the banner link, built from the current config.
        this$0.showFragment(SubscriptionsFragment.Companion.newInstance(this$0.networkConfig));
    }

    @Override
    public SettingsPaymentTranslator createTranslator() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Scoped to the activity with the BaseTranslator.Companion factory, so fragments of that
        // activity get the same translator instance, and it outlives this fragment's recreation.
        ViewModel viewModel = new ViewModelProvider(requireActivity, BaseTranslator.Companion).get(SettingsPaymentTranslator.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026tory).get(VM::class.java)");
        return (SettingsPaymentTranslator) viewModel;
    }
}
