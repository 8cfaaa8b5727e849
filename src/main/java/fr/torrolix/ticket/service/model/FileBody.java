/*
 * Body carrying the id the server assigns to a file; getFileId returns null when the answer has no
 * "fileId".
 */
package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;

public final class FileBody extends ErrorBody {
    @SerializedName("fileId")
    private String fileId;

    public final String getFileId() {
        return this.fileId;
    }
}
