package app.config;

import android.content.Context;

import app.basket.BasketRepositoryHolder;
import app.resources3.ConfigFlagIds;
import app.resources3.TicketApplication;
import fr.torrolix.ticket.common.model.payment.BasketItem;

import java.util.ArrayList;
import java.util.List;

public class BasketHelper {
    public static Boolean isFacebookConnectEnabled() {
        return AppConfig.isFacebookConnectEnabled();
    }

    /**
     * Returns the department IDs (the offers' installment counts, which step 3 offers) found in every item that has an offer with IDs, in first-seen
     * order and without duplicates. Items lacking an offer or IDs are ignored, so [1,2,3], [2,3]
     * and an item without an offer give [2,3]; an empty list gives [].
     */
    public static List<Integer> getCommonDepartmentIds(List<BasketItem> items) {
        List<Integer> commonDepartmentIds = new ArrayList<>();

        // Loop through all items
        for (BasketItem item : items) {
            // Check that the offer and its department IDs are not null
            if (item.getOffer() != null && item.getOffer().getInstallments() != null) {
                // Loop through department IDs of this item
                for (Integer departmentId : item.getOffer().getInstallments()) {
                    // Only add if not already in commonDepartmentIds and no item's department list lacks it
                    if (!commonDepartmentIds.contains(departmentId) && isDepartmentInAllItems(departmentId, items)) {
                        commonDepartmentIds.add(departmentId);
                    }
                }
            }
        }
        return commonDepartmentIds;
    }

    public static boolean hasMultipleSharedDepartments(List<BasketItem> items) {
        List<Integer> commonDepartmentIds = getCommonDepartmentIds(items);
        // A single shared department gives false; two or more give true.
        return commonDepartmentIds.size() > 1;
    }

    /** Whether the wallet screens shield tickets from screen capture. */
    public static boolean isEnabled() {
        return TicketApplication.getContext().getResources().getBoolean(ConfigFlagIds.ap_screen_protector);
    }

    public static boolean isHomeEnabled() {
        return isPostalSendEnabled();
    }

    public static PaymentApi getConfig() {
        return AppConfig.getPaymentApi();
    }

    /**
     * context is not used; the result depends only on the items.
     */
    public static boolean isBasketValid(Context context, List<BasketItem> basketItems) {
        return PaymentSessionManager.isBasketValid(basketItems);
    }

    /**
     * Reads the current basket from the repository through the global context.
     */
    public static boolean checkCurrentBasket() {
        return checkBasketDepartments(
                BasketRepositoryHolder.INSTANCE.getRepository(TicketApplication.getContext()).getAll());
    }

    public static boolean checkBasketDepartments(List<BasketItem> items) {
        // True means the basket shares more than one department, not that its departments differ.
        return hasMultipleSharedDepartments(items);
    }

    public static boolean isGeoEnabled() {
        return AppConfig.isGeoEnabled();
    }

    public static Boolean isGoogleSignInEnabled() {
        return AppConfig.isGoogleSignInEnabled();
    }

    public static Boolean isProfilingEnabled() {
        return AppConfig.isProfilingEnabled();
    }

    public static boolean isMultiDepartmentsEnabled() {
        // Read from resources on every call, not cached.
        return TicketApplication.getContext().getResources().getBoolean(ConfigFlagIds.configuration_multi_departments);
    }

    /**
     * Vacuously true for an empty list or when no item has department IDs.
     */
    public static boolean isDepartmentInAllItems(Integer departmentId, List<BasketItem> items) {
        for (BasketItem item : items) {
            // Items without an offer or department IDs are skipped
            if (item.getOffer() != null && item.getOffer().getInstallments() != null) {
                // Verify if the current item has the departmentId in its list of departments
                if (!item.getOffer().getInstallments().contains(departmentId)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isPhoneMandatory() {
        return AppConfig.isPhoneMandatory();
    }

    public static Boolean isPhoneSignInEnabled() {
        return AppConfig.isPhoneSignInEnabled();
    }

    public static boolean isSurveyMonkeyEnabled() {
        return TicketApplication.getContext().getResources().getBoolean(ConfigFlagIds.configuration_is_survey_monkey_enabled);
    }

    public static Boolean isPostalSendEnabled() {
        return AppConfig.isPostalSendEnabled();
    }

    public static boolean isPrivacyMenuEnabled() {
        return TicketApplication.getContext().getResources().getBoolean(ConfigFlagIds.configuration_is_privacy_menu_enabled);
    }


    public static boolean isVoucherEnabled() {
        return TicketApplication.getContext().getResources().getBoolean(ConfigFlagIds.configuration_is_voucher_enabled);
    }

    public static boolean isQrValidationEnabled() {
        return AppConfig.isQrValidationEnabled();
    }

    /** The phone field is checked against the network's pattern and may not be left empty. */
    public static boolean isCustomPhoneCheckEnabled() {
        return AppConfig.isPhoneMandatory();
    }

    /** The network's feature B (with departments, the department's; AppConfig reads it for Facebook sign-in). */
    public static boolean isFeatureBEnabled() {
        return AppConfig.isFacebookConnectEnabled();
    }
}
