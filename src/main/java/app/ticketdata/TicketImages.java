package app.ticketdata;

/**
 * The two pictures a ticket's presentation draws: the holder's photo and the ticket background.
 */
public final class TicketImages {
    private final String avatarUrl;
    private final String backgroundUrl;

    public TicketImages(String avatarUrl, String backgroundUrl) {
        this.avatarUrl = avatarUrl;
        this.backgroundUrl = backgroundUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }
}
