package fr.torrolix.catp.repo.model;

public final class ItineraryResponseKt {

    /**
     * The server gives travel times in seconds; the screens show whole minutes.
     */
    public static final int convertTravelTime(int seconds) {
        return seconds / 60;
    }
}
