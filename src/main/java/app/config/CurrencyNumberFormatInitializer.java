package app.config;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import app.resources3.TicketApplication;
import app.resources3.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Initializes a NumberFormat instance configured for currency formatting based on the device's current language setting.
 * <p>
 * This class extends {@link Lambda} and implements the {@link Function0} interface to provide a lazily
 * initialized NumberFormat object. It uses the application context to access currency information
 * and sets the maximum fraction digits.
 */
public final class CurrencyNumberFormatInitializer extends Lambda<NumberFormat> implements Function0<NumberFormat> {

    /**
     * invoke reads the default locale each time it runs, but the Lazy in CurrencyFormatter runs it
     * only once, so later locale changes are not picked up.
     */
    public static final CurrencyNumberFormatInitializer INSTANCE = new CurrencyNumberFormatInitializer();

    public CurrencyNumberFormatInitializer() {
        // Arity 0 matches Function0.
        super(0);
    }

    /**
     * Creates and returns the NumberFormat instance with currency formatting settings.
     *
     * @return A configured NumberFormat instance appropriate for currency.
     */
    @Override
    public NumberFormat invoke() {
        // If the current language is Arabic, create an instance configured for the French locale.
        if (Intrinsics.areEqual(Locale.getDefault().getLanguage(), "ar")) {
            // Only the number layout is French; the currency itself still comes from the resource.
            NumberFormat format = DecimalFormat.getCurrencyInstance(Locale.FRANCE);  // Use French locale for formatting.

            // Get the currency code from string resources and set it for this format instance.
            String currencyCode = TicketApplication.getContext().getString(StringResources.default_currency);
            // setCurrency resets the fraction digits to the currency's default, so the cap of 2
            // must come after it. For a currency with no fraction digits, the minimum stays 0 and
            // the maximum becomes 2.
            format.setCurrency(Currency.getInstance(currencyCode));

            // Set the maximum number of fraction digits to 2.
            format.setMaximumFractionDigits(2);
            return format; // Return the configured NumberFormat instance.
        }

        NumberFormat format = DecimalFormat.getCurrencyInstance();  // Get currency format based on the current locale.

        // Get the currency code from string resources and set it for this format instance.
        String currencyCode = TicketApplication.getContext().getString(StringResources.default_currency);
        format.setCurrency(Currency.getInstance(currencyCode));

        // Set the maximum number of fraction digits to 2.
        format.setMaximumFractionDigits(2);
        return format;  // Return the configured NumberFormat instance.
    }
}
