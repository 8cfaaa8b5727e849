package fr.torrolix.ticket.service.model;

import fr.torrolix.ticket.common.http.model.BaseResponse;

/** Envelope of the ticket server's answer with a network's stops. */
public final class StopsResponse extends BaseResponse<StopsBody> {
}
