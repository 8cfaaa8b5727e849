/*
 * Builds Android Handlers that can post asynchronous messages. It picks by API level:
 * Handler.createAsync, then a reflected constructor that takes an async flag, then a plain Handler
 * as fallback. One main-looper handler is wrapped once when the object initializes.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Any exception while building it, including reflection failures, leaves this null instead of
     * failing object initialization.
     */
    private val normalHandler: HandlerWrapperBase? = kotlin.runCatching {
        HandlerWrapper(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    /**
     * Creation of an asynchronous handler
     * If async == false, create a usual handler.
     **/
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return Handler(looper)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28+, we can use Handler.createAsync.
            return Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java,
            ).invoke(null, looper) as Handler
        }
        // If the three-argument constructor is missing, a synchronous handler is returned instead.
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
            )
        } catch (ignored: NoSuchMethodException) {
            return Handler(looper)
        }

        return constructor.newInstance(looper, null, true)
    }
}
