/*
 * Body of the orders answer; Gson fills history from the "history" key, and it is null when the
 * key is absent.
 */
package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;

import java.util.List;

public final class HistoryBody extends ErrorBody {
    @SerializedName("history")
    private List<History> history;

    public final List<History> getHistory() {
        return this.history;
    }
}
