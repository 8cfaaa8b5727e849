package fr.torrolix.ticket.service.model;

import fr.torrolix.ticket.common.http.model.BaseResponse;

/** Envelope of the ticket server's answer with the contact text. */
public final class ContactResponse extends BaseResponse<TextBody> {
}
