/*
 * Colour and toolbar helpers. applyTextColor tints a TextView with a colour string and chooses
 * black or white text for it by a luminance threshold, caching that choice per string in
 * colorCache so each distinct string is measured once; getColorCache returns that same mutable
 * map. contrastColorFor instead picks between the app's white and black resources by comparing two
 * values from awe_2.awc and keeping the larger. setupToolbar installs the toolbar as the action
 * bar and, when all its optional views are given, fills the department header and wires taps to
 * reopen HomeActivity.
 */
@file:JvmName("ColorUtils")

package app.config2

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar

import fr.torrolix.catp.ui.home.HomeActivity
import fr.cityway.android_v2.citura.R

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils as GraphicsColorUtils
import androidx.core.view.ViewCompat

import fr.torrolix.catp.ScoopApplication.Companion.context as app

// Cache of computed text colours, keyed by the background colour string
private val colorCache = mutableMapOf<String, Int>()
/**
 * Lazy, so the resource lookup runs on first access only and its result is reused.
 */
private val defaultColorProvider = lazy { defaultTextColor() }

fun TextView.applyTextColor(color: String?) {
    if (color == null) return

    // Cache miss computes and stores the text colour; the hit branch below still reparses the
    // string for the tint but reuses the stored text colour.
    if (colorCache[color] == null){
        try {
            val colorInt = Color.parseColor(color)
            val originalList = ColorStateList.valueOf(colorInt)

            ViewCompat.setBackgroundTintList(this, originalList)

            // Masking off alpha and reformatting as #RRGGBB means "#80FF0000" and "#FF0000" get
            // the same text colour, though they are cached under separate keys.
            colorCache[color] = contrastingTextColor(String.format("#%06X", 0xFFFFFF and colorInt))
            this.setTextColor(colorCache[color]!!)

        } catch (e: Exception){
            // An unparseable string is logged, the view keeps its current colours and nothing is
            // cached for it.
            e.printStackTrace()
        }
    } else {
        try {
            val originalList = ColorStateList.valueOf(Color.parseColor(color))
            ViewCompat.setBackgroundTintList(this, originalList)

            this.setTextColor(colorCache[color]!!)
        } catch (e: Exception){
            e.printStackTrace()
        }
    }
}

/**
 * Expects "#RRGGBB". A weighted luminance above 179 picks black. Example: #FFCC00 gives 0.2126*255
 * + 0.7152*204 + 0 ≈ 200, so black; #0000FF gives about 18, so white.
 */
private fun contrastingTextColor(color: String): Int {
    val colorInt = color.substring(1).toInt(16)
    val r = (colorInt shr 16) and 0xFF
    val g = (colorInt shr 8) and 0xFF
    val b = colorInt and 0xFF
    return if((0.2126*r + 0.7152*g + 0.0722*b).toInt() > 179){
        Color.parseColor("#000000")
    }else{
        Color.parseColor("#ffffff")
    }
}

fun getColorCache(): MutableMap<String, Int> {
    return colorCache
}

/**
 * Both candidates come from the app's colour resources; on equal values black is returned, since
 * white needs a strictly larger first value.
 */
fun contrastColorFor(@ColorInt originalColor: Int): Int {
    val whiteColor    = ContextCompat.getColor(app, R.color.white)
    val blackColor   = ContextCompat.getColor(app, R.color.black)
    return pickHigherContrast(originalColor, whiteColor, blackColor)
}

private fun defaultTextColor(): Int {
    val color = ContextCompat.getColor(app, R.color.scoop_c3)
    return contrastColorFor(color)
}

private fun pickHigherContrast(
    @ColorInt c: Int, @ColorInt c1: Int, @ColorInt c2: Int
): Int {
    val value1 = GraphicsColorUtils.calculateContrast(c, c1)
    val value2 = GraphicsColorUtils.calculateContrast(c, c2)
    return if (value1 > value2) c1 else c2
}



/**
 * Does nothing unless the background is a GradientDrawable; only its fill changes, so its shape,
 * corners and stroke stay as they are.
 */
fun View.setGradientColor(color: Int) {
    val drawable = background
    if (drawable is GradientDrawable) {
        drawable.setColor(color)
    }
}

/**
 * A null argument keeps that side's current margin; views whose layout params carry no margins are
 * left untouched.
 */
fun View.setMargins(left: Int?, top: Int?, right: Int?, bottom: Int?) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
        requestLayout()
    }
}


/**
 * The header block runs only when all five optional views are passed; the department title, map
 * and logo are set only with a remote config and a selected department, but the click listeners
 * are attached either way.
 */
fun AppCompatActivity.setupToolbar(toolbar: Toolbar, 
                                  leftIcon: ImageView? = null, 
                                  rightIcon: View? = null, 
                                  toolbarTitle: TextView? = null, 
                                  mapImageView: ImageView? = null, 
                                  cityLogoView: ImageView? = null,
                                  homeActivity: AppCompatActivity? = null) {
    setSupportActionBar(toolbar)
    supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
        setDisplayShowTitleEnabled(false)
    }
    if (leftIcon != null && rightIcon != null && toolbarTitle != null && mapImageView != null && cityLogoView != null) {
        // Department header is only shown with a remote configuration and a selected department
        if (AppConfig.instance.isRemoteConfig && AppStorage.instance.dept.isSelected()) {
            rightIcon.showView()
            leftIcon.hideView()
            toolbarTitle.text = AppStorage.instance.dept.getDisplayName()
            val map = resources.getIdentifier("selector_map_full", "drawable" , packageName)
            mapImageView.setImageDrawable(ResourcesCompat.getDrawable(resources, map, null))
            cityLogoView.setImageDrawable(ResourcesCompat.getDrawable(resources, AppStorage.instance.dept.getLogoResId(this@setupToolbar), null))
        }
        mapImageView.setOnClickListener {
            openHome(homeActivity, it)
        }
        toolbarTitle.setOnClickListener {
            openHomeFromButton(homeActivity, it)
        }
    }
}

/**
 * No-op when homeActivity is null; the two flags bring an existing HomeActivity to the top and
 * drop the activities above it instead of stacking a new copy.
 */
fun openHome(homeActivity: AppCompatActivity?, toolbar: View) {
    homeActivity?.let {
        val intent = Intent(homeActivity, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        IntentExtensionsKt.startActivity(intent, homeActivity)
    }

}

fun openHomeFromButton(homeActivity: AppCompatActivity?, toolbar: View) {
    homeActivity?.let {
        val intent = Intent(homeActivity, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        IntentExtensionsKt.startActivity(intent, homeActivity)
    }
}
