// Stand-in for the pass SDK's wallet (vendor SDK not served): does its work through the ticket server.
package passclient

import app.auth.NetworkConfigurationLoader
import fr.torrolix.ticket.common.model.Location2D
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.TicketExtensionKt
import fr.torrolix.ticket.service.apiclient.TorrolixPassWalletInterface
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The user's wallet as last read from the server. A ticket is available until validated (or, with
 * punches left, once its validation has ended), in use while its validation runs, expired once
 * its last validation or the ticket itself has ended.
 */
object AirwebPassWallet : TorrolixPassWalletInterface {
    @Volatile
    private var tickets: List<Ticket> = emptyList()

    private val service get() = NetworkConfigurationLoader.instance.ticketService

    override fun refreshWallet(): Completable =
        service.tickets.doOnSuccess { tickets = it }.ignoreElement()

    override fun getAvailableTickets(): Single<List<Ticket>> = getAvailableTickets(null)

    override fun getInUseTickets(): Single<List<Ticket>> = getInUseTickets(null)

    override fun getAvailableTickets(networkId: String?): Single<List<Ticket>> =
        Single.fromCallable { of(networkId).filter { (!isValidated(it) || hasPunchesLeft(it)) && !TicketExtensionKt.isExpired(it) } }

    override fun getInUseTickets(networkId: String?): Single<List<Ticket>> =
        Single.fromCallable { of(networkId).filter { isValidated(it) && !TicketExtensionKt.isValidationExpired(it) && !TicketExtensionKt.isExpired(it) } }

    override fun getExpiredTickets(networkId: String?): Single<List<Ticket>> =
        Single.fromCallable {
            of(networkId).filter {
                (isValidated(it) && TicketExtensionKt.isValidationExpired(it) && !hasPunchesLeft(it)) || TicketExtensionKt.isExpired(it)
            }
        }

    override fun validateTicket(ticket: Ticket, location: Location2D?, code: String?): Single<Ticket> =
        service.validateTicket(ticket, location, code).flatMap { validated ->
            // The wallet is read again so that the lists reflect the validation.
            refreshWallet().toSingleDefault(validated)
        }

    private fun of(networkId: String?): List<Ticket> =
        tickets.filter { networkId == null || it.networkId == networkId }

    private fun isValidated(ticket: Ticket): Boolean = ticket.ticketInfo?.validationStartDate != null

    /** A punch ticket whose last validation has ended can be validated again while punches remain. */
    private fun hasPunchesLeft(ticket: Ticket): Boolean =
        TicketExtensionKt.isValidationExpired(ticket) && (ticket.remainingPunches ?: 0) > 0
}
