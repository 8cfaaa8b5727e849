/*
 * Represents one upcoming departure, built from either of two feed formats, RestRealtimeData or
 * RestSiriRealtime, and each is mapped to the same thirteen fields. Five fields must be non-null,
 * so both feed constructors replace missing names and times with empty strings before delegating.
 * getDepartureTimeText turns the expected time into display text: remaining minutes when the entry
 * is realtime, a formatted clock time otherwise. copy and copy$default build altered instances,
 * and equals and hashCode cover all fields.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.math.MathKt;

import fr.torrolix.catp.ScoopApplication;
import fr.cityway.android_v2.citura.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import app.config2.AppConfig;
import app.config2.TicketUtilsKt;
import app.config2.WebUtilsKt;

import app.transit.realtime.RestRealtimeData;
import app.transit.realtime.RestSiriRealtime;

public final class RealtimeData {
    private final String aimedDepartureTime;
    private final String arrivalStatus;
    private final String departureStatus;
    private final String destinationName;
    private final String expectedDepartureTime;
    private final boolean hasTrafficInfo;
    private final Double latitude;
    private final Line line;
    private final String lineRef;
    private final Double longitude;
    private final String publishedLineName;
    private final boolean realtime;
    private final String vehicleAtStop;

    /**
     * Kotlin's checks throw NullPointerException naming the first null among line,
     * destinationName, publishedLineName, aimedDepartureTime and expectedDepartureTime; the
     * remaining parameters may be null.
     */
    public RealtimeData(String lineRef, Line line, String destinationName, String publishedLineName, String aimedDepartureTime, String expectedDepartureTime, String vehicleAtStop, String departureStatus, String arrivalStatus, Double latitude, Double longitude, boolean hasTrafficInfo, boolean realtime) {
        Intrinsics.checkNotNullParameter(line, "line");
        Intrinsics.checkNotNullParameter(destinationName, "destinationName");
        Intrinsics.checkNotNullParameter(publishedLineName, "publishedLineName");
        Intrinsics.checkNotNullParameter(aimedDepartureTime, "aimedDepartureTime");
        Intrinsics.checkNotNullParameter(expectedDepartureTime, "expectedDepartureTime");
        this.lineRef = lineRef;
        this.line = line;
        this.destinationName = destinationName;
        this.publishedLineName = publishedLineName;
        this.aimedDepartureTime = aimedDepartureTime;
        this.expectedDepartureTime = expectedDepartureTime;
        this.vehicleAtStop = vehicleAtStop;
        this.departureStatus = departureStatus;
        this.arrivalStatus = arrivalStatus;
        this.latitude = latitude;
        this.longitude = longitude;
        this.hasTrafficInfo = hasTrafficInfo;
        this.realtime = realtime;
    }

    // Bit 0x800 of the mask means hasTrafficInfo takes its default value
    public RealtimeData(String lineRef, Line line, String destinationName, String publishedLineName, String aimedDepartureTime, String expectedDepartureTime, String vehicleAtStop, String departureStatus, String arrivalStatus, Double latitude, Double longitude, boolean hasTrafficInfo, boolean realtime, int mask, DefaultConstructorMarker marker) {
        this(lineRef, line, destinationName, publishedLineName, aimedDepartureTime, expectedDepartureTime, vehicleAtStop, departureStatus, arrivalStatus, latitude, longitude, (mask & 0x800) != 0 ? false : hasTrafficInfo, realtime);
    }

    public final String getDestinationName() {
        return this.destinationName;
    }

    public final boolean getHasTrafficInfo() {
        return this.hasTrafficInfo;
    }

    public final Line getLine() {
        return this.line;
    }

    public final boolean isRealtime() {
        return this.realtime;
    }

    /**
     * Mask bits 0x1 through 0x1000 match the thirteen parameters in constructor order, and a set
     * bit keeps data's value instead of the argument; mask 0x0FFF takes only the new realtime
     * flag, while 0x1FFF yields a copy equal to data.
     */
    public static RealtimeData copy$default(RealtimeData data, String lineRef, Line line, String destinationName, String publishedLineName, String aimedDepartureTime, String expectedDepartureTime, String vehicleAtStop, String departureStatus, String arrivalStatus, Double latitude, Double longitude, boolean hasTrafficInfo, boolean realtime, int mask, Object marker) {
        return data.copy((mask & 1) != 0 ? data.lineRef : lineRef, (mask & 2) != 0 ? data.line : line,
                (mask & 4) != 0 ? data.destinationName : destinationName, (mask & 8) != 0 ? data.publishedLineName : publishedLineName,
                (mask & 0x10) != 0 ? data.aimedDepartureTime : aimedDepartureTime, (mask & 0x20) != 0 ? data.expectedDepartureTime : expectedDepartureTime,
                (mask & 0x40) != 0 ? data.vehicleAtStop : vehicleAtStop, (mask & 0x80) != 0 ? data.departureStatus : departureStatus,
                (mask & 0x100) != 0 ? data.arrivalStatus : arrivalStatus, (mask & 0x200) != 0 ? data.latitude : latitude,
                (mask & 0x400) != 0 ? data.longitude : longitude, (mask & 0x800) != 0 ? data.hasTrafficInfo : hasTrafficInfo,
                (mask & 0x1000) != 0 ? data.realtime : realtime);
    }

    /**
     * Repeats the constructor's null checks, so a bad argument is reported by parameter name
     * before any instance is built.
     */
    public final RealtimeData copy(String lineRef, Line line, String destinationName, String publishedLineName, String aimedDepartureTime, String expectedDepartureTime, String vehicleAtStop, String departureStatus, String arrivalStatus, Double latitude, Double longitude, boolean hasTrafficInfo, boolean realtime) {
        Intrinsics.checkNotNullParameter(line, "line");
        Intrinsics.checkNotNullParameter(destinationName, "destinationName");
        Intrinsics.checkNotNullParameter(publishedLineName, "publishedLineName");
        Intrinsics.checkNotNullParameter(aimedDepartureTime, "aimedDepartureTime");
        Intrinsics.checkNotNullParameter(expectedDepartureTime, "expectedDepartureTime");
        return new RealtimeData(lineRef, line, destinationName, publishedLineName, aimedDepartureTime, expectedDepartureTime, vehicleAtStop, departureStatus, arrivalStatus, latitude, longitude, hasTrafficInfo, realtime);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RealtimeData)) {
            return false;
        }
        RealtimeData realtimeData = (RealtimeData) obj;
        // The coordinates compare as boxed Doubles, while the two flags compare directly.
        return Intrinsics.areEqual(this.lineRef, realtimeData.lineRef) && Intrinsics.areEqual(this.line, realtimeData.line) && Intrinsics.areEqual(this.destinationName, realtimeData.destinationName) && Intrinsics.areEqual(this.publishedLineName, realtimeData.publishedLineName) && Intrinsics.areEqual(this.aimedDepartureTime, realtimeData.aimedDepartureTime) && Intrinsics.areEqual(this.expectedDepartureTime, realtimeData.expectedDepartureTime) && Intrinsics.areEqual(this.vehicleAtStop, realtimeData.vehicleAtStop) && Intrinsics.areEqual(this.departureStatus, realtimeData.departureStatus) && Intrinsics.areEqual(this.arrivalStatus, realtimeData.arrivalStatus) && Intrinsics.areEqual(this.latitude, realtimeData.latitude) && Intrinsics.areEqual(this.longitude, realtimeData.longitude) && this.hasTrafficInfo == realtimeData.hasTrafficInfo && this.realtime == realtimeData.realtime;
    }

    @Override
    public int hashCode() {
        String lineRef = this.lineRef;
        // Non-null fields hash directly and nullable ones count as 0 when null; each step
        // multiplies by 31 in constructor order, and the flags add 1 or 0.
        int hashCode = (((((((((((lineRef == null ? 0 : lineRef.hashCode()) * 31) + this.line.hashCode()) * 31) + this.destinationName.hashCode()) * 31) + this.publishedLineName.hashCode()) * 31) + this.aimedDepartureTime.hashCode()) * 31) + this.expectedDepartureTime.hashCode()) * 31;
        String vehicleAtStop = this.vehicleAtStop;
        int hashCode2 = (hashCode + (vehicleAtStop == null ? 0 : vehicleAtStop.hashCode())) * 31;
        String departureStatus = this.departureStatus;
        int hashCode3 = (hashCode2 + (departureStatus == null ? 0 : departureStatus.hashCode())) * 31;
        String arrivalStatus = this.arrivalStatus;
        int hashCode4 = (hashCode3 + (arrivalStatus == null ? 0 : arrivalStatus.hashCode())) * 31;
        Double latitude = this.latitude;
        int hashCode5 = (hashCode4 + (latitude == null ? 0 : latitude.hashCode())) * 31;
        Double longitude = this.longitude;
        int hashCode6 = (hashCode5 + (longitude != null ? longitude.hashCode() : 0)) * 31;
        int trafficInfoHash = this.hasTrafficInfo ? 1 : 0;
        int hashCode7 = (hashCode6 + trafficInfoHash) * 31;
        return hashCode7 + (this.realtime ? 1 : 0);
    }

    @Override
    public String toString() {
        return "RealtimeData(lineRef=" + this.lineRef + ", line=" + this.line + ", destinationName=" + this.destinationName + ", publishedLineName=" + this.publishedLineName + ", aimedDepartureTime=" + this.aimedDepartureTime + ", expectedDepartureTime=" + this.expectedDepartureTime + ", vehicleAtStop=" + this.vehicleAtStop + ", departureStatus=" + this.departureStatus + ", arrivalStatus=" + this.arrivalStatus + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", hasTrafficInfo=" + this.hasTrafficInfo + ", realtime=" + this.realtime + ')';
    }

    // Runs the parameter null check before the delegating constructor call uses the value
    private static <T> T checkedParameter(T value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
        return value;
    }

    public RealtimeData(RestRealtimeData restRealtime) {
        // lineRef comes from the line's id and publishedLineName from the line's name, with "" for
        // a missing name or time; vehicleAtStop, the statuses and the coordinates stay null, and
        // mask 2048 (0x800) defaults hasTrafficInfo to false. realtime is true unless the feed
        // gives Boolean.FALSE, so a null flag counts as realtime. destinationName is passed as is,
        // so a null one fails the primary constructor's check.
        this(checkedParameter(restRealtime, "restRealtime").getLine().getLineId(), restRealtime.getLine(), restRealtime.getDestinationName(), restRealtime.getLine().getName() == null ? "" : restRealtime.getLine().getName(), restRealtime.getAimedDepartureTime() == null ? "" : restRealtime.getAimedDepartureTime(), restRealtime.getExpectedDepartureTime() == null ? "" : restRealtime.getExpectedDepartureTime(), null, null, null, null, null, false, !Intrinsics.areEqual(restRealtime.getRealtime(), Boolean.FALSE), 2048, null);
    }

    public final String getDepartureTimeText() {
        String text;
        try {
            // parseDate declares no checked exception, yet it may throw ParseException
            if (false) {
                throw (ParseException) null;
            }
            // If the expected time does not parse, the catch branch returns an empty string.
            Date parseDate = WebUtilsKt.parseDate(this.expectedDepartureTime);
            if (this.realtime) {
                AppConfig appConfig = AppConfig.INSTANCE;
                Calendar calendar = Calendar.getInstance(appConfig.getCityTimeZone());
                calendar.setTimeInMillis(parseDate.getTime());
                long nowMillis = Calendar.getInstance(appConfig.getCityTimeZone()).getTimeInMillis();
                long millisPerSecond = 1000;
                long secondsPerMinute = 60;
                // Now is truncated to the start of its minute while the departure keeps its
                // seconds; with now 12:00:40 and departure 12:05:10 the gap is 310 seconds, or
                // 5.17 minutes, which rounds to 5.
                long nowMinutes = (nowMillis / millisPerSecond) / secondsPerMinute;
                long nowSeconds = nowMinutes * secondsPerMinute;
                long departureMillis = calendar.getTimeInMillis();
                double minuteLength = secondsPerMinute;
                double secondsLeft = (departureMillis / millisPerSecond) - nowSeconds;
                double minutesLeft = secondsLeft / minuteLength;
                ScoopApplication.Companion companion = ScoopApplication.Companion;
                String minLabel = companion.getContext().getString(R.string.common_time_min);
                Intrinsics.checkNotNullExpressionValue(minLabel, "ScoopApplication.context\u2026R.string.common_time_min)");
                // roundToInt rounds half up, so gaps from -30 seconds up to but not including 30
                // seconds give 0 and show the zero-time string rather than a minute count.
                int roundMinutes = MathKt.roundToInt(minutesLeft);
                if (roundMinutes == 0) {
                    text = companion.getContext().getString(R.string.horaires_prochains_passages_results_horaires_0_time);
                } else {
                    // Otherwise the text is the rounded count, a space and the localized minute
                    // label, such as "5 " followed by the label.
                    text = MathKt.roundToInt(minutesLeft) + " " + minLabel;
                }
            } else {
                // Entries that are not realtime show the expected time through
                // TicketUtilsKt.formatTime rather than a countdown.
                text = TicketUtilsKt.formatTime(parseDate);
            }
            Intrinsics.checkNotNullExpressionValue(text, "{\n                val da\u2026          }\n            }");
            return text;
        } catch (ParseException e) {
            return "";
        }
    }

    public RealtimeData(RestSiriRealtime restSiri) {
        // A null line ref, destination, published name or time becomes "", while vehicleAtStop and
        // the two statuses pass through and may be null. Each coordinate is parsed only when the
        // vehicle location and that string exist and the string is non-empty, so a missing one
        // stays null; non-numeric text makes Double.parseDouble throw NumberFormatException. The
        // line is passed unchanged and must be non-null, and realtime and hasTrafficInfo follow
        // the same rules as the other feed constructor.
        this(checkedParameter(restSiri, "restSiri").getLineRef() == null ? "" : restSiri.getLineRef(), restSiri.getLine(), restSiri.getDestinationName() == null ? "" : restSiri.getDestinationName(), restSiri.getPublishedLineName() == null ? "" : restSiri.getPublishedLineName(), restSiri.getAimedDepartureTime() == null ? "" : restSiri.getAimedDepartureTime(), restSiri.getExpectedDepartureTime() == null ? "" : restSiri.getExpectedDepartureTime(), restSiri.getVehicleAtStop(), restSiri.getDepartureStatus(), restSiri.getArrivalStatus(), restSiri.getVehicleLocation() == null || restSiri.getVehicleLocation().getLatitude() == null || restSiri.getVehicleLocation().getLatitude().length() <= 0 ? null : Double.valueOf(Double.parseDouble(restSiri.getVehicleLocation().getLatitude())), restSiri.getVehicleLocation() == null || restSiri.getVehicleLocation().getLongitude() == null || restSiri.getVehicleLocation().getLongitude().length() <= 0 ? null : Double.valueOf(Double.parseDouble(restSiri.getVehicleLocation().getLongitude())), false, !Intrinsics.areEqual(restSiri.getRealtime(), Boolean.FALSE), 2048, null);
    }
}
