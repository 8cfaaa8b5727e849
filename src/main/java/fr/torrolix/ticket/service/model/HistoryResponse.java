package fr.torrolix.ticket.service.model;

import fr.torrolix.ticket.common.http.model.BaseResponse;

/** Envelope of the ticket server's answer with the user's orders. */
public final class HistoryResponse extends BaseResponse<HistoryBody> {
}
