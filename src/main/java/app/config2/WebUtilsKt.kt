/*
 * Shared helpers for date parsing, string-resource lookup, WebView setup, delayed actions and
 * snackbars. The four formatters are built once with the city time zone from AppConfig, so
 * parseDate and anything else that formats with them use that zone rather than the device's. Both
 * WebView loaders run configureWebView before loading, so every page gets the same settings
 * whichever loader is used. The two snackbar helpers differ only in taking a resource id or a
 * literal string.
 */
@file:JvmName("WebUtilsKt")

package app.config2

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.AnimationDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView

import androidx.annotation.StringRes

import com.google.android.material.snackbar.Snackbar

import fr.torrolix.catp.ScoopApplication
import fr.cityway.android_v2.citura.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import androidx.core.content.ContextCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Tried first by parseDate; the Z pattern reads a numeric offset such as +0100 after the
 * milliseconds.
 */
val isoMillisFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.FRANCE).apply {
    timeZone = AppConfig.instance.cityTimeZone
}

val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.FRANCE).apply {
    timeZone = AppConfig.instance.cityTimeZone
}

/**
 * Time-only pattern; parseDate moves a time parsed with it onto today's date.
 */
val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.FRANCE).apply {
    timeZone = AppConfig.instance.cityTimeZone
}

private val hourMinuteFormat = SimpleDateFormat("HH:mm", Locale.FRANCE).apply {
    timeZone = AppConfig.instance.cityTimeZone
}

// -----------------------------------------------------------------------------
// CONTEXT UTILITIES
// -----------------------------------------------------------------------------

fun Context.getStringByName(name: String?): String {
    // getIdentifier returns 0 when no string of that name exists, and getString(0) then throws
    // NotFoundException, which is caught below so the caller gets the raw name back, or the text
    // "null" when name was null.
    val id = name?.let { getStringResourceId(it) } ?: 0
    return try {
        getString(id)
    } catch (e: Resources.NotFoundException) {
        name ?: "null"
    }
}

fun Context.getStringResourceId(name: String?): Int {
    return resources.getIdentifier(name, "string", packageName)
}

/**
 * Example: 16 dp on a screen of density 2.0 gives 32.0, and toInt truncates any fraction toward
 * zero.
 */
fun Context.dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    ).toInt()
}

/**
 * Reads the application context held by ScoopApplication rather than the receiver; true while the
 * active network is connected or still connecting, false when no network is active.
 */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager =
        ScoopApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connectivityManager.activeNetworkInfo
    return networkInfo?.isConnectedOrConnecting == true
}

// -----------------------------------------------------------------------------
// VIEW UTILITIES
// -----------------------------------------------------------------------------

fun ImageView.startAnimation() {
    (drawable as? AnimationDrawable)?.start()
}

fun WebView.loadUrlWithSettings(url: String) {
    configureWebView(this)
    this.loadUrl(url)
}

fun WebView.loadHtml(html: String) {
    configureWebView(this)
    // The HTML is passed as base64 with an explicit utf-8 charset, so characters such as accents
    // or '#' are not read as URL syntax by loadData.
    val encoded = Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
    this.loadData(encoded, "text/html; charset=utf-8", "base64")
}

fun WebView.clearWebView() {
    loadUrl("about:blank")
}

/**
 * Changes the given WebView in place and returns it for chaining; JavaScript is on and the cache
 * is bypassed, so every load fetches fresh content.
 */
fun configureWebView(aWebView: WebView): WebView {
    aWebView.settings.javaScriptEnabled = true
    aWebView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
    aWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

    // Hardware layer from KitKat (API 19) upward, software layer on older versions.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        aWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    } else {
        aWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    aWebView.settings.defaultTextEncodingName = "utf-8"
    aWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
    aWebView.isVerticalScrollBarEnabled = false

    return aWebView
}

// -----------------------------------------------------------------------------
// STRING UTILITIES
// -----------------------------------------------------------------------------

fun String.parseDate(): Date {
    // Tries the three formats from most to least specific, and each failure falls through to the
    // next.
    return try {
        isoMillisFormat.parse(this)
    } catch (e1: Exception) {
        try {
            isoFormat.parse(this)
        } catch (e2: Exception) {
            try {
                // Example: "08:30:00" parses as 08:30 on the epoch day in the city zone; the year
                // and day-of-year are then replaced with today's, giving 08:30 today.
                val hourAndMinute = timeFormat.parse(this)
                val parsedCal = Calendar.getInstance().apply {
                    timeZone = AppConfig.instance.cityTimeZone
                    time = hourAndMinute
                }
                val today = Calendar.getInstance(AppConfig.instance.cityTimeZone)
                parsedCal[Calendar.YEAR] = today[Calendar.YEAR]
                parsedCal[Calendar.DAY_OF_YEAR] = today[Calendar.DAY_OF_YEAR]
                parsedCal.time
            } catch (e3: Exception) {
                // A string that matches no format yields the current time instead of throwing, so
                // callers never see a parse failure.
                Date()
            }
        }
    }
}

// -----------------------------------------------------------------------------
// APP UTILITIES
// -----------------------------------------------------------------------------

fun clearAppState() {
    val sharePreference = ScoopApplication.sharePreference
}

fun scheduleDelayedAction(
    delayMillis: Long,
    bag: CompositeDisposable? = null,
    action: () -> Unit
) {
    val dispo = Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { action() }

    // The chain's result is handed to bag only when one is given; otherwise nothing here keeps a
    // reference to it.
    bag?.add(dispo)
}

// -----------------------------------------------------------------------------
// SNACKBAR UTILITIES
// -----------------------------------------------------------------------------

fun showSnackbar(view: View, @StringRes message: Int) {
    // Shown for LENGTH_LONG with an OK action that only dismisses it early; the action text takes
    // colorAccent.
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
    snackbar.setAction(R.string.common_button_ok) {
        snackbar.dismiss()
    }
    snackbar.setActionTextColor(ContextCompat.getColor(view.context, R.color.colorAccent))
    snackbar.show()
}

/**
 * Same behaviour as showSnackbar, but for a literal message string.
 */
fun showSnackbarMessage(view: View, message: String) {
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
    snackbar.setAction(R.string.common_button_ok) {
        snackbar.dismiss()
    }
    snackbar.setActionTextColor(ContextCompat.getColor(view.context, R.color.colorAccent))
    snackbar.show()
}
