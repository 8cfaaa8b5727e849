package fr.torrolix.ticket.service.model;

import fr.torrolix.ticket.common.http.model.BaseResponse;

/** Envelope of the ticket server's answer with a transport card not yet linked. */
public final class UnregisteredCardResponse extends BaseResponse<CardBody> {
}
