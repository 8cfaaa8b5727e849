/*
 * Converts tickets between models. toTicket maps a legacy TorrolixTicket into the common Ticket,
 * buildValidation flattens a Ticket into a TicketValidation, and toJson3 serializes that
 * validation with Gson. Dates in the validation become Unix-second strings through
 * formatTimestamp, all in one time zone taken from the ticket or the device default. The class
 * keeps no state and is reached through INSTANCE.
 */
package app.ticket2;

import app.date.DateParser;
import app.validation.TicketValidation;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import fr.torrolix.grandlac.legacy.model.TorrolixTicket;
import fr.torrolix.ticket.common.model.Ticket;
import fr.torrolix.ticket.common.model.TicketInfo;
import fr.torrolix.ticket.common.model.products.Product;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kotlin.text.StringsKt;

public final class TicketValidator {

    public static final TicketValidator INSTANCE = new TicketValidator();

    // Returns the date as Unix seconds, or an empty string when it is missing or unparsable.
    public final String formatTimestamp(String dateString, String tzId) {
        if (dateString == null) {
            return "";
        }
        // A null zone ID is passed on as a null TimeZone.
        Date date = DateParser.parse(dateString, tzId == null ? null : TimeZone.getTimeZone(tzId));
        // Milliseconds are divided by 1000 with integer division, so 90500 ms gives "90"; a null
        // parse result falls through to the empty string below.
        String asUnixSeconds = date == null ? null : String.valueOf(date.getTime() / 1000);
        return asUnixSeconds == null ? "" : asUnixSeconds;
    }

    public final TicketValidation buildValidation(Ticket ticket) {
        TicketInfo ticketInfo = ticket.getTicketInfo();
        String tzId = ticketInfo == null ? null : ticketInfo.getTimeZone();
        // With no ticket info, or no zone in it, the device's default zone ID is used, so the four
        // timestamps and the tzId field share one zone.
        if (tzId == null) {
            tzId = TimeZone.getDefault().getID();
        }

        CharSequence userPhoto = ticket.getUserPhoto();
        // An empty photo string counts as missing, so the network ticket image is used instead.
        boolean hasUserPhoto = userPhoto != null && userPhoto.length() != 0;
        String photo = hasUserPhoto ? ticket.getUserPhoto() : ticket.getNetworkTicketImage();

        TicketInfo ticketInfo2 = ticket.getTicketInfo();
        String fleetId = ticketInfo2 == null ? null : ticketInfo2.getFleetId();

        TicketInfo ticketInfo3 = ticket.getTicketInfo();
        String validationEnd =
                formatTimestamp(ticketInfo3 == null ? null : ticketInfo3.getValidationEndDate(), tzId);

        TicketInfo ticketInfo4 = ticket.getTicketInfo();
        String validationStart =
                formatTimestamp(ticketInfo4 == null ? null : ticketInfo4.getValidationStartDate(), tzId);

        String signature = ticket.getSignature();
        List<String> colors = ticket.getColors();
        String networkId = ticket.getNetworkId();
        String backgroundImage = ticket.getBackgroundImage();
        String ticketId = ticket.getTicketId();

        TicketInfo ticketInfo5 = ticket.getTicketInfo();
        String ticketEnd =
                formatTimestamp(ticketInfo5 == null ? null : ticketInfo5.getTicketEndDate(), tzId);

        Integer remainingPunches = ticket.getRemainingPunches();
        // A null punch count stays null rather than becoming text.
        String punches = remainingPunches == null ? null : remainingPunches.toString();

        TicketInfo ticketInfo6 = ticket.getTicketInfo();
        String ticketStart =
                formatTimestamp(ticketInfo6 == null ? null : ticketInfo6.getTicketStartDate(), tzId);

        Product product = ticket.getProduct();
        String productName = product == null ? null : product.getProductName();

        Product product2 = ticket.getProduct();
        Integer productIdValue = product2 == null ? null : product2.getProductId();
        // The product ID goes from Integer to String, staying null when there is no product or no
        // ID.
        String productId = productIdValue == null ? null : productIdValue.toString();

        // Fields not derived from the ticket are passed as null.
        return new TicketValidation(fleetId, null, validationEnd, validationStart, signature, null,
                colors, null, null, null, networkId, tzId, null, backgroundImage, ticketId,
                null, photo, ticketEnd, punches, ticketStart, null, productName, productId,
                null, null, null, 50331648, null);
    }

    /**
     * Maps a legacy ticket to the common model. Both the ticket and its ID must be non-null, or a
     * Kotlin null check throws.
     */
    public final Ticket toTicket(TorrolixTicket ticket) {
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        // Each legacy info field is read through a fresh getTicketInfo call and null-guarded, so a
        // ticket without info yields a TicketInfo whose six fields are all null.
        fr.torrolix.grandlac.legacy.model.TicketInfo legacyInfo = ticket.getTicketInfo();
        String endDate1 = legacyInfo == null ? null : legacyInfo.getTicketEndDate();
        legacyInfo = ticket.getTicketInfo();
        String fleetId = legacyInfo == null ? null : legacyInfo.getFleetId();
        legacyInfo = ticket.getTicketInfo();
        String startDate = legacyInfo == null ? null : legacyInfo.getTicketStartDate();
        legacyInfo = ticket.getTicketInfo();
        String endDate2 = legacyInfo == null ? null : legacyInfo.getEndDate();
        legacyInfo = ticket.getTicketInfo();
        String startDate2 = legacyInfo == null ? null : legacyInfo.getStartDate();
        legacyInfo = ticket.getTicketInfo();
        String timezone = legacyInfo == null ? null : legacyInfo.getTimezone();
        TicketInfo ticketInfo = new TicketInfo(endDate1, fleetId, startDate, endDate2, startDate2, timezone);

        List<String> colors = ticket.getColors();
        // Falls back to the comma-separated color string only when the list is null or empty. If
        // reading or splitting it throws, as when a null string fails the check, colors keeps its
        // null or empty value.
        if (colors == null || colors.isEmpty()) {
            try {
                String str = ticket.getmColorString();
                Intrinsics.checkNotNullExpressionValue(str, "ticket.getmColorString()");
                // Splits on commas with no limit and no trimming, so "a,b" gives "a" and "b",
                // while "a, b" gives "a" and " b".
                colors = StringsKt.split(str, new char[]{','}, false, 0);
            } catch (Exception exception) {
            }
        }

        // A missing or non-numeric punch count, such as "12a", leaves remainingPunches null
        // instead of failing the conversion.
        Integer remainingPunches = null;
        try {
            String str2 = ticket.getRemainingPunches();
            if (str2 != null) {
                remainingPunches = Integer.parseInt(str2);
            }
        } catch (Exception exception2) {
        }

        // The photo-mandatory flag is stored both on the product and on the ticket itself.
        Product product = new Product(ticket.getProductId(), ticket.getmTitleOfTicket(), ticket.getPhotoMandatory(), null, null, null, null, null, null, null);
        String networkBackgroundPictrue = ticket.getNetworkBackgroundPictrue();
        String networkId = ticket.getNetworkId();
        String imageValidTicket = ticket.getImageValidTicket();
        Boolean photoMandatory = ticket.getPhotoMandatory();
        String signature = ticket.getSignature();
        String ticketId = ticket.getTicketId();
        Intrinsics.checkNotNullExpressionValue(ticketId, "ticketId");
        // The ticket token is passed in two argument positions; arguments not taken from the
        // legacy ticket are null or false.
        return new Ticket(1, networkBackgroundPictrue, colors, null, networkId, imageValidTicket, null,
                photoMandatory, product, remainingPunches, null, signature, ticketId,
                null, null, null, null, ticketInfo, ticket.getTicketToken(), ticket.getUserId(),
                ticket.getUserPhoto(), ticket.getTicketToken(), null, false,
                null, null, null, 63029248, null);
    }

    /**
     * Builds the validation and serializes it with a new Gson instance; a null ticket is rejected
     * before any work.
     */
    public final String toJson3(Ticket ticket) {
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        String ticketJson = new Gson().toJson(buildValidation(ticket));
        Intrinsics.checkNotNullExpressionValue(ticketJson, "Gson().toJson(validation)");
        return ticketJson;
    }
}
