package app.api;

/**
 * Reads actualities, either one by its id or the full list.
 */
public interface ActualityApi {
    of.e_2<fr.torrolix.catp.repo.model.Actuality> getActuality(
    java.lang.String id);

    of.e_2<java.util.List<fr.torrolix.catp.repo.model.Actuality>> getActualities();
}
