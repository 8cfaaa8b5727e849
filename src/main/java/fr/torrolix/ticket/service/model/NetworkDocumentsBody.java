/*
 * Body of the documents answer; getDocuments returns the "documents" list of Document read by
 * Gson, or null when the key is absent.
 */
package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.model.Document;

import java.util.List;

public final class NetworkDocumentsBody extends ErrorBody {
    @SerializedName("documents")
    private List<Document> documents;

    public final List<Document> getDocuments() {
        return this.documents;
    }
}
