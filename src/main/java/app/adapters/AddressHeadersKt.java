package app.adapters;

import ch.d_2;

import fr.torrolix.catp.repo.model.GenericAddress;

public final class AddressHeadersKt {
   /**
    * An address counts as a header only when its stop id is the literal "header".
    */
   public static final boolean isHeader(GenericAddress address) {
      d_2.awf(address, "<this>");
      return d_2.awb(address.getStopId(), "header");
   }
}
