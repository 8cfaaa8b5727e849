/*
 * Lets the user pick a departure and an arrival station from popup lists and hands the pair to the
 * parent fragment for a search. Station lists and the current selection live in the shared
 * ZenlevexDataCache, not in this fragment, and arrival lists are cached per departure stopId.
 * Loads go out through dispatch to an activity-scoped translator, and results come back through
 * render, which routes each UI state to a handler. When a list is still empty, a click sets a
 * pending flag and requests it. The loaded handler then clears the flag and re-clicks the field so
 * the popup opens once data exists.
 */
package fr.torrolix.grandlac.ui.zenlevex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import app.config.InputLayouts
import app.zenlevex.StationCache as ZenlevexDataCache
import app.zenlevex.ZenlevexFragment
import app.zenlevex.ZenlevexState
import app.zenlevex.ZenlevexUiState
import app.map.panel.BaseFragment
import app.map.panel.FragmentCallbacks
import app.resources3.ColorRes
import app.resources3.ConfigFlagIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import popup.ItemSelectListener
import app.ui.popup.customPopup
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.origindestination.ODStation
import util.setInvisible
import util.setVisible

/**
 * Sub-fragment for the zenlevex screen.
 * - selects the departure and arrival stations
 */
class InnerZenlevexFragment : BaseFragment<ZenlevexState, ZenlevexUiState, ZenlevexTranslator>() {

    // region Fields

    private val swapEnabled : Boolean by lazy {
        // Read lazily on first use, so it needs the fragment attached to resources at that point.
        resources.getBoolean(ConfigFlagIds.configuration_is_swap_button_enabled)
    }

    /**
     * Kept so a second click while this popup is showing is ignored instead of stacking another
     * popup.
     */
    private var departurePopup : BasePopupView? = null

    private var arrivalPopup : BasePopupView? = null

    /**
     * Set by a departure click that had to fetch stations, and cleared in onDepartureListLoaded,
     * which then reopens the popup.
     */
    private var pendingDepartureLoad = false

    /**
     * Set by an arrival click that had to fetch arrivals, and cleared in onArrivalListLoaded,
     * which then reopens the popup.
     */
    private var pendingArrivalLoad = false


    // endregion

    // region Abstract implementation

    override fun createTranslator(): ZenlevexTranslator {
        // Scoped to the activity, so the same translator instance is shared with the activity's
        // other fragments and survives this fragment's view being recreated.
        return ViewModelProvider(requireActivity(), BaseTranslator.Companion)[ZenlevexTranslator::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_inner_zenlevex, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupViews()

        // Load the stations when none are cached.
        if (ZenlevexDataCache.stations.isEmpty()) {
            // With cached stations no load runs here, and an empty list is fetched later on the
            // first departure click.
            dispatch(ZenlevexState.Initial())
        }
    }

    /**
     * Message and Error both end in showError, which also hides the progress indicator.
     */
    override fun render(ui: ZenlevexUiState) {
        when (ui) {
            is ZenlevexUiState.Loading -> setProgressVisible(ui.isLoading)
            is ZenlevexUiState.Message -> showError(ui.message)
            is ZenlevexUiState.Error -> onLoadError(ui.error)
            is ZenlevexUiState.Departures -> onDepartureListLoaded(ui)
            is ZenlevexUiState.Arrivals -> onArrivalListLoaded(ui.arrivals)
        }
    }


    // endregion

    // region Getters

    fun getDepartureStation(): ODStation? =
        ZenlevexDataCache.departure

    fun getArrivalStation(): ODStation? =
        ZenlevexDataCache.arrival

    /**
     * Arrival choices for the current departure, looked up by its stopId. The result is empty when
     * no departure is chosen or its arrivals were never fetched, and that empty result makes
     * onArrivalClick request them.
     */
    fun getArrivalOptions(): List<ODStation> {
        return getDepartureStation()?.let { departure ->
            if (ZenlevexDataCache.cache.containsKey(departure.stopId)) {
                ZenlevexDataCache.cache[departure.stopId]!!
            } else {
                emptyList()
            }
        }  ?: emptyList()
    }

    /**
     * Always -1, which is passed to the arrival popup as its selected index.
     */
    private fun getDepartureIndex(): Int {
        val i = -1
        return i
    }

    /**
     * Always -1, which is passed to the departure popup as its selected index.
     */
    private fun getArrivalIndex(): Int {
        val i = -1
        return i
    }


    // endregion

    // region Setters

    private fun setupViews() {
        bindClickListeners()
        // The welcome template is filled with the app name through String.format.
        requireView().findViewById<TextView>(ResourceIds.txtWelcome).text =
            resources.getString(StringResources.od_search_label_welcome).format(resources.getString(StringResources.app_name))

        // A null station sets the text to null, so the field shows empty.
        requireView().findViewById<TextView>(ResourceIds.spinnerDeparture).text = getDepartureStation()?.stopName
        requireView().findViewById<TextView>(ResourceIds.spinnerArrival).text = getArrivalStation()?.stopName

        updateButtons()
    }

    /**
     * Does nothing when the host activity does not implement FragmentCallbacks.
     */
    fun setProgressVisible(isVisible : Boolean) {
        (requireActivity() as? FragmentCallbacks)?.apply {
            if (isVisible) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }


    private fun bindClickListeners() {
        requireView().findViewById<TextView>(ResourceIds.spinnerDeparture).setOnClickListener(::onDepartureClick)
        requireView().findViewById<TextView>(ResourceIds.spinnerArrival).setOnClickListener(::onArrivalClick)
        requireView().findViewById<ImageView>(ResourceIds.btnSwap).setOnClickListener(::onSwapClick)
        requireView().findViewById<ImageView>(ResourceIds.btnSearch).setOnClickListener(::onSearchClick)
    }

    /**
     * Search is shown only when both stations are set. Swap follows the same rule, but only when
     * the config flag is true; otherwise its visibility is never touched here. The arrival arrow
     * is tinted grey by MULTIPLY once a departure exists and untinted otherwise.
     */
    private fun updateButtons() {
        val isAvailable = (getDepartureStation() != null) && (getArrivalStation() != null)
        requireView().findViewById<View>(ResourceIds.btnSearch).also { v ->
            if (isAvailable) {
                v.setVisible()
            } else {
                v.setInvisible()
            }
        }
        if (isSwapEnabled()) {
            requireView().findViewById<View>(ResourceIds.btnSwap).also { v ->
                if (isAvailable) {
                    v.setVisible()
                } else {
                    v.setInvisible()
                }
            }
        }

        if (getDepartureStation() != null) {
            requireView().findViewById<ImageView>(ResourceIds.imgArrivalArrow).setColorFilter(
                ContextCompat.getColor(requireContext(), ColorRes.color_grey),
                android.graphics.PorterDuff.Mode.MULTIPLY,
            )
        } else {
            requireView().findViewById<ImageView>(ResourceIds.imgArrivalArrow).clearColorFilter()
        }
    }

    private fun setSearchEnabled(enabled: Boolean) {
        requireView().findViewById<ImageView>(ResourceIds.btnSearch).also { v ->
            v.isEnabled = enabled
            // A disabled button stays visible but is drawn at 0.8 alpha.
            v.alpha = if (enabled) {
                1F
            } else {
                0.8F
            }
        }
    }

    fun selectDepartureByName(position: Int, value: String) {
        // Matches by name and takes the first station with that name. An unknown name, including
        // the "" sent for a null popup value, sets the departure to null, which hides the buttons
        // and skips the request below.
        ZenlevexDataCache.departure = ZenlevexDataCache.stations.firstOrNull { it.stopName == value }
        requireView().findViewById<TextView>(ResourceIds.spinnerDeparture).text = ZenlevexDataCache.departure?.stopName
        updateButtons()
        getDepartureStation()?.also { departure ->
            if (InputLayouts.isNetworkAvailable(context)) {
                // The resulting Arrivals state reaches onArrivalListLoaded, which keeps the
                // current arrival only if the new list contains it.
                dispatch(ZenlevexState.DepartureSelected(departure))
            } else {
                showToast(getString(StringResources.common_alert_network_error))

                // Remove selected arrival.
                ZenlevexDataCache.arrival = null
                requireView().findViewById<TextView>(ResourceIds.spinnerArrival).text = null
                updateButtons()
            }
        }
    }

    fun selectArrivalByName(position: Int, value: String) {
        // Searched only among the current departure's cached options, so a name not in that list
        // clears the arrival.
        ZenlevexDataCache.arrival = getArrivalOptions().firstOrNull { it.stopName == value }
        requireView().findViewById<TextView>(ResourceIds.spinnerArrival).text = ZenlevexDataCache.arrival?.stopName
        updateButtons()
    }

    // endregion

    // region Actions

    private fun swapStations() {
        // Held in a local because the departure field is overwritten on the next line. Null-ness
        // is only exchanged, so button visibility stays the same.
        val departure = ZenlevexDataCache.departure
        ZenlevexDataCache.departure = ZenlevexDataCache.arrival
        requireView().findViewById<TextView>(ResourceIds.spinnerDeparture).text = ZenlevexDataCache.departure?.stopName

        ZenlevexDataCache.arrival = departure
        requireView().findViewById<TextView>(ResourceIds.spinnerArrival).text = ZenlevexDataCache.arrival?.stopName
    }

    fun onArrivalListLoaded(arrivals : List<ODStation>) {
        // Store the arrivals of the selected departure.
        getDepartureStation()?.also { departure ->
            ZenlevexDataCache.cache[departure.stopId] = arrivals
        }

        // Reset current arrival.
        if (getArrivalStation().let { arrival ->
                arrivals.firstOrNull { arrival?.stopId == it.stopId }
            }  == null) {
            ZenlevexDataCache.arrival = null
            requireView().findViewById<TextView>(ResourceIds.spinnerArrival).text = null
        }

        updateButtons()

        if (pendingArrivalLoad) {
            // Pending arrival load : show popup now.
            pendingArrivalLoad = false

            if (arrivals.isNotEmpty()) {
                // callOnClick runs onArrivalClick, which now finds cached options and shows the
                // popup. The empty check stops an endless fetch loop when a departure has no
                // arrivals.
                requireView().findViewById<TextView>(ResourceIds.spinnerArrival).callOnClick()
            }
        }
    }

    fun onDepartureListLoaded(departures : ZenlevexUiState.Departures) {
        // Replaces the whole station list; a departure already selected is not cleared.
        ZenlevexDataCache.stations = departures.departures

        if (pendingDepartureLoad) {
            // Pending departure load : show popup now.
            pendingDepartureLoad = false

            // Without this check, an empty result would re-click, fetch again and repeat.
            if (departures.departures.isNotEmpty()) {
                requireView().findViewById<TextView>(ResourceIds.spinnerDeparture).callOnClick()
            }
        }
    }

    override fun showError(message: String?) {
        setProgressVisible(false)
        // A null or empty message falls back to the generic error string.
        showToast(message.takeUnless { it.isNullOrEmpty() } ?: getString(StringResources.common_alert_error))
    }

    private fun onLoadError(error: Throwable?) {
        // Re-enables search; the progress indicator is hidden by showError.
        setSearchEnabled(true)

        showError(error?.message)
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    // endregion

    // region Event listeners

    private fun onDepartureClick(v: View) {
        // Duplicate click check.
        if (departurePopup?.isShow == true) {
            return
        }

        if (ZenlevexDataCache.stations.isEmpty()) {
            // Empty departure list : fetch departures if network available.
            if (InputLayouts.isNetworkAvailable(context)) {
                pendingDepartureLoad = true
                // Uses the Empty state to fetch, unlike the Initial state dispatched from
                // onViewCreated.
                dispatch(ZenlevexState.Empty())
            } else {
                showToast(getString(StringResources.common_alert_network_error))
            }
        } else {
            // Touching outside does not dismiss the popup. Items keep station order, but the
            // choice is resolved by name in selectDepartureByName, not by position.
            departurePopup = XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(
                    customPopup(requireContext()) {
                        setPlaceholder(resources.getString(StringResources.od_search_placeholder_departure))
                        setItems(
                            ZenlevexDataCache.stations.map { station ->
                                station.stopName
                            }.toTypedArray()
                        )
                        setSelectedIndex(getArrivalIndex())
                        setItemSelectListener(getDepartureListener())
                    }
                )

            departurePopup?.show()
        }
    }

    private fun getDepartureListener(): ItemSelectListener = departureSelectListener

    /**
     * Lazy, so the same listener instance is reused for every popup.
     */
    private val departureSelectListener: ItemSelectListener by lazy {
        ItemSelectListener { position, value ->
            selectDepartureByName(position, value ?: "")
        }
    }

    private fun onArrivalClick(v: View) {
        // Duplicate click check.
        if (arrivalPopup?.isShow == true) {
            return
        }
        // Without a departure, the click does nothing.
        getDepartureStation()?.also { departure ->
            getArrivalOptions().also {  arrivals ->
                if (arrivals.isEmpty()) {
                    // Empty arrivals list : fetch arrivals if network available.
                    if (InputLayouts.isNetworkAvailable(context)) {
                        pendingArrivalLoad = true
                        // The same request used on departure selection; its Arrivals result
                        // triggers the reopen through pendingArrivalLoad.
                        this.dispatch(
                            ZenlevexState.DepartureSelected(departure)
                        )
                    } else {
                        showToast(getString(StringResources.common_alert_network_error))
                    }
                } else {
                    arrivalPopup = XPopup.Builder(context)
                        .dismissOnTouchOutside(false)
                        .asCustom(
                            customPopup(requireContext()) {
                                setPlaceholder(resources.getString(StringResources.od_search_placeholder_arrival))
                                setItems(
                                    arrivals.map { station ->
                                        station.stopName
                                    }.toTypedArray()
                                )
                                setSelectedIndex(getDepartureIndex())
                                setItemSelectListener(getArrivalListener())
                            }
                        )

                    arrivalPopup?.show()
                }
            }
        }
    }

    private fun getArrivalListener(): ItemSelectListener = arrivalSelectListener

    private val arrivalSelectListener: ItemSelectListener by lazy {
        ItemSelectListener { position, value ->
            selectArrivalByName(position, value ?: "")
        }
    }

    private fun onSwapClick(v: View?) {
        swapStations()
    }

    private fun isSwapEnabled(): Boolean {
        return swapEnabled
    }

    private fun onSearchClick(v: View) {
        // Check network availability
        if (!InputLayouts.isNetworkAvailable(context)) {
            // No network connection : display network error and return.
            showToast(getString(StringResources.common_alert_network_error))
            return
        }

        // Search journeys
        val departure = getDepartureStation()
        val arrival = getArrivalStation()

        // The selection is copied into the cache instance before the parent is asked to search.
        ZenlevexDataCache.instance.apply {
            this.departure = departure
            this.arrival = arrival
        }

        // Let the parent fragment load the search
        (parentFragment as? ZenlevexFragment)?.loadDefault()
    }

    // endregion

}
