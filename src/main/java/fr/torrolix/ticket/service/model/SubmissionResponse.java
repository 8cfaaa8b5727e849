package fr.torrolix.ticket.service.model;

import fr.torrolix.ticket.common.http.model.BaseResponse;

/** Envelope of the ticket server's answer to a message sent to support. */
public final class SubmissionResponse extends BaseResponse<SubmissionBody> {
}
