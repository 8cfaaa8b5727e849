/*
 * Shows the user's tickets in one RecyclerView: update puts the active list first and the expired
 * list after it into the adapter, which keeps a parallel flag per row, and each bound row picks
 * its status, date text and button from that flag and from isInUse. Button taps and
 * pull-to-refresh go to the listener given to newInstance, each call checking it for null. Loading
 * state and the empty view follow the view whenever it exists, and onViewCreated applies them
 * again.
 */
package app.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import app.brilano.TicketListener;
import app.brilano.WalletView;
import app.resources3.LayoutIds;
import app.ticketdata.TicketStore;
import fr.cityway.android_v2.citura.R;

import fr.torrolix.ticket.common.model.Ticket;
import fr.torrolix.ticket.common.model.TicketInfo;
import fr.torrolix.ticket.walletui.ui.WalletMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's tickets: the ones to use and in use, then the expired ones apart. Choosing a ticket
 * to use or opening one in use goes to the host's TicketListener; pulling down asks it to refresh.
 */
public final class WalletFragment extends Fragment implements WalletView {
    /**
     * Set only by newInstance, not stored in the fragment's arguments; a null value makes refresh
     * and button taps do nothing.
     */
    private TicketListener listener;
    private final TicketAdapter adapter = new TicketAdapter();
    /**
     * Last value given to setLoading, kept so onViewCreated can apply a state set before the view
     * was created.
     */
    private boolean loading;

    public static WalletFragment newInstance(TicketListener listener) {
        WalletFragment fragment = new WalletFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.walletui_fragment_wallet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.walletui_ticket_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        SwipeRefreshLayout refresh = view.findViewById(R.id.walletui_refresh);
        refresh.setOnRefreshListener(() -> {
            if (listener != null) listener.refreshWallet();
        });
        // Applies any loading state and ticket list that arrived before the view existed, since
        // setLoading and update skip the view part while getView() is null.
        setLoading(loading);
        showEmpty();
    }

    @Override
    public void update(List<Ticket> tickets, List<Ticket> expired, WalletMode mode) {
        // The presentation finds the tickets by their validation token.
        for (Ticket ticket : tickets) TicketStore.INSTANCE.put(ticket);
        // The adapter takes the lists even without a view, so rows set before onViewCreated appear
        // once the RecyclerView attaches it.
        adapter.setTickets(tickets, expired);
        View view = getView();
        if (view == null) return;
        showEmpty();
        // The snackbar shows only in NEW_TICKET mode with at least one active ticket; expired
        // tickets alone never trigger it.
        if (mode == WalletMode.NEW_TICKET && !tickets.isEmpty()) {
            Snackbar.make(view, getString(R.string.walletui_new_ticket), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        View view = getView();
        if (view != null) {
            ((SwipeRefreshLayout) view.findViewById(R.id.walletui_refresh)).setRefreshing(loading);
        }
    }

    /**
     * Shows the empty view only when the adapter has zero rows, counting active and expired
     * together; no active and two expired tickets keeps it hidden.
     */
    private void showEmpty() {
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.walletui_empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A ticket in use has a validation end date in the future (it was validated and still runs).
     */
    public static boolean isInUse(Ticket ticket) {
        // Returns true only when ticket info exists and its validation end date is a non-null,
        // non-empty string; null info, a null date or "" all give false.
        TicketInfo info = ticket.getTicketInfo();
        return info != null && info.getValidationEndDate() != null && !info.getValidationEndDate().isEmpty();
    }

    private static String nameOf(Ticket ticket) {
        // Uses the product name when both the product and its name are non-null, else the ticket
        // identifier, which may itself be null and then leaves the text empty.
        return ticket.getProduct() != null && ticket.getProduct().getProductName() != null
                ? ticket.getProduct().getProductName() : ticket.getTicketIdentifier();
    }

    private final class TicketAdapter extends RecyclerView.Adapter<TicketHolder> {
        private final List<Ticket> rows = new ArrayList<>();
        /**
         * Parallel to rows: entry i flags whether row i came from the expired list, so both lists
         * must always be cleared and filled together.
         */
        private final List<Boolean> expiredRows = new ArrayList<>();

        void setTickets(List<Ticket> tickets, List<Ticket> expired) {
            rows.clear();
            expiredRows.clear();
            for (Ticket ticket : tickets) {
                rows.add(ticket);
                expiredRows.add(false);
            }
            // Expired tickets follow the active ones; with 3 active and 2 expired, positions 0-2
            // are flagged false and 3-4 true.
            for (Ticket ticket : expired) {
                rows.add(ticket);
                expiredRows.add(true);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @NonNull
        @Override
        public TicketHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TicketHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.walletui_layout_ticket_rest, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TicketHolder holder, int position) {
            holder.bind(rows.get(position), expiredRows.get(position));
        }
    }

    private final class TicketHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView status;
        final TextView validity;
        final Button action;

        TicketHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.walletui_ticket_name);
            status = itemView.findViewById(R.id.walletui_ticket_status);
            validity = itemView.findViewById(R.id.walletui_ticket_validity);
            action = itemView.findViewById(R.id.walletui_ticket_action);
        }

        void bind(Ticket ticket, boolean expired) {
            name.setText(nameOf(ticket));
            TicketInfo info = ticket.getTicketInfo();
            // Holders are recycled, so each branch sets status, date and button visibility again;
            // the expired branch hides the button, leaving any earlier click listener unreachable.
            if (expired) {
                status.setText(R.string.walletui_status_expired);
                validity.setText(info != null ? info.getTicketEndDate() : null);
                action.setVisibility(View.GONE);
            } else if (isInUse(ticket)) {
                status.setText(R.string.walletui_status_in_use);
                // info is non-null here because isInUse returns true only with ticket info
                // present.
                validity.setText(itemView.getContext().getString(R.string.walletui_valid_until, info.getValidationEndDate()));
                action.setVisibility(View.VISIBLE);
                action.setText(R.string.walletui_button_show);
                action.setOnClickListener(v -> {
                    if (listener != null) listener.onTicketAction(ticket);
                });
            } else {
                status.setText(R.string.walletui_status_to_use);
                validity.setText(info != null ? info.getTicketStartDate() : null);
                action.setVisibility(View.VISIBLE);
                action.setText(R.string.walletui_button_use);
                action.setOnClickListener(v -> {
                    if (listener != null) listener.onTicketSelected(ticket);
                });
            }
        }
    }
}
