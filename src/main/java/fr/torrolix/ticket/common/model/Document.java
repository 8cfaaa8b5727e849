/*
 * Describes a document type and optionally links a UserDocument, plus a local uuid that has no
 * @SerializedName, so Gson uses the field name itself as its key. The full constructor requires a
 * non-null uuid. The mask constructor substitutes a random UUID when bit 1 is set and null for the
 * other set bits. The no-arg constructor passes 127 (all seven bits), which gives a random uuid
 * and leaves every other field null. Only userDocument has a setter.
 */
package fr.torrolix.ticket.common.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public final class Document {

    @SerializedName("id" )
    private final String id;
    private String uuid;
    @SerializedName("document_type_id" )
    private final String documentTypeId;
    @SerializedName("document_type_name")
    private final String documentTypeName;

    @SerializedName("document_type_description")
    private final String documentTypeDescription;
    @SerializedName("name")
    private final String name;
    @SerializedName("user_document")
    private UserDocument userDocument;

    public Document(String uuid,
                    String id,
                    String documentTypeId,
                    String documentTypeName,
                    String documentTypeDescription,
                    String name,
                    UserDocument userDocument) {
        super();
        // A null uuid throws here; the mask constructor avoids this only when bit 1 is set.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.uuid = uuid;
        this.id = id;
        this.documentTypeId = documentTypeId;
        this.documentTypeName = documentTypeName;
        this.documentTypeDescription = documentTypeDescription;
        this.name = name;
        this.userDocument = userDocument;
    }

    public final String getDocumentTypeDescription() {
        return this.documentTypeDescription;
    }

    public final String getDocumentTypeId() {
        return this.documentTypeId;
    }

    public final String getDocumentTypeName() {
        return this.documentTypeName;
    }

    public final UserDocument getUserDocument() {
        return this.userDocument;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setUserDocument(UserDocument userDocument) {
        this.userDocument = userDocument;
    }

    // Each bit set in mask replaces the matching argument with its default (random uuid, else null)
    public Document(String uuid, String id, String documentTypeId, String documentTypeName, String documentTypeDescription, String name, UserDocument userDocument, int mask, DefaultConstructorMarker marker) {
        // A UUID is generated only when bit 1 is set. For example, mask 0x41 gives a random uuid
        // and a null userDocument and keeps the other five arguments.
        this((mask & 1) != 0 ? UUID.randomUUID().toString() : uuid, (mask & 2) != 0 ? null : id,
                (mask & 4) != 0 ? null : documentTypeId, (mask & 8) != 0 ? null : documentTypeName,
                (mask & 0x10) != 0 ? null : documentTypeDescription, (mask & 0x20) != 0 ? null : name,
                (mask & 0x40) != 0 ? null : userDocument);
    }

    public Document() {
        this(null, null, null, null, null, null, null, 127, null);
    }
}
