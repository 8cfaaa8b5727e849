/*
 * Runs a route search screen over a map. The user picks a departure and a destination through a
 * point-of-interest search screen and chooses a departure or arrival time. The search is sent as a
 * route request action, and its results come back through render as map states. Each chosen
 * address is stored in the tag of its station text view, and saving, restoring, swapping and
 * searching all read those tags. Picking a result builds its polylines off the main thread and
 * shows a detail list, whose traffic entries open a second sheet.
 */
package fr.torrolix.catp.ui.itinerary

import app.adapters.GenericListAdapter
import app.adapters.ItineraryDetailAdapter
import app.adapters.ItineraryListAdapter
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.state.MapAction
import app.ui.state.MapActivity
import app.ui.state.MapState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.common.GeoPolyline
import com.here.android.mpa.mapping.Map
import com.here.android.mpa.mapping.MapContainer
import com.here.android.mpa.mapping.MapMarker
import com.here.android.mpa.mapping.MapPolyline
import com.tbruyelle.rxpermissions2.RxPermissions
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.ItineraryResponse
import fr.torrolix.catp.repo.model.Polyline
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.torrolix.catp.ui.home.HomeActivity
import fr.torrolix.catp.ui.search.SearchPointsOfInterestActivity
import fr.cityway.android_v2.citura.R
import app.ids.ViewIds
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import utils.buildDateTimePicker
import app.config2.clearAppState
import app.config2.TicketUtilsKt
import app.config2.MarkerUtils
import app.config2.IntentExtensionsKt
import app.config2.hideView
import app.config2.isViewVisible
import app.config2.setGradientColor
import app.config2.UiUtilsKt
import app.config2.showSnackbarMessage
import app.config2.showView
import java.util.Date
import kotlin.math.roundToInt

/**
 * Actions go out through addAction, and the replies handled here arrive as MapState values in
 * render.
 */
class ItineraryActivity : MapActivity() {

    /**
     * Holds both the result list and the selected route's details. onCreate hides it, and
     * showRoutePoints collapses it when results arrive.
     */
    private val itinerariesSheet: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(findViewById<View>(ViewIds.itineraries_slide_up))
    }

    /**
     * Lists traffic info for the selected route. Its view is also shown and hidden directly, so
     * onBackPressed checks both the sheet state and the view's visibility.
     */
    private val infoTrafficSheet: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(findViewById<View>(ViewIds.info_traffic_slide_up))
    }

    /**
     * A click on any row calls itinerarySelected with that row's response.
     */
    private val itineraryAdapter: ItineraryListAdapter by lazy {
        ItineraryListAdapter(::itinerarySelected, mutableListOf())
    }

    /**
     * Starts with no response; onItineraryContainerReady fills it through setItineraryResponse.
     */
    private val selectedItineraryAdapter: ItineraryDetailAdapter by lazy {
        ItineraryDetailAdapter(::infoTrafficSelected, null)
    }

    /**
     * Endpoints of the first result's route, as pairs read from its polylines. The value is null
     * when no polyline holds a full coordinate.
     */
    private var departureCoordinate: Pair<Double, Double>? = null
    private var destinationCoordinate: Pair<Double, Double>? = null

    /**
     * True when the chosen time is a departure time and false when it is an arrival time. It is
     * sent with each route request and toggled by the two checkbox rows.
     */
    private var isDeparture: Boolean = true
    /**
     * Pending background build of a selected route. It is disposed when another route is picked,
     * so the older build's container is never delivered.
     */
    private var itineraryDisposable: Disposable? = null
    /**
     * Keeps the traffic sheet callback from being registered again on every traffic entry tap.
     */
    private var infoTrafficCallbackAdded: Boolean = false
    /**
     * Holds the moment the screen was created until the date picker replaces it.
     */
    private var selectedDate: Date = Date()

    private val departureMarkerInstance by lazy {
        MapMarker().apply {
            setIcon(MarkerUtils.getPositionImage())
        }
    }

    private val destinationMarkerInstance by lazy {
        MapMarker().apply {
            setIcon(MarkerUtils.getArrivalImage())
        }
    }

    /**
     * Holds both endpoint markers. It is attached to the map once, on first access, and afterwards
     * only its contents change.
     */
    private val routeContainer by lazy {
        MapContainer().apply {
            addMapObject(departureMarkerInstance)
            addMapObject(destinationMarkerInstance)
            map?.addMapObject(this)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_itinerary

    /**
     * No action is run at start-up.
     */
    override fun initialAction(): () -> Unit = {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<FloatingActionButton>(ViewIds.centerCurrentLocationFAB).setOnClickListener(::onLocateClick)

        setupDepartureClicks()
        setupItineraryList()
        setupSelectedList()

        // Petites corrections cosmétiques de l'UI
        findViewById<View>(ViewIds.itineraries_slide_up).setGradientColor(
            ContextCompat.getColor(this, R.color.scoop_c3)
        )

        setupTimeField()

        findViewById<TextView>(ViewIds.station_departure).setOnClickListener(::onDepartureClick)
        findViewById<TextView>(ViewIds.station_destination).setOnClickListener(::onDestinationClick)
        findViewById<Button>(ViewIds.iv_bt_text).setOnClickListener(::onSearchClick)
        findViewById<ImageView>(ViewIds.iv_stations_extchage).setOnClickListener(::onSwapStationsClick)
        findViewById<ImageView>(ViewIds.toolbar_logo).setOnClickListener(::onLogoClick)

        // The result sheet starts hidden, so the search form is what shows first.
        itinerariesSheet.state = BottomSheetBehavior.STATE_HIDDEN

        // Hiding the sheet, by drag or from code, brings the form back. Pull-to-refresh is then
        // enabled to match the search button, and it stays off while the sheet is showing.
        itinerariesSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    showItineraryForm()
                    findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).isEnabled = findViewById<Button>(
                        ViewIds.iv_bt_text
                    ).isEnabled
                } else {
                    findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).isEnabled = false
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })

        // Stays disabled until both addresses are set; a pull repeats the search through
        // onRefreshRequested.
        findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).apply {
            isEnabled = false
            setOnRefreshListener(::onRefreshRequested)
        }

        // Permet de réajuster la hauteur de la feuille des résultats une fois le layout mesuré
        findViewById<CoordinatorLayout>(ViewIds.main_content_view).post {
            adjustSheetHeight()
        }

        findViewById<ImageView>(ViewIds.btn_nearby).setOnClickListener(::onNearbyClick)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow follows the same layered back logic as the system back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A returned address goes into the matching field's text and tag. Only when the other
        // field already holds a tag are the search button, pull-to-refresh and the dark swap icon
        // tint switched on. A cancelled search changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_DEPARTURE) {
                if (data != null) {
                    findViewById<TextView>(ViewIds.station_departure).apply {
                        text = data.getParcelableExtra<GenericAddress>(KEY_POI_ADDRESS)?.name
                        tag = data.getParcelableExtra<Parcelable>(KEY_POI_ADDRESS)
                    }
                    if (findViewById<TextView>(ViewIds.station_destination).tag != null) {
                        findViewById<Button>(ViewIds.iv_bt_text).isEnabled = true
                        findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).isEnabled = true
                        findViewById<ImageView>(ViewIds.iv_stations_extchage).setColorFilter(
                            PorterDuffColorFilter(
                                ContextCompat.getColor(this, R.color.black),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        )
                    }
                }
            } else if (requestCode == REQUEST_ARRIVAL && data != null) {
                findViewById<TextView>(ViewIds.station_destination).apply {
                    text = data.getParcelableExtra<GenericAddress>(KEY_POI_ADDRESS)?.name
                    tag = data.getParcelableExtra<Parcelable>(KEY_POI_ADDRESS)
                }
                if (findViewById<TextView>(ViewIds.station_departure).tag != null) {
                    findViewById<Button>(ViewIds.iv_bt_text).isEnabled = true
                    findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).isEnabled = true
                    findViewById<ImageView>(ViewIds.iv_stations_extchage).setColorFilter(
                        PorterDuffColorFilter(
                            ContextCompat.getColor(this, R.color.black),
                            PorterDuff.Mode.SRC_ATOP
                        )
                    )
                }
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val departure: GenericAddress? = savedInstanceState.getParcelable(KEY_DEPARTURE_ADDRESS)
        val destination: GenericAddress? = savedInstanceState.getParcelable(KEY_DESTINATION_ADDRESS)

        if (departure != null) {
            findViewById<TextView>(ViewIds.station_departure).apply {
                text = departure.name
                tag = departure
            }
        }
        if (destination != null) {
            findViewById<TextView>(ViewIds.station_destination).apply {
                text = destination.name
                tag = destination
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A tag that is not a GenericAddress becomes null through as?, and nothing is written for
        // its key.
        val departure: GenericAddress? = findViewById<TextView>(ViewIds.station_departure).tag as? GenericAddress
        val destination: GenericAddress? = findViewById<TextView>(ViewIds.station_destination).tag as? GenericAddress

        if (departure != null) {
            outState.putParcelable(KEY_DEPARTURE_ADDRESS, departure)
        }
        if (destination != null) {
            outState.putParcelable(KEY_DESTINATION_ADDRESS, destination)
        }
    }

    private fun onNearbyClick(view: View) {
        // RxPermissions' request emits one boolean, which is true only when every listed
        // permission is granted.
        RxPermissions(this)
            .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe(::onLocationPermissionResult)
            .addTo(disposables)
    }

    private fun onLocationPermissionResult(granted: Boolean) {
        if (granted) {
            // A refused permission leads to no action and no message.
            addAction(MapAction.ShowActivity(this))
        }
    }

    private fun onLocateClick(view: View) {
        centerOnDevice(Map.Animation.LINEAR, true)
    }

    private fun onDepartureClick(view: View) {
        startActivityForResult(Intent(this, SearchPointsOfInterestActivity::class.java), REQUEST_DEPARTURE)
    }

    private fun onDestinationClick(view: View) {
        startActivityForResult(Intent(this, SearchPointsOfInterestActivity::class.java), REQUEST_ARRIVAL)
    }

    private fun onSearchClick(view: View) {
        // Route requests take seconds, so 90_500 ms becomes 90 s and integer division drops the
        // remainder.
        val dateInSeconds = selectedDate.time / 1000
        if (findViewById<TextView>(ViewIds.station_departure).tag != null
            && findViewById<TextView>(ViewIds.station_destination).tag != null) {

            // Both tags were checked for null above; the casts expect the GenericAddress values
            // set by the search, restore, intent and AddressEmpty paths.
            val departureAddress = findViewById<TextView>(ViewIds.station_departure).tag as GenericAddress
            val arrivalAddress = findViewById<TextView>(ViewIds.station_destination).tag as GenericAddress

            addAction(MapAction.RouteRequest(departureAddress, arrivalAddress, dateInSeconds, isDeparture))
        }
    }

    private fun onSwapStationsClick(view: View) {
        // Swapping needs both fields filled, checked first by their text and then by their tags.
        if (findViewById<TextView>(ViewIds.station_departure).text.isBlank()
            || findViewById<TextView>(ViewIds.station_destination).text.isBlank()) {
            return
        }

        if (findViewById<TextView>(ViewIds.station_departure).tag != null
            && findViewById<TextView>(ViewIds.station_destination).tag != null) {

            // The departure's text and tag are kept before the departure view is overwritten, then
            // written to the destination.
            val departureText = findViewById<TextView>(ViewIds.station_departure).text
            val departureTag = findViewById<TextView>(ViewIds.station_departure).tag

            findViewById<TextView>(ViewIds.station_departure).apply {
                text = this@ItineraryActivity.findViewById<TextView>(ViewIds.station_destination).text
                tag = this@ItineraryActivity.findViewById<TextView>(ViewIds.station_destination).tag
            }
            findViewById<TextView>(ViewIds.station_destination).apply {
                text = departureText
                tag = departureTag
            }
        }
    }

    private fun onLogoClick(view: View) {
        // With clear-top and single-top, an existing home screen is brought back and the screens
        // above it are removed, instead of stacking a new one.
        val intent = Intent(this, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        IntentExtensionsKt.startActivity(intent, this)
    }

    /**
     * A pull only clicks the search button, so it sends a request only when that button is
     * enabled.
     */
    private fun onRefreshRequested() {
        val nextSearchButton = findViewById<Button>(ViewIds.iv_bt_text)
        if (nextSearchButton.isEnabled) {
            nextSearchButton.performClick()
        }
    }

    /**
     * Driven by MapState.Toggle values to show or hide the pull-to-refresh spinner.
     */
    override fun setRefreshing2(refreshing: Boolean) {
        findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).isRefreshing = refreshing
    }

    private fun showDeparturePoint(point: Pair<Double, Double>) {
        departureMarkerInstance.apply {
            setCoordinate(GeoCoordinate(point.first, point.second))
            setVisible(true)
        }
        // The marker is added back because showRoutePoints empties the container before this call.
        routeContainer.addMapObject(departureMarkerInstance)
        // Only the departure point recenters the map.
        centerOnPosition(point.first, point.second)
    }

    private fun showDestinationPoint(point: Pair<Double, Double>) {
        destinationMarkerInstance.apply {
            setCoordinate(GeoCoordinate(point.first, point.second))
            setVisible(true)
        }
        routeContainer.addMapObject(destinationMarkerInstance)
    }

    /**
     * Only the first itinerary places the route markers. The list receives all of them, plus the
     * departure field's address through setStart. An empty list shows a dialog and leaves the
     * screen as it was.
     */
    private fun showResults(itineraries: List<ItineraryResponse>) {
        if (itineraries.isNotEmpty()) {
            itineraryAdapter.setItineraries(itineraries)
            itineraryAdapter.setStart(findViewById<TextView>(ViewIds.station_departure).tag as GenericAddress)

            // The first polyline with at least one full coordinate gives the start, and the last
            // such polyline gives the end.
            departureCoordinate = itineraries[0].polylines.firstOrNull {
                it.lineString.size >= 2
            }?.firstCoordinate()

            destinationCoordinate = itineraries[0].polylines.lastOrNull {
                it.lineString.size >= 2
            }?.lastCoordinate()

            showRoutePoints(departureCoordinate, destinationCoordinate)
        } else {
            showMessageDialog(R.string.itineraires_not_found)
        }
    }

    /**
     * lineString is a flat list of numbers read two at a time. For [48.1, -1.6, 48.2, -1.7], this
     * returns (48.1, -1.6) and lastCoordinate returns (48.2, -1.7). GeoCoordinate takes each pair
     * as latitude then longitude, and callers first keep only lists with size >= 2.
     */
    private fun Polyline.firstCoordinate(): Pair<Double, Double> {
        val point = lineString
        return Pair(point[0], point[1])
    }

    private fun Polyline.lastCoordinate(): Pair<Double, Double> {
        val point = lineString.takeLast(2)
        return Pair(point[0], point[1])
    }

    private fun setDepartureAddress(address: GenericAddress) {
        findViewById<TextView>(ViewIds.station_departure).apply {
            text = address.name
            tag = address
        }
    }

    /**
     * Both markers are cleared first, so a null coordinate leaves its marker off the map instead
     * of at an old position.
     */
    private fun showRoutePoints(departure: Pair<Double, Double>?, destination: Pair<Double, Double>?) {
        routeContainer.removeAllMapObjects()
        if (departure != null) {
            showDeparturePoint(departure)
        }
        if (destination != null) {
            showDestinationPoint(destination)
        }

        // Results always open on the list page, child 0, in a collapsed sheet. The form and any
        // previously selected route are hidden.
        itinerariesSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        findViewById<ViewSwitcher>(ViewIds.switcher).displayedChild = 0

        findViewById<View>(ViewIds.itinerary_form).hideView()
        selectedContainer.setVisible(false)
        hideKeyboard2()
    }

    /**
     * Undoes showRoutePoints: it empties the list, hides the sheet, shows the form again and hides
     * the selected route's lines.
     */
    private fun showItineraryForm() {
        itineraryAdapter.setItineraries(emptyList())
        itinerariesSheet.state = BottomSheetBehavior.STATE_HIDDEN

        findViewById<View>(ViewIds.itinerary_form).showView()
        selectedContainer.setVisible(false)
    }

    /**
     * Child 1 of the switcher is the selected route's detail list. Its times come from the first
     * entry's start and the last entry's end, and stay blank when the itinerary list is empty.
     */
    private fun showItineraryDetails(response: ItineraryResponse) {
        hideKeyboard2()
        findViewById<ViewSwitcher>(ViewIds.switcher).displayedChild = 1

        findViewById<TextView>(ViewIds.tv_item_departure_time).text = response.itinerary.firstOrNull()?.startTime?.let { TicketUtilsKt.formatTime(it) }
        findViewById<TextView>(ViewIds.tv_item_arrival_time).text = response.itinerary.lastOrNull()?.endTime?.let { TicketUtilsKt.formatTime(it) }

        findViewById<View>(ViewIds.itinerary_form).hideView()
    }

    /**
     * The steps run in this order: dispose the previous build, clear the container through the
     * selectedContainer getter, and take it off the map. Only then does a new build start on an IO
     * thread, and its result is put back on the map on the main thread.
     */
    private fun itinerarySelected(itinerary: ItineraryResponse) {
        TicketUtilsKt.logInfoWithTag("display ${itinerary.id} : time " + System.currentTimeMillis(), "")
        itineraryDisposable?.dispose()
        val container = selectedContainer

        map?.removeMapObject(container)

        itineraryDisposable = Observable.fromCallable { buildItineraryContainer(itinerary, container) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onItineraryContainerReady(itinerary, it) }
            .addTo(disposables)
    }

    /**
     * Each read fetches the category container from MapActivity and empties it under the shared
     * lock. Reading it therefore also removes the current route's lines.
     */
    private val selectedContainer: MapContainer
        get() = getMapCategoryContainer(CATEGORY_ITINERARY_SELECTED).also {
            synchronized(lock) {
                it.removeAllMapObjects()
            }
        }

    /**
     * Runs on an IO thread, and the lock keeps the getter's clearing from interleaving with these
     * additions. Polylines with no points are skipped. Each line is drawn 10 wide in its style's
     * stroke color, which Color.parseColor reads as a #RRGGBB or #AARRGGBB string.
     */
    private fun buildItineraryContainer(itinerary: ItineraryResponse, container: MapContainer): MapContainer {
        synchronized(lock) {
        itinerary.polylines
            .filter { it.lineString.isNotEmpty() }
            .map { pl ->
                MapPolyline(
                    GeoPolyline(MarkerUtils.toGeoCoordinates(pl.lineString))
                ).apply {
                    setLineColor(Color.parseColor(pl.style.strokeColor))
                    setLineWidth(10)
                    pl.style.lineDash.size
                }
            }
            .forEach {
                container.addMapObject(it)
            }
        }
        // Visibility is restored here because showRoutePoints and showItineraryForm hide this
        // container.
        container.setVisible(true)
        return container
    }

    /**
     * Main-thread half of itinerarySelected: it fills the detail list, switches to it and adds the
     * built container to the map.
     */
    private fun onItineraryContainerReady(itinerary: ItineraryResponse, container: MapContainer) {
        selectedItineraryAdapter.setItineraryResponse(itinerary)
        showItineraryDetails(itinerary)
        map?.addMapObject(container)
    }

    /**
     * Called by the detail adapter with a route's traffic infos. It shows the traffic sheet,
     * collapsing it if it was hidden, and lists the infos. A null list leaves the previous adapter
     * in place.
     */
    private fun infoTrafficSelected(trafficInfos: List<TrafficInfo>?) {
        findViewById<View>(ViewIds.info_traffic_slide_up).showView()

        if (infoTrafficSheet.state == BottomSheetBehavior.STATE_HIDDEN) {
            infoTrafficSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        if (!infoTrafficCallbackAdded) {
        infoTrafficCallbackAdded = true
        infoTrafficSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Hiding the sheet by drag also hides its view, so the visibility check in
                // onBackPressed sees it as closed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    findViewById<View>(ViewIds.info_traffic_slide_up).hideView()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
        }

        // Set again on every call; the new listener replaces the old one.
        findViewById<ImageView>(ViewIds.closeArrow).setOnClickListener(::onCloseTrafficClick)

        trafficInfos?.let {
            findViewById<RecyclerView>(ViewIds.rv_info_traffic).apply {
                layoutManager = LinearLayoutManager(this@ItineraryActivity, LinearLayoutManager.VERTICAL, false)
                adapter = GenericListAdapter(
                    R.layout.view_info_traffic,
                    it,
                    TrafficInfoBinder()
                )
            }
        }
    }

    /**
     * The sheet is collapsed before its view is hidden, so the next time it opens it starts
     * collapsed.
     */
    private fun onCloseTrafficClick(view: View) {
        infoTrafficSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        findViewById<View>(ViewIds.info_traffic_slide_up).hideView()
    }

    /**
     * Fixes the result sheet at 70% of the display height from system metrics; for example, 2000
     * px gives 1400 px.
     */
    private fun adjustSheetHeight() {
        val maxHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.7).roundToInt()
        findViewById<View>(ViewIds.itineraries_slide_up).updateLayoutParams<ViewGroup.LayoutParams> {
            height = maxHeight
        }
        findViewById<View>(ViewIds.itineraries_slide_up).requestLayout()
    }

    /**
     * Each press undoes one layer, in this order: the expanded traffic sheet collapses, a visible
     * traffic view hides, the details go back to the list, the expanded result sheet collapses,
     * and the results give way to the form. Only when the form is showing does the screen close.
     */
    override fun onBackPressed() {
        if (infoTrafficSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            infoTrafficSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        } else if (findViewById<View>(ViewIds.info_traffic_slide_up).isViewVisible()) {
            findViewById<View>(ViewIds.info_traffic_slide_up).hideView()
        } else if (findViewById<ViewSwitcher>(ViewIds.switcher).displayedChild == 1) {
            findViewById<ViewSwitcher>(ViewIds.switcher).displayedChild = 0
        } else if (itinerariesSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            itinerariesSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        } else if (findViewById<ViewSwitcher>(ViewIds.switcher).displayedChild == 0
            && findViewById<View>(ViewIds.itinerary_form).visibility != View.VISIBLE
        ) {
            showItineraryForm()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Lie adapter au view de la liste d'itineaire
     */
    private fun setupItineraryList() {
        findViewById<RecyclerView>(ViewIds.itinerary_all_results).apply {
            layoutManager = LinearLayoutManager(this@ItineraryActivity)
            adapter = itineraryAdapter
        }
    }

    /**
     * Lie adapter au view de la liste d'item selecteed
     */
    private fun setupSelectedList() {
        findViewById<RecyclerView>(ViewIds.itinerary_selected).apply {
            layoutManager = LinearLayoutManager(this@ItineraryActivity)
            adapter = selectedItineraryAdapter
        }
    }

    /**
     * Set up l'heure le plus tot disponible
     */
    private fun setupTimeField() {
        // Shows the current time at start; a tap opens the picker.
        findViewById<EditText>(ViewIds.itinerary_time).apply {
            setText(TicketUtilsKt.formatDateTime(selectedDate))
            setOnClickListener(::showDateTimePicker)
        }
    }

    /**
     * Description des items départ, arrive et le click.
     */
    private fun setupDepartureClicks() {
        findViewById<LinearLayout>(ViewIds.is_time_departure).setOnClickListener(::onDepartureTimeClick)
        findViewById<LinearLayout>(ViewIds.is_time_arrival).setOnClickListener(::onArrivalTimeClick)
        // Fills in the departure from the address passed to newIntent, if there is one.
        val address = intent.getParcelableExtra<GenericAddress>(KEY_ADRESS)
        if (address != null) {
            findViewById<TextView>(ViewIds.station_departure).apply {
                text = address.name
                tag = address
            }
        }
    }

    /**
     * The two time rows act as a pair of radio buttons, and a click on the row already chosen does
     * nothing.
     */
    private fun onDepartureTimeClick(view: View) {
        if (!isDeparture) {
            isDeparture = true
            findViewById<ImageView>(ViewIds.iv_is_time_departure).setImageResource(R.drawable.checkbox_selected)
            findViewById<ImageView>(ViewIds.iv_is_time_arrival).setImageResource(R.drawable.checkbox_unselected)
        }
    }

    private fun onArrivalTimeClick(view: View) {
        if (isDeparture) {
            isDeparture = false
            findViewById<ImageView>(ViewIds.iv_is_time_arrival).setImageResource(R.drawable.checkbox_selected)
            findViewById<ImageView>(ViewIds.iv_is_time_departure).setImageResource(R.drawable.checkbox_unselected)
        }
    }

    private fun showDateTimePicker(view: View) {
        // Past times are refused relative to this moment, which is taken once when the picker
        // opens.
        val now = Date()
        buildDateTimePicker(now) { date ->
            selectedDate = date
            findViewById<EditText>(ViewIds.itinerary_time).setText(TicketUtilsKt.formatDateTime(selectedDate))
        }.validator { singleDateAndTimePickerDialog, date ->
            // Refuse a date earlier than the moment the picker was opened
            if (date.before(now)) {
                showSnackbarMessage(view, "Date hors limites")
                singleDateAndTimePickerDialog.setConfirmEnabled(false)
            } else {
                singleDateAndTimePickerDialog.setConfirmEnabled(true)
            }
        }.display()
    }

    /**
     * The base class handles its own states first; the states here drive the results, the error
     * message, the spinner and a departure address sent through state.
     */
    override fun render(ui: MapState) {
        super.render(ui)
        when (ui) {
            is MapState.Itineraries -> showResults(ui.itineraries)
            is MapState.Text -> {
                // A text state is treated as a no-route result: app state is cleared, the spinner
                // stops and a not-found snackbar is shown.
                clearAppState()
                setRefreshing2(false)
                val message = resources.getString(R.string.itineraires_not_found)
                message.let { msg ->
                    UiUtilsKt.showSnackbar(this, msg)
                }
            }
            is MapState.Toggle -> setRefreshing2(ui.enabled)
            is MapState.AddressEmpty -> setDepartureAddress(ui.address)
        }
    }

    companion object {
        /**
         * Pass null to open with an empty departure field; setupDepartureClicks reads this extra.
         */
        fun newIntent(context: Context, address: GenericAddress?): Intent {
            return Intent(context, ItineraryActivity::class.java).apply {
                putExtra(KEY_ADRESS, address)
            }
        }

        private const val KEY_ADRESS = "ADDRESS"
        private const val KEY_POI_ADDRESS = "poi_address"
        /**
         * Category name used to fetch the selected route's map container from MapActivity.
         */
        private const val CATEGORY_ITINERARY_SELECTED = "itinerary_selected"

        private const val KEY_DEPARTURE_ADDRESS: String = "fr.torrolix.catp.key-depart"
        private const val KEY_DESTINATION_ADDRESS: String = "fr.torrolix.catp.key-destination"

        /**
         * These codes let onActivityResult tell which field a returned address belongs to.
         */
        private const val REQUEST_DEPARTURE = 1
        private const val REQUEST_ARRIVAL = 2
    }
}
