package fr.torrolix.ticket.service.model;

import fr.torrolix.ticket.common.http.model.BaseResponse;
import fr.torrolix.ticket.common.http.model.ErrorBody;

/** Envelope of the ticket server's answer to a reported location. */
public final class LocationResponse extends BaseResponse<ErrorBody> {
}
