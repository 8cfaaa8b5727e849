/*
 * Lists the navigation drawer entries. Each pairs a numeric code with a title resource id, and the
 * last five also carry a parent NavigationDrawerItem. Companion.fromCode finds an item by resource
 * id, and allItems returns every constant in declaration order.
 */
package menu;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;

import fr.cityway.android_v2.citura.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import profile.ProfileSelection;

public enum DrawerMenuItem implements ProfileSelection {
    /**
     * Codes are not contiguous: 7 does not appear, and the ticket entries use 100, 102, 104 and
     * 105, so never index an array by code.
     */
    MENU_HOME                               (1, R.id.item_home,               0),
    MENU_SCHEDULE                           (2, R.id.item_schedule,           0),
    MENU_ITINERARY                          (3, R.id.item_itinerary,          0),
    MENU_VIRTUEL_TICKET_SCOOP_MENU          (4, R.id.navigation_drawer_tickets_main, 0),
    MENU_ALERT                              (5, R.id.item_infostrafic,        0),
    MENU_PLAN                               (6, R.id.item_plans,              0),
    MENU_PRICES                             (8, R.id.item_price,              0),
    MENU_VELO_LIBRE_SERVICE                 (9, R.id.item_self_service_yelo,  0),
    MENU_BOOKMARK                           (10, R.id.item_favorite,          0),
    MENU_CONTACT                            (11, R.id.item_contact,           0),
    MENU_TCM                                (12, R.id.item_trad,              0),
    MENU_YELO_MOBILE                        (13, R.id.item_yelo_mobile,       0),
    MENU_VIRTUEL_TICKET_HOME                (100, R.id.navigation_drawer_tickets_home, 0, NavigationDrawerItem.MENU_HOME),
    MENU_VIRTUEL_TICKET_PROFIL              (102, R.id.navigation_drawer_tickets_profil, 0, NavigationDrawerItem.MENU_PROFILE),
    MENU_VIRTUEL_TICKET_DOCUMENT            (104, R.id.navigation_drawer_tickets_document, 0, NavigationDrawerItem.MENU_DOCUMENTS),
    MENU_VIRTUEL_TICKET_LAST_PURCHASES      (105, R.id.navigation_drawer_tickets_last_purchases, 0, NavigationDrawerItem.MENU_ACCOUNT_LAST_PURCHASES),
    MENU_VIRTUAL_VOUCHER                    (14, R.id.navigation_drawer_voucher, 0, NavigationDrawerItem.MENU_VOUCHER);

    /**
     * Numeric identifier, independent of the ordinal; MENU_VIRTUAL_VOUCHER has code 14 although it
     * is declared last.
     */
    public final int code;
    public final int titleRes;
    /**
     * Null for constants built with the three-argument constructor. The field is public and not
     * final, so it can be reassigned at run time.
     */
    public NavigationDrawerItem parentItem;

    /**
     * Leaves parentItem null.
     */
    DrawerMenuItem(int code, int titleRes, int descriptionRes) {
        this.code = code;
        this.titleRes = titleRes;
    }

    /**
     * Delegates first so that code and title are set, then records the parent.
     */
    DrawerMenuItem(int code,
                   int titleRes,
                   int descriptionRes,
                   NavigationDrawerItem parentItem) {
        this(code, titleRes, descriptionRes);
        this.parentItem = parentItem;
    }

    @Override
    public Integer getTitleResId() {
        // Autoboxes titleRes, so the result is never null.
        return titleRes;
    }

    /**
     * Builds a new array on each call, so a caller may change it without affecting anyone else. It
     * holds all 17 constants in the same order as values().
     */
    public static DrawerMenuItem[] allItems() {
        return new DrawerMenuItem[] {
                MENU_HOME,
                MENU_SCHEDULE,
                MENU_ITINERARY,
                MENU_VIRTUEL_TICKET_SCOOP_MENU,
                MENU_ALERT,
                MENU_PLAN,
                MENU_PRICES,
                MENU_VELO_LIBRE_SERVICE,
                MENU_BOOKMARK,
                MENU_CONTACT,
                MENU_TCM,
                MENU_YELO_MOBILE,
                MENU_VIRTUEL_TICKET_HOME,
                MENU_VIRTUEL_TICKET_PROFIL,
                MENU_VIRTUEL_TICKET_DOCUMENT,
                MENU_VIRTUEL_TICKET_LAST_PURCHASES,
                MENU_VIRTUAL_VOUCHER
        };
    }

    /**
     * Single shared Companion instance. fromCode is static, so calls go through the class, not
     * through this instance.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Looks up the item by its title resource id
        public static DrawerMenuItem fromCode(int id) {
            // Scans the constants in declaration order and returns the first whose title id equals
            // id; for example, fromCode(R.id.item_price) returns MENU_PRICES. The numeric code is
            // never compared, and no match returns null.
            for (DrawerMenuItem profileAction : DrawerMenuItem.values())
                if (profileAction.getTitleResId() != null && profileAction.getTitleResId() == id)
                    return profileAction;
            return null;
        }
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Null for items without a parent.
     */
    public final NavigationDrawerItem getParentItem() {
        return parentItem;
    }
}
