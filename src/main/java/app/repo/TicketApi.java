package app.repo;

import com.google.android.gms.maps.model.LatLng;

import fr.torrolix.ticket.common.model.Ticket;
import fr.torrolix.ticket.common.model.products.ProductType;
import fr.torrolix.ticket.service.model.History;
import fr.torrolix.ticket.service.model.VoucherResponse;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import of.e_2;
import of.l_2;

/**
 * Every call except getLocationStatus returns e_2; that one returns l_2 of Boolean.
 */
public interface TicketApi {
   e_2<Ticket> activateTicket(Ticket ticket, LatLng location);

   e_2<Ticket> activateTicketWithCode(Ticket ticket, LatLng location, String code);

   /**
    * Pending and owned tickets both come back grouped in a map keyed by String.
    */
   e_2<HashMap<String, List<Ticket>>> getPendingTickets(String userId);

   l_2<Boolean> getLocationStatus();

   e_2<List<ProductType>> getProducts(String networkId);

   e_2<List<History>> getTicketHistory();

   e_2<HashMap<String, List<Ticket>>> getTickets(String userId);

   /**
    * The print order is returned as a raw byte stream.
    */
   e_2<InputStream> getPrintOrder(String orderId);

   e_2<VoucherResponse> redeemVoucher(String voucherCode);
}
