/*
 * Lists the drawer entries. Each one is tied to a layout view through its id resource name and
 * implements ProfileSelection, so it can be passed to the host's onMenuItemSelected. View ids are
 * resolved lazily through TicketApplication's context and cached per constant. fromViewId and
 * fromItem map ids back to constants, and the drawer fragment uses them to turn a click into an
 * entry.
 */
package fr.torrolix.grandlac.drawer;

import profile.ProfileSelection;

import app.resources3.TicketApplication;
import app.resources3.StringResources;

public enum NavigationDrawerItem implements ProfileSelection {
    MENU_HOME("navigationItemHome", StringResources.menu_label_accueil_base),
    MENU_SHOP("navigationItemShop", StringResources.menu_label_shop_base),
    MENU_ACCOUNT("navigation_drawer_tickets_account", StringResources.menu_label_account_base),
    MENU_PROFILE("navigation_drawer_tickets_profil", StringResources.menu_label_profile_profiling),
    MENU_DOCUMENTS("navigationDrawerSubItemDocument", StringResources.menu_label_docs),
    MENU_ACCOUNT_LAST_PURCHASES("navigation_drawer_tickets_last_purchases", StringResources.menu_label_purchases_base),
    MENU_NEWS("navigationItemNews", StringResources.menu_label_news),
    MENU_CONTACT("navigationItemContact", StringResources.menu_label_contact_base),
    MENU_CGV("navigationItemCgv", StringResources.menu_label_cgv_base),
    MENU_PRIVACY("navigationItemPrivacy", StringResources.menu_label_privacy),
    MENU_NOMADES("navigationItemHolder1", StringResources.navigation_drawer_holder_1_title),
    MENU_VOUCHER("navigationItemVoucher", StringResources.menu_label_voucher);
    
    /**
     * -1 means the id has not been resolved yet. Because each enum constant is a single instance,
     * the cache is shared application-wide.
     */
    public int cachedViewId = -1;
    public final String viewIdName;

    NavigationDrawerItem(String str, int i) {
        this.viewIdName = str;
    }

    /**
     * Returns null for a null selection or a null id. Otherwise it looks the entry up by id, so a
     * NavigationDrawerItem passed in maps to the first constant with the same resolved id.
     */
    public static NavigationDrawerItem fromItem(ProfileSelection profileSelection) {
        if (profileSelection != null && profileSelection.getViewId() != null) {
            return fromViewId(profileSelection.getViewId());
        }
        return null;
    }

    /**
     * Scans in declaration order and returns the first match, or null when none match. A call can
     * resolve and cache the id of every constant it checks.
     */
    public static NavigationDrawerItem fromViewId(int i) {
        for (NavigationDrawerItem navigationDrawerItem : values()) {
            if (navigationDrawerItem.getViewId().intValue() == i) {
                return navigationDrawerItem;
            }
        }
        return null;
    }

    // Resolves the view id from its resource name once and caches it
    @Override
    public Integer getViewId() {
        // getIdentifier returns 0 when the name is not an id in the package. That 0 passes the < 0
        // test afterwards, so it is cached too, and several unresolved constants would all match
        // id 0.
        if (this.cachedViewId < 0) {
            this.cachedViewId = TicketApplication.getContext().getResources().getIdentifier(this.viewIdName, "id", TicketApplication.getContext().getPackageName());
        }
        return this.cachedViewId;
    }
}
