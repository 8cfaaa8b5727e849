package cardsave;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import fr.torrolix.grandlac.ui.payment.PaymentActivity;

/**
 * Opens the hosted payment page (PaymentActivity) at the given link and reads whether it was paid.
 */
public final class CardSaveContract extends ActivityResultContract<String, CardSaveResult> {

    @Override
    public Intent createIntent(Context context, String link) {
        // PaymentActivity reads the page's address under this key.
        return new Intent(context, PaymentActivity.class).putExtra("KEY_PAYMENT_URL", link);
    }

    @Override
    public CardSaveResult parseResult(int resultCode, Intent intent) {
        String message = intent == null ? null : intent.getStringExtra(PaymentActivity.ERROR_KEY);
        return new CardSaveResult(resultCode == Activity.RESULT_OK, message);
    }
}
