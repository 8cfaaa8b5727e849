/*
 * Shows recent address history as a search tab, like the favorites tab but answering other states
 * with other actions. render maps each state to one local step: ProgressShown builds the adapter,
 * AddressesLoaded fills it, Retry republishes Retry when the tab is visible, and Start empties it.
 * initAdapter wires two per-item callbacks, one that selects and one that removes an address, then
 * publishes Loading. onViewCreated publishes ShowEmpty.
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
 * Fragment showing recent address history.
 */
public final class HistoryFragment extends SearchTabFragment  {

    /**
     * Lets the local callback classes publish through the enclosing fragment.
     */
    public static final void dispatchAction(HistoryFragment fragment, UiAction action) {
      fragment.publish(action);
    }

    @Override
    public String getEmptyMessage() {
        // Needs an attached fragment, since requireContext throws IllegalStateException otherwise.
        String message = this.requireContext().getResources().getString(R.string.common_label_history_empty);
        Intrinsics.checkNotNullExpressionValue(message, "requireContext().resourc…mmon_label_history_empty)");
        return message;
    }

    @Override
    public Integer getEmptyImageRes() {
        return R.drawable.icon_histo_empty;
    }

    @Override
    public void render(SearchUiState ui) {
        Intrinsics.checkNotNullParameter(ui, "ui");
        // Base handling runs before the branches for this tab, and states that match no branch
        // stop here.
        super.render(ui);
        if (ui instanceof SearchUiState.ProgressShown) {
            // The visible flag of the progress state is reused as the adapter's enabled flag, so a
            // ProgressShown with visible true builds an enabled list.
            this.initAdapter(((SearchUiState.ProgressShown)ui).getVisible());
        } else if (ui instanceof SearchUiState.AddressesLoaded) {
            this.showAddresses(((SearchUiState.AddressesLoaded)ui).getAddresses());
        } else if (ui instanceof SearchUiState.Retry) {
            // Hidden tabs ignore Retry, so only the tab on screen republishes it.
            if (ViewUtils.isFragmentVisible(this)) {
                this.publish((UiAction)(new UiAction.Retry()));
            }
        } else if (ui instanceof SearchUiState.Start) {
            AddressListAdapter adapter = this.getAddressAdapter();
            // Before the first adapter setup there is no adapter, so a Start state does nothing.
            if (adapter != null) {
                adapter.clearAddresses();
            }
        }

    }

    @Override
    public AddressListAdapter initAdapter(boolean enabled) {
        // When the base returns null, neither callback is installed and Loading is not published.
        AddressListAdapter adapter = super.initAdapter(enabled);
        if (adapter != null) {
            AddressListAdapter addressAdapter = adapter;
            final class SelectAddressCallback extends Lambda implements Function1 {

                public final void onAddressClicked(GenericAddress it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Mask value 2 drops the origin, so SelectAddress is built from the address
                    // alone.
                    HistoryFragment.dispatchAction(HistoryFragment.this, new UiAction.SelectAddress(it, null, 2, null));
                }

                @Override
                public Object invoke(Object value) {
                    this.onAddressClicked((GenericAddress)value);
                    return Unit.INSTANCE;
                }

                public SelectAddressCallback() {
                    super(1);
                }
            }
      // Selection is wired to the adapter's remove-click slot, and the removal callback goes to
      // the extra-action slot below.
      addressAdapter.setOnRemoveClick(new SelectAddressCallback());
            final class RemoveAddressCallback extends Lambda implements Function1 {

                public final void onAddressClicked(GenericAddress it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Publishes RemoveAddress with the tapped item. The list is not changed here
                    // and stays as it is until a later state arrives.
                    HistoryFragment.dispatchAction(HistoryFragment.this, (UiAction)(new UiAction.RemoveAddress(it)));
                }

                @Override
                public Object invoke(Object value) {
                    this.onAddressClicked((GenericAddress)value);
                    return Unit.INSTANCE;
                }

                public RemoveAddressCallback() {
                    super(1);
                }
            }
      addressAdapter.setOnExtraAction(new RemoveAddressCallback());
      // Every successful setup publishes Loading, including repeat setups from later ProgressShown
      // states.
      this.publish((UiAction)(new UiAction.Loading()));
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
    // Published only after super.onViewCreated returns, so the base view setup is finished first.
    this.publish((UiAction)(new UiAction.ShowEmpty()));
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
