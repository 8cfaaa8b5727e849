/*
 * Body of the support submission answer; getId returns the server's "id", or null when it is
 * absent.
 */
package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;

public final class SubmissionBody extends ErrorBody {
    @SerializedName("id")
    private String id;

    public final String getId() {
        return this.id;
    }
}
