// Stand-in for the pass SDK's shop (vendor SDK not served): does its work through the ticket server.
package passclient

import app.auth.NetworkConfigurationLoader
import fr.torrolix.ticket.common.model.products.ProductType
import fr.torrolix.ticket.service.model.HistoryResponse
import fr.torrolix.ticket.service.model.VoucherResponse
import io.reactivex.Single
import java.io.InputStream
import java.util.Locale

/** Products, orders and vouchers of the signed-in user, read from the ticket server. */
object AirwebPassShop {
    private val service get() = NetworkConfigurationLoader.instance.ticketService

    fun getProducts(networkId: String): Single<List<ProductType>> =
        service.getProductTypes(networkId, Locale.getDefault().language, Locale.getDefault().country)

    fun getTransactions(): Single<HistoryResponse> = service.history

    fun getPrintOrder(orderId: String): Single<InputStream> = service.getPrintOrder(orderId)

    fun redeemVoucher(code: String): Single<VoucherResponse> = service.redeemVoucher(code)
}
