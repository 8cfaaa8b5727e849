package base

import app.auth.AuthProvider
import app.config.AppConfig
import app.config.PaymentFlow
import app.logging.Logger
import app.session.SessionManager
import androidx.fragment.app.FragmentManager
import errors.ErrorMessages
import fr.torrolix.grandlac.ui.main.MainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The host screen's start and profile steps that need the server session.
 */
object PanelHelper {

    /**
     * The first screen without a saved selection. A user still signed in to the sign-in service
     * gets the server session back first; the flow then starts on the screen that fits (the login
     * screen when signed out).
     */
    @JvmStatic
    fun showLogin(fragmentManager: FragmentManager, activity: MainActivity, disposables: CompositeDisposable) {
        if (SessionManager.isLogged() || !AuthProvider.instance.isConnected()) {
            PaymentFlow.navigator.restartFlow(fragmentManager, activity)
            return
        }
        activity.showProgress()
        disposables.add(
            AuthProvider.instance.forceRetrieveToken()
                .flatMap { token -> SessionManager.login(token) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    activity.updateProfiles(user.profiles ?: emptyList())
                    activity.hideProgress()
                    PaymentFlow.navigator.restartFlow(fragmentManager, activity)
                }, { error ->
                    Logger.logError(error)
                    activity.hideProgress()
                    PaymentFlow.navigator.restartFlow(fragmentManager, activity)
                }),
        )
    }

    /**
     * Switches the session to the picked profile, then starts the flow again for it.
     */
    @JvmStatic
    fun showUserProfile(profileId: String?, activity: MainActivity, disposables: CompositeDisposable) {
        disposables.add(
            SessionManager.selectProfile(AuthProvider.instance.getCacheToken() ?: "", profileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    activity.hideProgress()
                    activity.restartFlow()
                }, { error ->
                    Logger.logError(error)
                    activity.hideProgress()
                    activity.showMessage(ErrorMessages.getMessage(error, activity))
                }),
        )
    }

    /**
     * With profiling on, the toolbar's profile switcher lists the account's profiles.
     */
    @JvmStatic
    fun showProfileSetup(activity: MainActivity, disposables: CompositeDisposable, navigator: MainActivity) {
        if (AppConfig.isProfilingEnabled() && SessionManager.isLogged()) {
            navigator.updateProfiles(SessionManager.currentUser?.profiles ?: emptyList())
        }
    }
}
