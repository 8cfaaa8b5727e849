/*
 * Reads the validation response's "user" object and flattens its wallet into ticket lists.
 * UserData holds the validation ticket and the raw wallet, a map from state key to a map of ticket
 * lists. getInUseTickets and getToUseTickets differ only in the key they look up, "in_use" or
 * "to_use". Each joins all inner lists, in the inner map's iteration order, into a new list, and
 * returns an empty list when the user, the wallet or the key is missing.
 */
package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.model.Ticket;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class ValidationBody extends ErrorBody {

    @SerializedName("user")
    private ValidationBody.UserData userData;

    /**
     * Reads user.wallet["in_use"] and passes each of its ticket lists, with one fresh ArrayList,
     * to CollectionsKt.addAll, then returns that list. With no user, no wallet or no "in_use" key, it falls back to
     * CollectionsKt.emptyList().
     */
    public final List<Ticket> getInUseTickets() {
        Map<String, List<Ticket>> inUse;
        Map map;
        List<Ticket> tickets;
        ValidationBody.UserData user = this.userData;
        // The assignment inside the condition runs only when user is non-null, so getRawWallet is
        // never called on null.
        if ((user != null) && (map = user.getRawWallet()) != null) {
            inUse = (Map<String, List<Ticket>>) map.get("in_use");
        }
        else {
            inUse = null;
        }
        if (inUse != null) {
            List<Ticket> destination = new ArrayList();
            Iterator iterator = ((Map) inUse).entrySet().iterator();
            while (iterator.hasNext()) {
                tickets = (List)((Map.Entry) iterator
                        .next()).getValue();
                // Appends in place, so inner lists of 2 and 3 tickets give a result of 5, with the
                // first list's tickets first.
                CollectionsKt.addAll(destination, tickets);
            }
            return destination;
        }
        // Unlike the ArrayList built above, this fallback list cannot be added to, so callers
        // should not rely on changing the result.
        return CollectionsKt.emptyList();
    }

    public final List<Ticket> getToUseTickets() {
        Map<String, List<Ticket>> inUse;
        Map map;
        List<Ticket> tickets;
        ValidationBody.UserData user = this.userData;
        if ((user  != null) && (map = user.getRawWallet()) != null) {
            // The only difference from getInUseTickets is this "to_use" key.
            inUse = (Map<String, List<Ticket>>)map.get("to_use");
        }
        else {
            inUse = null;
        }
        if (inUse != null) {
            List<Ticket> destination = new ArrayList();
            Iterator iterator = ((Map) inUse).entrySet().iterator();
            while (iterator.hasNext()) {
                tickets = (List)((Map.Entry) iterator
                        .next()).getValue();
                CollectionsKt.addAll(destination, tickets);
            }
            return destination;
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Null when there is no user or the JSON had no torrolixTicket.
     */
    public final Ticket getValidationTicket() {
        ValidationBody.UserData user = this.userData;
        Ticket validation;
        if (user != null) {
            validation = user.getValidation();
        }
        else {
            validation = null;
        }
        return validation;
    }

    /**
     * Gson fills both fields by reflection. Nothing here sets them, so a "user" object without the
     * matching keys leaves them null.
     */
    public static final class UserData {

        @SerializedName("torrolixTicket")
        private Ticket validation;

        /**
         * Outer keys are ticket states such as "in_use" or "to_use". The inner keys only group the
         * lists; the getters read the lists and ignore the key names.
         */
        @SerializedName("wallet")
        private Map<String, Map<String, List<Ticket>>> rawWallet;

        public final Map<String, Map<String, List<Ticket>>> getRawWallet() {
            return rawWallet;
        }

        public final Ticket getValidation() {
            return this.validation;
        }

    }

}
