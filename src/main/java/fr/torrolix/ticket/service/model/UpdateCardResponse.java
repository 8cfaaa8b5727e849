package fr.torrolix.ticket.service.model;

import fr.torrolix.ticket.common.http.model.BaseResponse;

/** Envelope of the ticket server's answer to a transport card update. */
public final class UpdateCardResponse extends BaseResponse<CardBody> {
}
