package fr.torrolix.catp.repo.model;

/**
 * Kind of vehicle of an itinerary leg, with the label shown for it.
 */
public enum TransportType {
    BUS("Bus"),
    TRAM("Tram"),
    TRAIN("Train");

    private final String lineBackground;

    TransportType(String lineBackground) {
        this.lineBackground = lineBackground;
    }

    public final String getLineBackground() {
        return this.lineBackground;
    }
}
