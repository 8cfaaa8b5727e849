package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;

import account.form.SettingsMainFragment;
import app.basket.BasketRepositoryHolder;
import app.callback.ResultHandler;
import app.cgv.ui.CgvFragment;
import app.contact.ContactFragment;
import app.history.HistoryFragment;
import app.privacy.PrivacyPolicyFragment;
import app.profile2.ProfileSettingsFragment;
import app.shop.DocumentFragment;
import app.ticket2.HomeFragment;
import app.voucher.VoucherFragment;
import app.zenlevex.ZenlevexFragment;
import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import news.NewsListFragment;
import shop.ShopFragment;
import app.resources3.ColorRes;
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

    /** The amount with two decimals in the device's notation ("3,20"); holders format it as currency. */
    public static String formatPrice(float price) {
        return String.format(java.util.Locale.getDefault(), "%.2f", price);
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

    /** Shows message under the field; an empty message clears the error. */
    public static void showError(TextInputLayout layout, String message) {
        if (layout == null) return;
        if (message == null || message.isEmpty()) {
            layout.setError(null);
            layout.setErrorEnabled(false);
        } else {
            layout.setError(message);
        }
    }

    public static void showError(Context context, TextInputLayout layout, String message) {
        showError(layout, message);
    }

    public static void setError(TextInputLayout layout, String message) {
        showError(layout, message);
    }

    /** Clears the field's error and shows message under it in the "valid" colour. */
    public static void showSuccess(Context context, TextInputLayout layout, String message) {
        if (layout == null) return;
        layout.setError(null);
        layout.setErrorEnabled(false);
        layout.setHelperText(message);
        if (context != null) {
            layout.setHelperTextColor(android.content.res.ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.valid_message)));
        }
    }

    public static void setInputError(Context context, TextInputLayout layout, String message) {
        showError(layout, message);
    }

    /** The screen a drawer item opens (null for items that open no screen). */
    public static Fragment fragmentFor(Context context, NavigationDrawerItem item) {
        if (item == null) return null;
        switch (item) {
            case MENU_HOME: return HomeFragment.Companion.newInstance();
            case MENU_SHOP: return AppConfig.isTripFilterEnabled() ? ZenlevexFragment.newInstance() : ShopFragment.Companion.newInstance();
            case MENU_ACCOUNT: return SettingsMainFragment.Companion.newInstance();
            case MENU_PROFILE: return ProfileSettingsFragment.Companion.newInstance(true);
            case MENU_DOCUMENTS: return DocumentFragment.Companion.newInstance(null);
            case MENU_ACCOUNT_LAST_PURCHASES: return HistoryFragment.Companion.newInstance();
            case MENU_NEWS: return NewsListFragment.Companion.newInstance();
            case MENU_CONTACT: return ContactFragment.factory.create();
            case MENU_CGV: return CgvFragment.Companion.create();
            case MENU_PRIVACY: return PrivacyPolicyFragment.newInstance(false);
            case MENU_VOUCHER: return VoucherFragment.newInstance();
            default: return null;
        }
    }

    /** Sets the view's margins; a null side keeps its current margin. */
    public static void applyInsets(View view, Integer left, Integer top, Integer right, Integer bottom) {
        if (view != null) app.config2.ColorUtils.setMargins(view, left, top, right, bottom);
    }

    /** Hands the handler an intent that opens the user's email app (its inbox); a failure goes to handleError. */
    public static void sendEmail(Context context, ResultHandler handler) {
        try {
            Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            handler.handleIntent(intent);
        } catch (RuntimeException e) {
            handler.handleError(e);
        }
    }
}
