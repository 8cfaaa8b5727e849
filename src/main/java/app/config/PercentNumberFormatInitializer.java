package app.config;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This class is responsible for initializing and providing a {@link NumberFormat} instance
 * specifically for percentage formatting. It extends {@link Lambda} and implements the {@link Function0}
 * interface to provide a lazily initialized NumberFormat instance.
 * <p>
 * The lazy initialization ensures that the NumberFormat object is created only when needed.
 */
public final class PercentNumberFormatInitializer extends Lambda<NumberFormat> implements Function0<NumberFormat> {

    /**
     * The shared instance of the PercentNumberFormatInitializer.
     */
    public static final PercentNumberFormatInitializer INSTANCE = new PercentNumberFormatInitializer();

    public PercentNumberFormatInitializer() {
        // Arity 0 matches Function0.
        super(0);
    }

    /**
     * Builds and returns the NumberFormat instance that will be used for formatting percentage values.
     * <p>
     * This method sets the minimum and maximum fraction digits to 2,
     * ensuring that percentages are displayed with two decimal places (e.g., 12.34%).
     *
     * @return A NumberFormat instance configured for percentage formatting.
     */
    @Override
    public NumberFormat invoke() {
        // Input is a fraction: 0.1234 formats as 12.34%, and 12.34 as 1,234.00% in an English
        // locale.
        NumberFormat format = DecimalFormat.getPercentInstance();
        // Equal minimum and maximum fix exactly two decimals; without the minimum, 0.5 would show
        // as 50%.
        format.setMinimumFractionDigits(2);
        format.setMaximumFractionDigits(2);
        return format;
    }
}
