/*
 * Holds a document type's id, name and description, which Gson maps from the JSON keys "id",
 * "name" and "description". The fields are final and the class has no getters, so values are set
 * only through the constructors.
 */
package fr.torrolix.ticket.service.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public final class DocumentType {

    @SerializedName(value = "id")
    private final String idDocumentType;

    @SerializedName(value = "name")
    private final String nameDocumentType;

    @SerializedName(value = "description")
    private final String descriptionDocumentType;

    public DocumentType(
            String idDocumentType,
            String nameDocumentType,
            String descriptionDocumentType) {

        this.idDocumentType = idDocumentType;

        this.nameDocumentType = nameDocumentType;

        this.descriptionDocumentType = descriptionDocumentType;

    }

    /**
     * Each of the bits 1, 2 and 4 in mask replaces the matching argument, by position, with null
     * before delegating. The marker argument is never read.
     */
    public DocumentType(
            String idDocumentType,
            String nameDocumentType,
            String descriptionDocumentType,
            int mask,
            DefaultConstructorMarker defaultConstructorMarker) {

        this((mask & 1) != 0 ? null : idDocumentType,
                (mask & 2) != 0 ? null : nameDocumentType,
                (mask & 4) != 0 ? null : descriptionDocumentType);

    }

    public DocumentType() {

        // Mask 7 sets all three bits, so every field starts null.
        this(null, null, null, 7, null);

    }

}
