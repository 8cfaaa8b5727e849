package app.map.panel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import fr.torrolix.ticket.common.model.User
import profile.ProfileSelection

/**
 * What a ticket screen asks of its host activity: showing fragments, the drawer menu, the
 * profiles, loading, messages and alerts. DrawerFragment forwards each call to its host.
 */
interface FragmentCallbacks {

    fun addFragment(fragment: Fragment, bundle: Bundle?, addToBackStack: Boolean)

    fun removeFragment(fragment: Fragment)

    fun replaceFragment(fragment: Fragment, addToBackStack: Boolean)

    /** Replaces the content with fragment; popup adds it to the back stack. */
    fun showFragment(fragment: Fragment, bundle: Bundle?, popup: Boolean)

    /** A step of a flow: back returns to the step before. */
    fun showFragment(fragment: Fragment) = showFragment(fragment, null, true)

    fun getStatusBarHeight(): Int

    fun selectProfile(selection: ProfileSelection?)

    fun onMenuItemSelected(item: ProfileSelection)

    fun checkVersion(versionCode: Int)

    fun getProfiles(): List<User>

    fun setProfiles(profiles: ArrayList<User>)

    fun refreshProfiles()

    fun refreshMenu()

    fun openMenu()

    fun closeMenu()

    fun isMenuOpen(): Boolean

    fun showLoading()

    fun hideLoading()

    /** A flow (payment) starts its work: loading shows until onFlowFinished. */
    fun onFlowStarted() = showLoading()

    fun onFlowFinished() = hideLoading()

    fun handleBack(flag: Boolean): Boolean

    fun showMessage(anchor: View?, message: String?)

    fun showMessage(message: String?) = showMessage(null, message)

    fun showMessageRes(resId: Int?)

    fun showAlert(title: String?, message: String?, positiveText: String?, negativeText: String?, onPositive: Runnable?, onNegative: Runnable?, iconRes: Int?)

    fun showAlertRes(titleRes: Int?, messageRes: Int?, positiveRes: Int?, negativeRes: Int?, onPositive: Runnable?, onNegative: Runnable?, iconRes: Int?)

    fun hideKeyboard(view: View?)
}
