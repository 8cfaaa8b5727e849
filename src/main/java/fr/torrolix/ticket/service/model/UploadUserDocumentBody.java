/*
 * Body of the upload answer read by Gson; both fields are plain strings copied from the JSON.
 */
package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;

/** The stored document: its id and review status. */
public final class UploadUserDocumentBody extends ErrorBody {
    @SerializedName("id")
    private String id;
    /**
     * The status is kept as the server's text, and nothing here checks it against a fixed set of
     * values.
     */
    @SerializedName("status")
    private String status;

    public final String getId() {
        return this.id;
    }

    public final String getStatus() {
        return this.status;
    }
}
