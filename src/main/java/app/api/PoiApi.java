package app.api;

/**
 * Points of interest: one by numeric id, plus every category.
 */
public interface PoiApi {
    of.e_2<fr.torrolix.catp.repo.model.Poi> getPoi(int id);

    of.e_2<java.util.List<fr.torrolix.catp.repo.model.PoiCategory>> getPoiCategories();
}
