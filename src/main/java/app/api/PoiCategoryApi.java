/*
 * Reactive contract that returns the point-of-interest categories for a list of ids.
 */
package app.api;

public interface PoiCategoryApi {
    io.reactivex.Observable<java.util.List<fr.torrolix.catp.repo.model.PoiCategory>> getPoiCategoriesFor(
    java.util.List<java.lang.String> ids);
}
