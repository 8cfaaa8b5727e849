package fr.torrolix.ticket.service.model;

import fr.torrolix.ticket.common.http.model.BaseResponse;

/** Envelope of the ticket server's answer to a document upload. */
public final class UploadUserDocumentResponse extends BaseResponse<UploadUserDocumentBody> {
}
