package fr.torrolix.catp.ui.ticket

import app.repo.TicketApi
import app.repo.UserApi
import com.google.gson.JsonSyntaxException
import common.networkIdString
import document.toDocument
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
import of.e_2
import app.api.StationApi
import app.api.SuggestionApi
import shop.filterShopItems
import ticketmodel.TicketAction
import app.ticket.ui.TicketDocumentState

class TicketTranslator : BaseTranslator<TicketAction, TicketDocumentState>() {

    @Inject lateinit var stationsRepository: StationApi
    @Inject lateinit var HERERepository: SuggestionApi
    @Inject lateinit var userRepository: UserApi
    @Inject lateinit var ticketRepository: TicketApi

    override fun inject(component: TranslatorInjector) {
        component.injectTicket(this)
    }

    override fun e_2<TicketAction>.transform(): e_2<TicketDocumentState> {
        return e_2.X<TicketDocumentState>(
                b0(TicketAction.Init::class.java).handleInit(),
                b0(TicketAction.Suggestion::class.java).handleSuggestion(),
                b0(TicketAction.UpdateDocumentStatus::class.java).handleDocumentStatus(),
                b0(TicketAction.Logout::class.java).handleLogout()
        ).d0 { it.toErrorState() }
    }

    private fun e_2<TicketAction.UpdateDocumentStatus>.handleDocumentStatus() = H { it.updateDocumentStatus() }

    private fun e_2<TicketAction.Init>.handleInit() = H { it.initState() }

    private fun e_2<TicketAction.Logout>.handleLogout() = H { it.logout() }

    private fun e_2<TicketAction.Suggestion>.handleSuggestion() = H { it.suggestStations() }

    private fun TicketAction.Suggestion.suggestStations(): e_2<TicketDocumentState> {
        val query = text
        return e_2.x0(
                stationsRepository.refresh().V { filterStationsByQuery(query, it) },
                HERERepository.getSuggestions(text)) { stations, addresses -> TicketDocumentState.SearchResults(stations, addresses) }
    }

    private fun filterStationsByQuery(query: String, stations: List<Station>): List<Station> {
        // Both sides are upper-cased, so the match ignores case: "gare" matches "GARE NORD". An
        // empty query keeps every station.
        return stations.filter { it.name.toUpperCase().contains(query.toUpperCase()) }
    }

    private fun TicketAction.UpdateDocumentStatus.updateDocumentStatus(): e_2<TicketDocumentState> {
        return ticketRepository.getProducts(networkIdString())
                .r0(mg.awb_2.awc())
                .Z(rf.awb_2.awb())
                .H { productTypes ->
                    var documentStatus = DocumentStatus.UNDEFINED
                    // Any failure while building the document is logged and reported as UNDEFINED,
                    // so DocumentLoaded is still emitted.
                    try {
                        documentStatus = productTypes.filterShopItems().toDocument().status
                    } catch (ex: Exception) {
                        oi.awb_2.awf(ex)
                    }
                    e_2.S<TicketDocumentState>(TicketDocumentState.DocumentLoaded(documentStatus))
                }
                .d0 { onUpdateError(it) }
    }

    /**
     * Errors from the products fetch end as Closed, not in the network-specific states of
     * toErrorState.
     */
    private fun onUpdateError(it: Throwable): TicketDocumentState {
        oi.awb_2.awf(it)
        return TicketDocumentState.Closed
    }

    /**
     * Initial state is an empty result list for both stations and addresses.
     */
    private fun TicketAction.Init.initState() = e_2.S(TicketDocumentState.SearchResults(listOf(), listOf()))

    private fun TicketAction.Logout.logout(): e_2<TicketDocumentState> {
        return userRepository.logout()
                .i(mg.awb_2.awc())
                .awe(e_2.S(TicketDocumentState.LogoutSucceed))
    }

    private fun Throwable.toErrorState(): TicketDocumentState {
        oi.awb_2.awf(this)
        // ConnectException and NoRouteToHostException are subclasses of SocketException, so they
        // must stay above it to map to Idle rather than Nothing. A null message is passed to Error
        // as is.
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
