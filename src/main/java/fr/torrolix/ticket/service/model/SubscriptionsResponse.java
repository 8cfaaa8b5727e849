package fr.torrolix.ticket.service.model;

import fr.torrolix.ticket.common.http.model.BaseResponse;

/** Envelope of the ticket server's answer with the user's subscriptions. */
public final class SubscriptionsResponse extends BaseResponse<SubscriptionsBody> {
}
