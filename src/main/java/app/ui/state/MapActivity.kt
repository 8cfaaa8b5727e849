/*
 * Hosts a HERE map fragment. onCreate inflates the subclass layout, finds the fragment, sets an
 * isolated disk cache and starts the engine; a successful engine callback registers gesture and
 * position listeners, centers on the city and runs the subclass's initial action. POI categories
 * and stations are drawn as markers inside MapContainer objects kept per label in a shared map,
 * and changes to them are guarded by lock. The paused flag records whether device positioning
 * runs, and onPause, onResume and instance saving keep it in step. render turns MapState values
 * from the translator into dialogs, refresh-spinner changes, or centering plus positioning.
 */
package app.ui.state

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseMvpActivity
import app.config2.AppConfig
import app.config2.setupToolbar
import app.config2.MarkerUtils
import app.config2.startRefreshing
import app.config2.stopRefreshing
import app.config2.TicketUtilsKt
import app.ids.ViewIds
import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.common.GeoPosition
import com.here.android.mpa.common.MapSettings
import com.here.android.mpa.common.OnEngineInitListener
import com.here.android.mpa.common.PositioningManager
import com.here.android.mpa.common.ViewObject
import com.here.android.mpa.mapping.AndroidXMapFragment
import com.here.android.mpa.mapping.Map
import com.here.android.mpa.mapping.MapContainer
import com.here.android.mpa.mapping.MapGesture
import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.model.Poi
import fr.torrolix.catp.repo.model.PoiCategory
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.map.MapTranslator
import fr.torrolix.catp.ui.map.MarkerState
import fr.cityway.android_v2.citura.R
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import app.logging.Logger

abstract class MapActivity : BaseMvpActivity<MapAction, MapState, MapTranslator>(), MapGesture.OnGestureListener, PositioningManager.OnPositionChangedListener {

    abstract fun initialAction(): () -> Unit

    abstract fun getLayoutId(): Int

    /**
     * Stays null when the layout has no map_fragment or it is not an AndroidXMapFragment; then
     * engine init never runs and map stays null.
     */
    var mapFragment: AndroidXMapFragment? = null

    /**
     * Assigned only after a successful engine init; members reach it through ?. so calls made
     * earlier do nothing.
     */
    var map: Map? = null
    var positioningManager: PositioningManager? = null

    // list of poi category container
    private val mapContainers: MutableList<MapContainer> = mutableListOf()

    // true while device positioning is not running
    private val paused = AtomicBoolean(true)

    // true when onPause stopped running positioning, so onResume restarts it
    private var positioningOnPause = false

    open fun onMapPanEnd() {}

    /**
     * Does not move the map itself: it posts an Animate action, and the result returns through
     * render as LocationAnimated.
     */
    fun centerOnDevice(animation: Map.Animation = Map.Animation.NONE, flag: Boolean = false) {
        addAction(MapAction.Animate(this, animation))
    }

    /**
     * Zoom is applied after the center, so the new zoom is taken around the new center.
     */
    fun centerOnPosition(lat: Double, lon: Double, animation: Map.Animation = Map.Animation.NONE, zoomLevel: Double = AppConfig.instance.defaultZoom) {
        map?.let {
            it.setCenter(GeoCoordinate(lat, lon), animation)
            it.setZoomLevel(zoomLevel)
        }
    }

    /**
     * The lazy delegate calls initialAction() once and keeps the lambda it returns; every
     * mapState() call runs that same lambda.
     */
    val mapState: () -> Unit by lazy { initialAction() }

    /**
     * Keyed by category label; stations use the fixed key "around_label_stop".
     */
    private val categoryContainers: ConcurrentHashMap<String, MapContainer> = ConcurrentHashMap<String, MapContainer>()

    // guards changes to the category containers
    val lock = Any()

    /**
     * The visible argument only applies to a newly created container; an existing one is returned
     * with whatever visibility it already has. The lookup runs outside the lock, creation inside
     * it.
     */
    fun getMapCategoryContainer(categoryLabel: String, visible: Boolean = false): MapContainer {
        if (categoryContainers.containsKey(categoryLabel)) {
            return categoryContainers[categoryLabel]!!
        }

        synchronized(lock) {
            val container = MapContainer()
            container.setVisible(visible)
            categoryContainers[categoryLabel] = container
            return container
        }
    }

    /**
     * Fetched through ViewModelProvider, so the same translator instance is returned for this
     * activity across configuration changes.
     */
    override fun createTranslator(): MapTranslator {

        return ViewModelProvider(this, BaseTranslator.factory).get(MapTranslator::class.java)
    }

    /**
     * A layout without refreshLayout makes both branches do nothing.
     */
    open fun setRefreshing2(refreshing: Boolean) {
        if(refreshing) {
            findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)?.apply {
                startRefreshing()
            }
        } else {
            findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout)?.apply {
                stopRefreshing()
            }
        }
    }

    /**
     * Order matters: map is stored and given default zoom and city center before mapState() runs,
     * so the subclass's initial action sees a configured map. On any error the engine is marked
     * not ready and nothing is registered.
     */
    private fun onEngineInit(error: OnEngineInitListener.Error) {
        if (error == OnEngineInitListener.Error.NONE) {
            ScoopApplication.setMapEngineReady(true)

            mapFragment?.mapGesture?.addOnGestureListener(this@MapActivity, 0, false)

            positioningManager = PositioningManager.getInstance()
            // Held weakly so the positioning manager does not keep the activity alive; onDestroy
            // still removes it explicitly.
            positioningManager?.addListener(WeakReference<PositioningManager.OnPositionChangedListener>(this@MapActivity))

            mapFragment?.map?.let {
                map = it
                it.setZoomLevel(AppConfig.instance.defaultZoom)
                it.setCenter(AppConfig.instance.cityCenter, Map.Animation.NONE)
                mapState()
            }
        } else {
            ScoopApplication.setMapEngineReady(false)
            TicketUtilsKt.logInfoWithTag("ERROR: Cannot initialize AndroidXMapFragment " + error.name, "")
            Logger.error(error.throwable)
        }
    }

    override fun onPanStart() {
        // nop
    }

    override fun onPanEnd() {
        onMapPanEnd()
    }

    override fun onMultiFingerManipulationStart() {
        // nop
    }

    override fun onMultiFingerManipulationEnd() {
        // nop
    }

    override fun onPinchLocked() {
        // nop
    }

    override fun onPinchZoomEvent(scaleFactor: Float, point: PointF?): Boolean {
        // nop
        return false
    }

    override fun onRotateLocked() {
        // nop
    }

    override fun onRotateEvent(rotateAngle: Float): Boolean {
        // nop
        return false
    }

    override fun onTiltEvent(angle: Float): Boolean {
        // nop
        return false
    }

    override fun onLongPressEvent(point: PointF?): Boolean {
        // nop
        return false
    }

    override fun onLongPressRelease() {
        // nop
    }

    override fun onTwoFingerTapEvent(point: PointF?): Boolean {
        // nop
        return false
    }

    override fun onPositionFixChanged(method: PositioningManager.LocationMethod, status: PositioningManager.LocationStatus) {
        //nop
    }

    override fun onPositionUpdated(method: PositioningManager.LocationMethod, position: GeoPosition, isMapMatched: Boolean) {
        //nop
    }

    /**
     * Needs both fine and coarse location permissions. paused is cleared before start() so that a
     * failed start can set it back. Returns the inverse of paused: false when a permission is
     * missing or start() reports failure.
     */
    fun startPositioning(): Boolean {
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            paused.set(false)

            val locationMethod = PositioningManager.LocationMethod.GPS_NETWORK

            positioningManager?.let {
                if (it.start(locationMethod)) {
                    map?.let {
                        it.positionIndicator?.let {
                            it.setVisible(true)
                        }
                    }
                }
                else {
                    this.paused.set(true)
                }
            }
        }
        else {
            this.paused.set(true)
        }

        return !this.paused.get()
    }

    /**
     * Marks paused first, then hides the position indicator and stops the manager.
     */
    fun stopPositioning() {
        paused.set(true)

        map?.let {
            it.positionIndicator?.let {
                it.setVisible(false)
            }
        }

        positioningManager?.let {
            it.stop()
        }
    }

    /**
     * The layout must be set before initMapFragment, which looks up the fragment by id, and before
     * setToolbarLogo, which looks up toolbar views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initMapFragment()
        setToolbarLogo()


    }

    /**
     * Markers are cleared under lock before the listeners are removed and the activity is torn
     * down.
     */
    override fun onDestroy() {
        synchronized(lock) {
            categoryContainers.forEach { it.value.removeAllMapObjects() }
        }

        positioningManager?.let { it.removeListener(this@MapActivity) }

        mapFragment?.let {
            it.mapGesture?.let {
                it.removeOnGestureListener(this@MapActivity)
            }
        }

        super.onDestroy()
    }

    override fun onTapEvent(point: PointF?): Boolean {
        // nop
        return false
    }

    override fun onDoubleTapEvent(point: PointF?): Boolean {
        // nop
        return false
    }

    override fun onMapObjectsSelected(entityList: List<ViewObject>?): Boolean {
        // nop
        return false
    }

    /**
     * Remembers whether positioning was running. Example: running → positioningOnPause = true,
     * stopPositioning sets paused true → onResume sees the flag and restarts.
     */
    override fun onPause() {
        positioningOnPause = !paused.get()
        if (positioningOnPause) {
            stopPositioning()
        }

        super.onPause()
    }

    /**
     * paused is restored before super, so the value is in place before onResume reads it.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

        paused.set(savedInstanceState.getBoolean("paused"))
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Restarts when paused says positioning was on or when onPause stopped it.
     */
    override fun onResume() {
        super.onResume()

        if (!paused.get() || positioningOnPause) {
            startPositioning()
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {

        outState.putBoolean("paused", paused.get())
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return true
    }

    /**
     * If the isolated cache path cannot be set, an alert is shown and init is skipped, so the
     * engine never starts and map stays null.
     */
    fun initMapFragment() {
        val f = supportFragmentManager.findFragmentById(R.id.map_fragment)
        if (f != null && f is AndroidXMapFragment) {
            mapFragment = f
        }

        val isolatedCachePathSet = MapSettings.setIsolatedDiskCacheRootPath(cacheDir.absolutePath + File.separator + ".here-maps", "fr.cityway.android_v2.citura.HERE_ACTION")

        if (!isolatedCachePathSet) {
            showAlert(getString(R.string.common_alert_freespace), null)
            return
        }

        mapFragment?.init ({ error -> onEngineInit(error) })
    }

    /**
     * The logo view is made visible with the given drawable before the toolbar views are handed to
     * setupToolbar.
     */
    fun setToolbarLogo(logo: Int = R.drawable.home_logo_header) {
        findViewById<ImageView>(ViewIds.toolbar_logo).apply {
            visibility = View.VISIBLE
            setImageResource(logo)
        }

        setupToolbar(
                findViewById<Toolbar>(ViewIds.toolbar),
                findViewById<ImageView>(ViewIds.toolbar_logo),
                findViewById<androidx.constraintlayout.widget.Group>(ViewIds.group_logo_department),
                findViewById<TextView>(ViewIds.departmentName),
                findViewById<ImageView>(ViewIds.region_logo),
                findViewById<ImageView>(ViewIds.department_logo),
                this)
    }

    /**
     * The id is parsed as an integer, so a non-numeric id throws NumberFormatException; negative
     * ids and a null poi list give null. An existing container is emptied and refilled, and each
     * marker takes the container's current visibility.
     */
    fun createCategoryContainer(category: PoiCategory): MapContainer? {
        if (Integer.parseInt(category.id) < 0) {
            return null
        }

        category.poi ?: return null

        val container = getMapCategoryContainer(category.label)

        synchronized(lock) {
            container.removeAllMapObjects()
            category.poi.forEach { poi: Poi ->
                MarkerUtils.createPoiMarker(poi, category)?.apply {
                    setVisible(container.isVisible)
                    container.addMapObject(this)
                }
            }
        }

        return container
    }

    /**
     * A category with id "-1" is not drawn; it posts ShowCategories with the whole list instead.
     * mapContainers is not cleared here, so the returned list also holds the containers added by
     * earlier calls.
     */
    fun createCategoryContainers(poiCategories: List<PoiCategory>): List<MapContainer> {
        poiCategories.forEach { category: PoiCategory ->
            if ("-1" == category.id) {
                addAction(MapAction.ShowCategories(poiCategories))
                return@forEach
            }

            createCategoryContainer(category)?.apply {
                mapContainers.add(this)
            }
        }

        return mapContainers
    }

    /**
     * A new station container starts hidden (getMapCategoryContainer defaults visible to false).
     * Its markers are added without their own setVisible call, unlike POI markers.
     */
    open fun createStationContainer(stations: List<Station>): MapContainer {
        val container = getMapCategoryContainer("around_label_stop")
        synchronized(lock) {
            container.removeAllMapObjects()
            stations.forEach { station : Station ->
                MarkerUtils.createStationMarker(station)?.apply {
                    container.addMapObject(this)
                }
            }
        }

        return container
    }

    /**
     * Text logs a placeholder when its text is null. LocationAnimated centers at zoom 17 and then
     * starts positioning. Any state not listed here is ignored.
     */
    override fun render(ui: MapState) {
        when(ui) {
            is MapState.Text -> {
                Logger.log(ui.text ?: "<empty message>")
                setRefreshing2(false)
            }
            is MapState.Empty -> {
                showMessageDialog(R.string.common_alert_network_error)
                setRefreshing2(false)
            }
            is MapState.Loading -> {
                showMessageDialog(R.string.common_alert_network_error)
                setRefreshing2(false)
            }
            is MapState.Done -> {
                showMessageDialog(R.string.common_alert_error)
                setRefreshing2(false)
            }
            is MapState.Toggle -> {
                setRefreshing2(ui.enabled)
            }
            is MapState.LocationAnimated -> {
                centerOnPosition(ui.location.latitude, ui.location.longitude, ui.animation, 17.0)
                startPositioning()
            }
            else -> {
            }
        }
    }

    /**
     * Only labels that already have a container are touched, so unknown categories never create
     * one here. A container is visible only when its state is SELECTED. The lock is taken once per
     * item.
     */
    fun updateCategoryVisibility(selectedCategories: List<PoiCategorySelection>) {
        selectedCategories.forEach {
            synchronized(lock) {
                if (categoryContainers.containsKey(it.poiCategory.label)) {
                    getMapCategoryContainer(it.poiCategory.label).setVisible(it.selected == MarkerState.SELECTED)
                }
            }
        }
    }

}
