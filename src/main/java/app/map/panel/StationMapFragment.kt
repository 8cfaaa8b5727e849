package app.map.panel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.MapView2
import app.config.BasketHelper
import app.config.BasketHelper.isHomeEnabled
import app.config.CrashReporter
import app.config.MapHelper
import app.config.ProfileViewHelper
import app.resources3.ColorRes
import app.resources3.DrawableIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import androidx.core.content.ContextCompat
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.service.model.Stop

/**
 * Integrate Map to DrawerFragment.
 */
public abstract class StationMapFragment<Action, State, Translator : BaseTranslator<Action, State>>
    : DrawerFragment<Action, State, Translator>(), MapView2 {

    private var mapFab : ImageView? = null
    private var googleMap : GoogleMap? = null
    private var mapCreated = false
    private var mapLayoutDisplayed = false
    private var cameraPosition = 0
    private var stationActivated : String? = null
    private var center : LatLng? = null
    private var centerZoom = 0F
    private var savedBundle : Bundle? = null

    /**
     * Set the camera position value.
     */
    public override fun setMapType(type : Int) {
        // The map type is stored as the cameraPosition value and saved under KEY_CAMERA_POSITION.
        cameraPosition = type
    }

    /**
     * Refresh the map markers.
     */
    override fun reset() {
        updateMapMarkers()
    }

    /**
     * Get fragment title resource identifier
     * @return fragment title resource identifier
     */
    override fun getTitleRes() : Int {
        return StringResources.map_title
    }

    /**
     * Set the activated station and update its details.
     */
    public override fun addMarker(stationId : String?) {
        // The id is stored even when the map is disabled, so it can still be saved and restored,
        // but the details are refreshed only when enabled.
        stationActivated = stationId
        if (BasketHelper.isGeoEnabled() && isHomeEnabled()) {
            updateStationDetails()
        }
    }

    /**
     * Get center of the map.
     * @return center of the map, defined with a [LatLng]
     */
    public override fun getCenter() : LatLng? {
        return center
    }

    /**
     * Get camera position of the map.
     * @return camera position of the map
     */
    public override fun getCameraPosition() : Int {
        return cameraPosition
    }

    /**
     * Get zoom of the map.
     * @return zoom of the map
     */
    public override fun getZoom() : Float {
        return centerZoom
    }

    /**
     * Get map fab reference.
     * @return map fab reference
     */
    fun getMapFab() : ImageView? {
        return mapFab
    }

    /**
     * Check if the map layout is displayed.
     * @return map layout display status
     */
    fun isMapLayoutDisplayed() : Boolean {
        return mapLayoutDisplayed
    }

    /**
     * Update map fab on click listener based on map layout display status.
     */
    fun updateMapFab() {

        if (BasketHelper.isGeoEnabled() && isHomeEnabled()) {

            // Set map fab visibility to visible.
            getMapFab()?.visibility = View.VISIBLE
            // Set map fab on click listener.
            getMapFab()?.setOnClickListener {

                // Check that the map is enabled.
                if (BasketHelper.isGeoEnabled()) {
                    // Change map layout display status.
                    setMapLayoutDisplayed(!isMapLayoutDisplayed())
                    // Check if initialisation of map is needed.
                    if (isMapLayoutDisplayed() && !mapCreated && googleMap == null) {
                        // Initialise map.
                        createMapView()
                    }
                }
            }
        }
        // Map is disabled.
        else {
            // Disable map.
            view?.findViewById<View>(ResourceIds.panel_map_container_with_station_details)!!.visibility = View.GONE
            // Disable fab.
            getMapFab()?.visibility = View.GONE
            // Disable listener
            getMapFab()?.setOnClickListener(null)
        }
    }

    /**
     * Initialise map view.
     */
    fun createMapView() {

        if (BasketHelper.isGeoEnabled()) {

            // attach comes before the home check, so it runs even when the MapView is never
            // created.
            MapHelper.attach(this@StationMapFragment)
            if (isHomeEnabled()) {
                if (view?.findViewById<View>(ResourceIds.panel_map_content) != null) {
                    val mapView = view?.findViewById<MapView>(ResourceIds.panel_map_content)!!
                    // Initialise map view.
                    if (savedBundle != null) {
                        // The MapView state is nested under KEY_BUNDLE by onSaveInstanceState. It
                        // is passed back only on the first creation after a recreate; otherwise
                        // onCreate gets null and starts fresh.
                        if (savedBundle!!.containsKey(KEY_BUNDLE)) {
                            val mapViewSavedInstanceState = savedBundle!!.getBundle(KEY_BUNDLE)
                            mapView.onCreate(mapViewSavedInstanceState)
                        }
                        else {
                            mapView.onCreate(null)
                        }
                    }
                    else {
                        mapView.onCreate(null)
                    }
                    // Save state.
                    mapCreated = true
                    // Launch integration and callback.
                    MapHelper.setup(mapView, this@StationMapFragment, viewLifecycleOwner)
                    // Make announce of map displayed.
                    announceMapTitle()
                }
            }
        }
    }

    /**
     * Bind the profile view.
     */
    fun setupViewTooltip(view : View) {
        if (BasketHelper.isGeoEnabled()) {
            ProfileViewHelper.bindProfileWithListener(view, activity) { }
        } else {
            ProfileViewHelper.bindProfile(view, activity)
        }
    }

    /**
     * The Fragment's UI is being destroyed. This is called before [.onDestroy].
     */
    public override fun onDestroyView() {
        try {
            if (BasketHelper.isGeoEnabled() && isHomeEnabled()) {
                // Clear map if exists.
                googleMap?.let {
                    // The GoogleMap is cleared and dropped before MapView.onDestroy, so nothing
                    // touches it after the view is destroyed.
                    it.clear()
                    googleMap = null
                }
                // Notify map destroyed.
                if (mapCreated && view?.findViewById<View>(ResourceIds.panel_map_content) != null) {
                    view?.findViewById<MapView>(ResourceIds.panel_map_content)!!.onDestroy()
                }
                // Restore status.
                mapCreated = false
            }
        } catch (e : Exception) {
            CrashReporter.log(e)
        }
        // Restore status.
        mapCreated = false
        // Map teardown runs before super.onDestroyView, while the view can still be found.
        super.onDestroyView()
    }

    /**
     * The system has asked that all in-memory caches be flushed in an attempt to alleviate memory pressure.
     */
    public override fun onLowMemory() {
        super.onLowMemory()
        if (BasketHelper.isGeoEnabled() && isHomeEnabled()) {
            // Notify low memory.
            if (mapCreated && view?.findViewById<View>(ResourceIds.panel_map_content) != null) {
                // Only forwarded once the MapView has been created through createMapView.
                view?.findViewById<MapView>(ResourceIds.panel_map_content)!!.onLowMemory()
            }
        }
    }

    /**
     * Callback triggered when the google map is ready to be used.
     * @param googleMap map of layout
     */
    @SuppressLint("MissingPermission")
    public override fun onMapReady(googleMap : GoogleMap) {

        // Save map reference.
        this.googleMap = googleMap
        // Keep creation flag.
        mapCreated = true
        // Launch notification.
        if (view?.findViewById<View>(ResourceIds.panel_map_content) != null) {
            // The map is created lazily from the fab click, usually while the fragment is already
            // started and resumed, so those callbacks will not fire again; the MapView is started
            // and resumed here by hand.
            view?.findViewById<MapView>(ResourceIds.panel_map_content)!!.onStart()
            view?.findViewById<MapView>(ResourceIds.panel_map_content)!!.onResume()
        }
    }

    /**
     * The Fragment is no longer resumed. This is generally tied to [Activity.onPause] of the containing Activity's lifecycle.
     */
    public override fun onPause() {
        try {
            if (BasketHelper.isGeoEnabled() && isHomeEnabled()) {
                // Notify map paused.
                if (mapCreated && view?.findViewById<View>(ResourceIds.panel_map_content) != null) {
                    // This try is nested so that a failure in MapView.onPause still lets the fab
                    // be hidden below.
                    try {
                        view?.findViewById<MapView>(ResourceIds.panel_map_content)!!.onPause()
                    } catch (e : Exception) {
                        CrashReporter.log(e)
                    }
                }
                // Toggle fab visibility.
                getMapFab()?.visibility = View.GONE
            }
        } catch (e : Exception) {
            CrashReporter.log(e)
        }
        // The map is paused before the fragment itself, the reverse of onResume, which resumes the
        // fragment first.
        super.onPause()
    }

    /**
     * The Fragment is resumed. This is generally tied to [Activity.onResume] of the containing Activity's lifecycle.
     */
    public override fun onResume() {
        super.onResume()
        try {
            if (BasketHelper.isGeoEnabled() && isHomeEnabled()) {
                // Notify map resume.
                if (mapCreated && view?.findViewById<View>(ResourceIds.panel_map_content) != null) {
                    try {
                        view?.findViewById<MapView>(ResourceIds.panel_map_content)!!.onResume()
                    } catch (e : Exception) {
                        CrashReporter.log(e)
                    }
                }
                // This undoes the fab hiding done in onPause.
                getMapFab()?.visibility = View.VISIBLE
            }
        } catch (e : Exception) {
            CrashReporter.log(e)
        }
    }

    /**
     * Called to ask the fragment to save its current dynamic state, so it can later be reconstructed in
     * a new instance of its process is restarted.
     */
    public override fun onSaveInstanceState(outState : Bundle) {
        if (BasketHelper.isGeoEnabled() && isHomeEnabled()) {
            // These keys are written only while the feature and home are enabled; restoreState
            // reads each one only if it is present, so absent keys leave the current values.
            outState.putBoolean(KEY_LAYOUT_DISPLAYED, mapLayoutDisplayed)
            outState.putInt(KEY_CAMERA_POSITION, cameraPosition)
            outState.putString(KEY_STATION_ACTIVATED, stationActivated)
            // Latitude and longitude are written only together, and restoreState rebuilds the
            // center only when both are present; a null center is therefore kept as null.
            if (center != null) {
                outState.putDouble(KEY_CENTER_LAT, center!!.latitude)
                outState.putDouble(KEY_CENTER_LNG, center!!.longitude)
            }
            outState.putFloat(KEY_CENTER_ZOOM, centerZoom)
            // The MapView state is saved even if the map was never created; createMapView checks
            // for KEY_BUNDLE before using it.
            if (view?.findViewById<View>(ResourceIds.panel_map_content) != null) {
                val bundle = Bundle()
                view?.findViewById<MapView>(ResourceIds.panel_map_content)!!.onSaveInstanceState(bundle)
                outState.putBundle(KEY_BUNDLE, bundle)
            }
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * The Fragment is visible to the user. This is generally tied to [Activity.onStart] of the containing Activity's lifecycle.
     */
    public override fun onStart() {
        super.onStart()
        try {
            if (BasketHelper.isGeoEnabled() && isHomeEnabled()) {
                // Notify map started.
                if (mapCreated && view?.findViewById<View>(ResourceIds.panel_map_content) != null) {
                    try {
                        view?.findViewById<MapView>(ResourceIds.panel_map_content)!!.onStart()
                    } catch (e : Exception) {
                        CrashReporter.log(e)
                    }
                }
            }
        } catch (e : Exception) {
            CrashReporter.log(e)
        }
    }

    /**
     * The Fragment is no longer started. This is generally tied to [Activity.onStop] of the containing Activity's lifecycle.
     */
    public override fun onStop() {
        try {
            // Hide map layout.
            setMapLayoutDisplayed(false)
            if (BasketHelper.isGeoEnabled() && isHomeEnabled()) {
                // Notify map stopped.
                if (mapCreated && view?.findViewById<View>(ResourceIds.panel_map_content) != null) {
                    try {
                        view?.findViewById<MapView>(ResourceIds.panel_map_content)!!.onStop()
                    } catch (e : Exception) {
                        CrashReporter.log(e)
                    }
                }
            }
        } catch (e : Exception) {
            CrashReporter.log(e)
        }
        super.onStop()
    }

    /**
     * Called immediately after [.onCreateView] has returned, but before any saved state has been restored in to the view.
     */
    public override fun onViewCreated(view : View, savedInstanceState : Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Initialise map fab reference.
        if (mapFab == null) {
            // The fab is looked up in this fragment's view first, then in the host activity's
            // view.
            mapFab = view.findViewById(ResourceIds.fab_map_access)
        }

        if (mapFab == null) {
            mapFab = requireActivity().findViewById(ResourceIds.fab_map_access)
        }

        // Save data.
        savedBundle = savedInstanceState

        setupViewTooltip(view)

        // Setup sliding panel.
        setupSlidingPanel()
        // Setup details station.
        updateStationDetails()
        // Update visibility of map fab.
        if (isHomeEnabled()) {
            updateMapFab()
        }
    }

    public override fun onViewStateRestored(savedInstanceState : Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restore state.
        restoreState(savedInstanceState)
    }

    /**
     * Setup sliding up panel.
     */
    fun setupSlidingPanel() {
        // Initialise sliding panel.
        if (view?.findViewById<View>(ResourceIds.sliding_layout) != null) {
            // The panel always starts HIDDEN, whatever the feature flags; updateStationDetails
            // then collapses it if a known station is active.
            view?.findViewById<SlidingUpPanelLayout>(ResourceIds.sliding_layout)!!.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
        }
        // Show content.
        if (BasketHelper.isGeoEnabled() && isHomeEnabled()) {
            // Add listener for panel status
            if (view?.findViewById<View>(ResourceIds.sliding_layout) != null) {
                view?.findViewById<SlidingUpPanelLayout>(ResourceIds.sliding_layout)!!.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {

                    override fun onPanelSlide(panel : View, slideOffset : Float) {
                    }

                    override fun onPanelStateChanged(panel : View, previousState : SlidingUpPanelLayout.PanelState, newState : SlidingUpPanelLayout.PanelState) {
                        // EXPANDED shows the down arrow and COLLAPSED the up arrow; other states
                        // keep the current image.
                        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                            view?.findViewById<ImageView>(ResourceIds.panel_station_details_image)!!.setImageResource(DrawableIds.arrow_down)
                        } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                            view?.findViewById<ImageView>(ResourceIds.panel_station_details_image)!!.setImageResource(DrawableIds.arrow_up)
                        }

                        // Update arrow color
                        view?.findViewById<ImageView>(ResourceIds.panel_station_details_image)!!.setColorFilter(ContextCompat.getColor(requireActivity().applicationContext, ColorRes.tickets_c3), PorterDuff.Mode.MULTIPLY)
                    }
                })
            }
        }
    }

    /**
     * Update map markers.
     */
    fun updateMapMarkers() {
        // Enable or disable map from configuration.
        if (BasketHelper.isGeoEnabled() && isHomeEnabled()) {
            // Launch filling of markers.
            MapHelper.updateMarkers(this@StationMapFragment, googleMap)
        }
    }

    /**
     * Toggle panel display or hide.
     * @return indicator of display enable
     */
    fun togglePanel() : Boolean {
        // Returns true whenever the map layout was displayed on entry, even if no sliding layout
        // is found. Each call steps one state back: EXPANDED to COLLAPSED, COLLAPSED to HIDDEN,
        // any other state closes the map layout.
        var displayed = false
        // Check if map layout is displayed.
        if (mapLayoutDisplayed) {
            // Switch sliding panel display.
            if (view?.findViewById<View>(ResourceIds.sliding_layout) != null) {
                if (view?.findViewById<SlidingUpPanelLayout>(ResourceIds.sliding_layout)!!.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    view?.findViewById<SlidingUpPanelLayout>(ResourceIds.sliding_layout)!!.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                } else if (view?.findViewById<SlidingUpPanelLayout>(ResourceIds.sliding_layout)!!.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    view?.findViewById<SlidingUpPanelLayout>(ResourceIds.sliding_layout)!!.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                } else {
                    // Hide map layout.
                    setMapLayoutDisplayed(false)
                }
            }
            // Notify status.
            displayed = true
        }
        // Return enable status.
        return displayed
    }

    /**
     * Clear the markers from the map.
     */
    public override fun clearMarkers() {
        if (BasketHelper.isGeoEnabled() && isHomeEnabled()) {
            // Close sliding panel.
            if (view?.findViewById<View>(ResourceIds.sliding_layout) != null) {
                view?.findViewById<SlidingUpPanelLayout>(ResourceIds.sliding_layout)!!.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            }
            // Restore state.
            stationActivated = null
        }
    }

    /**
     * Restore map state from saved state.
     */
    fun restoreState(savedInstanceState : Bundle?) {

        // Check for saved state.
        if (savedInstanceState == null) {
            return
        }
        if (BasketHelper.isGeoEnabled() && isHomeEnabled()) {
            // Restore layout displayed status.
            if (savedInstanceState.containsKey(KEY_LAYOUT_DISPLAYED)) {
                mapLayoutDisplayed = savedInstanceState.getBoolean(KEY_LAYOUT_DISPLAYED)
            }
            // Restore camera position.
            if (savedInstanceState.containsKey(KEY_CAMERA_POSITION)) {
                cameraPosition = savedInstanceState.getInt(KEY_CAMERA_POSITION)
            }
            // Restore activated station.
            if (savedInstanceState.containsKey(KEY_STATION_ACTIVATED)) {
                stationActivated = savedInstanceState.getString(KEY_STATION_ACTIVATED)
            }
            // Restore center.
            if (savedInstanceState.containsKey(KEY_CENTER_LAT) && savedInstanceState.containsKey(KEY_CENTER_LNG)) {
                val latitude = savedInstanceState.getDouble(KEY_CENTER_LAT)
                val longitude = savedInstanceState.getDouble(KEY_CENTER_LNG)
                center = LatLng(latitude, longitude)
            }
            // Restore center zoom.
            if (savedInstanceState.containsKey(KEY_CENTER_ZOOM)) {
                centerZoom = savedInstanceState.getFloat(KEY_CENTER_ZOOM)
            }
        }
    }

    /**
     * Set map layout display status.
     * @param displayed display status of map layout
     */
    @SuppressLint("MissingPermission")
    fun setMapLayoutDisplayed(displayed : Boolean) {
        // Update status.
        mapLayoutDisplayed = BasketHelper.isGeoEnabled() && isHomeEnabled() && displayed
        // Check for content.
        if (mapLayoutDisplayed) {

            // Hide main panel.
            view?.findViewById<ConstraintLayout>(ResourceIds.panel_home_main)!!.visibility = View.GONE
            view?.findViewById<View>(ResourceIds.panel_map_container_with_station_details)!!.visibility = View.VISIBLE
            // Update title.
            showMapTitle()
        }
        else {
            // Show main panel.
            view?.findViewById<ConstraintLayout>(ResourceIds.panel_home_main)!!.visibility = View.VISIBLE
            view?.findViewById<View>(ResourceIds.panel_map_container_with_station_details)!!.visibility = View.GONE
            // Update title.
            showDefaultTitle()
        }
    }

    /**
     * Announce map title through accessibility.
     */
    fun announceMapTitle() {
        // Check if context is attached.
        if (context != null) {
            // Check if accessibility is available
            val am = requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (am.isEnabled) {
                // Create dedicated event accessibility
                val event = AccessibilityEvent.obtain()
                // An announcement event makes enabled accessibility services speak the map title
                // without moving focus.
                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                event.className = javaClass.name
                event.packageName = requireContext().packageName
                event.text.add(getString(StringResources.map_title))
                // Launch event accessibility
                am.sendAccessibilityEvent(event)
            }
        }
    }

    /**
     * Update title to show the map title.
     */
    open fun showMapTitle() {
        // Update title.
        setTitleRes(StringResources.map_title)
    }

    /**
     * Update title to show the fragment title.
     */
    open fun showDefaultTitle() {
        // Update title.
        setTitleRes(getTitleRes())
    }

    /**
     * Update station details.
     */
    fun updateStationDetails() {
        // Enable or disable map from configuration.
        if (BasketHelper.isGeoEnabled() && isHomeEnabled() && stationActivated != null) {
            if (stationActivated == null) {
                return
            }
            // A station id that is not among the known stops hides the panel instead of showing
            // stale details.
            val stop : Stop? = MapHelper.getStops()[stationActivated]
            if (stop != null) {
                view?.findViewById<AppCompatTextView>(ResourceIds.panel_station_details_title)!!.text = stop.name
                if (view?.findViewById<View>(ResourceIds.sliding_layout) != null) {
                    // Details open COLLAPSED, not EXPANDED; togglePanel then closes them step by
                    // step.
                    view?.findViewById<SlidingUpPanelLayout>(ResourceIds.sliding_layout)!!.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                }
            } else {
                if (view?.findViewById<View>(ResourceIds.sliding_layout) != null) {
                    view?.findViewById<SlidingUpPanelLayout>(ResourceIds.sliding_layout)!!.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                }
            }
        } else {
            if (view?.findViewById<View>(ResourceIds.sliding_layout) != null) {
                view?.findViewById<SlidingUpPanelLayout>(ResourceIds.sliding_layout)!!.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            }
        }
    }

    /**
     * Store map center and zoom.
     */
    public override fun moveCamera(latLng : LatLng?, zoom : Float) {
        // Only the values are stored here; the map is not moved. They are kept for getCenter,
        // getZoom and instance state.
        center = latLng
        centerZoom = zoom
    }

    /**
     * Re-apply the current map layout display status.
     */
    fun refreshMapLayout() {
        // Update state again.
        setMapLayoutDisplayed(mapLayoutDisplayed)
    }

    /**
     * Check if fab is visible.
     * @return visibility status.
     */
    public override fun isFabVisible() : Boolean {
        // Always true, whatever the fab's actual visibility.
        return true
    }

    public companion object {

        /**
         * These keys share the fragment's saved state Bundle, so they must stay stable and
         * distinct from other keys stored there.
         */
        private const val KEY_BUNDLE = "MAP_BUNDLE"
        private const val KEY_LAYOUT_DISPLAYED = "MAP_LAYOUT_DISPLAYED"
        private const val KEY_CAMERA_POSITION = "MAP_CAMERA_POSITION"
        private const val KEY_STATION_ACTIVATED = "MAP_STATION_ACTIVATED"
        private const val KEY_CENTER_LAT = "MAP_CENTER_LAT"
        private const val KEY_CENTER_LNG = "MAP_CENTER_LNG"
        private const val KEY_CENTER_ZOOM = "MAP_CENTER_ZOOM"
    }
}
