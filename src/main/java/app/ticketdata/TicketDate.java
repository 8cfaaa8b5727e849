package app.ticketdata;

/**
 * A ticket's validity as the server wrote it (ISO dates).
 */
public final class TicketDate {
    private final String startDate;
    private final String endDate;

    public TicketDate(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
