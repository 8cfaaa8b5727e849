package app.config;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.basket.BasketRepositoryHolder;
import app.resources3.ContextHelper;

import fr.torrolix.ticket.common.model.payment.BasketItem;

/**
 * Helpers the ticket screens share: network state, basket figures, fragments, keyboard, HTML.
 */
public final class InputLayouts {

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnlineNow() {
        return isNetworkAvailable(ContextHelper.getAppContext());
    }

    // Paying needs the network and a payment provider configured for the network.
    public static boolean isPaymentAvailable() {
        PaymentApi api = AppConfig.getPaymentApi();
        return isOnlineNow() && api != null && api.isEnabled();
    }

    /** The number of tickets in the basket: the quantities added up. */
    public static int getBasketCount(Context context) {
        if (context == null) return 0;
        int count = 0;
        for (BasketItem item : BasketRepositoryHolder.INSTANCE.getRepository(context).getAll()) {
            count += item.getQuantity();
        }
        return count;
    }

    /** A basket line's price: unit price times quantity; 0 without a price. */
    public static float getItemPrice(BasketItem item) {
        if (item.getShopItem() == null || item.getShopItem().getPrice() == null) return 0f;
        return Float.parseFloat(item.getShopItem().getPrice()) * item.getQuantity();
    }

    public static String formatPrice(float price) {
        return CurrencyFormatter.formatCurrency(price);
    }

    public static void addFragment(Fragment fragment, Bundle bundle, String tag, boolean addToBackStack, FragmentActivity activity, int containerId) {
        if (bundle != null) fragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag);
        if (addToBackStack) transaction.addToBackStack(tag);
        transaction.commit();
    }

    /** Shows fragment in place of the container's content; popup keeps the one before on the back stack. */
    public static void replaceFragment(Fragment fragment, Bundle bundle, String tag, boolean popup, FragmentActivity activity, int containerId) {
        if (bundle != null) fragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag);
        if (popup) transaction.addToBackStack(tag);
        transaction.commit();
    }

    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null) return;
        View target = view != null ? view : activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (target != null && manager != null) manager.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /** Touching outside a text field hides the keyboard, in the whole view tree. */
    public static void setup(View view, Activity activity) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                hideKeyboard(activity, v);
                return false;
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) setup(group.getChildAt(i), activity);
        }
    }

    public static void loadHtml(WebView webView, String html) {
        if (webView == null) return;
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
    }
}
