package fr.torrolix.ticket.service.model;

import fr.torrolix.ticket.common.http.model.BaseResponse;

/** Envelope of the ticket server's answer with the origin-destination stations. */
public final class StationsResponse extends BaseResponse<StationsBody> {
}
