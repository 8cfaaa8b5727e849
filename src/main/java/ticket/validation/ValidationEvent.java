/*
 * Events the validation screen sends to its translator. The only one is ValidateRequest, which
 * carries the ticket, the scanned or typed code, and the device's location. The constructor
 * requires the ticket and the code, but accepts a null location.
 */
package ticket.validation;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.LatLng;

import fr.torrolix.ticket.common.model.Ticket;

public abstract class ValidationEvent {

    public static final class ValidateRequest extends ValidationEvent {
        public final String code;
        public final LatLng location;
        public final Ticket ticket;

        public ValidateRequest(Ticket ticket, LatLng latLng, String str) {
            super(null);
            Intrinsics.checkNotNullParameter(ticket, "ticket");
            Intrinsics.checkNotNullParameter(str, "code");
            this.ticket = ticket;
            this.location = latLng;
            this.code = str;
        }

        public final String getCode() {
            return this.code;
        }

        public final LatLng getLocation() {
            return this.location;
        }

        public final Ticket getTicket() {
            return this.ticket;
        }
    }

    public ValidationEvent() {
    }

    /**
     * Forwards to the no-argument constructor; subclasses call it with null.
     */
    public ValidationEvent(DefaultConstructorMarker marker) {
        this();
    }
}
