/*
 * Builds the radio buttons for picking an installment count at checkout. The counts come from the
 * basket's common department ids, and when multiple payment is enabled in the network config and
 * buttons are requested, the configured installment counts are added. Each button's id stores its
 * count through encodeButtonId so that a listener can get the count back with decodeButtonId.
 */
package payment;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.basket.BasketRepositoryHolder;
import app.config.BasketHelper;
import app.config.PaymentSessionManager;
import app.resources3.StringResources;

import fr.torrolix.ticket.common.model.products.NetworkConfig;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PaymentViewHelper {
   // Radio button ids are the installment count shifted by 100.
   public static final int decodeButtonId(int $this$decodeButtonId) {
      return $this$decodeButtonId - 100;
   }

   /**
    * Inverse of decodeButtonId: 3 installments gives id 103, and decoding 103 returns 3.
    */
   public static final int encodeButtonId(int $this$encodeButtonId) {
      return $this$encodeButtonId + 100;
   }

   public static final void populateInstallmentButtons(Context context, RadioGroup rg, boolean withButtons) {
      // This list is changed in place below by remove, add and sort.
      List installments = BasketHelper.getCommonDepartmentIds(BasketRepositoryHolder.INSTANCE.getRepository(context).getAll());
      boolean multiplePaymentEnabled = false;
      NetworkConfig networkConfig = PaymentSessionManager.INSTANCE.getNetworkConfig();
      if (networkConfig != null) {
         Boolean enabled = networkConfig.getMultiplePaymentEnabled();
         // A null flag compares unequal to TRUE, so a missing setting counts as disabled.
         multiplePaymentEnabled = Boolean.TRUE.equals(enabled);
      }

      if (multiplePaymentEnabled) {
         if (withButtons) {
            if (installments.contains(1)) {
               // The Object cast makes remove delete the value 1, not the element at index 1.
               installments.remove((Object)1);
            }

            networkConfig = PaymentSessionManager.INSTANCE.getNetworkConfig();
            if (networkConfig != null) {
               Iterable configuredInstallments = networkConfig.getMultiplePaymentInstallments();
               if (configuredInstallments != null) {
                  for (NetworkConfig.MultiplePaymentInstallments it : (Iterable<NetworkConfig.MultiplePaymentInstallments>) configuredInstallments) {
                     // Counts already present are skipped so that no two buttons share a count or
                     // an id.
                     if (!installments.contains(it.getInstallmentCount())) {
                        installments.add(it.getInstallmentCount());
                     }
                  }
               }
            }
         }
      }

      // Ascending sort, so buttons appear in increasing installment order.
      CollectionsKt.sort(installments);
      int buttonCount = installments.size();
      RadioButton[] buttons = new RadioButton[buttonCount];
      // With an empty list, removeAllViews is never called and the group keeps its current
      // buttons.
      if (buttonCount > 0) {
         rg.removeAllViews();
         if (buttonCount > 0) {
            for(int i = 0; i < buttonCount; ++i) {
               buttons[i] = new RadioButton(context);
               RadioButton button = buttons[i];
               Integer installment = (Integer) installments.get(i);
               String buttonText;
               // Only a count of exactly 1 uses the singular string. Null or any other count uses
               // the plural format; for [1, 3], the first button gets the singular text and the
               // second gets the plural text formatted with 3.
               if (installment == null || installment.intValue() != 1) {
                  String format = context.getResources().getString(
                          StringResources.checkout_step_several_payement_button_choice_opt);
                  Object[] formatArgs = new Object[]{installments.get(i)};
                  buttonText = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
               } else {
                  String format = context.getResources().getString(
                          StringResources.checkout_step_several_payement_buttion_choice1_opt);
                  Object[] formatArgs = new Object[]{installments.get(i)};
                  buttonText = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
               }

               button.setText(buttonText);
               RadioButton idButton = buttons[i];
               Object value = installments.get(i);
               // The id is the count plus 100, so count 3 gets id 103.
               idButton.setId(encodeButtonId(((Number)value).intValue()));
               rg.addView(buttons[i]);
            }
         }
      }

   }
}
