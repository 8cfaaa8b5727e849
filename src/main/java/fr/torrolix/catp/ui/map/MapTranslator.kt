/*
 * Turns a stream of map screen actions into map states: toStates splits the actions by type, runs
 * each one through a repository call or local logic, and merges the resulting states into one
 * stream. Shared mutable state links the branches. poiCache and selectedFilters hold the POI
 * categories and their marker states, selectedPOI keeps the last chosen address for OpenItinerary,
 * and selectedStation, realtimeByLine and trafficInfos keep the last stop details for Back. Ticket
 * counts come either from the remote ticket service or from local tickets, depending on a feature
 * flag. The repositories must be injected through accept before transform is used.
 */
package fr.torrolix.catp.ui.map

import app.session.SessionManager
import passclient.AirwebPassWallet as TicketService
import androidx.lifecycle.MutableLiveData
import app.api.CguApi
import app.api.Direction
import app.api.FavoriteApi
import app.api.ItineraryApi
import app.api.LineSectionApi
import app.api.LocationApi
import app.api.PoiApi
import app.api.PoiCategoryApi
import app.api.RealtimeApi
import app.api.StationApi
import app.api.SuggestionApi
import app.api.TrafficApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonSyntaxException
import app.config.AppConfig
import app.config.FeatureFlags
import app.labels.AroundLabels.aroundLabelStop
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.PoiCategory
import fr.torrolix.catp.repo.model.RealtimeData
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.grandlac.legacy.model.TorrolixTicket
import fr.torrolix.ticket.common.model.Ticket
import fr.cityway.android_v2.citura.R
import app.inject.TranslatorInjector
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.sql.SQLException
import java.util.Collections
import javax.inject.Inject
import app.logging.Logger
import app.ui.state.MapAction
import app.ui.state.MapState
import app.ui.state.PoiCategorySelection
import ticket.TicketManager
import app.config2.MarkerUtils
import app.config2.NumericStringComparator
import app.config2.ObservableExtensionsKt
import app.config2.TicketUtilsKt

class MapTranslator : BaseTranslator<MapAction, MapState>() {
	private val stations = MutableLiveData<List<Station>>()
	/**
	 * Written by SelectAddress and read by gotToItinerary, so OpenItinerary returns the last
	 * chosen address, or null if none was chosen.
	 */
	private val selectedPOI = MutableLiveData<MapState.AddressLoaded>()
	/**
	 * Filled by ClearSelection (or by the error fallback), then read by SelectCategory and
	 * DeselectCategory to rebuild the selections.
	 */
	private val poiCache = mutableListOf<PoiCategory>()

	//region Repositories
	@Inject
	lateinit var poiRepository: PoiCategoryApi
	@Inject
	lateinit var poiDynamicRepository: PoiApi
	@Inject
	lateinit var stationsRepository: StationApi
	@Inject
	lateinit var lineSectionsRepository: LineSectionApi
	@Inject
	lateinit var realTimeRepository: RealtimeApi
	@Inject
	lateinit var itineraryRepository: ItineraryApi
	@Inject
	lateinit var favoriteRepository: FavoriteApi
	@Inject
	lateinit var HERERepository: SuggestionApi
	@Inject
	lateinit var locationRepo: LocationApi
	@Inject
	lateinit var termsOfUseRepo: CguApi
	@Inject
	lateinit var trafficInfosRepository: TrafficApi
	//endregion

	private var realtimeByLine: Map<String, List<RealtimeData>>? = null
	private var selectedStation: Station? = null
	private var trafficInfos: List<TrafficInfo>? = null

	/**
	 * Before any SelectAddress the LiveData is empty, so this yields AddressSet(null).
	 */
	private fun gotToItinerary(action: MapAction.OpenItinerary): MapState = MapState.AddressSet(selectedPOI.value?.address)
	private fun clearPOiCategory(action: MapAction.SelectCategory): Observable<MapState> {
		// SELECTED -> UNSELECTED, UNSELECTED -> SELECTED, anything else stays LOADING
		selectedFilters[action.poiCategory] = when (selectedFilters[action.poiCategory]) {
			MarkerState.SELECTED -> MarkerState.UNSELECTED
			MarkerState.UNSELECTED -> MarkerState.SELECTED
			else -> MarkerState.LOADING
		}

		// The category is looked up by label in the cached list, so a label that was never loaded
		// through ClearSelection gives no extra stream.
		val found = poiCache.find { it.label == action.poiCategory }
		// Only a realtime category that has just become SELECTED triggers a fresh dynamic category
		// load; any other case merges in nothing.
		val state: Observable<MapState> = if (found != null && found.isRealtime) {
			if (selectedFilters[action.poiCategory] == MarkerState.SELECTED) {
				poiDynamicRepository.poiCategories.map { MapState.CategoriesLoaded(it) }
			} else {
				Observable.empty()
			}
		} else {
			Observable.empty()
		}

		// The selections are rebuilt from the whole cache, so the toggled label's new state shows
		// up through getState next to the others.
		return poiCategoriesStream().map {
			(it as (MapState.Categories)).poiCategories.map { category ->
				PoiCategorySelection(
						category, getState(category.id, category.label)
				)
			}
		}.map<MapState> { MapState.Selections(it) }.mergeWith(state)
	}
	/**
	 * Synchronized because the flatMap branches write to it from repository callbacks. It has to
	 * stay declared above the init block, since Kotlin runs initializers in source order and the
	 * init block writes to it.
	 */
	private val selectedFilters: MutableMap<String, MarkerState> = Collections.synchronizedMap(
			mutableMapOf()
	)

	init {
		// Seeds the default labels: the line and stop labels start as LOADING and every other
		// label starts as SELECTED.
		aroundLabelStop.forEach {
			selectedFilters.put(
					it, if ((it == AROUND_LABEL_LINE ||
									it == AROUND_LABEL_STOP)
					) {
						MarkerState.LOADING
					} else {
						MarkerState.SELECTED
					}
			)
		}
		stations.value = ArrayList()
	}

	/**
	 * Must run before transform, otherwise the first repository access throws because the lateinit
	 * properties are unset.
	 */
	override fun accept(component: TranslatorInjector) {
		component.injectMap(this)
	}

	private fun getState(status: String, label: String): MarkerState {
		// An explicit filter entry wins. Otherwise the category id is parsed as an Int, for
		// example id "-1" gives LOADING and "12" gives UNSELECTED; a non-numeric id throws
		// NumberFormatException.
		return selectedFilters[label] ?: if (status.toInt() < 0) {
			MarkerState.LOADING
		} else {
			MarkerState.UNSELECTED
		}
	}

	private fun poiCategoriesStream(): Observable<MapState.Categories> = Observable.just(
			MapState.Categories(poiCache)
	)

	private fun Throwable.logError() {
		Logger.logError(this)
		FirebaseCrashlytics.getInstance().recordException(this)
	}

	/**
	 * ConnectException and NoRouteToHostException are also SocketExceptions, but toErrorModel
	 * tests isNetworkError first, so they still map to Idle.
	 */
	private fun Throwable.isTimeoutError() = this is SocketTimeoutException || this is SocketException

	private fun Throwable.isNetworkError(): Boolean = this is UnknownHostException ||
			this is NoRouteToHostException ||
			this is ConnectException

	/**
	 * Maps a failure to a single state: network failures to Idle, socket and timeout failures to
	 * Loading, malformed JSON to Done, and anything else to a Text carrying the message.
	 */
	private fun Throwable.toErrorModel(): MapState {
		Logger.logError(this)

		return when {
			this.isNetworkError()       -> MapState.Idle()
			this.isTimeoutError()       -> MapState.Loading()
			this is JsonSyntaxException -> MapState.Done()
			else                        -> MapState.Text(message)
		}
	}

	// Fallback when the dynamic POI categories cannot be loaded: only the nearby stops category is kept
	private fun emptyPoiCategories(error: Throwable): MapState.Categories {
		Logger.log("no POI dynamic")
		error.logError()
		val pcc = ArrayList<PoiCategory>()
		addAroundStopCategory(pcc)
		// The cache is replaced, not appended to, so after a failed load later selections list
		// only the nearby stops category.
		poiCache.clear()
		poiCache.addAll(pcc)
		return MapState.Categories(pcc)
	}

	private fun ticketStateStream(): Observable<MapState> {
		// Observable.just evaluates its arguments right away, so both counts are computed, with
		// blocking calls, when this method is called rather than when the stream is subscribed.
		val connected = SessionManager.isLogged()
		return Observable.just(
				MapState.Flagged(
						connected, getAvailableTicketCount(), getTicketInUseRemaining()
				)
		)
	}

	private fun getTicketInUseRemaining(): Int {
		var ticketToUse: List<TorrolixTicket> = listOf<TorrolixTicket>()
		try {
			val operatorId = AppConfig.getNetworkId().toString()
			val ticketManager = TicketManager()
			val currentUser = SessionManager.currentUser
			ticketToUse = ticketManager.getValidTickets(currentUser?.profileId, operatorId) ?: emptyList()   // null when signed out
		} catch (e: SQLException) {
			ticketToUse = emptyList()
		}
		var sum = 0
		// A ticket passing both filters is counted once. With 3 tickets, 2 not past end date and
		// 1 neither expired nor active, the sum is 3 when that ticket is past its end date.
		val reserved_valid_tickets = ticketToUse.filter { !TicketUtilsKt.isPastEndDate(it) }
		sum += reserved_valid_tickets.size
		val usable_tickets = ticketToUse.filter { !reserved_valid_tickets.contains(it) && !(TicketUtilsKt.isTicketExpired(it) || TicketUtilsKt.isTicketActiveNow(it)) }
		sum += usable_tickets.size
		return sum
	}

	private fun getAvailableTicketCount(): Int {
		// Blocks the calling thread until the ticket service answers; any error counts as no
		// tickets, giving 0.
		val ticketToUse: List<Ticket> = TicketService.getAvailableTickets()
				.subscribeOn(Schedulers.io())
				.onErrorReturn { emptyList<Ticket>() }
				.blockingGet()
		var sum = 0
		// The result is the sum of quantities, not the number of tickets: two tickets with
		// quantities 2 and 3 give 5.
		ticketToUse.forEach { sum += it.userQuantity!! }
		return sum
	}

	override fun transform(actions: Observable<MapAction>): Observable<MapState> = actions.toStates()

	private fun Observable<MapAction>.toStates(): Observable<MapState> {
		// Any error reaching the final onErrorReturn is turned into one state, and then the merged
		// stream completes. BaseTranslator runs this once per action, so later actions are still handled.
		return Observable.mergeArray<MapState>(
				ofType(MapAction.Refresh::class.java).flatMap {
					// When the flag is on, the remote service is used. Signed-out users get
					// Flagged(false, null, null).
					if (FeatureFlags.useRemoteTickets()) {
						val logged = SessionManager.isLogged()
						if (logged) {
							TicketService.getInUseTickets(AppConfig.getNetworkId().toString()).toObservable()
									.flatMap { inUseTicket ->
										if (inUseTicket.isNotEmpty()) {
											// If any ticket is in use, the available count is left
											// null and the available tickets are not fetched.
											Observable.just<MapState>(MapState.Flagged(logged, null, inUseTicket.size))
										} else {
											TicketService.getAvailableTickets(AppConfig.getNetworkId().toString()).toObservable()
													.flatMap { availableTickets ->
														var sum = 0
														availableTickets.forEach { sum += it.userQuantity!! }
														// This branch is reached only when no ticket is in
														// use, so the in-use count here is always 0.
														Observable.just<MapState>(MapState.Flagged(logged, sum, inUseTicket.size))
													}
										}
									}
						} else {
							Observable.just<MapState>(MapState.Flagged(logged, null, null))
						}
					} else {
						ticketStateStream()
					}
				},
				ofType(MapAction.ShowCategories::class.java).flatMap {
					// concat emits the station list first, and the category selections follow.
					Observable.concat<MapState>(stationsStream(),
							Observable.just(it.poiCategories).map { categories ->
								categories.map { category ->
									PoiCategorySelection(
											category, getState(category.id, category.label)
									)
								}
							}.map { category -> MapState.Selections(category) }
									)
				},
				ofType(MapAction.ClearSelection::class.java).flatMap {
					// The Toggle(true)/Toggle(false) pair brackets the load. Because onErrorReturn
					// replaces a failure with the fallback categories, Toggle(false) is still
					// emitted.
					Observable.concat<MapState>(
							Observable.just(MapState.Toggle(true)),
							poiDynamicRepository.poiCategories
									.map {
										// The nearby stops pseudo-category is put at index 0
										// before the list is cached.
										addAroundStopCategory(it as MutableList<PoiCategory>)
										Logger.log("POI dynamic")
										poiCache.clear()
										poiCache.addAll(it)
										it.forEach { p ->
											if (!selectedFilters.containsKey(p.label)) {
												selectedFilters[p.label] = if (aroundLabelStop.contains(p.label)) {
													Logger.log("MapTranslator ${p.label} FilterState.SELECTED")
													MarkerState.SELECTED
												} else {
													Logger.log("MapTranslator ${p.label} FilterState.UNSELECTED")
													MarkerState.UNSELECTED
												}
											}
										}
										MapState.Categories(it) as MapState.Categories
									}
									.onErrorReturn { emptyPoiCategories(it) },
							Observable.just(MapState.Toggle(false)))
				},
				ofType(MapAction.UpdateCategories::class.java).map { selection ->
					MapState.Selections(selection.poiCategories.map { category ->
						PoiCategorySelection(
								category, getState(category.id, category.label)
						)
					})
				},
				ofType(MapAction.SelectCategory::class.java).flatMap {
					clearPOiCategory(it)
				},
				ofType(MapAction.DeselectCategory::class.java).flatMap {
					// The condition tests whether the default labels include the stop label and
					// does not depend on the category, so every deselected category gets the same
					// state.
					selectedFilters[it.poiCategory] = if (aroundLabelStop.contains(AROUND_LABEL_STOP)) {
						MarkerState.SELECTED
					} else {
						MarkerState.UNSELECTED
					}
					poiCategoriesStream().map { categories ->
						categories.poiCategories.map { category ->
							PoiCategorySelection(
									category, getState(category.id, category.label)
									)
						}
					}.map { category -> MapState.Selections(category) }
				},
				ofType(MapAction.SelectIndex::class.java).flatMap {
					// appendItem adds Toggle(false) after the POI result, giving the same loading
					// bracket as concat uses elsewhere.
					poiDynamicRepository.getPoi(it.index)
							.map<MapState> { poi -> MapState.PoiLoaded(poi) }
							.startWith(MapState.Toggle(true))
							.let { ObservableExtensionsKt.appendItem(it, MapState.Toggle(false)) }
				},
				ofType(MapAction.SelectStop::class.java).flatMap {
					// Loads the stop, then its realtime departures and the traffic info, and emits
					// a single StationTraffic.
					val details = stationsRepository.getStationByCode(it.stopId)
							.flatMap { station ->
								realTimeRepository.getRealtimeData(station.stopId, "20")
										.onErrorReturn { emptyList<RealtimeData>() }
										.map { data ->
											// At most 3 departures per line, located on the station
											val grouped = LinkedHashMap<String, MutableList<RealtimeData>>()
											for (realtime in data) {
												val lineId = realtime.line.lineId
												if (!grouped.containsKey(lineId)) {
													grouped[lineId] = ArrayList()
												}
												if (grouped[lineId]!!.size < 3) {
													grouped[lineId]!!.add(
															// the Java copy bridge keeps every field whose mask bit is set: all but latitude and longitude
															RealtimeData.`copy$default`(realtime, null, null, null, null, null, null, null, null, null,
																	station.latitude,
																	station.longitude, false, false, 0x19ff, null
															)
													)
												}
											}
											// Lines are then ordered with NumericStringComparator
											// instead of their first-seen order.
											grouped.toSortedMap(NumericStringComparator())
										}
										.map {
											// These fields are stored so that a later Back action
											// can re-emit the same stop without another fetch.
											realtimeByLine = it
											selectedStation = station
										}
										.flatMap {
											trafficInfosRepository.trafficInfo?.map { info ->
												trafficInfos = info
												// A traffic failure is swallowed here, so the
												// StationTraffic below uses whatever trafficInfos
												// held before.
												System.currentTimeMillis()
												Unit
											}?.onErrorReturn {
												MapState.StationTraffic(station, realtimeByLine, null)
												Unit
											}
										}.map {
											MapState.StationTraffic(
													station, realtimeByLine, trafficInfos
											)
										}.onErrorReturn {
											// If the station lookup chain fails, the stop is still
											// emitted with no departures.
											MapState.StationTraffic(
													station,
													emptyMap(),
													trafficInfos
											)
										}
							}
					Observable.concat<MapState>(
							Observable.just(MapState.Toggle(true)),
							details,
							Observable.just(MapState.Toggle(false)))
				},
				ofType(MapAction.SelectAddress::class.java).map {
					selectedPOI.value = MapState.AddressLoaded(it.address)
					selectedPOI.value!!
				},
				ofType(MapAction.OpenItinerary::class.java).map { gotToItinerary(it) },
				ofType(MapAction.ShowAddress::class.java).flatMap {
					// Each address is saved as a favorite, and the repository's result is wrapped
					// as AddressSelected.
					favoriteRepository.addFavorite(it.address)
				}.map { MapState.AddressSelected(it) },
				ofType(MapAction.Animate::class.java).flatMap { action ->
					locationRepo.getLocalObservable(action.activity, false, false)
							.map { location -> MapState.LocationAnimated(location, action.animation) }
				},
				ofType(MapAction.Locate::class.java).flatMap {
					Observable.concat<MapState>(
							Observable.just(MapState.Toggle(true)),
							stationsStream(),
							Observable.just(MapState.Toggle(false)))
				},
				ofType(MapAction.RouteRequest::class.java).flatMap {
					// A true returnTrip flag maps to DEPARTURE, and false maps to ARRIVAL.
					itineraryRepository.getItineraries(
							it.departure, it.destination, it.time,
							if (it.returnTrip) {
								Direction.DEPARTURE
							} else {
								Direction.ARRIVAL
							}
					).map { MapState.Itineraries(it) as MapState }
							.startWith(MapState.Toggle(true))
							.let { ObservableExtensionsKt.appendItem(it, MapState.Toggle(false)) }
				},
				ofType(MapAction.PoiDetail::class.java).flatMap {
					val query = it.name
					val formEvent = it.target
					// Station matches and address suggestions are merged, so they are emitted in
					// whichever order they arrive, each tagged with the same target.
					Observable.merge<MapState>(
							stationsRepository.getAllStations(null)
									.map {
										// Matching is a case-insensitive substring test: the query
										// "gare" matches the station "GARE NORD".
										it.filter { it.name.uppercase().contains(query.uppercase()) }
									}
									.map { MapState.StationsShown(it, formEvent) },
							HERERepository.getSuggestions(query, null, null)
									.map { MapState.AddressesShown(it, formEvent) }
									)
				},
				ofType(MapAction.SelectStation::class.java).map {
					MapState.StationSelected(it.station)
				},
				ofType(MapAction.SearchQuery::class.java).flatMap { action ->
					if (MarkerUtils.categoryTypes[action.query] == null) {
						// Throwing inside flatMap fails the merged stream, so an unknown label
						// ends up as a Text state through toErrorModel.
						throw IllegalArgumentException("Wrong label name")
					} else {
						poiRepository.getPoiCategoriesFor(
								listOf(MarkerUtils.categoryTypes[action.query]!!)
								)
								.map {
									val results = mutableListOf<PoiCategory>()
									it.forEach {
										if (it.label == action.query) {
											results.add(it)
										}
									}
									// Of the categories returned, the first one whose label equals
									// the query is kept, or null if none matches.
									MapState.CategoryCleared(results.firstOrNull()) as MapState
								}
					}
				},
				ofType(MapAction.Toggle::class.java).flatMap {
					lineSectionsRepository.lineSections.map { MapState.LinesLoaded(it) as MapState }
				},
				ofType(MapAction.FocusStation::class.java).map {
					MapState.StationPending(it.station)
				},
				ofType(MapAction.Loading::class.java).flatMap {
					termsOfUseRepo.cgu.map { cgu ->
						MapState.CguLoaded(cgu)
					}
				},
				ofType(MapAction.Back::class.java).map {
					// Re-emits the stop stored by the last SelectStop; after a Start action, or
					// before any SelectStop, the station and departures are null.
					MapState.EvmeVo(
							selectedStation, realtimeByLine, trafficInfos
					) as MapState
				},
				ofType(MapAction.Idle::class.java).map { MapState.Empty() },
				ofType(MapAction.Start::class.java).flatMap {
					// Clears the stored stop and emits nothing, so a following Back carries null
					// station and departures.
					selectedStation = null
					realtimeByLine = null
					Observable.empty<MapState>()
				},
				ofType(MapAction.ActivityRef::class.java).flatMap { action ->
					locationRepo.getLocalObservable(action.activity, false, false)
							.flatMap { stationsRepository.getNearestStation(it.latitude, it.longitude) }
							.map { MapState.StationEmpty(it) }
				},
				ofType(MapAction.ShowActivity::class.java).flatMap { action ->
					locationRepo.getLocalObservable(action.activity, false, false)
							.map { location ->
								MapState.AddressEmpty(
										GenericAddress(
												"", action.activity.getString(R.string.itineraires_3_label_myposition),
												location.latitude, location.longitude, "here_address"
												)
										)
							}
				}
				).onErrorReturn { it.toErrorModel() }
	}

	// Puts the nearby stops pseudo-category at the top of the list
	private fun addAroundStopCategory(pc: MutableList<PoiCategory>) {
	// The id "-1" makes getState return LOADING for this category whenever selectedFilters has no
	// entry for its label.
	pc.add(
			0,
			PoiCategory("-1", AROUND_LABEL_STOP, null, true, "arret", null, null, ArrayList())
			)
	}

	/**
	 * The marker state for the lines label is attached to the list, using the same getState rule
	 * as the categories.
	 */
	private fun stationsStream(): Observable<MapState.StationList> = stationsRepository.getAllStations(null)
			.map { stations ->
				MapState.StationList(
						stations,
						getState("-1", AROUND_LABEL_LINE)
						) as MapState.StationList
			}

	companion object {
		/**
		 * These labels are used as keys in selectedFilters and as the label of the nearby stops
		 * category.
		 */
		private const val AROUND_LABEL_LINE = "around_label_lines"
		private const val AROUND_LABEL_STOP = "around_label_stop"
	}
}
