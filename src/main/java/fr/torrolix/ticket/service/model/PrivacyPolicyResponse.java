package fr.torrolix.ticket.service.model;

import fr.torrolix.ticket.common.http.model.BaseResponse;

/** Envelope of the ticket server's answer with the privacy policy. */
public final class PrivacyPolicyResponse extends BaseResponse<TextBody> {
}
