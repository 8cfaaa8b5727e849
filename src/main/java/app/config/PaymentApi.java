/*
 * Maps a provider code to one of three payment providers and the features each offers, with NONE
 * meaning there is no provider. Bank payment and SEPA come only from the constant's fixed flags.
 * Card saving needs both its fixed flag and a configuration boolean, which is read again on every
 * call.
 */
package app.config;

/**
 * The hosted payment provider (configuration_payment_api, or the department's) and what it offers.
 */
public enum PaymentApi {
    ADYEN("adyen", true, false, false),
    LEMONWAY("lemonway", true, true, true),
    NONE("", false, false, false);

    public static final Companion Companion = new Companion();

    private final String code;
    private final boolean cardSavingEnabled;
    private final boolean bankPaymentEnabled;
    private final boolean sepaEnabled;

    PaymentApi(String code, boolean cardSavingEnabled, boolean bankPaymentEnabled, boolean sepaEnabled) {
        this.code = code;
        this.cardSavingEnabled = cardSavingEnabled;
        this.bankPaymentEnabled = bankPaymentEnabled;
        this.sepaEnabled = sepaEnabled;
    }

    public final String getCode() {
        return code;
    }

    public final boolean isEnabled() {
        return this != NONE;
    }

    /** Also off when the configuration turns card saving off. */
    public final boolean isCardSavingEnabled() {
        return cardSavingEnabled && app.resources3.ContextHelper.getAppResources()
                .getBoolean(app.resources3.ConfigFlagIds.configuration_is_bank_card_saving_enabled);
    }

    public final boolean isBankPaymentEnabled() {
        return bankPaymentEnabled;
    }

    public final boolean isSepaEnabled() {
        return sepaEnabled;
    }

    public static final class Companion {
        /** An unknown code gives NONE. */
        public final PaymentApi fromCode(String code) {
            // The match ignores case, so "Lemonway" gives LEMONWAY. A null code matches nothing,
            // because equalsIgnoreCase returns false for null, so the loop ends and NONE is
            // returned.
            for (PaymentApi api : values()) {
                if (api.code.equalsIgnoreCase(code)) {
                    return api;
                }
            }
            return NONE;
        }
    }
}
