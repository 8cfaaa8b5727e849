package fr.torrolix.ticket.service.model;

import fr.torrolix.ticket.common.http.model.BaseResponse;

/** Envelope of the ticket server's answer with the terms of use. */
public final class TermsOfUseResponse extends BaseResponse<TextBody> {
}
