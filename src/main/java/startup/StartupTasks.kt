package startup

import app.config.PushSubscriptionHelper
import app.config2.AppConfig
import app.logging.Logger

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

/**
 * The work the splash starts on a first launch, next to the session recovery: registers this
 * device's push token with the push server when the build has push notifications.
 */
object StartupTasks {

    fun run(disposables: CompositeDisposable) {
        if (!AppConfig.INSTANCE.isPushEnabled) {
            return
        }
        PushSubscriptionHelper.registerPushToken()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { Logger.log("Push token registered") },
                { Logger.logError(it) }
            ).addTo(disposables)
    }
}
