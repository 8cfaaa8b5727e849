/*
 * Describes one user document. Server ids and type details come from JSON, along with a mutable
 * status, comment, expiry and URL, and there is also a path to a copy of the file on the device.
 * The no-argument constructor gives each new instance a random uuid and UNDEFINED status.
 * getLocalFileName checks the local path against the file system.
 */
package fr.torrolix.ticket.common.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.UUID;

public class UserDocument {

  @SerializedName("comment")
  private String comment;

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

  private String uuid;

  @SerializedName("status")
  private DocumentStatus status;

  @SerializedName("expires_at")
  private String expiresAt;

  @SerializedName("url")
  private String url;

  private String localFile;


  public final DocumentStatus getStatus() {
    return this.status;
  }

  public final String getComment() {
    return this.comment;
  }

  public final String getDocumentId() {
    return this.documentId;
  }

  public final String getDocumentName() {
    return this.documentName;
  }

  public final String getDocumentTypeName() {
    return this.documentTypeName;
  }

  public final String getExpiresAt() {
    return this.expiresAt;
  }


  public final String getLocalFile() {
    return this.localFile;
  }



  /**
   * Returns only the last path segment, and only when the path names an existing regular file. A
   * null path, a missing file or a directory all give null. For a path ending in /scan.jpg that
   * exists as a file, the result is scan.jpg.
   */
  public final String getLocalFileName() {
    String localFileName = null;
    if (this.localFile != null) {
      File file = new File(this.localFile);
      if (file.isFile()) {
        localFileName = file.getName();
      }
    }
    return localFileName;
  }


  public final String getUrl() {
    return this.url;
  }

  public final void setLocalFile(String localFile) {
    this.localFile = localFile;
  }

  public UserDocument(
      String uuid,
      String comment,
      DocumentStatus status,
      String expiresAt,
      String url,
      String id,
      String documentId,
      String documentTypeId,
      String documentTypeName,
      String documentName,
      String documentTypeDescription,
      String localFile
  ) {
    super();
    // A null uuid is rejected with an exception; every other argument may be null.
    Intrinsics.checkParameterIsNotNull(uuid, "uuid");
    this.uuid = uuid;
    this.comment = comment;
    this.status = status;
    this.expiresAt = expiresAt;
    this.url = url;
    this.id = id;
    this.documentId = documentId;
    this.documentTypeId = documentTypeId;
    this.documentTypeName = documentTypeName;
    this.documentName = documentName;
    this.documentTypeDescription = documentTypeDescription;
    this.localFile = localFile;
  }

  /**
   * Gson uses a no-argument constructor when a class has one. So JSON without a uuid or status
   * still yields an instance with a random uuid and UNDEFINED status.
   */
  public UserDocument() {
    this(
            UUID.randomUUID().toString(),
            null,
            DocumentStatus.UNDEFINED,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
    );
  }
}
