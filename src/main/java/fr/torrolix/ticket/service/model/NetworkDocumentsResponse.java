package fr.torrolix.ticket.service.model;

import fr.torrolix.ticket.common.http.model.BaseResponse;

/** Envelope of the ticket server's answer with the documents a network asks for. */
public final class NetworkDocumentsResponse extends BaseResponse<NetworkDocumentsBody> {
}
