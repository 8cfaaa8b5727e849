/*
 * Reactive lookup of one point of interest by its int id, plus the list of all categories.
 */
package app.api;

public interface PoiApi {
    io.reactivex.Observable<fr.torrolix.catp.repo.model.Poi> getPoi(int id);

    io.reactivex.Observable<java.util.List<fr.torrolix.catp.repo.model.PoiCategory>> getPoiCategories();
}
