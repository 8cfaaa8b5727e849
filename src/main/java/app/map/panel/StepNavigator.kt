package app.map.panel

import androidx.fragment.app.Fragment
import fr.torrolix.ticket.common.model.User

/**
 * The host's navigation between the ticket screens and flows, and its list of profiles.
 */
interface StepNavigator {

    fun navigateTo(fragment: Fragment, popup: Boolean)

    fun navigateToFragment(fragment: Fragment)

    fun popBackStackTo(i: Int)

    fun restartFlow()

    fun restartPaymentFlow()

    fun showHome()

    fun showProfileSetup()

    fun showProfileSettings()

    fun addProfile(user: User)

    fun updateProfiles(list: List<User>)

    fun getTopOffset(): Int

    fun isDrawerEnabled(): Boolean

    fun setToolbarTitle(i: Int?)

    /** False when offline; backNavigation tells whether the check came from a back press. */
    fun checkNetwork(backNavigation: Boolean): Boolean
}
