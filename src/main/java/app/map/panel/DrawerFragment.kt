/*
 * Base screen for fragments hosted by a drawer activity. Subclasses supply the layout, title,
 * drawer item and behaviour flags, and this class inflates the layout with status-bar top padding,
 * hides the keyboard and announces the title once the view exists. It records whether the screen
 * is between onResume and onPause. Every FragmentCallbacks method is forwarded to the host
 * activity captured in onAttach and released in onDetach. With no such host, commands do nothing
 * and queries fall back to defaults: 0, an empty list, true for back handling and false for menu
 * state.
 */
package app.map.panel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.Fragment
import fr.torrolix.grandlac.drawer.NavigationDrawerItem
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.main.MainActivity
import fr.torrolix.ticket.common.model.User
import profile.ProfileSelection

abstract class DrawerFragment<A, R, T : BaseTranslator<A, R>> : BaseFragment<A, R, T>(), FragmentCallbacks {

    /**
     * Set only while attached and only when the host implements FragmentCallbacks; every
     * forwarding override below reads it.
     */
    private var listener: FragmentCallbacks? = null

    abstract fun getDrawerItem(): NavigationDrawerItem?

    abstract fun getLayoutId(): Int

    abstract fun getTitleRes(): Int

    abstract fun hasDrawerSelection(): Boolean

    abstract fun isKeyboardAdjusted(): Boolean

    open fun isBackNavigable(): Boolean = false

    open fun isSearchEnabled(): Boolean = false

    open fun isFabVisible(): Boolean = false

    open fun usesStatusBarPadding(): Boolean = true

    /**
     * True from onResume until onPause, so callers can tell whether the screen is currently in the
     * foreground.
     */
    private var resumed = false

    fun isScreenResumed() = resumed

    /**
     * Lets the host set its title, drawer lock and back arrow for this screen.
     */
    fun setupDrawer() = refreshMenu()

    /**
     * The server refused the session's token: the host logs out, which restarts the flow at login.
     */
    fun clearSession() {
        (activity as? MainActivity)?.logout()
    }

    fun handleInvalidToken() = clearSession()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement FragmentCallbacks leaves listener null, which turns every
        // forwarded call into a no-op.
        if (context is FragmentCallbacks) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to the activity it has left; later forwards
        // then use their fallbacks.
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false).also { view ->
            if (usesStatusBarPadding()) {
                // The padding equals the host's reported status bar height, for example 24 px of
                // top padding when the host reports 24; with no host it is 0.
                view.setPadding(0, getStatusBarHeight(), 0, 0)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keyboard is hidden through the host before the title is announced, as the new screen
        // appears.
        hideKeyboard(view)
        announceTitle()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }


    /**
     * Tells screen reader to read current title
     */
    fun announceTitle() {
        // Leaves when the fragment has no context, since the requireContext calls below would
        // otherwise throw.
        if (context == null) {
            return
        }

        val accessibilityManager = requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // The announcement event is built and sent only when an accessibility service is enabled.
        if (accessibilityManager.isEnabled) {
            val event = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.className = javaClass.name
            event.packageName = requireContext().packageName
            // The spoken text is the string behind the subclass's getTitleRes.
            event.text.add(getString(getTitleRes()))
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    /**
     * Shows titleRes in the host's toolbar (when the host navigates between steps).
     */
    fun setTitleRes(titleRes: Int) {
        (activity as? StepNavigator)?.setToolbarTitle(titleRes)
    }

    override fun addFragment(fragment: Fragment, bundle: Bundle?, addToBackStack: Boolean) {
        listener?.addFragment(fragment, bundle, addToBackStack)
    }

    /**
     * This value is the top padding applied in onCreateView.
     */
    override fun getStatusBarHeight(): Int = listener?.getStatusBarHeight() ?: 0

    override fun selectProfile(selection: ProfileSelection?) {
        listener?.selectProfile(selection)
    }

    override fun checkVersion(versionCode: Int) {
        listener?.checkVersion(versionCode)
    }

    /**
     * Callers get an empty list rather than null when there is no host.
     */
    override fun getProfiles(): List<User> = listener?.getProfiles() ?: emptyList()

    override fun refreshMenu() {
        listener?.refreshMenu()
    }

    override fun closeMenu() {
        listener?.closeMenu()
    }

    override fun showLoading() {
        listener?.showLoading()
    }

    override fun removeFragment(fragment: Fragment) {
        listener?.removeFragment(fragment)
    }

    override fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        listener?.replaceFragment(fragment, addToBackStack)
    }

    override fun showFragment(fragment: Fragment, bundle: Bundle?, popup: Boolean) {
        listener?.showFragment(fragment, bundle, popup)
    }

    override fun onMenuItemSelected(item: ProfileSelection) {
        listener?.onMenuItemSelected(item)
    }

    override fun handleBack(flag: Boolean): Boolean {
        // Without a host the back press is reported as handled.
        return listener?.handleBack(flag) ?: true
    }

    override fun openMenu() {
        listener?.openMenu()
    }

    override fun hideLoading() {
        listener?.hideLoading()
    }

    override fun showMessage(anchor: View?, message: String?) {
        listener?.showMessage(anchor, message)
    }

    override fun showError(message: String?) {
        // The keyboard is hidden first, then the error goes through the host's showMessage with no
        // anchor view.
        this.hideKeyboard(view)
        listener?.showMessage(null, message)
    }

    override fun showAlert(title: String?, message: String?, positiveText: String?, negativeText: String?, onPositive: Runnable?, onNegative: Runnable?, iconRes: Int?) {
        listener?.showAlert(title, message, positiveText, negativeText, onPositive, onNegative, iconRes)
    }


    override fun showAlertRes(titleRes: Int?, messageRes: Int?, positiveRes: Int?, negativeRes: Int?, onPositive: Runnable?, onNegative: Runnable?, iconRes: Int?) {
        listener?.showAlertRes(titleRes, messageRes, positiveRes, negativeRes, onPositive, onNegative, iconRes)
    }


    override fun showMessageRes(resId: Int?) {
        listener?.showMessageRes(resId)
    }

    /**
     * Reports the menu as closed when there is no host.
     */
    override fun isMenuOpen() = listener?.isMenuOpen() ?: false

    override fun refreshProfiles() {
        listener?.refreshProfiles()
    }

    override fun hideKeyboard(view: View?) {
        listener?.hideKeyboard(view)
    }

    override fun setProfiles(profiles: ArrayList<User>) {
        listener?.setProfiles(profiles)
    }


}
