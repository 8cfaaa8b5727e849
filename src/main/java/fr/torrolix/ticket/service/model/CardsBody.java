/*
 * Body of an answer listing payment cards; Gson fills cards from the "cards" key, and the list
 * stays null when the key is absent.
 */
package fr.torrolix.ticket.service.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.model.payment.Card;

import java.util.List;

public final class CardsBody extends ErrorBody {
    @SerializedName("cards")
    private List<Card> cards;

    public final List<Card> getCards() {
        return this.cards;
    }
}
