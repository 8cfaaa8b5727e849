/*
 * Fetches point-of-interest categories for a set of ids from the feed service and keeps a private
 * list of categories in memory. getPoiCategoriesFor calls getSpecialPOI, which does the request on
 * the IO scheduler, records each category label in the marker label map and yields a list.
 * getPoiCategoriesFor then drops categories whose id was not requested. It also swaps the returned
 * categories into the cached list.
 */
package app.repository

import api.ScoopClient
import app.api.PoiCategoryApi
import app.config2.AppStorage
import app.config2.MarkerUtils
import app.config2.IterablesKt
import fr.torrolix.catp.repo.model.PoiCategory
import fr.torrolix.catp.repo.model.PoiResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object PoiCategoryRepository : PoiCategoryApi {

    /**
     * Only replaced in place by getPoiCategoriesFor, one returned category at a time, and a new
     * list is assigned each time.
     */
    private var categories: List<PoiCategory> = emptyList()


    override fun getPoiCategoriesFor(ids: List<String>): Observable<List<PoiCategory>> =
            getSpecialPOI(ids.toTypedArray())
                    .map { poiCategories ->
                        poiCategories.filter { ids.contains(it.id) }
                    }
                    //We update the privately cached repository
                    .doOnNext { poiCategories ->
                        poiCategories.forEach { poiCategory ->
                            var indexOfCategory = categories.indexOfFirst { it.id == poiCategory.id }
                            // Only ids already present in the cache are replaced, at their old
                            // position; a category not yet cached is not added.
                            if(indexOfCategory != -1) {
                                val tempList = categories.toMutableList()
                                tempList.removeAt(indexOfCategory)
                                tempList.add(indexOfCategory, poiCategory)
                                categories = tempList
                            }
                        }
                    }

    /**
     * The ids go to the service as one string from contentToString, so ["3","7"] becomes "[3, 7]";
     * a response whose categs is null maps to an empty list.
     */
    fun getSpecialPOI(ids: Array<String>): Observable<List<PoiCategory>> =
            ScoopClient.INSTANCE.getFeedService(AppStorage.INSTANCE.getBaseUrl())
                    .getCategoryPois(ids.contentToString())
                    .subscribeOn(Schedulers.io())
                    .map { response ->
                        (response.response as PoiResponse).categs?.let { categs -> IterablesKt.forEachAndCollect(categs) { category ->
                            MarkerUtils.getCategoryLabels().put(category.label, category.label)
                        } } ?: emptyList()
                    }
}
