/*
 * Carries the values of one ticket's presentation as twenty-six final fields, each bound by
 * @SerializedName to a JSON key spelled like the field, so Gson maps them by those keys whatever
 * the field names become. Values enter only through the constructors and are never changed
 * afterwards, and the second constructor hands every value to the first. Only four fields have
 * getters, all returning the stored text unchanged, so null stays null.
 */
package app.validation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What the ticket presentation draws for one ticket, as JSON; dates are Unix seconds as text.
 */
public final class TicketValidation {
    @SerializedName("fleetId")
    private final String fleetId;
    @SerializedName("validationId")
    private final String validationId;
    @SerializedName("validationEndDate")
    private final String validationEndDate;
    @SerializedName("validationStartDate")
    private final String validationStartDate;
    @SerializedName("signature")
    private final String signature;
    @SerializedName("qrCode")
    private final String qrCode;
    /**
     * The list reference is stored as passed, not copied, so later changes to the caller's list
     * show through this field.
     */
    @SerializedName("colors")
    private final List<String> colors;
    @SerializedName("logo")
    private final String logo;
    @SerializedName("title")
    private final String title;
    @SerializedName("subtitle")
    private final String subtitle;
    @SerializedName("networkId")
    private final String networkId;
    @SerializedName("timeZone")
    private final String timeZone;
    @SerializedName("userName")
    private final String userName;
    @SerializedName("backgroundImage")
    private final String backgroundImage;
    @SerializedName("ticketId")
    private final String ticketId;
    @SerializedName("controlCode")
    private final String controlCode;
    @SerializedName("photo")
    private final String photo;
    @SerializedName("ticketEndDate")
    private final String ticketEndDate;
    /**
     * A count carried as text, as is remainingConnections; no parsing or range check happens here,
     * so a non-numeric value is kept as received.
     */
    @SerializedName("remainingPunches")
    private final String remainingPunches;
    @SerializedName("ticketStartDate")
    private final String ticketStartDate;
    @SerializedName("transportType")
    private final String transportType;
    @SerializedName("productName")
    private final String productName;
    @SerializedName("productId")
    private final String productId;
    @SerializedName("userId")
    private final String userId;
    @SerializedName("validationType")
    private final String validationType;
    @SerializedName("remainingConnections")
    private final String remainingConnections;

    /**
     * Assigns each argument to the field of the same name, in declaration order, with no null or
     * format check, so any field, colors included, may end up null.
     */
    public TicketValidation(String fleetId, String validationId, String validationEndDate, String validationStartDate, String signature, String qrCode, List<String> colors, String logo, String title, String subtitle, String networkId, String timeZone, String userName, String backgroundImage, String ticketId, String controlCode, String photo, String ticketEndDate, String remainingPunches, String ticketStartDate, String transportType, String productName, String productId, String userId, String validationType, String remainingConnections) {
        this.fleetId = fleetId;
        this.validationId = validationId;
        this.validationEndDate = validationEndDate;
        this.validationStartDate = validationStartDate;
        this.signature = signature;
        this.qrCode = qrCode;
        this.colors = colors;
        this.logo = logo;
        this.title = title;
        this.subtitle = subtitle;
        this.networkId = networkId;
        this.timeZone = timeZone;
        this.userName = userName;
        this.backgroundImage = backgroundImage;
        this.ticketId = ticketId;
        this.controlCode = controlCode;
        this.photo = photo;
        this.ticketEndDate = ticketEndDate;
        this.remainingPunches = remainingPunches;
        this.ticketStartDate = ticketStartDate;
        this.transportType = transportType;
        this.productName = productName;
        this.productId = productId;
        this.userId = userId;
        this.validationType = validationType;
        this.remainingConnections = remainingConnections;
    }

    // The callers' form with a default mask; the defaulted fields are null either way.
    public TicketValidation(String fleetId, String validationId, String validationEndDate, String validationStartDate, String signature, String qrCode, List<String> colors, String logo, String title, String subtitle, String networkId, String timeZone, String userName, String backgroundImage, String ticketId, String controlCode, String photo, String ticketEndDate, String remainingPunches, String ticketStartDate, String transportType, String productName, String productId, String userId, String validationType, String remainingConnections, int mask, DefaultConstructorMarker marker) {
        // The mask and marker arguments are never read; all twenty-six values go to the main
        // constructor unchanged, so this form stores exactly what the other would.
        this(fleetId, validationId, validationEndDate, validationStartDate, signature, qrCode, colors, logo, title, subtitle, networkId, timeZone, userName, backgroundImage, ticketId, controlCode, photo, ticketEndDate, remainingPunches, ticketStartDate, transportType, productName, productId, userId, validationType, remainingConnections);
    }

    /**
     * Returns the stored validation end text as received, possibly null; no date parsing happens
     * here.
     */
    public String getValidationEndDate() {
        return validationEndDate;
    }

    /**
     * Returns the signature string unchanged; nothing in this class checks it.
     */
    public String getSignature() {
        return signature;
    }

    /**
     * Returns the ticket's end date text unchanged, null when none was given.
     */
    public String getTicketEndDate() {
        return ticketEndDate;
    }

    /**
     * Returns the product name as stored, null included.
     */
    public String getProductName() {
        return productName;
    }

}
