/*
 * Resolves a colour resource into a colour filter and attaches it as a Lottie value callback on a
 * named layer.
 */
package app.ui.popup

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

/**
 * Recolours one named layer of a Lottie animation (every shape under that layer).
 */
object LottieColorUtils {
    @JvmStatic
    fun replaceColor(view: LottieAnimationView, @ColorRes color: Int, layerName: String) {
        val filter = SimpleColorFilter(ContextCompat.getColor(view.context, color))
        // The "**" wildcard matches every descendant key path of the layer, so nested shapes are
        // recoloured as well as the layer itself.
        view.addValueCallback(KeyPath(layerName, "**"), LottieProperty.COLOR_FILTER, LottieValueCallback(filter))
    }
}
