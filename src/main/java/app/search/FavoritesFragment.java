/*
 * Shows the user's favorite addresses as one search tab. It reacts to search UI states by
 * building, filling or clearing the list adapter, and it talks back only by publishing UiAction
 * objects. Creating the view publishes RequestHistory. Each adapter setup that succeeds publishes
 * RequestFavorites, so later rendered states answer those requests.
 */
package app.search;

import app.adapters.AddressListAdapter;

import android.os.Bundle;
import android.view.View;

import kotlin.Unit;

import fr.torrolix.catp.repo.model.GenericAddress;
import fr.cityway.android_v2.citura.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.config2.ViewUtils;

/**
 * Fragment dedicated to user favorites, builds upon {@link SearchTabFragment}.
 */
public final class FavoritesFragment extends SearchTabFragment {

    /**
     * Static entry point that the local adapter callback uses to publish through the enclosing
     * fragment.
     */
    public static final void dispatchAction(FavoritesFragment fragment, UiAction action) {

        fragment.publish(action);
    }

    @Override
    public String getEmptyMessage() {
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        String message = this.requireContext().getResources().getString(R.string.common_label_favorite_empty);
        Intrinsics.checkNotNullExpressionValue(message, "requireContext().resourc…mon_label_favorite_empty)");
        return message;
    }

    @Override
    public Integer getEmptyImageRes() {
        return R.drawable.icon_favoris_empty;
    }

    @Override
    public void render(SearchUiState ui) {
        Intrinsics.checkNotNullParameter(ui, "ui");
        // The base class handles the state first. The branches below add work for this tab only,
        // and any other state gets no extra handling.
        super.render(ui);
        if (ui instanceof SearchUiState.ErrorShown) {
            this.initAdapter(((SearchUiState.ErrorShown)ui).getEnabled());
        } else if (ui instanceof SearchUiState.AddressesFound) {
            this.showAddresses(((SearchUiState.AddressesFound)ui).getAddresses());
        } else if (ui instanceof SearchUiState.Retry) {
            // Only the visible tab answers a Retry by publishing Clear, so hidden tabs do not
            // publish duplicate actions.
            if (ViewUtils.isFragmentVisible(this)) {
                this.publish((UiAction)(new UiAction.Clear()));
            }
        } else if (ui instanceof SearchUiState.Refresh) {
            AddressListAdapter adapter = this.getAddressAdapter();
            // The adapter may not exist yet when a Refresh arrives, and then there is nothing to
            // clear.
            if (adapter != null) {
                adapter.clearAddresses();
            }
        }

    }

    @Override
    public AddressListAdapter initAdapter(boolean enabled) {
        // A null result from the base class is passed through unchanged, and no request is
        // published.
        AddressListAdapter adapter = super.initAdapter(enabled);
        if (adapter != null) {
            AddressListAdapter addressAdapter = adapter;
            // A Function1 of arity 1 that wraps the click handler. Its invoke casts the argument
            // to GenericAddress and returns Unit.INSTANCE.
            final class ShowAddressCallback extends Lambda implements Function1 {

                public final void onAddressClicked(GenericAddress it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Mask 2 replaces the origin argument with null, so the action carries only
                    // the address.
                    FavoritesFragment.dispatchAction(FavoritesFragment.this, new UiAction.ShowAddress(it, null, 2, null));
                }

                @Override
                public Object invoke(Object value) {
                    this.onAddressClicked((GenericAddress)value);
                    return Unit.INSTANCE;
                }

                public ShowAddressCallback() {
                    super(1);
                }
            }
            // The show-address callback is registered as the adapter's remove-click handler, so
            // that click publishes ShowAddress.
            addressAdapter.setOnRemoveClick(new ShowAddressCallback());
            // Published on every initAdapter call that yields an adapter; for example, each
            // ErrorShown state that is rendered requests favorites again.
            this.publish((UiAction)(new UiAction.RequestFavorites()));
            adapter = addressAdapter;
        } else {
            adapter = null;
        }

        return adapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.publish((UiAction)(new UiAction.RequestHistory()));
    }

    static {
        new Companion(null);
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
