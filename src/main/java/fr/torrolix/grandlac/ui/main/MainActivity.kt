/*
 * Hosts the ticket screens in one content frame, together with a navigation drawer, a custom
 * toolbar, a progress overlay and a profile filter popup. onCreate sets up the window and then
 * picks the first screen: the drawer item from the current fragment, a restart of the payment
 * flow, or the login screen. Every back-stack change runs refreshMainLayout, which reads the flags
 * of the DrawerFragment now in the frame to set the title, the menu or back icon, the drawer lock,
 * the header buttons and the filter. The profile list, the selected drawer item and the lazily
 * built popup are shared by the navigation, profiling and logout paths. Document status goes out
 * as MainAction.UpdateDocumentStatus and comes back through render into updateDocumentStatus,
 * which drives the drawer badge.
 */
package fr.torrolix.grandlac.ui.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import account.form.SettingsMainFragment
import app.ticket3.ProfileSelectAdapter
import base.BaseActivity
import app.map.panel.DrawerFragment
import app.map.panel.FragmentCallbacks
import base.PanelHelper
import app.map.panel.StationMapFragment
import app.map.panel.StepNavigator
import app.callback.LoadableView
import app.logging.Logger as ErrorLogger
import app.login.LoginFragment
import profile.ProfileSelection
import permission.PermissionHelper
import app.ui.popup.ProfileFilterPopup
import app.profile3.IncompleteProfileFragment
import fr.cityway.android_v2.citura.R
import app.session.SessionManager
import app.profile2.ProfileSettingsFragment
import state.MainAction
import state.MainState
import app.config.AppConfig
import app.config.BasketHelper
import app.config.FlowState
import app.config.InputLayouts
import app.config.PaymentFlow
import utils.ProfileListHelper
import app.config.UserPreferences
import app.config.SurveyPrompter
import app.config.SurveyPrompterInjector
import app.repo.PreferencesTagCounter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar

import de.hdodenhof.circleimageview.CircleImageView

import fr.torrolix.grandlac.drawer.NavigationDrawerFragmentKt
import fr.torrolix.grandlac.drawer.NavigationDrawerItem
import fr.torrolix.grandlac.push.PushType
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.ticket.common.model.DocumentStatus
import fr.torrolix.ticket.common.model.User

/**
 * Sends MainAction values to MainTranslator through addAction and gets MainState values back in
 * render. It also serves as the host that the ticket fragments call for navigation, messages,
 * loading and profiles.
 */
open class MainActivity :
    BaseActivity<MainAction, MainState, MainTranslator>(),
    StepNavigator,
    LoadableView,
    FragmentCallbacks {

    /**
     * The drawer and toolbar come in as plain Views and are cast, so passing a view of another
     * type throws ClassCastException when the toggle is built.
     */
    class DrawerToggle(
        private val activity: MainActivity,
        drawerLayout: View,
        toolbar: View,
        openDrawerContentDescRes: Int,
        closeDrawerContentDescRes: Int,
    ) : ActionBarDrawerToggle(
        activity,
        drawerLayout as DrawerLayout?,
        toolbar as Toolbar?,
        openDrawerContentDescRes,
        closeDrawerContentDescRes,
    ) {
        override fun onDrawerOpened(drawerView: View) {
            super.onDrawerOpened(drawerView)
            activity.invalidateOptionsMenu()
            // Closing the keyboard on both open and close keeps it from staying over the drawer or
            // the screen under it.
            activity.hideKeyboard(drawerView)
            // Asks for document status again on every open, so the badge follows the latest state
            // whenever the user looks at the drawer.
            if (AppConfig.isDocumentEnabled()) {
                activity.updateDrawerForAuth()
            }
        }

        override fun onDrawerClosed(view: View) {
            super.onDrawerClosed(view)
            activity.invalidateOptionsMenu()
            activity.hideKeyboard(view)
        }
    }
    /**
     * Stays null until the first checkPlayServices, which then keeps the same instance.
     */
    private var googleApiAvailability: GoogleApiAvailability? = null
    /**
     * Set in onCreate. Read by getTopOffset, by the container inset and by setupDrawerToggle for
     * the toolbar padding.
     */
    private var transparentStatusBar = true
    /**
     * addProfile and updateProfiles replace this with a new list and setProfiles stores the
     * caller's list. startProfileSync pushes whichever list is current into the popup.
     */
    private var profiles: ArrayList<User> = ArrayList()
    /**
     * Assigned in onCreate. Any method that uses it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigationDrawerFragment: NavigationDrawerFragmentKt
    private var actionBarDrawerToggle: ActionBarDrawerToggle? = null
    /**
     * Built by the first startProfileSync. Until then showContent, openFilterDialog and
     * showProfileSettings do nothing to it.
     */
    private var profileManager: ProfileFilterPopup? = null
    /**
     * Saved as the item's view id in onSaveInstanceState. refreshMainLayout resets it to null and
     * fills it again from the fragment in the frame.
     */
    private var selectedNavigationItem: NavigationDrawerItem? = null
    // Counts the visits to the ticket space in its own preferences file
    private val surveyPrompter = SurveyPrompter().also {
        // The counter repository is attached when the activity object is built, before onCreate,
        // so promptSurvey can use it at once.
        SurveyPrompterInjector.setTickCounterRepository(it, PreferencesTagCounter("survey_tick_counter"))
    }

    override fun createTranslator(): MainTranslator {
        // Using the activity as the store makes later calls return the same translator instance.
        // BaseTranslator.Companion acts as the factory that builds it the first time.
        val mainViewModel = ViewModelProvider(this, BaseTranslator.Companion).get(MainTranslator::class.java)
        return mainViewModel
    }

    /**
     * Only DocumentStatusLoaded changes the screen. Loading and every other state are ignored
     * here.
     */
    override fun render(ui: MainState) {
        when (ui) {
            is MainState.Loading -> {}
            is MainState.DocumentStatusLoaded -> updateDocumentStatus(ui.status)
            else -> {}
        }
    }

    override fun showMessage(message: String?) {
        showSnackbar(null, message, null)
    }

    override fun showMessage(view: View?, message: String?) {
        showSnackbar(view, message, null)
    }

    /**
     * Shows nothing for a null or empty message. Without an anchor view the snackbar attaches to
     * the main content frame.
     */
    fun showSnackbar(
        view: View?,
        str: String?,
        onClickListener: View.OnClickListener?,
    ) {
        if (str != null && !str.isEmpty()) {
            val snackbar =
                Snackbar.make(
                    view ?: findViewById<FrameLayout>(R.id.base_content_frame),
                    str,
                    Snackbar.LENGTH_LONG,
                )
            // Allows up to five lines so a long message wraps instead of being cut short.
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).maxLines = 5
            if (!str.isEmpty()) {
                // The action button is labelled with the message text itself and runs the given
                // listener, which may be null.
                snackbar.setAction(str, onClickListener).show()
            }
            snackbar.show()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs before the layout exists, so a prompt to install or update the services can appear
        // on the very first start.
        checkPlayServices()
        setContentView(R.layout.activity_base)
        // Must follow setContentView, because every listener is attached to a view looked up in
        // that layout.
        setupClickListeners()
        if (findViewById<View>(R.id.activity_waiting_progress_bar) != null) {
            val progressBar = findViewById<ProgressBar>(R.id.activity_waiting_progress_bar)
            progressBar.isIndeterminate = true
            // API 29 and later tint the spinner with a BlendMode filter. Older versions use the
            // PorterDuff MULTIPLY overload and the older Resources color lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                findViewById<ProgressBar>(R.id.activity_waiting_progress_bar)
                    .indeterminateDrawable.setColorFilter(
                        BlendModeColorFilter(
                            ContextCompat.getColor(this, R.color.tickets_c3),
                            BlendMode.SRC_ATOP,
                        ),
                    )
            } else {
                findViewById<ProgressBar>(R.id.activity_waiting_progress_bar)
                    .indeterminateDrawable.setColorFilter(
                        resources.getColor(R.color.tickets_c3),
                        PorterDuff.Mode.MULTIPLY,
                    )
            }
        }
        // The overlay is shown while the layout is refreshed and hidden again before the first
        // screen is chosen.
        showProgress()
        val window: Window = window
        window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout draw behind a transparent status bar
            transparentStatusBar = true
            window.clearFlags(67108864)
            window.addFlags(Integer.MIN_VALUE)
            window.statusBarColor =
                ContextCompat.getColor(this, R.color.transparent)
        } else {
            transparentStatusBar = false
        }
        // With a transparent status bar the container gets minus the status-bar height (for
        // example -63 for a 63-pixel bar) so it reaches under the bar; otherwise it gets 0.
        InputLayouts.applyInsets(
            findViewById<FrameLayout>(R.id.main_activity_container),
            null,
            if (isTransparentStatusBar()) -getStatusBarHeight() else 0,
            0,
            0,
        )
        // A missing drawer fragment, or one of another type, makes this cast throw and stops
        // onCreate.
        navigationDrawerFragment =
            supportFragmentManager.findFragmentById(R.id.activity_root_navigation_drawer) as NavigationDrawerFragmentKt
        // Rebuilds the drawer item from the saved view id when the activity is recreated.
        if (bundle != null && bundle.containsKey("NavigationPosition")) {
            selectedNavigationItem =
                NavigationDrawerItem.fromViewId(
                    bundle.getInt(
                        "NavigationPosition",
                        -1,
                    ),
                )
        }
        // Keeps the toolbar, drawer and header buttons in line with whatever fragment each push or
        // pop leaves in the frame.
        supportFragmentManager.addOnBackStackChangedListener {
            onBackStackChanged()
        }
        refreshMainLayout()
        hideProgress()
        // Read after refreshMainLayout has reset the field, so it holds the drawer item of the
        // fragment now in the frame, or null when the frame is empty or holds another fragment
        // type.
        val navigationDrawerItem = selectedNavigationItem
        if (navigationDrawerItem != null) {
            setSelectedDrawerItem(navigationDrawerItem)
        } else if (UserPreferences.isApMigrationDone) {
            PaymentFlow.navigator.restartFlow(supportFragmentManager, this)
        } else {
            PanelHelper.showLogin(supportFragmentManager, this, getDisposables())
        }
        if (AppConfig.isProfilingEnabled()) {
            showProfileSetup()
        }
        if (BasketHelper.isSurveyMonkeyEnabled()) {
            promptSurvey()
        }
    }

    /** One more visit; once the prompter's count is reached the survey is offered, and the tag keeps the count it was offered at. */
    private fun promptSurvey() {
        // Counts this visit before the check, so the visit that reaches the threshold is the one
        // that shows the survey.
        surveyPrompter.getTickCounterRepository().increment()
        if (surveyPrompter.shouldPromptSurvey(surveyPrompter.tagName)) {
            surveyPrompter.showSurvey(this)
            // Runs only after the survey has been shown.
            surveyPrompter.getTickCounterRepository().saveCount(surveyPrompter.tagName)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Opens the documents screen for a document push, then resets pushType to NONE so later
        // intents do not open it again.
        if (PushType.DOCUMENT == FlowState.pushType) {
            setSelectedDrawerItem(NavigationDrawerItem.MENU_DOCUMENTS)
            FlowState.pushType = PushType.NONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Checks again each time the activity comes back, because the services may have been
        // disabled or updated in the meantime.
        checkPlayServices()
    }

    /**
     * Handles back in order: an open drawer closes first. Next, a StationMapFragment in the frame
     * may use the press to toggle its panel. Otherwise one entry is popped, or the activity
     * finishes when at most one entry is left, so the last screen is never popped into an empty
     * frame.
     */
    override fun onBackPressed() {
        val findFragmentById = supportFragmentManager.findFragmentById(R.id.base_content_frame)
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(8388611)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(8388611)
        } else if (!(findFragmentById is StationMapFragment<*, *, *> && findFragmentById.togglePanel())) {
            if (supportFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    fun showProgress() {
        // Does nothing in layouts that have no overlay view.
        if (findViewById<View>(R.id.activity_root_progress) != null) {
            findViewById<View>(R.id.activity_root_progress).visibility = View.VISIBLE
        }
    }

    fun hideProgress() {
        if (findViewById<View>(R.id.activity_root_progress) != null) {
            findViewById<View>(R.id.activity_root_progress).visibility = View.GONE
        }
    }

    /**
     * Each null argument leaves that part out of the dialog. The icon is set only when num is
     * given, and each button runs its Runnable, if any, when tapped.
     */
    override fun showAlert(
        title: String?,
        message: String?,
        label: String?,
        label2: String?,
        action: Runnable?,
        action2: Runnable?,
        num: Int?,
    ) {
        val builder = AlertDialog.Builder(this)
        title?.let {
            builder.setTitle(title)
        }
        message?.let {
            builder.setMessage(message)
        }
        label?.let {
            builder.setPositiveButton(
                label,
            ) { _, _ ->
                runPositiveAction(action)
            }
        }
        label2?.let {
            builder.setNegativeButton(label2) { _, _ ->
                runNegativeAction(action2)
            }
        }
        num?.let {
            builder.setIcon(num)
        }
        builder.show()
    }

    /**
     * Passes the title and button labels to the builder's resource-id overloads, and resolves the
     * message with getString first.
     */
    override fun showAlertRes(
        @StringRes title: Int?,
        @StringRes message: Int?,
        @StringRes label: Int?,
        @StringRes label2: Int?,
        action: Runnable?,
        action2: Runnable?,
        num: Int?,
    ) {
        val builder = AlertDialog.Builder(this)
        title?.let {
            builder.setTitle(title)
        }
        message?.let {
            builder.setMessage(getString(message))
        }
        label?.let {
            builder.setPositiveButton(
                label,
            ) { _, _ ->
                runConfirmAction(action)
            }
        }
        label2?.let {
            builder.setNegativeButton(label2) { _, _ ->
                runCancelAction(action2)
            }
        }
        num?.let {
            builder.setIcon(num)
        }
        builder.show()
    }

    private fun onLogoutClicked(view: View) {
        logout()
    }

    /**
     * The OK button goes back only when backNavigation is true.
     */
    private fun showNetworkErrorDialog(backNavigation: Boolean) {
        showAlertRes(
            R.string.app_name,
            R.string.common_alert_network_error,
            R.string.common_button_ok,
            null,
            Runnable { navigateBackIfRequested(backNavigation) },
            null,
            null,
        )
    }

    /**
     * Returns its answer at once. The error dialog is posted on a Handler of the calling thread's
     * looper and appears one second later, and each failed call posts its own dialog.
     */
    override fun checkNetwork(backNavigation: Boolean): Boolean {
        return if (!InputLayouts.isNetworkAvailable(this)) {
            Handler().postDelayed(
                { showNetworkErrorDialog(backNavigation) },
                1000,
            )
            false
        } else {
            true
        }
    }

    private fun navigateBackIfRequested(backNavigation: Boolean) {
        if (backNavigation) {
            // Uses the back-key path, so an open drawer or a map panel may take the press instead
            // of a pop.
            onBackPressed()
        }
    }

    /**
     * Each of these four runners does nothing for a null action, so that button only closes the
     * dialog.
     */
    private fun runPositiveAction(action: Runnable?) {
        action?.run()
    }

    private fun runNegativeAction(action: Runnable?) {
        action?.run()
    }

    private fun runCancelAction(action: Runnable?) {
        action?.run()
    }

    private fun runConfirmAction(action: Runnable?) {
        action?.run()
    }

    private fun onProfileClicked(view: View) {
        // Shows the settings main screen through the payment-flow navigator instead of through
        // showFragment, so the login gate there does not apply.
        PaymentFlow.navigator.popAndShow(
            supportFragmentManager,
            this,
            SettingsMainFragment.Companion().newInstance(),
        )
    }

    private fun onFilterClicked(view: View) {
        openFilterDialog(view)
    }

    private fun onBackClickedListener(view: View) {
        onBackButtonPressed(view)
    }

    fun getCurrentFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.base_content_frame)

    override fun hideKeyboard(view: View?) {
        if (view != null) {
            InputLayouts.hideKeyboard(this, view)
        }
    }

    /**
     * Gate: a DrawerFragment with a drawer selection needs a session. Without one it is swapped
     * for LoginFragment, or the call does nothing at all when login is already in the frame.
     */
    override fun showFragment(
        fragment: Fragment,
        bundle: Bundle?,
        popup: Boolean,
    ) {
        var fragment = fragment
        val requiresLogin = fragment is DrawerFragment<*, *, *> && fragment.hasDrawerSelection()
        if (requiresLogin && !SessionManager.isLogged()) {
            if (getCurrentFragment() is LoginFragment) {
                return
            }
            fragment = LoginFragment.newInstance()
        }
        val frameId = R.id.base_content_frame
        // Closes the keyboard against the content frame before the old fragment's views go away.
        hideKeyboard(findViewById<FrameLayout>(frameId))
        InputLayouts
            .replaceFragment(
                fragment,
                bundle,
                fragment.javaClass.name,
                popup,
                this,
                frameId,
            )
        hideProgress()
        showContent()
        // The filter icon is offered only for gated screens, and updateProfiling also checks login
        // and configuration.
        updateProfiling(requiresLogin)
    }

    override fun navigateTo(
        fragment: Fragment,
        popup: Boolean,
    ) {
        showFragment(fragment, null, popup)
    }

    override fun restartPaymentFlow() {
        PaymentFlow.navigator.restartFlow(supportFragmentManager, this)
    }

    override fun navigateToFragment(fragment: Fragment) {
        // Always passes popup as true, unlike navigateTo, which lets the caller choose.
        showFragment(fragment, null, true)
    }

    override fun showContent() {
        // Only dismisses the profile popup. The content frame itself is not touched.
        if (profileManager != null) {
            profileManager!!.dismiss()
        }
    }

    /**
     * Example: a 63-pixel status bar plus a 147-pixel action bar gives 210. Without a transparent
     * status bar it is just 147.
     */
    override fun getTopOffset(): Int {
        var i = if (isTransparentStatusBar()) getStatusBarHeight() else 0
        return i + getActionBarHeight()
    }

    override fun isDrawerEnabled(): Boolean {
        return true
    }

    fun getActionBarHeight(): Int {
        val typedValue = TypedValue()
        // Resolves the theme's actionBarSize and converts that dimension to pixels for the current
        // display. Returns 0 if the theme does not define it.
        return if (theme.resolveAttribute(
                android.R.attr.actionBarSize,
                typedValue,
                true,
            )
        ) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        } else {
            0
        }
    }

    override fun getStatusBarHeight(): Int {
        // getIdentifier returns 0 when the platform has no such dimen, and the height then falls
        // back to 0.
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (identifier > 0) {
            resources.getDimensionPixelSize(identifier)
        } else {
            0
        }
    }

    /**
     * Toggles the popup anchored to the given view. Nothing happens before the first
     * startProfileSync has built the popup.
     */
    fun openFilterDialog(view: View?) {
        if (profileManager != null) {
            profileManager!!.toggle(view)
        }
    }

    override fun setToolbarTitle(i: Int?) {
        // A null resource id hides the toolbar text instead of showing an empty title.
        setToolbarText(if (i != null) getString(i) else null)
    }

    fun setToolbarText(str: String?) {
        // Only acts when the layout has the tickets toolbar. A null string hides the text view,
        // and any other string shows it with that text.
        if (findViewById<View>(R.id.toolbar_for_tickets) != null) {
            if (str != null) {
                findViewById<View>(R.id.activity_toolbar_text).visibility = View.VISIBLE
                (
                    findViewById<View>(R.id.activity_toolbar_text)
                        as AppCompatTextView
                    ).text = str
            } else {
                findViewById<View>(R.id.activity_toolbar_text).visibility = View.GONE
            }
        }
    }

    fun setFilterVisible(z: Boolean) {
        if (findViewById<View>(R.id.header_picto_filter) != null) {
            // Does nothing in layouts that have no filter icon.
            findViewById<View>(R.id.header_picto_filter).visibility = if (z) 0 else 8
        }
    }

    fun setupClickListeners() {
        // Every header view is optional, so each listener is attached only when its view exists in
        // the layout.
        if (findViewById<View>(R.id.header_picto_filter) != null) {
            findViewById<View>(R.id.header_picto_filter).setOnClickListener {
                    view -> onFilterClicked(view)
            }
        }
        if (findViewById<View>(R.id.header_picto_back) != null) {
            findViewById<View>(R.id.header_picto_back).setOnClickListener {
                    view -> onBackClickedListener(view)
            }
        }
        if (findViewById<View>(R.id.imgUserProfile) != null) {
            findViewById<View>(R.id.imgUserProfile).setOnClickListener {
                    view -> onProfileClicked(view)
            }
        }
        if (findViewById<View>(R.id.btn_user_logout) != null) {
            findViewById<View>(R.id.btn_user_logout).setOnClickListener {
                    view -> onLogoutClicked(view)
            }
        }
    }

    fun updateProfiling(z: Boolean) {
        // The filter is shown only when the screen asks for it, a user is logged in and profiling
        // is enabled. Each time that holds, the profiles and the popup are synced again.
        if (z && SessionManager.isLogged() && BasketHelper.isProfilingEnabled()) {
            startProfileSync()
            setFilterVisible(true)
        } else {
            setFilterVisible(false)
        }
    }

    override fun getProfiles(): List<User> {
        // Returns the current list object itself. addProfile and updateProfiles later swap in a
        // new object, so a caller's reference no longer follows the changes after that.
        return profiles
    }

    override fun onMenuItemSelected(item: ProfileSelection) {
        setSelectedDrawerItem(NavigationDrawerItem.fromItem(item))
    }

    /**
     * Despite its name, this opens the profile at index postion in the list. An index outside the
     * list throws IndexOutOfBoundsException.
     */
    override fun showMessage(
        context: Context,
        postion: Int,
    ) {
        showProgress()
        if (AppConfig.isDocumentEnabled()) {
            FlowState.setPending(false)
        }
        showContent()
        // Offline, no profile opens; the delayed network dialog appears instead.
        if (checkNetwork(false)) {
            PanelHelper.showUserProfile(profiles[postion].profileId, this, getDisposables())
        }
    }

    override fun addProfile(user: User) {
        // Builds a new list instead of adding to the current one, so a list a caller got earlier
        // from getProfiles stays as it was.
        val arrayList = ArrayList(profiles)
        arrayList.add(user)
        profiles = arrayList
        startProfileSync()
    }

    /**
     * VALID, INVALID and EXPIRED are shown when no status is stored yet, or when the status
     * differs from the stored one (which also clears pending). Example: stored VALID and incoming
     * EXPIRED shows EXPIRED. Incoming VALID again, or any other status, clears the badge to EMPTY.
     */
    fun updateDocumentStatus(status: DocumentStatus) {
        if (status == DocumentStatus.VALID || status == DocumentStatus.INVALID || status == DocumentStatus.EXPIRED) {
            if (!FlowState.hasDocumentStatus()) {
                navigationDrawerFragment.updateDocumentStatus(status)
                return
            }
            if (FlowState.status != status) {
                FlowState.setPending(false)
                navigationDrawerFragment.updateDocumentStatus(status)
                return
            }
        }
        navigationDrawerFragment.updateDocumentStatus(DocumentStatus.EMPTY)
    }

    fun updateNavigationIcon(visible: Boolean): Unit {
        // Shows the hamburger indicator when visible is true and hides it otherwise.
        if (actionBarDrawerToggle != null) {
            actionBarDrawerToggle!!.setDrawerIndicatorEnabled(visible)
        }
        if (findViewById<View>(R.id.header_picto_back) != null) {
            // The back arrow appears only when the icon is to be hidden and more than one entry is
            // stacked. With a single entry the menu path runs even for false, so the user is never
            // left with neither control.
            if (!visible && supportFragmentManager.backStackEntryCount > 1) {
                findViewById<View>(R.id.header_picto_back).visibility = View.VISIBLE
                if (findViewById<View>(R.id.toolbar_for_tickets) != null) {
                    val toolbarForTickets =
                        findViewById<Toolbar>(R.id.toolbar_for_tickets)
                    // Removes the toolbar's own menu icon so only the header back arrow shows, and
                    // locks the drawer so it cannot be swiped open.
                    toolbarForTickets.navigationIcon = null
                }
                findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(
                    1,
                    navigationDrawerFragment.requireView(),
                )
            } else {
                findViewById<View>(R.id.header_picto_back).visibility = View.GONE
                // Builds the toggle again, because the other branch cleared the toolbar's
                // navigation icon.
                setupDrawerToggle()
                findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(
                    0,
                    navigationDrawerFragment.requireView(),
                )
            }
        }
    }

    /**
     * A fragment that is not a DrawerFragment gets no title, no selected drawer item and no header
     * changes. The profile image, the drawer selection and the account row are always updated.
     */
    fun refreshMainLayout() {
        var string: Int? = null
        val findFragmentById =
            supportFragmentManager.findFragmentById(R.id.base_content_frame)
        val isLogged = SessionManager.isLogged()
        selectedNavigationItem = null
        if (findFragmentById is DrawerFragment<*, *, *>) {
            string = findFragmentById.getTitleRes()
            // An incomplete profile keeps the user on that screen: the toggle is built first, then
            // its icon is removed and the drawer is locked.
            if (findFragmentById is IncompleteProfileFragment) {
                setupDrawerToggle()
                if (findViewById<View>(R.id.toolbar_for_tickets) != null) {
                    val toolbarForTickets =
                        findViewById<Toolbar>(R.id.toolbar_for_tickets)
                    toolbarForTickets.navigationIcon = null
                }
                findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(
                    1,
                    navigationDrawerFragment.requireView(),
                )
            } else if (findFragmentById.isBackNavigable()) {
                updateNavigationIcon(false)
            } else {
                updateNavigationIcon(true)
            }
            // The profile image button follows isFabVisible and the logout button follows
            // isSearchEnabled. Both use IDs that must exist in the layout, or these lines throw.
            if (isLogged && findFragmentById.isFabVisible()) {
                findViewById<View>(R.id.imgUserProfile).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.imgUserProfile).visibility = View.GONE
            }
            if (findFragmentById.isSearchEnabled()) {
                findViewById<ImageView>(R.id.btn_user_logout).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.btn_user_logout).visibility = View.GONE
            }
            selectedNavigationItem = findFragmentById.getDrawerItem()
            // The fragment's isKeyboardAdjusted flag decides whether the profile filter is
            // offered.
            updateProfiling(findFragmentById.isKeyboardAdjusted())
        }
        if (isLogged) {
            val currentUser = SessionManager.currentUser
            if (currentUser != null) {
                // When logged in with no current user, the image keeps what it last showed.
                loadUserImage(currentUser.photoUrl)
            }
        } else {
            loadUserImage(null)
        }
        setToolbarTitle(string)
        navigationDrawerFragment.setSelectedItem(selectedNavigationItem, false)
        if (SessionManager.isLogged()) {
            navigationDrawerFragment.setAccountVisible(true)
        } else {
            navigationDrawerFragment.setAccountVisible(false)
        }
    }

    fun updateDrawerForAuth() {
        // While logged in and with the trip filter off, any stored badge is cleared and a fresh
        // status is requested. The answer comes back through render into updateDocumentStatus. In
        // every other case the badge just shows EMPTY.
        if (SessionManager.isLogged() &&
            !AppConfig
                .isTripFilterEnabled()
        ) {
            if (FlowState.hasDocumentStatus()) {
                navigationDrawerFragment.updateDocumentStatus(DocumentStatus.EMPTY)
            }
            addAction(MainAction.UpdateDocumentStatus)
            return
        }
        navigationDrawerFragment.updateDocumentStatus(DocumentStatus.EMPTY)
    }

    fun loadUserImage(photoUrl: String?) {
        // A null or empty URL shows the default profile image. Otherwise Glide loads the URL with
        // full disk caching and no fade.
        if (photoUrl != null && !TextUtils.isEmpty(photoUrl)) {
            Glide
                .with(this)
                .load(photoUrl)
                .apply(RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .apply(RequestOptions().dontAnimate())
                .into(findViewById<CircleImageView>(R.id.imgUserProfile))
            return
        }
        findViewById<CircleImageView>(R.id.imgUserProfile).setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.profiling_img_default,
            ),
        )
    }

    /**
     * Refreshes the list, builds the popup once with the application context, then hands it the
     * current list. Because of this order the first call also creates the popup.
     */
    fun startProfileSync() {
        refreshProfiles()
        if (profileManager == null) {
            profileManager =
                ProfileFilterPopup(
                    applicationContext,
                    ProfileSelectAdapter(applicationContext, null, this),
                    this,
                )
        }
        profileManager!!.setUsers(profiles)
    }

    override fun refreshProfiles() {
        // Hands the helper the current list and the signed-in user, which may be null. This method
        // does not reassign the list.
        ProfileListHelper.updateProfileList(
            profiles,
            SessionManager.currentUser,
        )
    }

    override fun setProfiles(list: ArrayList<User>) {
        // Stores the caller's list without copying it or updating the popup, unlike
        // updateProfiles.
        profiles = list
    }

    override fun updateProfiles(list: List<User>) {
        // Copies the list, so later changes to the caller's list do not reach the activity.
        profiles = ArrayList(list)
        startProfileSync()
    }
    fun isTransparentStatusBar(): Boolean {
        return transparentStatusBar
    }

    private fun onBackStackChanged() {
        refreshMainLayout()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // Saves nothing when no item is selected, so onCreate's key check then skips the restore.
        super.onSaveInstanceState(bundle)
        val navigationDrawerItem = selectedNavigationItem
        if (navigationDrawerItem != null) {
            bundle.putInt("NavigationPosition", navigationDrawerItem.viewId)
        }
    }

    override fun onRestoreInstanceState(bundle: Bundle) {
        super.onRestoreInstanceState(bundle)
        // Runs after onCreate, so the saved item replaces the one refreshMainLayout took from the
        // fragment. A missing key passes -1 to fromViewId.
        selectedNavigationItem =
            NavigationDrawerItem.fromViewId(
                bundle.getInt(
                    "NavigationPosition",
                    -1,
                ),
            )
    }

    override fun showProfileSetup() {
        PanelHelper.showProfileSetup(this, getDisposables(), this)
    }

    fun setSelectedDrawerItem(navigationDrawerItem: NavigationDrawerItem?) {
        if (navigationDrawerItem == null) {
            return
        }
        // This item opens an external app: its launch intent when it is installed, otherwise its
        // store listing. If no app handles the market link, the listing opens as a web page. The
        // drawer stays open in this case.
        if (navigationDrawerItem === NavigationDrawerItem.MENU_NOMADES) {
            val launchIntentForPackage: Intent? =
                getPackageManager().getLaunchIntentForPackage("ca.rtcquebec.nomade")
            if (launchIntentForPackage != null) {
                startActivity(launchIntentForPackage)
            } else {
                try {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=ca.rtcquebec.nomade"),
                        ),
                    )
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(
                                "https://play.google.com/store/apps/details?id=ca.rtcquebec.nomade",
                            ),
                        ),
                    )
                }
            }
            return
        }
        // Builds a fragment for the current item only to test whether it is the profile settings
        // screen.
        var fragmentFor =
            InputLayouts
                .fragmentFor(this, selectedNavigationItem)
        // A new screen is shown when the item changes. Choosing the same item again does nothing
        // beyond closing the drawer, except for profile settings, which is reloaded.
        if (navigationDrawerItem !== selectedNavigationItem ||
            (fragmentFor != null && fragmentFor is ProfileSettingsFragment)
        ) {
            selectedNavigationItem = navigationDrawerItem
            fragmentFor =
                InputLayouts
                    .fragmentFor(this, navigationDrawerItem)
            PaymentFlow.navigator.popAndShow(
                supportFragmentManager,
                this,
                fragmentFor,
            )
        }
        closeDrawer()
    }

    override fun popBackStackTo(i: Int) {
        // Does nothing when at most one entry is stacked, so the root screen always stays.
        if (supportFragmentManager.backStackEntryCount > 1) {
            PaymentFlow.navigator.popBackStackTo(supportFragmentManager, i)
        }
    }

    fun closeDrawer() {
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
    }

    override fun restartFlow() {
        PaymentFlow.navigator.restartFlow(supportFragmentManager, this)
    }

    override fun showHome() {
        PaymentFlow.navigator.showHome(supportFragmentManager, this)
    }

    override fun showProfileSettings() {
        // The profile settings screen is not a popup, and any open profile switcher is closed over
        // it.
        navigateTo(ProfileSettingsFragment.newInstance(false), false)
        if (profileManager != null && profileManager!!.isShowing()) {
            profileManager!!.dismiss()
        }
    }

    fun onBackButtonPressed(view: View) {
        // The header back arrow goes back to the entry at 1, not just one step.
        popBackStackTo(1)
    }

    override fun onRequestPermissionsResult(
        i: Int,
        strArr: Array<String>,
        iArr: IntArray,
    ) {
        super.onRequestPermissionsResult(i, strArr, iArr)
        // The platform result is passed on first, then the helper handles the request code and
        // grants.
        PermissionHelper.handleResult(this, i, strArr, iArr)
    }

    fun checkPlayServices() {
        if (googleApiAvailability == null) {
            googleApiAvailability = GoogleApiAvailability.getInstance()
        }
        // The platform library shows its own install or update prompt when the services are
        // missing or out of date.
        googleApiAvailability?.makeGooglePlayServicesAvailable(this)
    }

    fun setupDrawerToggle() {
        // Needs both the drawer layout and the tickets toolbar, and does nothing in layouts that
        // lack either.
        if (findViewById<View>(R.id.drawer_layout) != null &&
            findViewById<View>(R.id.toolbar_for_tickets) != null
        ) {
            val toolbar = findViewById<Toolbar>(R.id.toolbar_for_tickets)
            setSupportActionBar(toolbar)
            val actionBar = getSupportActionBar()
            actionBar?.setDisplayHomeAsUpEnabled(false)
            // With a transparent status bar the toolbar is padded down by the status-bar height so
            // its content clears the bar.
            if (isTransparentStatusBar()) {
                val identifier =
                    resources.getIdentifier("status_bar_height", "dimen", "android")
                if (identifier > 0) {
                    toolbar.setPadding(
                        0,
                        resources.getDimensionPixelSize(identifier),
                        0,
                        0,
                    )
                }
                toolbar.setNavigationIcon(R.drawable.header_picto_menu)
                toolbar.setNavigationContentDescription(getString(R.string.voiceover_menu))
            }
            // The previous toggle is removed as a listener first, so the drawer never keeps a
            // stale toggle after a rebuild.
            actionBarDrawerToggle?.let {
                findViewById<DrawerLayout>(R.id.drawer_layout).removeDrawerListener(it)
            }
            actionBarDrawerToggle =
                DrawerToggle(
                    this,
                    findViewById(R.id.drawer_layout),
                    toolbar,
                    R.string.voiceover_menu,
                    R.string.voiceover_menu,
                )
            // Removing the new toggle before adding it means it is registered exactly once. Any
            // error during the removal is logged and does not stop the add.
            try {
                if (findViewById<DrawerLayout>(R.id.drawer_layout) != null) {
                    findViewById<DrawerLayout>(R.id.drawer_layout)
                        .removeDrawerListener(actionBarDrawerToggle!!)
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
            if (findViewById<DrawerLayout>(R.id.drawer_layout) != null) {
                findViewById<DrawerLayout>(R.id.drawer_layout)
                    .addDrawerListener(actionBarDrawerToggle!!)
            }
            if (actionBarDrawerToggle != null) {
                // Draws the indicator to match whether the drawer is open right now.
                actionBarDrawerToggle!!.syncState()
            }
        }
    }

    // The host calls of the ticket screens (FragmentCallbacks) that go to the drawer, the content
    // frame and the progress view.
    override fun addFragment(fragment: Fragment, bundle: Bundle?, addToBackStack: Boolean) {
        // Adds on top of the current screen instead of replacing it, and skips the login gate that
        // showFragment applies.
        InputLayouts.addFragment(fragment, bundle, fragment.javaClass.name, addToBackStack, this, R.id.base_content_frame)
    }

    override fun removeFragment(fragment: Fragment) {
        // commit schedules the removal, so the fragment is still attached right after this call.
        supportFragmentManager.beginTransaction().remove(fragment).commit()
    }

    override fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        // Goes through showFragment, so the login gate applies and addToBackStack is used as the
        // popup flag.
        showFragment(fragment, null, addToBackStack)
    }

    override fun selectProfile(selection: ProfileSelection?) {
        setSelectedDrawerItem(NavigationDrawerItem.fromItem(selection))
    }

    override fun checkVersion(versionCode: Int) {
        // The ticket screens have no version gate of their own; the transit start checks it.
    }

    override fun refreshMenu() {
        refreshMainLayout()
    }

    override fun openMenu() {
        findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
    }

    override fun closeMenu() {
        closeDrawer()
    }

    override fun isMenuOpen(): Boolean = findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)

    override fun showLoading() {
        showProgress()
    }

    override fun hideLoading() {
        hideProgress()
    }

    /** Goes back as the back key does; always handled here. */
    override fun handleBack(flag: Boolean): Boolean {
        onBackPressed()
        return true
    }

    override fun showMessageRes(resId: Int?) {
        // A null id becomes a null message, and showSnackbar then shows nothing.
        showMessage(resId?.let { getString(it) })
    }

    /** The profile switcher's last row adds a profile. */
    override fun dismissDialog() {
        showProfileSettings()
    }

    fun logout() {
        // The badge is cleared first so the drawer shows no status from the old session. The
        // emptied profile list is then synced into the popup before the flow restarts.
        navigationDrawerFragment.updateDocumentStatus(DocumentStatus.EMPTY)
        addAction(MainAction.Logout)
        updateProfiles(ArrayList())
        PaymentFlow.navigator.restartFlow(supportFragmentManager, this)
    }
}
