/*
 * Declares RxJava ticket calls: activating a ticket at a location, optionally with a code,
 * fetching tickets per user grouped by string keys, products, history, a printable order stream,
 * and redeeming vouchers.
 */
package app.repo;

import com.google.android.gms.maps.model.LatLng;

import fr.torrolix.ticket.common.model.Ticket;
import fr.torrolix.ticket.common.model.products.ProductType;
import fr.torrolix.ticket.service.model.History;
import fr.torrolix.ticket.service.model.VoucherResponse;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface TicketApi {
   Observable<Ticket> activateTicket(Ticket ticket, LatLng location);

   Observable<Ticket> activateTicketWithCode(Ticket ticket, LatLng location, String code);

   Observable<HashMap<String, List<Ticket>>> getPendingTickets(String userId);

   /**
    * The only call returning a Single, so it emits exactly one Boolean or an error.
    */
   Single<Boolean> getLocationStatus();

   Observable<List<ProductType>> getProducts(String networkId);

   Observable<List<History>> getTicketHistory();

   Observable<HashMap<String, List<Ticket>>> getTickets(String userId);

   Observable<InputStream> getPrintOrder(String orderId);

   Observable<VoucherResponse> redeemVoucher(String voucherCode);
}
