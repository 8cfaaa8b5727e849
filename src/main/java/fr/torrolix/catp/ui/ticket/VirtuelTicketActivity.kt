package fr.torrolix.catp.ui.ticket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import fr.torrolix.grandlac.drawer.NavigationDrawerItem
import fr.torrolix.grandlac.ui.main.MainActivity
import menu.DrawerMenuItem

/**
 * The ticket space opened from the transit app: the ticket MainActivity, opened at the drawer item
 * that the transit menu id in the intent names.
 */
class VirtuelTicketActivity : MainActivity() {

    companion object {
        const val EXTRA_NAVIGATION_POSITION = "fr.torrolix.catp.nagivation_position"
        const val EXTRA_FINISHED_PAYMENT = "onFinishedPayment"

        @JvmStatic
        fun newIntent(context: Context, navigationId: Int): Intent =
            Intent(context, VirtuelTicketActivity::class.java)
                .putExtra(EXTRA_NAVIGATION_POSITION, navigationId)

        /**
         * A finished payment opens the wallet, where the bought tickets are; otherwise the transit
         * menu id is mapped to its ticket drawer item (null when it has none).
         */
        @JvmStatic
        fun drawerItemFor(intent: Intent): NavigationDrawerItem? {
            if (intent.getBooleanExtra(EXTRA_FINISHED_PAYMENT, false)) {
                return NavigationDrawerItem.MENU_HOME
            }
            if (!intent.hasExtra(EXTRA_NAVIGATION_POSITION)) {
                return null
            }
            return DrawerMenuItem.Companion.fromCode(intent.getIntExtra(EXTRA_NAVIGATION_POSITION, -1))?.parentItem
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A restored screen keeps its own selection.
        if (bundle == null) {
            setSelectedDrawerItem(drawerItemFor(intent))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        setSelectedDrawerItem(drawerItemFor(intent))
    }
}
