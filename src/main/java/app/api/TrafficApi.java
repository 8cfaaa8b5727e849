package app.api;

public interface TrafficApi {
    /**
     * Returns every traffic information entry. It takes no arguments.
     */
    of.e_2<java.util.List<fr.torrolix.catp.repo.model.TrafficInfo>> getTrafficInfo();
}
