package bank;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

import app.resources3.ResourceIds;

import fr.cityway.android_v2.citura.R;

import java.math.BigInteger;
import java.util.Locale;

/**
 * The SEPA bank fields of payment step 3: a BIC (bank, country, place, optional branch) and an
 * IBAN (country, check digits, account; its mod-97 check gives 1).
 */
public final class BankFieldValidator {
    private static final BigInteger NINETY_SEVEN = BigInteger.valueOf(97);

    public static boolean isBic(String text) {
        if (text == null) return false;
        return text.trim().toUpperCase(Locale.ROOT).matches("[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?");
    }

    public static boolean isIban(String text) {
        if (text == null) return false;
        String iban = text.replace(" ", "").toUpperCase(Locale.ROOT);
        if (!iban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}")) return false;
        // The first four characters go to the end, letters become 10..35, and the number mod 97 is 1.
        String moved = iban.substring(4) + iban.substring(0, 4);
        StringBuilder digits = new StringBuilder();
        for (char c : moved.toCharArray()) {
            digits.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10));
        }
        return new BigInteger(digits.toString()).mod(NINETY_SEVEN).intValue() == 1;
    }

    public static boolean isBicValid(Context context, TextInputLayout layout, String text, boolean showError) {
        boolean valid = isBic(text);
        if (showError) showState(context, layout, valid, R.string.payment_bic_invalid);
        return valid;
    }

    public static boolean isIbanValid(Context context, TextInputLayout layout, String text, boolean showError) {
        boolean valid = isIban(text);
        if (showError) showState(context, layout, valid, R.string.payment_iban_invalid);
        return valid;
    }

    /** Checks the text as the field it was typed in (IBAN or BIC) and shows the result on it. */
    public static void updateFieldState(Context context, TextInputLayout layout, String text, boolean showError) {
        if (layout != null && layout.getId() == ResourceIds.view_holder_panier_fields_type3_iban_layout) {
            isIbanValid(context, layout, text, showError);
        } else {
            isBicValid(context, layout, text, showError);
        }
    }

    private static void showState(Context context, TextInputLayout layout, boolean valid, int errorRes) {
        if (layout == null) return;
        layout.setError(valid ? null : context.getString(errorRes));
    }
}
