package cardsave;

/**
 * What the hosted payment page answered: paid, or not with the page's message if it gave one.
 */
public final class CardSaveResult {

    private final boolean success;
    private final String message;

    public CardSaveResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public final boolean isSuccess() {
        return success;
    }

    public final String getMessage() {
        return message;
    }
}
