/*
 * Parcelable holder for six nullable document strings, whose @SerializedName keys let Gson map
 * them to and from JSON. The full constructor stores the values. The mask constructor nulls
 * selected arguments, and the no-arg constructor passes 63 (all six bits) so every field is null.
 * writeToParcel writes the six strings in field order and Creator.createFromParcel reads them back
 * in that same order, so any change to one must be made in the other.
 */
package fr.torrolix.ticket.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public class BaseDocument implements Parcelable {

    @SerializedName("id")
    private final String id;
    @SerializedName("document_id")
    private final String documentId;
    @SerializedName("document_type_id")
    private final String documentTypeId;
    @SerializedName("document_type_name")
    private final String documentTypeName;
    @SerializedName("document_name")
    private final String documentName;
    @SerializedName("document_type_description")
    private final String documentTypeDescription;

    public BaseDocument(String id, String documentId, String documentTypeId, String documentTypeName, String documentName, String documentTypeDescription) {
        this.id = id;
        this.documentId = documentId;
        this.documentTypeId = documentTypeId;
        this.documentTypeName = documentTypeName;
        this.documentName = documentName;
        this.documentTypeDescription = documentTypeDescription;
    }

    // Each bit set in mask replaces the matching argument with its default (null)
    public BaseDocument(String id, String documentId, String documentTypeId, String documentTypeName, String documentName, String documentTypeDescription, int mask, DefaultConstructorMarker marker) {
        // For example, mask 0x05 (bits 1 and 4) nulls id and documentTypeId and keeps the other
        // four arguments.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : documentId, (mask & 4) != 0 ? null : documentTypeId,
                (mask & 8) != 0 ? null : documentTypeName, (mask & 0x10) != 0 ? null : documentName,
                (mask & 0x20) != 0 ? null : documentTypeDescription);
    }

    public BaseDocument() {
        this(null, null, null, null, null, null, 63, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null parcel throws here, before any field is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.documentId);
        parcel.writeString(this.documentTypeId);
        parcel.writeString(this.documentTypeName);
        parcel.writeString(this.documentName);
        parcel.writeString(this.documentTypeDescription);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds a BaseDocument from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new BaseDocument.Creator();


    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the six reads land on id through
            // documentTypeDescription in the order writeToParcel wrote them.
            return new BaseDocument(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new BaseDocument[size];
        }
    }
}
