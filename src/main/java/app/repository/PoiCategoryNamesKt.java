/*
 * Maps each POI category to its id, keeping input order; categoryNames just calls
 * extractCategoryNames. An empty list gives an empty result, and a null list fails on iteration.
 */
package app.repository;

import fr.torrolix.catp.repo.model.PoiCategory;

import java.util.ArrayList;
import java.util.List;

public final class PoiCategoryNamesKt {

    public static final List<String> categoryNames(List<PoiCategory> poiList) {
        return extractCategoryNames(poiList);
    }

    public static List<String> extractCategoryNames(List<PoiCategory> poiList) {
        List result = new ArrayList();
        for (PoiCategory value : poiList) {
            result.add(value.getId());
        }
        return result;
    }
}
