package app.repository

import api.API
import app.api.PoiCategoryApi
import app.config2.AppStorage
import app.config2.MarkerUtils
import app.config2.forEachAndCollect
import fr.torrolix.catp.repo.model.PoiCategory
import fr.torrolix.catp.repo.model.PoiResponse
import mg.awb_2
import of.e_2

object PoiCategoryRepository : PoiCategoryApi {

    private var categories: List<PoiCategory> = emptyList()


    /**
     * Only categories already held in the cache are replaced by this refresh. Ids that are not
     * cached yet are filtered and returned but never added.
     */
    override fun getPoiCategoriesFor(ids: List<String>): e_2<List<PoiCategory>> =
            getSpecialPOI(ids.toTypedArray())
                    .V { poiCategories ->
                        poiCategories.filter { ids.contains(it.id) }
                    }
                    //We update the privately cached repository
                    .B { poiCategories ->
                        poiCategories.forEach { poiCategory ->
                            var indexOfCategory = categories.indexOfFirst { it.id == poiCategory.id }
                            // -1 means the category is not cached, so it is skipped rather than
                            // appended.
                            if(indexOfCategory != -1) {
                                // A new list is built and swapped in so the category keeps its old
                                // position. The list is not edited in place.
                                val tempList = categories.toMutableList()
                                tempList.removeAt(indexOfCategory)
                                tempList.add(indexOfCategory, poiCategory)
                                categories = tempList
                            }
                        }
                    }

    /**
     * The ids are sent as one string. For example, ["3", "7"] becomes "[3, 7]". A response with no
     * categories yields an empty list. Each label is registered keyed by itself.
     */
    fun getSpecialPOI(ids: Array<String>): e_2<List<PoiCategory>> =
            API.getService(AppStorage.baseUrl)
                    .getCategoryPois(ids.contentToString())
                    .r0(awb_2.awc())
                    .V { response ->
                        (response.response as PoiResponse).categs?.forEachAndCollect { category ->
                            MarkerUtils.getCategoryLabels().put(category.label, category.label)
                        } ?: emptyList()
                    }
}
