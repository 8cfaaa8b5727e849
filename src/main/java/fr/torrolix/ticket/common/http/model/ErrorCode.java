/*
 * Maps error identifiers to a numeric code, an optional Android string resource and a description.
 * Gson picks a constant by its serialized name, which is either a textual name such as
 * "TOKEN_INVALID" or a number written as text such as "2002". Constants without @SerializedName
 * are matched by their constant name. Companion.fromCode does a similar lookup by name, then by
 * number, and falls back to ERROR_UNKNOWN.
 */
package fr.torrolix.ticket.common.http.model;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.R;

public enum ErrorCode {
    /**
     * Numeric codes are not unique: AUTHENTICATION_MISSING and TOKEN_MISSING both use 20000, so a
     * lookup by number cannot tell them apart.
     */
    @SerializedName("AUTHENTICATION_MISSING")
    AUTHENTICATION_MISSING(20000, "L'action demandée requiert une authentification, et aucune donnée d'identification n'a été reçue"),
    @SerializedName("TOKEN_MISSING")
    TOKEN_MISSING(20000, "Le token requis est manquant de la requète"),
    /**
     * The invalid and expired token constants, with codes 20001 and 20002, point to the same
     * string resource, so the user sees one message for all of them.
     */
    @SerializedName("AUTHENTICATION_TOKEN_INVALID")
    AUTHENTICATION_TOKEN_INVALID(20001, R.string.common_error_token_invalide, "Le token d'authentification fourni n'est pas valide"),
    @SerializedName("TOKEN_INVALID")
    TOKEN_INVALID(20001, R.string.common_error_token_invalide, "Le token n'est pas valide"),
    @SerializedName("AUTHENTICATION_TOKEN_EXPIRED")
    AUTHENTICATION_TOKEN_EXPIRED(20002, R.string.common_error_token_invalide, "Le token d'authentification fourni a expiré et n'est plus valide"),
    @SerializedName("AUTHENTICATION_ERROR")
    AUTHENTICATION_ERROR(20003, "Une erreur a eu lieu lors de la tentative d'authentification"),
    @SerializedName("AUTHENTICATION_USER_INVALID")
    AUTHENTICATION_USER_INVALID(20004, "Le token d'authentification est valide, mais l'utilisateur associé n'existe pas"),
    @SerializedName("USER_INVALID")
    USER_INVALID(20004, "Le token fait référence à un utilisateur invalide"),
    @SerializedName("AUTHENTICATION_PROVIDER_INVALID")
    AUTHENTICATION_PROVIDER_INVALID(20005, "Le provider d'authentification spécifié n'est pas valide"),
    @SerializedName("AUTHENTICATION_PROVIDER_ERROR")
    AUTHENTICATION_PROVIDER_ERROR(20006, "Une erreur inconnue a été rencontrée lors de la connection au provider d'authentification"),
    @SerializedName("NETWORK_MISSING")
    NETWORK_MISSING(20007, "The Network ID is missing from the request"),
    @SerializedName("NETWORK_INVALID")
    NETWORK_INVALID(20008, "The specified Network ID is not valid"),
    @SerializedName("USER_NOT_FOUND")
    USER_NOT_FOUND(20009, "L'utilisateur n'a pas été trouvé"),
    @SerializedName("CARD_NOT_FOUND")
    CARD_NOT_FOUND(20010, "La carte demandée n'existe pas"),
    @SerializedName("CARD_FORBIDDEN")
    CARD_FORBIDDEN(20011, "La carte demandée n'est pas autorisée"),
    @SerializedName("CARD_LOCKED")
    CARD_LOCKED(20012, "La carte demandée est verrouillée (liée à un abonnement en cours)"),
    @SerializedName("CARD_SOURCE_ERROR")
    CARD_SOURCE_ERROR(20013, "Pour une raison inconnue, l'action auprès du prestataire de paiement n'a pas pu aboutir"),
    @SerializedName("CARD_PROVIDER_NOT_SUPPORTED")
    CARD_PROVIDER_NOT_SUPPORTED(20014, "Le réseau n'est pas lié à un prestataire de paiement permettant l'action"),
    @SerializedName("CARD_NETWORK_PROVIDER_INVALID")
    CARD_NETWORK_PROVIDER_INVALID(20015, "Le prestataire de paiement spécifié n'est pas accepté par le réseau"),
    @SerializedName("ORDER_NOT_FOUND")
    ORDER_NOT_FOUND(20016, "La commande demandée n’existe pas"),
    @SerializedName("ORDER_FORBIDDEN")
    ORDER_FORBIDDEN(20017, "La commande demandée n'est pas accessible par l'utilisateur authentifié"),
    @SerializedName("SUBSCRIPTION_FORBIDDEN")
    SUBSCRIPTION_FORBIDDEN(20018, "L'abonnement demandé n'est pas accessible à l'utilisateur authentifié"),
    @SerializedName("SUBSCRIPTION_NOT_FOUND")
    SUBSCRIPTION_NOT_FOUND(20019, "L'abonnement demandé n'existe pas"),
    @SerializedName("SUBSCRIPTION_EXPIRED")
    SUBSCRIPTION_EXPIRED(20020, "L'action demandée est impossible, car l'abonnement associé est déjà expiré"),
    @SerializedName("SUBSCRIPTION_DISABLED")
    SUBSCRIPTION_DISABLED(20021, "L'action demandée est impossible car l'abonnement associé a été cloturé"),
    /**
     * Voucher constants use their number as the serialized name, so the JSON carries the code as
     * text.
     */
    @SerializedName("2001")
    VOUCHER_UNKNOWN_ERROR(2001, R.string.common_error_voucherify_2001, "Erreur inconnue"),
    @SerializedName("2002")
    VOUCHER_NOT_FOUND(2002, R.string.common_error_voucherify_2002, "Code promo introuvable"),
    @SerializedName("2003")
    VOUCHER_EXPIRED(2003, R.string.common_error_voucherify_2003, "Code promo expiré"),
    @SerializedName("2004")
    VOUCHER_INACTIVE(2004, R.string.common_error_voucherify_2004, "Code promo désactivé"),
    @SerializedName("2005")
    VOUCHER_RULES_NOT_MET(2005, R.string.common_error_voucherify_2005, "Code promo non applicable"),
    @SerializedName("2006")
    VOUCHER_REDEEM_FAILED(2006, R.string.common_error_voucherify_2006, "Le code promo n'a pu être appliqué"),
    @SerializedName("2201")
    VOUCHER_USER_LIMIT_REACHED(2201, R.string.common_error_voucherify_2201, "La limite d’utilisations pour cet utilisateur a été atteinte"),
    /**
     * Both validation-date constants share one string resource, so only the numeric code tells
     * them apart.
     */
    @SerializedName("17000")
    NOT_VALIDABLE(17000, R.string.common_error_validation_date, "Le Ticket n'est pas encore validable mais le sera dans le futur."),
    @SerializedName("17001")
    NOT_CURRENTLY_VALIDABLE(17001, R.string.common_error_validation_date, "Le Ticket n'est pas encore validable à cette heure-ci de la journée."),
    @SerializedName("17")
    QRCODE_INVALID(17, R.string.common_alert_qrcode__invalid, "Le QR Code du Ticket est invalide."),
    /**
     * These have no serialized name and use codes 30000 to 30003, separate from every other code
     * listed here.
     */
    INTERNET_NO_DATA(30000, R.string.common_alert_message_network_error, "No connectivity"),
    INTERNET_TIMEOUT(30001, R.string.common_alert_error, "Timeout error"),
    INTERNET_ERROR(30002, R.string.common_alert_error, "Http error occured"),
    INTERNET_UNKNOWN_ERROR(30003, R.string.common_alert_error, "Error unknown"),
    @SerializedName("13")
    TICKET_INVALID(13, R.string.common_alert_message_ticket_invalid, "Ticket invalid"),
    /**
     * Default result of fromCode when neither a name nor a number matches.
     */
    ERROR_UNKNOWN(50000, R.string.common_alert_error, "Error unknown"),
    /**
     * Built with the two-argument constructor, so its errorRes is -1.
     */
    TEST_ERROR(418, "Test error");

    public static final Companion Companion = new Companion();
    /**
     * Matched by fromCode when the text is numeric; shared by several constants.
     */
    private final int code;
    private final String description;
    /**
     * String resource id for the user message, or -1 when the constant has none; check for -1
     * before using it for a resource lookup.
     */
    private final int errorRes;

    public final int getCode() {
        return this.code;
    }


    public final int getErrorRes() {
        return this.errorRes;
    }


    public static final class Companion {
        public Companion() {
        }


        public final ErrorCode fromCode(String str) {
            ErrorCode errorCode;
            try {
                // First try the constant name, e.g. "TOKEN_INVALID". valueOf throws for unknown
                // names and for null.
                errorCode = ErrorCode.valueOf(str);
            } catch (Exception e) {
                try {
                    errorCode = ErrorCode.ERROR_UNKNOWN;
                    // Second try: parse the text and scan every constant without stopping, so the
                    // last match wins, e.g. "20001" yields TOKEN_INVALID, not
                    // AUTHENTICATION_TOKEN_INVALID.
                    for (ErrorCode errorCode2 : ErrorCode.values()) {
                        if (errorCode2.getCode() == Integer.parseInt(str)) {
                            errorCode = errorCode2;
                        }
                    }
                } catch (Exception e2) {
                    // Reached when the text is not numeric or is null, because parseInt then
                    // throws. An unmatched number like "99" never gets here and keeps
                    // ERROR_UNKNOWN from the default above.
                    errorCode = ErrorCode.ERROR_UNKNOWN;
                }
            }
            return errorCode;
        }
    }

    /**
     * Construit un ErrorCode sans ressource d'erreur (errorRes vaut -1).
     */
    ErrorCode(int res, String description) {
        this(res, -1, description);
    }

    /**
     * Permet de construire un ErrorCode complet
     */
    ErrorCode(int code, int errorRes, String description) {
        this.code = code;
        this.errorRes = errorRes;
        this.description = description;
    }
}
