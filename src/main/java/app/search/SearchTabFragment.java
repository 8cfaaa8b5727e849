/*
 * Shows a list of addresses on the search screen and turns taps into actions for a
 * SearchScreenTranslator shared at activity scope. initAdapter builds the list adapter and routes
 * its clicks through ItemSelectReference to selectAddress, which publishes UiAction.SelectStation.
 * showAddresses switches between the list and an empty message, and render passes only a found
 * location on to the adapter.
 */
package app.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AddressListAdapter;
import app.base.TranslatorFragment;
import app.ids.ViewIds;

import fr.torrolix.catp.repo.model.GenericAddress;
import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.search.SearchScreenTranslator;
import fr.cityway.android_v2.citura.R;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchTabFragment extends TranslatorFragment<UiAction, SearchUiState, SearchScreenTranslator> {

    /**
     * Null until initAdapter runs, and still null if there was no context at that moment; render
     * and showAddresses check for that before using it.
     */
    public AddressListAdapter addressAdapter;

    static {
        new Companion(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_tab;
    }

    /**
     * Null here, so onViewCreated leaves im_empty untouched unless an override returns a drawable
     * id.
     */
    @Nullable
    public Integer getEmptyImageRes() {
        return null;
    }

    @NotNull
    public String getEmptyMessage() {
        return "";
    }


    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Integer it = getEmptyImageRes();
        if (it != null) {
            ((ImageView) getView().findViewById(ViewIds.im_empty))
                    .setImageResource(it);
        }
    }

    public final AddressListAdapter getAddressAdapter() {
        return addressAdapter;
    }

    /**
     * Call only once the view exists, since getView() is used for the lookups. Without a context
     * the adapter is null, so both addressAdapter and the RecyclerView's adapter end up null; the
     * removable flag reaches the adapter unchanged in either branch.
     */
    @Nullable
    public AddressListAdapter initAdapter(boolean removable) {
        ((RecyclerView) getView().findViewById(ViewIds.addresses)).setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        final Context it = getContext();
        AddressListAdapter adapter;
        if (it == null) {
            adapter = null;
        } else {
            AddressListAdapter adapter2 = (!removable) ? new AddressListAdapter(false, CollectionsKt.emptyList())
            : new AddressListAdapter(removable, CollectionsKt.emptyList());
            // Tapping a row ends in selectAddress on this fragment with that row's address.
            adapter2.setOnItemClick( new ItemSelectReference(this)
            );
            adapter = adapter2;
        }

        addressAdapter = adapter;

        ((RecyclerView) getView().findViewById(ViewIds.addresses)).setAdapter(addressAdapter);
        return addressAdapter;
    }

    public final void showAddresses(@NotNull List<GenericAddress> addresses) {
        Intrinsics.checkNotNullParameter(addresses, "addresses");

        // Empty input shows switcher child 1 with getEmptyMessage(); otherwise child 0 is shown
        // and the rows are replaced, e.g. a list of three addresses becomes three rows.
        if(addresses.isEmpty()) {
            ((ViewSwitcher) getView().findViewById(ViewIds.switcher)).setDisplayedChild(1);
            ((TextView) getView().findViewById(ViewIds.tv_no_data))
                    .setText(getEmptyMessage());
        } else {
            ((ViewSwitcher) getView().findViewById(ViewIds.switcher)).setDisplayedChild(0);
            if(this.addressAdapter != null) {
                this.addressAdapter.replaceAddresses(addresses);
            }
        }

    }

    @Override
    public void render(@NotNull SearchUiState ui) {
        Intrinsics.checkNotNullParameter(ui, "ui");
        final SearchUiState searchUiState = ui;
        // LocationFound is the only state this fragment reacts to; every other state leaves the
        // view as it is.
        if (searchUiState instanceof SearchUiState.LocationFound) {
            if(this.addressAdapter != null) {
                this.addressAdapter.setLocation(((SearchUiState.LocationFound) searchUiState).getLocation());
            }
        }
    }

    public final void selectAddress(@NotNull GenericAddress address) {
        Intrinsics.checkNotNullParameter(address, "address");
        super.publish(new UiAction.SelectStation(address));
    }

    @NotNull
    @Override
    public SearchScreenTranslator createTranslator() {
        // Owned by the activity, so fragments of that activity share one SearchScreenTranslator;
        // requireActivity throws when the fragment is detached.
        return new ViewModelProvider(requireActivity(), BaseTranslator.factory).get(SearchScreenTranslator.class);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Bound reference to the fragment's item selection, handed to the adapter as its click callback.
    public static final class ItemSelectReference
            extends FunctionReferenceImpl
            implements Function1 {

        public ItemSelectReference(Object receiver) {
            // Arity 1 with this fragment as the bound receiver, which onAddressSelected casts back
            // to SearchTabFragment.
            super(1, receiver, SearchTabFragment.class, "onItemSelect", "onItemSelect(Lfr/torrolix/catp/repo/model/GenericAddress;)V", 0);
        }

        public final void onAddressSelected(@NotNull GenericAddress p0) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            ((SearchTabFragment) receiver)
                    .selectAddress(p0);
        }

        @Override
        public Object invoke(@NotNull Object argument) {
            // Arguments that are not a GenericAddress fail the cast; Unit.INSTANCE is returned
            // because Function1 must yield a value.
            this.onAddressSelected((GenericAddress) argument);

            return Unit.INSTANCE;
        }
    }
}
