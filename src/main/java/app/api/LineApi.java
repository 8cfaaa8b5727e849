package app.api;

public interface LineApi {
    of.e_2<java.util.List<fr.torrolix.catp.repo.model.Line>> getLines();

    of.e_2<java.util.List<fr.torrolix.catp.repo.model.Line>> getLinesByStation(
    java.lang.String station);

    void refresh();

    /**
     * Status, name and label queries use a different return type from the list lookups.
     */
    of.awh_2<java.lang.String> getLineStatus(
    java.lang.String line);

    of.awh_2<java.util.List<fr.torrolix.catp.repo.model.LineStatus>> getLineStatuses();

    of.awh_2<java.lang.String> getLineName();

    of.awh_2<java.lang.String> getLineLabel(
    java.lang.String line);
}
