package app.config;

import java.text.NumberFormat;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.logging.Logger;


/**
 * Utility object to format currency and percentage values into user-friendly string representations.
 * <p>
 * The NumberFormat objects are created lazily on first use and then reused.
 */
public final class CurrencyFormatter {

    /**
     * Shared instance of the CurrencyFormatter.
     */
    public static final CurrencyFormatter INSTANCE = new CurrencyFormatter();

    /**
     * Lazily instantiate the currency NumberFormat object when first accessed.
     * Utilizes the {@link CurrencyNumberFormatInitializer} to handle initialization logic.
     */
    public static final Lazy currencyNumberFormat = LazyKt.lazy(CurrencyNumberFormatInitializer.INSTANCE);

    /**
     * Lazily instantiate the percentage NumberFormat object when first accessed.
     * Utilizes the {@link PercentNumberFormatInitializer} to handle initialization logic.
     */
    public static final Lazy percentNumberFormat = LazyKt.lazy(PercentNumberFormatInitializer.INSTANCE);

    /**
     * Formats a floating-point number into a currency-formatted string based on the device's current locale.
     *
     * @param number The number to format as a currency value.
     * @return The formatted currency string or an empty string in case of an error.
     */
    public static String formatCurrency(float number) {
        try {
            // The first call builds the shared format through the Lazy. An exception there, such
            // as an unknown currency code, is also caught here and gives an empty string.
            return INSTANCE.getCurrencyNumberFormat().format(number);
        } catch (Exception paymentApiError) {
            Logger.logException(paymentApiError);
            return "";
        }
    }

    /**
     * Strips every whitespace character, so "1 234.5" becomes "1234.5". Float.parseFloat accepts
     * only a dot as decimal separator, so "12,50" or a null input throws and an empty string is
     * returned.
     */
    public static String formatCurrencyString(String number) {
        try {
            // Remover espaços em branco
            String cleanedNumber = number.replaceAll("\\s+", "");

            return INSTANCE.getCurrencyNumberFormat().format(Float.parseFloat(cleanedNumber));
        } catch (Exception paymentApiError) {
            Logger.logException(paymentApiError);
            return "";
        }
    }

    /**
     * Formats a floating-point number into a percentage-formatted string based on the device's current locale.
     *
     * @param percent The number to format as a percentage.
     * @return The formatted string, or an empty string in case of an error.
     */
    public static String formatPercent(float percent) {
        try {
            // A percent format multiplies by 100: 0.1234f gives 12.34% with the locale's symbols.
            String percentStr = INSTANCE.getPercentNumberFormat().format(percent);
            return percentStr;
        } catch (Exception paymentApiError) {
            Logger.logException(paymentApiError);
            return "";
        }
    }

    /**
     * Retrieves the lazily instantiated currency NumberFormat object.
     *
     * @return The NumberFormat instance appropriate for currency formatting.
     */
    public final NumberFormat getCurrencyNumberFormat() {
        // The cast is needed because the Lazy field is untyped; every caller gets the same
        // instance.
        return (NumberFormat) currencyNumberFormat.getValue();
    }

    /**
     * Retrieves the lazily instantiated percentage NumberFormat object.
     *
     * @return The NumberFormat instance appropriate for percentage formatting.
     */
    public final NumberFormat getPercentNumberFormat() {
        return (NumberFormat) percentNumberFormat.getValue();
    }
}
