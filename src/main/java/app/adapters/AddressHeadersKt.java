/*
 * Treats an address as a list section header when its stop id is exactly the string "header".
 */
package app.adapters;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.catp.repo.model.GenericAddress;

public final class AddressHeadersKt {
   public static final boolean isHeader(GenericAddress address) {
      Intrinsics.checkNotNullParameter(address, "<this>");
      return Intrinsics.areEqual(address.getStopId(), "header");
   }
}
