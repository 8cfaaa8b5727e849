package app.repository

import android.graphics.Bitmap
import android.graphics.Canvas
import api.ScoopClient
import api.ScoopClient.ScoopService
import app.api.PoiApi
import app.config.UserPreferences
import app.config2.AppStorage
import app.config2.md5Hex
import app.download.SvgDownloader
import app.logging.Logger
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import fr.torrolix.catp.repo.model.Poi
import fr.torrolix.catp.repo.model.PoiCategory
import java.io.File
import java.io.FileInputStream
import of.awh_2
import of.e_2
import of.h_2

object PoiRepository: PoiApi {

    fun fetchPoi(poiId: Int, serviceApi: ScoopService): h_2<Poi> {

        return serviceApi.getPoi(poiId, getSelectedStopId())    }

    fun fetchCategories(serviceApi: ScoopService): h_2<List<PoiCategory>> {

        return serviceApi.getPoiCategories( getSelectedStopId())
            .B { p -> storeCategories(p) }
            .H { poiCategories: List<PoiCategory> -> fetchPoisByCategories(serviceApi, poiCategories) }
            .V { p: List<Poi> -> groupPoisByCategory(p) }
    }

    fun storeCategories(p: List<PoiCategory>) {
       categoryCache = p
    }

    fun fetchPoisByCategories(serviceApi: ScoopService, poiCategories: List<PoiCategory>): h_2<List<Poi>> {
        // With no categories, no POI request is made and an empty list is returned.
        return if (poiCategories.isNotEmpty()) {
            serviceApi.getPois(
                categoryIds(poiCategories).toTypedArray().contentToString(), getSelectedStopId()
            )

        } else {
            e_2.S(ArrayList())
        }
    }

    fun groupPoisByCategory(poiList: List<Poi>): List<PoiCategory> {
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

            val svg = SVG.getFromInputStream(FileInputStream(icon)) // from File
            svg.i("100%")
            svg.h("100%")

            // Every icon renders to a fixed 1000x1000 ARGB_8888 bitmap at 4 bytes per pixel, about
            // 4 MB each.
            bmp = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)
            val canvasN = Canvas(bmp)
            svg.renderToCanvas(canvasN)
            return bmp
        } catch (e: SVGParseException) {
            System.out.print("SVGParseException " + e.message)
        }
        return null
    }

    override fun getPoi(id: Int): e_2<Poi> {
        return getPoiService().awf { p -> fetchPoi(id, p) }
    }

    override fun getPoiCategories(): e_2<List<PoiCategory>> {
        return getPoiService()
            .awf { stationsService -> fetchCategories(stationsService) }
    }

    fun loadCategoryIcon(category: PoiCategory): e_2<PoiCategory> {

        val icon =
            AppStorage.getFileInFolder("poi", "${md5Hex(category.cacheKey)}.svg")

        var bmp:Bitmap? = null
        if (icon.exists()) {
            bmp = loadSvgBitmap(icon)

        } else {
            try {
                // A null icon URL throws here and, like a failed download, is logged and leaves
                // the bitmap null.
                SvgDownloader.download(category.icon!!, icon)
                bmp = loadSvgBitmap(icon)
            }
            catch (e: Exception) {
                Logger.error(e)
            }
        }
        category.bitmap = bmp
        return e_2.S(category);
    }

    fun getSelectedStopId(): String? {
            val code = UserPreferences.getDepartment().code
            // A department code of "00" is returned as null rather than as a stop id.
            return if (code == "00") null else code
        }

    /**
     * Set only by storeCategories; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryCache: List<PoiCategory>

    fun getPoiService(): awh_2<ScoopService> {
            return ScoopClient.getScoopService()
        }


}
