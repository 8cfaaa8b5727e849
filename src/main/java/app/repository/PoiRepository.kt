/*
 * Loads points of interest and their categories from the remote service and joins them into a
 * cached category list that carries each category's POIs and icon bitmap. getPoiCategories first
 * obtains the service, then fetches the categories and stores them in categoryCache. It then
 * fetches the POIs for all of those categories in one request, and finally files each POI under
 * its cached category and renders the category icons. Every request is scoped by
 * getSelectedStopId.
 */
package app.repository

import android.graphics.Bitmap
import android.graphics.Canvas
import api.ScoopClient
import api.ScoopClient.ScoopService
import app.api.PoiApi
import app.config.UserPreferences
import app.config2.AppStorage
import app.config2.TicketUtilsKt.md5Hex
import app.download.SvgDownloader
import app.logging.Logger
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import fr.torrolix.catp.repo.model.Poi
import fr.torrolix.catp.repo.model.PoiCategory
import java.io.File
import java.io.FileInputStream
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableSource

object PoiRepository: PoiApi {

    fun fetchPoi(poiId: Int, serviceApi: ScoopService): ObservableSource<Poi> {

        return serviceApi.getPoi(poiId, getSelectedStopId())    }

    fun fetchCategories(serviceApi: ScoopService): ObservableSource<List<PoiCategory>> {

        // storeCategories must run in doOnNext before the flatMap, because groupPoisByCategory
        // reads the lateinit categoryCache and throws if it was never assigned.
        return serviceApi.getPoiCategories( getSelectedStopId())
            .doOnNext { p -> storeCategories(p) }
            .flatMap { poiCategories: List<PoiCategory> -> fetchPoisByCategories(serviceApi, poiCategories) }
            .map { p: List<Poi> -> groupPoisByCategory(p) }
    }

    fun storeCategories(p: List<PoiCategory>) {
       categoryCache = p
    }

    fun fetchPoisByCategories(serviceApi: ScoopService, poiCategories: List<PoiCategory>): ObservableSource<List<Poi>> {
        // An empty category list skips the network call and emits an empty POI list, so grouping
        // returns the categories without POIs.
        return if (poiCategories.isNotEmpty()) {
            // contentToString renders the names as one bracketed string such as "[a, b]", and that
            // string is the query argument.
            serviceApi.getPois(
                PoiCategoryNamesKt.categoryNames(poiCategories).toTypedArray().contentToString(), getSelectedStopId()
            )

        } else {
            Observable.just(ArrayList())
        }
    }

    fun groupPoisByCategory(poiList: List<Poi>): List<PoiCategory> {
        // A POI is matched by comparing its numeric categoryId, as a string, with the category id;
        // POIs whose category is not cached are dropped.
        poiList.forEach { poi: Poi ->
            val index: Int =
                categoryCache.indexOfFirst { poiCategory ->
                    poiCategory.id == poi.categoryId.toString()
                }
            if (index != -1) {
                if (categoryCache[index].poi == null) {
                    categoryCache[index].poi =
                        java.util.ArrayList()
                }
                categoryCache[index].poi.add(poi)
            }
        }
        // Loads each category's icon bitmap; the returned observables are not used
        categoryCache.map { category ->
            loadCategoryIcon(category)
        }
        return categoryCache
    }

    fun loadSvgBitmap(icon: File): Bitmap? {
        var bmp:Bitmap? = null
        try {

            // Only a parse failure is caught; an exception from opening the file propagates to the
            // caller.
            val svg = FileInputStream(icon).use { SVG.getFromInputStream(it) } // from File
            // The 100% width and height let the SVG scale to the canvas, so every icon fills the
            // fixed 1000x1000 ARGB_8888 bitmap.
            svg.setDocumentWidth("100%")
            svg.setDocumentHeight("100%")

            bmp = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)
            val canvasN = Canvas(bmp)
            svg.renderToCanvas(canvasN)
            return bmp
        } catch (e: SVGParseException) {
            System.out.print("SVGParseException " + e.message)
        }
        return null
    }

    override fun getPoi(id: Int): Observable<Poi> {
        return getPoiService().flatMapObservable { p -> fetchPoi(id, p) }
    }

    override fun getPoiCategories(): Observable<List<PoiCategory>> {
        return getPoiService()
            .flatMapObservable { stationsService -> fetchCategories(stationsService) }
    }

    fun loadCategoryIcon(category: PoiCategory): Observable<PoiCategory> {

        // The cached file name is the MD5 hex of the category's cacheKey, so a category with the
        // same key reuses the file already on disk.
        val icon =
            AppStorage.INSTANCE.getFileInFolder("poi", "${md5Hex(category.cacheKey)}.svg")

        var bmp:Bitmap? = null
        if (icon.exists()) {
            bmp = loadSvgBitmap(icon)

        } else {
            // A null icon URL throws inside the try, and that is logged like a failed download;
            // the category then keeps a null bitmap.
            try {
                SvgDownloader.download(category.icon!!, icon)
                bmp = loadSvgBitmap(icon)
            }
            catch (e: Exception) {
                Logger.error(e)
            }
        }
        category.bitmap = bmp
        // The download and rendering run synchronously before the Observable is built.
        return Observable.just(category);
    }

    fun getSelectedStopId(): String? {
            val code = UserPreferences.department.code
            // Department code "00" means no filter, and requests then receive a null stop id.
            return if (code == "00") null else code
        }

    /**
     * Assigned only by storeCategories and mutated in place by groupPoisByCategory.
     */
    lateinit var categoryCache: List<PoiCategory>

    fun getPoiService(): Maybe<ScoopService> {
            return ScoopClient.INSTANCE.getScoopService()
        }


}
