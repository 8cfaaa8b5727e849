/*
 * Cart screen that lists stored basket items, lets the user change quantities or remove items, and
 * starts checkout once the CGV toggle is on. cartItems is refilled from the BasketRepository
 * before each visibility decision, so storage decides what is shown. onViewCreated wires the
 * acceptance text, the button and toggle listeners, and the list; the adapter callbacks
 * onPageSelected and onScrolled write to the repository and then reload. The confirm button leads
 * to an incomplete-profile screen, a photo step or the payment flow.
 */
package app.ui.cart;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.basket.BasketRepository;
import app.basket.BasketRepositoryHolder;
import app.cgv.ui.CgvFragment;
import app.config.InputLayouts;
import app.config.PaymentFlow;
import app.config.PaymentSessionManager;
import app.zenlevex.ZenlevexFragment;
import app.zenlevex.StationCache;
import app.photo.PhotoFragment;
import app.profile3.IncompleteProfileFragment;
import app.resources3.ColorRes;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import app.session.SessionManager;
import app.ticket.DetailsTicketFragment;
import app.ticket3.CartAdapter;
import app.rules.ProfileRules;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.cart.CartTranslator;
import fr.torrolix.ticket.common.model.User;
import fr.torrolix.ticket.common.model.UserInfo;
import fr.torrolix.ticket.common.model.payment.BasketItem;

import java.util.ArrayList;

import timber.log.Timber;

public final class CartFragment extends app.map.panel.DrawerFragment<java.lang.Object, app.ui.cart.CartState, fr.torrolix.grandlac.ui.cart.CartTranslator> implements app.callback.PagerListener, app.ticket.DetailsTicketFragment.TicketView {
    /**
     * The cart items dataset.
     */
    public final java.util.ArrayList<fr.torrolix.ticket.common.model.payment.BasketItem> cartItems = new ArrayList<>();
    /**
     * Assigned only in setupRecycler, and only when the cart holds items at that moment, so it
     * stays null for a cart that was empty when the view was built.
     */
    public app.ticket3.CartAdapter cartAdapter;

    /**
     * The list of supported product types.
     */
    public java.util.List<fr.torrolix.ticket.common.model.products.ProductType> productTypes = new ArrayList<>();
    /**
     * Checked on every onResume; while true, the content layout is made invisible again.
     */
    public boolean hideContent;
    /**
     * Shared factory that creates instances carrying their product types.
     */
    public static final app.ui.cart.CartFragment.Factory factory = new Factory();

    @java.lang.Override
    public int getTitleRes() {
        return StringResources.cart_title_cart_base;
    }

    @java.lang.Override
    public boolean isBackNavigable() {
        return false;
    }

    @java.lang.Override
    public boolean hasDrawerSelection() {
        return true;
    }

    @java.lang.Override
    public boolean usesStatusBarPadding() {
        return true;
    }

    @java.lang.Override
    public boolean isKeyboardAdjusted() {
        return true;
    }

    @java.lang.Override
    public boolean isFabVisible() {
        return false;
    }

    @java.lang.Override
    public fr.torrolix.grandlac.drawer.NavigationDrawerItem getDrawerItem() {
        return null;
    }

    @java.lang.Override
    public void onRefresh() {
        // Both ends of the cached station selection are cleared before leaving the cart.
        StationCache stationCache = StationCache.instance;
        stationCache.setDeparture(null);
        stationCache.setArrival(null);
        // With more than two back-stack entries, the navigator is asked to pop back to depth 2.
        // With one or two entries, a new ZenlevexFragment replaces this one instead.
        if (requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 2) {
            FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
            PaymentFlow.navigator.popBackStackTo(supportFragmentManager, 2);
        } else {
            FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
            replaceFragment(
                    ZenlevexFragment.newInstance(), false);
        }
    }

    /**
     * Draws nothing: CartState has no members, and the screen is driven by the repository and the
     * listeners.
     */
    @java.lang.Override
    public void render(app.ui.cart.CartState ui) {
    }

    /**
     * Handle the view and press confirm Button
     */
    private void onPanierClick(android.view.View view) {
        View root = getView();
        // Reads the toggle's state from the view, not from a stored flag, so the check matches
        // what the user sees. This needs the fragment view to still exist.
        if (((ToggleButton) (root == null ? null : root.findViewById(ResourceIds.inscription_cgv))).isChecked()) {
            User currentUser = SessionManager.INSTANCE.getCurrentUser();
            // A logged-in user with an incomplete profile is sent to complete it first. A null
            // user skips this check and goes on.
            if (currentUser != null && !ProfileRules.isProfileComplete(currentUser)) {
                showFragment(IncompleteProfileFragment.Companion.newInstance(false));
            } else if (!allItemsValid()) {
                openCheckout();
            } else {
                // The spinner is shown and the button disabled before startCheckout, so a second
                // tap cannot launch another payment flow.
                setBlockingProgress(true);
                View buttonRoot = getView();
                ((AppCompatButton) (buttonRoot == null ? null : buttonRoot.findViewById(ResourceIds.panier_button))).setEnabled(false);
                startCheckout();
            }
        } else {
            // Without CGV acceptance, only an alert with a yes button is shown. Its action does
            // nothing, so the user still has to tick the toggle.
            showAlertRes(StringResources.app_name, StringResources.common_alert_cgv_check, StringResources.common_button_yes, null,
                    () -> onAlertConfirmed(), null, android.R.drawable.ic_dialog_alert);
        }
    }

    /**
     * Handle the view and change state of check box
     */
    private void onCgvCheckedChange(android.widget.CompoundButton view, boolean isCheck) {
        View root = getView();
        // Uses the toggle's current state rather than isCheck; the two agree when the listener
        // fires. When checked, the hint is hidden with INVISIBLE, which keeps its layout space so
        // nothing around it moves.
        if (((ToggleButton) (root == null ? null : root.findViewById(ResourceIds.inscription_cgv))).isChecked()) {
            View textRoot = getView();
            ((TextView) (textRoot == null ? null : textRoot.findViewById(ResourceIds.text_accept_cgu))).setVisibility(View.INVISIBLE);
        } else {
            View textRoot = getView();
            ((TextView) (textRoot == null ? null : textRoot.findViewById(ResourceIds.text_accept_cgu))).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing to do when the CGV alert is confirmed.
     */
    private static void onAlertConfirmed() {
    }

    @java.lang.Override
    public fr.torrolix.grandlac.ui.cart.CartTranslator createTranslator() {
        FragmentActivity activity = requireActivity();
        // Scoping the ViewModelProvider to the activity, with BaseTranslator.Companion as factory,
        // returns the same CartTranslator to every fragment of that activity and keeps it across
        // configuration changes.
        ViewModel viewModel = new ViewModelProvider(activity, BaseTranslator.Companion).get(CartTranslator.class);
        return (CartTranslator) viewModel;
    }

    @java.lang.Override
    public int getLayoutId() {
        return LayoutIds.fragment_panier;
    }

    @java.lang.Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, when getView() already returns the inflated view that
        // setupAcceptanceText looks into.
        setupAcceptanceText();
        View root = getView();
        // The confirm button is wired only if the layout contains it, while the CGV toggle below
        // is expected to be present.
        if ((root == null ? null : root.findViewById(ResourceIds.panier_button)) != null) {
            View buttonRoot = getView();
            View button = buttonRoot == null ? null : buttonRoot.findViewById(ResourceIds.panier_button);
            ((AppCompatButton) button).setOnClickListener(clicked -> onPanierClick(clicked));
        }
        View toggleRoot = getView();
        View toggle = toggleRoot == null ? null : toggleRoot.findViewById(ResourceIds.inscription_cgv);
        ((ToggleButton) toggle).setOnCheckedChangeListener((button, isCheck) -> onCgvCheckedChange(button, isCheck));
        InputLayouts.setup(view, getActivity());
        // Builds the list and sets visibility for an empty or a filled cart.
        setupRecycler();
    }

    /**
     * Set to true for start display spinner or false for stop
     */
    public final void setBlockingProgress(boolean show) {
        // requireView throws IllegalStateException once the view is gone. That error, and any
        // failed lookup, is logged with Timber instead of crashing a late caller.
        try {
            if (show) {
                requireView().findViewById(ResourceIds.blockingProgressBar).setVisibility(View.VISIBLE);
            } else {
                requireView().findViewById(ResourceIds.blockingProgressBar).setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            Timber.e(exception);
        }
    }

    /**
     * Configure the acceptance text and its CGV link
     */
    public final void setupAcceptanceText() {
        // Both strings are trimmed so that exactly one space separates them, which the span
        // offsets below rely on.
        String base = getString(StringResources.registration_button_acceptance_base).trim();
        String cgv = getString(StringResources.registration_button_acceptance_cgv).trim();
        String text = String.format("%s %s", base, cgv);
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new AcceptanceSpan(), base.length() + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), ColorRes.black)), base.length() + 1,
                text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        View root = getView();
        ((TextView) (root == null ? null : root.findViewById(ResourceIds.inscription_cgv_accept))).setText(spannable);
        // LinkMovementMethod routes touches on the text to AcceptanceSpan.onClick; without it, the
        // span is drawn but does not react to taps.
        View linkRoot = getView();
        ((TextView) (linkRoot == null ? null : linkRoot.findViewById(ResourceIds.inscription_cgv_accept)))
                .setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Hide the cart content.
     */
    public final void hideContentLayout() {
        // INVISIBLE keeps the content's space in the layout, unlike the GONE used by
        // updateEmptyState.
        View root = getView();
        ((ConstraintLayout) (root == null ? null : root.findViewById(ResourceIds.contenuLayout))).setVisibility(View.INVISIBLE);
    }

    /**
     * Open the next checkout step for the current user; errors are ignored.
     */
    public final void openCheckout() {
        try {
            // With no current user, nothing happens. Otherwise PhotoFragment receives the user's
            // picture URL and the current cart list.
            UserInfo currentUser = SessionManager.INSTANCE.getCurrentUser();
            if (currentUser != null) {
                showFragment(PhotoFragment.companion.newInstance(currentUser.getPictureUrl(), cartItems));
            }
        } catch (Exception exception) {
        }
    }

    /**
     * start the payment flow.
     */
    public final void startCheckout() {
        // The payment session is reset first, so the steps start from a fresh session and not from
        // an earlier attempt's values.
        PaymentSessionManager.INSTANCE.reset();
        PaymentFlow.navigator.navigateToSteps(requireContext(), this, cartItems);
    }

    /**
     * Check that no cart item needs the extra checkout step.
     *
     * @return True if no item needs it, also for an empty cart.
     */
    public final boolean allItemsValid() {
        if (!cartItems.isEmpty()) {
            // Stops at the first photo-required item. For example, items [no photo, photo, no
            // photo] return false at the second item.
            for (BasketItem item : cartItems) {
                if (item.isPhotoRequired()) {
                    return false;
                }
            }
        }
        return true;
    }

    @java.lang.Override
    public void onPageSelected(int index) {
        // An index at or beyond the list size is ignored; for example, index 3 on a 3-item cart
        // does nothing.
        if (cartItems.size() > index) {
            BasketRepository repository = BasketRepositoryHolder.INSTANCE.getRepository(requireContext());
            // The item is removed from the in-memory list and then deleted from storage.
            // updateEmptyState(true) then reloads from storage and gives the new list to the
            // adapter, switching to the empty view if that was the last item.
            BasketItem removed = cartItems.remove(index);
            repository.deleteItem(removed);
            updateEmptyState(true);
        }
    }

    @java.lang.Override
    public void onScrolled(int position, int quantity) {
        if (cartItems.size() > position) {
            BasketRepositoryHolder holder = BasketRepositoryHolder.INSTANCE;
            // The stored item is fetched again by its shop item unique id, so the quantity is set
            // on the object the repository returns, not on the list entry.
            BasketItem item = holder.getRepository(requireContext()).getItem(cartItems.get(position).getShopItemUniqueId());
            if (item != null) {
                item.setQuantity(quantity);
                // The updated item is handed back to the repository through insertItem to keep the
                // new quantity.
                holder.getRepository(requireContext()).insertItem(item);
            }
            // The list is always reloaded and given to the adapter, even when no stored item
            // matched, so the view follows storage.
            reloadCartItems();
            cartAdapter.setItems(cartItems);
        }
    }

    /**
     * Set up the list of cart items.
     */
    public final void setupRecycler() {
        // Loads from storage first; an empty cart skips the recycler setup and the adapter
        // entirely.
        reloadCartItems();
        if (!cartItems.isEmpty()) {
            View root = getView();
            ((RecyclerView) (root == null ? null : root.findViewById(ResourceIds.shop_item_recycle_view)))
                    .setHasFixedSize(false);
            View layoutRoot = getView();
            ((RecyclerView) (layoutRoot == null ? null : layoutRoot.findViewById(ResourceIds.shop_item_recycle_view)))
                    .setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            View scrollRoot = getView();
            ((RecyclerView) (scrollRoot == null ? null : scrollRoot.findViewById(ResourceIds.shop_item_recycle_view)))
                    .setNestedScrollingEnabled(false);
            // This fragment is passed for both listener arguments.
            cartAdapter = new CartAdapter(cartItems, productTypes, this, this);
            View adapterRoot = getView();
            RecyclerView recyclerView = (RecyclerView) (adapterRoot == null ? null : adapterRoot.findViewById(ResourceIds.shop_item_recycle_view));
            recyclerView.setAdapter(cartAdapter);
        }
        // Passes false because the adapter was just built with cartItems. For an empty cart, this
        // shows the empty view without any adapter.
        updateEmptyState(false);
    }

    /**
     * Update the empty state of the cart
     */
    public final void updateEmptyState(boolean adapterShouldBeUpdated) {
        // Reloads before deciding, so callers need not refresh cartItems themselves.
        reloadCartItems();
        // For an empty cart, the empty-message group is shown, and the list, the button and the
        // content are GONE, which removes them from the layout.
        if (cartItems.isEmpty()) {
            View emptyRoot = getView();
            ((Group) (emptyRoot == null ? null : emptyRoot.findViewById(ResourceIds.textview_empty_panier))).setVisibility(View.VISIBLE);
            View listRoot = getView();
            ((RecyclerView) (listRoot == null ? null : listRoot.findViewById(ResourceIds.shop_item_recycle_view))).setVisibility(View.GONE);
            View buttonRoot = getView();
            ((AppCompatButton) (buttonRoot == null ? null : buttonRoot.findViewById(ResourceIds.panier_button))).setVisibility(View.GONE);
            View contentRoot = getView();
            ((ConstraintLayout) (contentRoot == null ? null : contentRoot.findViewById(ResourceIds.contenuLayout))).setVisibility(View.GONE);
        } else {
            // The adapter is refreshed only on request. It must already exist, and setupRecycler
            // creates it only when the cart held items at that time.
            if (adapterShouldBeUpdated) {
                cartAdapter.setItems(cartItems);
            }
            View emptyRoot = getView();
            ((Group) (emptyRoot == null ? null : emptyRoot.findViewById(ResourceIds.textview_empty_panier))).setVisibility(View.GONE);
            View listRoot = getView();
            ((RecyclerView) (listRoot == null ? null : listRoot.findViewById(ResourceIds.shop_item_recycle_view))).setVisibility(View.VISIBLE);
            View buttonRoot = getView();
            ((AppCompatButton) (buttonRoot == null ? null : buttonRoot.findViewById(ResourceIds.panier_button))).setVisibility(View.VISIBLE);
            View contentRoot = getView();
            ((ConstraintLayout) (contentRoot == null ? null : contentRoot.findViewById(ResourceIds.contenuLayout))).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reload the CartItems
     */
    public final void reloadCartItems() {
        // Clears and refills the same list object, so the final field and anything holding this
        // list see the new contents. This needs the fragment to be attached, since requireContext
        // throws otherwise.
        cartItems.clear();
        cartItems.addAll(BasketRepositoryHolder.INSTANCE.getRepository(requireContext()).getAll());
    }

    @java.lang.Override
    public void showItem(fr.torrolix.ticket.common.model.products.ShopItem item) {
        // A null item is ignored. Otherwise the details fragment is added into base_content_frame,
        // tagged with its class's canonical name.
        if (item != null) {
            InputLayouts.addFragment(DetailsTicketFragment.companion.newInstance(item), null,
                    DetailsTicketFragment.class.getCanonicalName(), false, requireActivity(),
                    ResourceIds.base_content_frame);
        }
    }

    @java.lang.Override
    public void onResume() {
        super.onResume();
        // Hides the content again on every resume for as long as hideContent is true.
        if (hideContent) {
            hideContentLayout();
        }
    }

    /**
     * Triggered when the acceptance link is clicked.
     */
    public final void onAcceptanceLinkClick(android.view.View view) {
        // The keyboard is hidden before the CGV screen opens over the cart.
        hideKeyboard(view);
        showFragment(CgvFragment.Companion.create());
    }

    public CartFragment() {
        super();
    }

    /**
     * Span inserted into the inscription text in order to handle the link click
     *
     * @see #onAcceptanceLinkClick
     */
    public final class AcceptanceSpan extends android.text.style.ClickableSpan {

        public AcceptanceSpan() {
            super();
        }

        @java.lang.Override
        public void onClick(android.view.View widget) {
            // Calls the enclosing fragment's method, which is why this span is an inner class and
            // not a static one.
            onAcceptanceLinkClick(widget);
        }
    }

    /**
     * Creates cart fragments.
     */
    public static final class Factory {

        public Factory() {
            super();
        }

        public final app.ui.cart.CartFragment create(
        java.util.List<fr.torrolix.ticket.common.model.products.ProductType> productTypes) {
            CartFragment fragment = new CartFragment();
            // The given list is stored directly in the field. A fragment built with new
            // CartFragment() keeps its empty list instead.
            fragment.productTypes = productTypes;
            return fragment;
        }
    }
}
