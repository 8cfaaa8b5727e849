/*
 * Turns ticket actions into document states by splitting the action stream by type, running each
 * type through its own handler and merging the results. Suggestions pair a filtered station list
 * with suggestions from a second repository, status updates reduce the loaded products to one
 * status, and logout waits for the user repository. Status update errors become Closed inside
 * their own branch, while any other error reaching the merged stream is mapped to a state by
 * exception type.
 */
package fr.torrolix.catp.ui.ticket

import app.repo.TicketApi
import app.repo.UserApi
import com.google.gson.JsonSyntaxException
import app.config.AppConfig
import app.menu.DocumentStatusUtils
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.DocumentStatus
import app.inject.TranslatorInjector
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import app.api.StationApi
import app.api.SuggestionApi
import app.shop.ShopItemsKt
import ticketmodel.TicketAction
import app.ticket.ui.TicketDocumentState

class TicketTranslator : BaseTranslator<TicketAction, TicketDocumentState>() {

    @Inject lateinit var stationsRepository: StationApi
    @Inject lateinit var HERERepository: SuggestionApi
    @Inject lateinit var userRepository: UserApi
    @Inject lateinit var ticketRepository: TicketApi

    /**
     * Field injection fills the four lateinit repositories, so this must run before transform is
     * subscribed or the first repository access throws.
     */
    override fun accept(component: TranslatorInjector) {
        component.injectTicket(this)
    }

    override fun transform(actions: Observable<TicketAction>): Observable<TicketDocumentState> {
        return Observable.mergeArray<TicketDocumentState>(
                actions.ofType(TicketAction.Init::class.java).handleInit(),
                actions.ofType(TicketAction.Suggestion::class.java).handleSuggestion(),
                actions.ofType(TicketAction.UpdateDocumentStatus::class.java).handleDocumentStatus(),
                actions.ofType(TicketAction.Logout::class.java).handleLogout()
        ).onErrorReturn { it.toErrorState() }
    }

    private fun Observable<TicketAction.UpdateDocumentStatus>.handleDocumentStatus() = flatMap { it.updateDocumentStatus() }

    private fun Observable<TicketAction.Init>.handleInit() = flatMap { it.initState() }

    private fun Observable<TicketAction.Logout>.handleLogout() = flatMap { it.logout() }

    private fun Observable<TicketAction.Suggestion>.handleSuggestion() = flatMap { it.suggestStations() }

    private fun TicketAction.Suggestion.suggestStations(): Observable<TicketDocumentState> {
        val query = text
        // zip pairs the Nth emission of each source, so a state is emitted only once both the
        // stations and the suggestions have arrived, and a failure in either goes to the merged
        // error handling.
        return Observable.zip(
                stationsRepository.getAllStations(null).map { filterStationsByQuery(query, it) },
                HERERepository.getSuggestions(text, null, null)) { stations, addresses -> TicketDocumentState.SearchResults(stations, addresses) }
    }

    private fun filterStationsByQuery(query: String, stations: List<Station>): List<Station> {
        // Case-insensitive substring match: query "gare" keeps a station named "Gare Centrale",
        // and an empty query keeps every station.
        return stations.filter { it.name.toUpperCase().contains(query.toUpperCase()) }
    }

    private fun TicketAction.UpdateDocumentStatus.updateDocumentStatus(): Observable<TicketDocumentState> {
        return ticketRepository.getProducts(AppConfig.getNetworkIdString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { productTypes ->
                    var documentStatus = DocumentStatus.UNDEFINED
                    // A failure while filtering items or picking the status is logged and leaves
                    // UNDEFINED, so a DocumentLoaded state is still emitted.
                    try {
                        documentStatus = DocumentStatusUtils.getMostRelevantStatus(ShopItemsKt.filterShopItems(productTypes)).status
                    } catch (ex: Exception) {
                        Timber.e(ex)
                    }
                    Observable.just<TicketDocumentState>(TicketDocumentState.DocumentLoaded(documentStatus))
                }
                .onErrorReturn { onUpdateError(it) }
    }

    private fun onUpdateError(it: Throwable): TicketDocumentState {
        Timber.e(it)
        return TicketDocumentState.Closed.instance
    }

    private fun TicketAction.Init.initState() = Observable.just<TicketDocumentState>(TicketDocumentState.SearchResults(listOf(), listOf()))

    private fun TicketAction.Logout.logout(): Observable<TicketDocumentState> {
        // The success state follows only after the logout completes; a logout error skips it and
        // is mapped by toErrorState.
        return userRepository.logout()
                .observeOn(Schedulers.io())
                .andThen(Observable.just<TicketDocumentState>(TicketDocumentState.LogoutSucceed.instance))
    }

    private fun Throwable.toErrorState(): TicketDocumentState {
        Timber.e(this)
        // ConnectException and NoRouteToHostException extend SocketException, so they must stay
        // listed before it to map to Idle rather than Nothing.
        return when (this) {
            is UnknownHostException,
            is NoRouteToHostException,
            is ConnectException -> TicketDocumentState.Idle()
            is SocketTimeoutException,
            is SocketException -> TicketDocumentState.Nothing()
            is JsonSyntaxException -> TicketDocumentState.ParseError()
            else -> TicketDocumentState.Error(message)
        }
    }

    companion object

}
