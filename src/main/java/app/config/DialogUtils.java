package app.config;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.resources3.ColorRes;
import app.resources3.StringResources;
import androidx.core.content.ContextCompat;
import app.logging.Logger;

/**
 * Utility class for displaying various types of dialogs.
 * This class provides static methods to show alert, confirmation, and specialized two-button dialogs
 * with customized button colors and behavior.
 */
public class DialogUtils {

    /**
     * Applies custom color styling to dialog buttons.
     * Sets the negative and positive button text colors to a specific color from the app's resources.
     *
     * This method is triggered when the dialog is shown. It fetches the colors dynamically
     * and logs any exceptions encountered during the process.
     *
     * @param context The application context used to resolve color resources.
     * @param dialog  The AlertDialog object on which color styling is applied.
     */
    public static void applyButtonColors(Context context, AlertDialog dialog) {
        /**
         * Listener to apply custom colors to dialog buttons when the dialog is shown.
         */
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            // Buttons are only reachable through getButton once the dialog is shown, which is why
            // styling waits for onShow. Each button has its own try, so a failure on one still
            // lets the other be colored; both get the same color. Both lookups use the captured
            // dialog, which is the same object passed in as dialogInterface. setOnShowListener
            // keeps a single listener, so this replaces any show listener set on the dialog
            // earlier.
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Attempt to set the negative button color
                try {
                    // Apply the color using ColorResolver and ColorRes from the app resources
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                            ContextCompat.getColor(context, ColorRes.tickets_c3)
                    );
                } catch (Exception e) {
                    // Log the exception if something goes wrong with setting the color
                    Logger.logError(e.getLocalizedMessage());
                }

                // Attempt to set the positive button color
                try {
                    // Apply the color using ColorResolver and ColorRes from the app resources
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                            ContextCompat.getColor(context, ColorRes.tickets_c3)
                    );
                } catch (Exception e) {
                    // Log the exception if something goes wrong with setting the color
                    Logger.logError(e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Creates and displays a simple alert dialog with a title and message.
     *
     * @param context The application context from which the dialog is shown.
     * @param title   The title of the dialog.
     * @param message The message content of the dialog.
     */
    public static void showAlert(Context context, String title, String message) {
        // Build the AlertDialog with a title and message
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create();

        // Apply button color customization
        applyButtonColors(context, dialog);

        // Show the dialog
        dialog.show();
    }

    /**
     * Creates and displays a confirmation dialog with a title, message, and an OK button.
     * A listener can be passed to handle the event when the user presses the OK button.
     *
     * @param context         The application context from which the dialog is shown.
     * @param title           The title of the dialog.
     * @param message         The message content of the dialog.
     * @param onClickListener A listener to handle the click event for the OK button.
     */
    public static void showConfirm(Context context,
                                   String title,
                                   String message,
                                   DialogInterface.OnClickListener onClickListener) {
        // Build the AlertDialog with a title, message, and a positive button (OK)
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(
                        StringResources.common_button_ok,
                        onClickListener
                )
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create();

        // Apply button color customization
        applyButtonColors(context, dialog);

        // Show the dialog
        dialog.show();
    }

    /**
     * Creates and displays a dialog with two buttons (positive and negative) and a title and message.
     * The dialog allows for custom button labels and click listeners.
     *
     * @param context         The application context from which the dialog is shown.
     * @param title           The title of the dialog.
     * @param message         The message content of the dialog.
     * @param positiveListener A listener to handle the click event for the positive button.
     * @param negativeListener A listener to handle the click event for the negative button.
     * @param positiveText    The text for the positive button.
     * @param negativeText    The text for the negative button.
     */
    public static void showTwoButtonDialog(Context context,
                                           String title,
                                           String message,
                                           DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener,
                                           String positiveText,
                                           String negativeText) {
        // Build the AlertDialog with a title, message, positive button, and negative button
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(
                        positiveText, positiveListener
                )
                .setNegativeButton(
                        negativeText, negativeListener
                )
                .create();

        // Apply button color customization
        applyButtonColors(context, dialog);

        // Show the dialog
        dialog.show();
    }

    /**
     * Displays a non-cancelable AlertDialog to validate an action with a title, message, and buttons.
     * When shown, the two buttons are styled according to the app's theme colors.
     *
     * @param context The application context.
     * @param title   The title of the dialog.
     * @param message The message content of the dialog.
     */
    public static AlertDialog showValidationDialog(Context context, String title, String message) {
        // Unlike the other helpers, this one returns the dialog so the caller can reach its
        // buttons; no listener of their own is passed for them here. The context must be able to
        // host a window, such as an Activity; showing from an application context fails.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(
                        StringResources.common_button_validate, null
                )
                .setNegativeButton(
                        StringResources.common_button_cancel, null
                )
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create();

        // Apply button color customization
        applyButtonColors(context, alertDialog);

        // applyButtonColors must run before show, because the listener only fires for a showing
        // that starts after it is registered. The same order holds in every helper here.
        alertDialog.show();

        // The dialog is already showing when returned, so getButton works for the caller straight
        // away.
        return alertDialog;
    }
}
