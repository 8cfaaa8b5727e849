/*
 * Runs the app's start-up screen: after the layout is set, it optionally recovers a ticketing
 * session, then requests permissions, then checks the app version, and finally leaves for the
 * home, department, news or traffic screen. On first runs, when the migration flag is unset, it
 * fetches an auth token and either selects the stored profile or logs in. Every outcome of that
 * step except a missing profile id goes through proceedAfterAuth, which sets the flag and moves on
 * to permissions. The version check either navigates after a delay or shows a dialog whose remind
 * and close actions send the screen ratio to the translator. render then turns the returned
 * NavigationState into an alert, a navigation or a promo image. All Rx subscriptions are added to
 * the inherited disposables.
 */
package fr.torrolix.catp.ui.splash

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider

import fr.torrolix.catp.ScoopApplication

import app.auth.AuthProvider
import app.session.SessionManager

import app.base.BaseMvpActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tbruyelle.rxpermissions2.RxPermissions

import app.config2.AppConfig.INSTANCE as AppConfig
import app.config2.AppStorage
import app.config2.UiUtilsKt
import app.config2.isNetworkAvailable
import app.config2.showView

import fr.torrolix.catp.repo.model.v2.LinkType
import fr.torrolix.catp.repo.model.v2.Redirection
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.deparment.DepartmentActivity
import fr.torrolix.catp.ui.home.HomeActivity
import fr.torrolix.catp.ui.news.NewsActivity
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosActivity
import fr.torrolix.ticket.common.model.User
import fr.cityway.android_v2.citura.R as CR

import app.ids.ViewIds

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import kotlin.math.roundToInt

import app.logging.Logger

import menu.DrawerMenuItem

import androidx.core.content.ContextCompat

import startup.StartupTasks

import app.state.NavigationState
import app.state.SelectionState

import app.config.PreferencesStore
import app.config.SessionKeys
import app.config.AppConfig as TicketConfiguration
import app.config.UserPreferences

import versioncheck.VersionCheck

import versionresult.VersionCheckResult

class SplashActivity: BaseMvpActivity<SelectionState, NavigationState, SplashTranslator>() {

    // Screen aspect ratio (width / height) scaled by 10000 and rounded
    private val screenRatio: Int by lazy {
        // For a 1080x1920 screen this gives 1080 / 1920 = 0.5625, stored as 5625; computed once,
        // on first use in the version dialog callbacks.
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        (size.x / size.y.toFloat() * 10000).roundToInt()
    }

    public override fun createTranslator(): SplashTranslator =
        ViewModelProvider(this, BaseTranslator.factory).get(SplashTranslator::class.java)

    override fun render(ui: NavigationState) {
        when (ui) {
            is NavigationState.Error, is NavigationState.Loading -> {
                showAlert(
                    message = getString(CR.string.common_alert_network_error),
                    action = ::navigateNext,
                )
            }
            is NavigationState.Idle -> {
                navigateNext()
            }
            is NavigationState.Redirect -> {
                // A Redirect with no usable URL falls through showPromo straight to navigateNext.
                showPromo(ui.redirection)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Applied once the window exists, so the splash and promo cover the whole screen.
        UiUtilsKt.enterFullscreen(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(CR.layout.activity_splash)
        // The flag is set only by proceedAfterAuth, so session recovery runs on each launch until
        // one attempt reaches it.
        if (UserPreferences.isApMigrationDone) {
            requestPermissions()
        } else {
            fetchFirebaseToken(disposables)
        }
    }

    private fun showPromo(redirection : Redirection?) {
        val url = redirection?.url
        // A null redirection, a null URL or an empty URL all skip the promo.
        if (redirection == null || url == null || url.isEmpty())
            navigateNext()
        else {
            findViewById<Group>(ViewIds.promo_group)?.showView()

            // Memory and disk caching are both turned off, so the promo image is downloaded again
            // on each display.
            RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .let {
                    Glide.with(this)
                        .load(url)
                        .apply(it)
                        .into(findViewById<ImageView>(ViewIds.im_promo))
                }

            findViewById<ImageButton>(ViewIds.im_close)?.setOnClickListener(::onCloseClick)
            // Without a link type the image is not clickable; the close button is then the only
            // way forward.
            if (redirection.linkType != null) {
                findViewById<ImageView>(ViewIds.im_promo).setOnClickListener { onPromoClick(redirection, it) }
            }
        }
    }

    private fun onCloseClick(view: View) {
        navigateNext()
    }

    private fun onPromoClick(redirection: Redirection, view: View) {
        val redirectTarget = redirection.linkTarget

        // The link type is a string matched against the enum names; an unknown value yields no
        // intent, so a click does nothing and the promo stays shown.
        val intent = when (redirection.linkType) {
            LinkType.NEWS.toString() -> createNewsIntent(redirectTarget)
            LinkType.TICKET.toString() -> {
                // Ticket links skip the intent and tell HomeActivity to open the ticket screen.
                navigateNext(true)
                return
            }
            LinkType.TRAFFICS.toString() -> createTrafficIntent(redirectTarget)
            LinkType.CUSTOM.toString() -> {
                // Custom links pass the raw target to HomeActivity as REDIRECT_NAVIGATOR.
                navigateNext(false, redirectTarget)
                return
            }
            else -> null
        }

        if (intent != null)
            startActivity(intent)
    }

    private fun navigateNext(redirectToTicket: Boolean = false, redirectTarget: String? = null) {
        // When a department must still be chosen, the ticket and custom redirect arguments are
        // dropped.
        if (AppConfig.isRemoteConfig && AppStorage.instance.isSelectionRequired()) {
            startActivity(
                Intent(this, DepartmentActivity::class.java).apply {
                    // CLEAR_TASK with NEW_TASK clears the task, so Back cannot return to the
                    // splash screen.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        } else {
            startActivity(
                Intent(this, HomeActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("isRedirectToTicket", redirectToTicket)
                    if (redirectTarget != null) {
                        putExtra("REDIRECT_NAVIGATOR", redirectTarget)
                    }
                }
            )
        }
    }

    private fun proceedAfterAuth() {
        UserPreferences.setApMigrationDone()
        requestPermissions()
    }

    private fun fetchFirebaseToken(disposables: CompositeDisposable) {
        // Start-up tasks share the same disposables, so they are cleared with this activity.
        StartupTasks.run(disposables)

        AuthProvider.instance.forceRetrieveToken()
            .subscribe(
                { firebaseToken -> onFirebaseToken(disposables, firebaseToken) },
                { t -> onTokenFailure(t) }
            ).addTo(disposables)
    }

    private fun onFirebaseToken(disposables: CompositeDisposable, firebaseToken: String) {

        Logger.log("NorthwindKey session recovering starting...")
        // With profiling on, recovery needs the user id saved in preferences and selects that
        // profile; otherwise a plain login with the token is used.
        val observable = if(TicketConfiguration.isProfilingEnabled()){

            val lastUserId = PreferencesStore.getInstance(ScoopApplication.context).getString(SessionKeys.userIdKey)
            if(lastUserId == null || lastUserId.isBlank() ){
                Logger.log("NorthwindKey session recovering  finished: fail to retrieve profile id!")
                // This path skips proceedAfterAuth, so the migration flag stays unset and the next
                // launch tries recovery again.
                requestPermissions()
                return
            }

            SessionManager.selectProfile(firebaseToken, lastUserId)
        }else {
            SessionManager.login(firebaseToken)
        }

        // The session call runs on the IO scheduler and its result is delivered on the main
        // thread, where the callbacks touch the UI flow.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { user -> onSessionRecovered(user) },
                { it -> onSessionRecoveryFailed(it) }
            ).addTo(disposables)

    }

    private fun onTokenFailure(throwable: Throwable) {
        Logger.logError(throwable)
        Logger.log("NorthwindKey session recovering  finished: fail to retrieve firebase token!")
        // A token failure does not block start-up; the flow continues as if recovery had finished.
        proceedAfterAuth()
    }

    /**
     * The recovered user is not used here; only reaching this point matters.
     */
    private fun onSessionRecovered(session: User) {
        Logger.log("NorthwindKey session recovering finished: session recovered")
        proceedAfterAuth()
    }

    private fun onSessionRecoveryFailed(throwable: Throwable) {
        Logger.logError(throwable)
        Logger.log("NorthwindKey session recovering finished: fail to login to Northwind!")
        // A login failure is logged and start-up continues, marking migration as done.
        proceedAfterAuth()
    }

    private fun createNewsIntent(redirectTarget: String?) : Intent {
        return Intent(this, NewsActivity::class.java).apply{
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The news id extra is added only when a target exists; otherwise NewsActivity
                    // opens with no preselected item.
                    redirectTarget?.let {
                        val bundle = Bundle()
                        bundle.putString("KEY_REDIRECTION_ACTU_PUSH_ID", redirectTarget)
                        putExtras(bundle)
                    }
                }
    }

    private fun createTrafficIntent(redirectTarget: String?) : Intent {
        return Intent(this, TrafficInfosActivity::class.java).apply{
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    // Opens the traffic screen with the drawer set to the alert entry, and adds
                    // the traffic id only when a target exists.
                    putExtra("fr.torrolix.catp.nagivation_position", DrawerMenuItem.MENU_ALERT.code)
                    redirectTarget?.let {
                        val bundle = Bundle()
                        bundle.putString("KEY_REDIRECTION_TRAFFIC_ID", redirectTarget)
                        putExtras(bundle)
                    }
                }
    }

    private fun requestPermissions() {
        // All four storage and location permissions must already be granted to skip the system
        // prompt.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            checkAppVersion()
        } else {
            RxPermissions(this).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(::onPermissionResult)
                .addTo(disposables)
        }
    }

    private fun onPermissionResult(granted: Boolean) {
        // The grant result is ignored; the version check runs whether or not the user allowed the
        // permissions.
        checkAppVersion()
    }

    private fun checkAppVersion() {
        if (!this.isNetworkAvailable()) {
            // Offline, the splash waits 3 seconds and navigates without any version check; online
            // with no forced update, it waits 0.5 seconds.
            runDelayed(3000L, ::navigateNext)
        } else if (!isUpdateRequired()) {
            runDelayed(500L, ::navigateNext)
        } else {
            VersionCheck.Builder(
                this,
                AppStorage.instance.apiUrl,
                getString(CR.string.check_version_title),
                getString(CR.string.check_version_text_force),
                getString(CR.string.check_version_action),
                getString(CR.string.cancel))
                .setNoForceText(getString(CR.string.check_version_text_no_force))
                .setVersion("3.9")
                .setListener(object : VersionCheck.Listener {
                    override fun onUpdate(result: VersionCheckResult) {
                        // The store URL is opened and the splash closes, even if opening the URL
                        // failed and was only logged.
                        openUrl(result)
                        finish()
                    }
                    override fun onRemindLater() {
                        if (this@SplashActivity.isNetworkAvailable()) {
                            // Online, the screen ratio goes to the translator and the next step
                            // arrives through render; offline, the app navigates directly.
                            addAction(SelectionState.Selected(screenRatio))
                        } else {
                            navigateNext()
                        }
                    }
                    override fun onCancel() {
                        // Cancelling the dialog closes the splash without navigating anywhere.
                        finish()
                    }
                    override fun onClose() {
                        if(this@SplashActivity.isNetworkAvailable()){
                            addAction(SelectionState.Selected(screenRatio))
                        }else{
                            navigateNext()
                        }
                    }
                })
                .setRetryCount(5)
                .build()
                .show()
        }
    }

    private fun isUpdateRequired(): Boolean {
        val config = AppConfig
        // Without remote config the check is always treated as required; with it, the stored
        // force-update flag decides.
        if (!config.isRemoteConfig) {
            return true
        }
        val storage = AppStorage.instance
        return config.isRemoteConfig && storage.isForceUpdate()
    }

    private fun openUrl(result: VersionCheckResult) {
        val versionUrl = result.redirection.url
        // Any exception from parsing or starting the view intent is only logged.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(versionUrl)))
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

}
