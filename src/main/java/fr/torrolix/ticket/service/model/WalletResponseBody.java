/*
 * Flattens the wallet map that Gson reads from "wallet" into lists by state key: "in_use" and
 * "to_use" give tickets, and "deleted" gives ticket ids. Each getter looks up its key and joins
 * every inner list, in the inner map's iteration order, into a new list. It returns an empty list
 * when the wallet or the key is missing. getDeletedTicketIds then maps the gathered tickets to
 * their ids in a second pass. Every call rebuilds its result from the map, so changes to a
 * returned list never reach the wallet.
 */
package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.model.Ticket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class WalletResponseBody extends ErrorBody {

    /**
     * Outer keys are ticket states. The inner keys only group the lists; the getters read the
     * lists and ignore the key names.
     */
    @SerializedName("wallet")
    private Map<String, ? extends Map<String, ? extends List<Ticket>>> rawWallet;

    /**
     * Passes every list under "deleted" to CollectionsKt.addAll with one fresh list, then returns the ticket ids in
     * that list's order. A null ticket throws NullPointerException at getTicketId. No wallet or no
     * "deleted" key falls back to CollectionsKt.emptyList().
     */
    public final List<String> getDeletedTicketIds() {
        List<String> list;
        Map<String, List<Ticket>> deleted;
        List tickets;
        Ticket ticket;
        Map wallet = this.rawWallet;
        if (wallet != null) {
            deleted = (Map<String, List<Ticket>>)wallet.get("deleted");
        } else {
            deleted = null;
        }
        if (deleted != null) {
            List destination = new ArrayList();
            Iterator<Map.Entry> iterator = ((Map)deleted).entrySet().iterator();
            while (iterator.hasNext()) {
                tickets = (List)((Map.Entry)iterator
                        .next()).getValue();
                // With inner lists of 1 and 2 tickets, destination ends with 3 tickets, in that
                // order.
                CollectionsKt.addAll(destination, tickets);
            }
            // Capacity comes from CollectionsKt.collectionSizeOrDefault(destination, 10). Exactly one id is added per gathered
            // ticket.
            Collection destination2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(destination, 10));
            Iterator iterator2 = destination.iterator();
            while (iterator2.hasNext()) {
                ticket = (Ticket)iterator2.next();
                destination2.add(ticket.getTicketId());
            }
            // The cast holds because destination2 was created as an ArrayList above.
            list = (List)destination2;
        } else {
            // This fallback list cannot be modified, unlike the ArrayList returned on the other
            // branch.
            list = CollectionsKt.emptyList();
        }
        return list;
    }

    public final List<Ticket> getInUseTickets() {
        Map<String, List<Ticket>> inUse;
        Map wallet = this.rawWallet;
        if (wallet != null) {
            inUse = (Map<String, List<Ticket>>)wallet.get("in_use");
        } else {
            inUse = null;
        }
        List<Ticket> destination;
        if (inUse != null) {
            destination = new ArrayList();
            Iterator<Map.Entry> iterator = ((Map)inUse).entrySet().iterator();
            while (iterator.hasNext()) {
                List tickets = (List)((Map.Entry)iterator
                        .next()).getValue();
                // Appends each inner list in iteration order, with the same concatenation as
                // getDeletedTicketIds but without the id mapping.
                CollectionsKt.addAll(destination, tickets);
            }
            return destination;
        }
        return CollectionsKt.emptyList();
    }

    public final List<Ticket> getToUseTickets() {
        Map<String, List<Ticket>> toUse;
        Map wallet = this.rawWallet;
        if (wallet != null) {
            // The only difference from getInUseTickets is this "to_use" key.
            toUse = (Map<String, List<Ticket>>)wallet.get("to_use");
        } else {
            toUse = null;
        }
        List<Ticket> destination;
        if (toUse != null) {
            destination = new ArrayList();
            Iterator<Map.Entry> iterator = ((Map)toUse).entrySet().iterator();
            while (iterator.hasNext()) {
                List tickets = (List)((Map.Entry)iterator
                        .next()).getValue();
                CollectionsKt.addAll(destination, tickets);
            }
            return destination;
        }
        return CollectionsKt.emptyList();
    }

}
