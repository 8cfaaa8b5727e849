/*
 * A station with a time, built from strings. A null id or name becomes an empty string, and the
 * date text is parsed through the shared Companion instance. A parse failure is logged and leaves
 * the date null instead of throwing.
 */
package fr.torrolix.ticket.common.model.origindestination;

import android.annotation.SuppressLint;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

public final class ODStop extends ODStation {
    /**
     * Same pattern text as the literal in parseDate; the Z expects a numeric offset such as +0200.
     */
    public static final String FORMAT_ISO_DATE = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @SerializedName("date")
    private Date date;

    public ODStop(String stopId, String stopName, String date) {
        super(stopId == null ? "" : stopId, stopName == null ? "" : stopName);
        // A null date string skips parsing, because parseDate rejects null.
        this.date = date != null ? ODStop.Companion.parseDate(date) : null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ODStop(");
        builder.append("stopId='" + this.getStopId() + "', stopName='" + this.getStopName() + "',date=" + this.date + ')');
        return builder.toString();
    }

    public static final class Companion {

        public Companion() {}

        /** Parses an ISO date, returning null when it cannot be parsed. */
        @SuppressLint({"SimpleDateFormat"})
        public final Date parseDate(String date) {
            Intrinsics.checkParameterIsNotNull(date, "date");

            Date parsedDate;
            try {
                // A new formatter on each call keeps SimpleDateFormat's mutable parse state from
                // being shared across callers.
                parsedDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(date);
            } catch (Exception e) {
                Timber.e(e);
                parsedDate = null;
            }

            return parsedDate;
        }

        /**
         * Only delegates to the no-argument constructor; it serves the static Companion field.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
