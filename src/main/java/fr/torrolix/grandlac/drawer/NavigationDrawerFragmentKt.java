/*
 * A side-menu fragment that inflates the drawer layout, sends menu-row clicks to itself and turns
 * each click into a NavigationDrawerItem, which it forwards to the host's FragmentCallbacks.
 * onAttach stores the host as listener when it implements that interface. onViewCreated runs
 * setupMenuItems and links the account view back to this fragment. BasketHelper flags decide
 * whether the privacy and voucher rows are shown. Other methods let the host mark the selected
 * row, show or hide the account row and reflect a document status on the account view.
 */
package fr.torrolix.grandlac.drawer;

import menu.FlowState;
import profile.ProfileSelection;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.callback.ResultHandler;
import app.config.BasketHelper;
import app.config.InputLayouts;
import app.map.panel.FragmentCallbacks;
import app.resources3.ColorRes;
import app.resources3.LayoutIds;
import app.resources3.RawResourceIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import popup.PopupHelper;

import com.airbnb.lottie.LottieAnimationView;

import fr.torrolix.grandlac.views.TicketsVirtuelleSideMenuView;
import fr.torrolix.ticket.common.model.DocumentStatus;

import kotlin.Unit;

import util.ViewExtensionsKt;

public class NavigationDrawerFragmentKt extends Fragment implements FlowState, View.OnClickListener {
    /**
     * Set only in onAttach when the host implements FragmentCallbacks. While it is null, menu
     * selections are dropped.
     */
    public FragmentCallbacks listener;

    /**
     * Used as the contact row's long-click handler. openEmailApp returns true on every path, so
     * the long click is always consumed.
     */
    public static final boolean onContactLongClick(NavigationDrawerFragmentKt fragment, View view) {
        return fragment.openEmailApp();
    }

    /**
     * Expects getView to be non-null and the home, shop, news, contact, CGV and voucher-related
     * rows to exist. Those results are cast and dereferenced without null checks, so this must run
     * after onCreateView has returned the layout. The privacy, account and holder rows are looked
     * up with null checks.
     */
    public final void setupMenuItems() {
        View view = getView();
        ((TextView) (view == null ? null : view.findViewById(ResourceIds.txtAppVersion))).setText("ver. 1.0(1)");
        View view2 = getView();
        ((RelativeLayout) (view2 == null ? null : view2.findViewById(ResourceIds.navigationItemHome))).setOnClickListener(this);
        View view3 = getView();
        ((RelativeLayout) (view3 == null ? null : view3.findViewById(ResourceIds.navigationItemShop))).setOnClickListener(this);
        View view4 = getView();
        ((LinearLayout) (view4 == null ? null : view4.findViewById(ResourceIds.navigationItemNews))).setOnClickListener(this);
        View view5 = getView();
        ((RelativeLayout) (view5 == null ? null : view5.findViewById(ResourceIds.navigationItemContact))).setOnClickListener(this);
        View view6 = getView();
        // The contact row gets both handlers: a click selects MENU_CONTACT, and a long click opens
        // the email chooser.
        View findViewById = view6 == null ? null : view6.findViewById(ResourceIds.navigationItemContact);
        ((RelativeLayout) findViewById).setOnLongClickListener(longClicked -> onContactLongClick(this, longClicked));
        View view7 = getView();
        ((RelativeLayout) (view7 == null ? null : view7.findViewById(ResourceIds.navigationItemCgv))).setOnClickListener(this);
        // The privacy row is shown and made clickable only when the flag is on, and hidden
        // otherwise. Both branches tolerate a layout without the row.
        if (BasketHelper.isPrivacyMenuEnabled()) {
            View view8 = getView();
            RelativeLayout relativeLayout = (RelativeLayout) (view8 == null ? null : view8.findViewById(ResourceIds.navigationItemPrivacy));
            if (relativeLayout != null) {
                ViewExtensionsKt.appliesVisible(relativeLayout);
            }
            View view9 = getView();
            RelativeLayout relativeLayout2 = (RelativeLayout) (view9 == null ? null : view9.findViewById(ResourceIds.navigationItemPrivacy));
            if (relativeLayout2 != null) {
                relativeLayout2.setOnClickListener(this);
            }
        } else {
            View view10 = getView();
            RelativeLayout relativeLayout3 = (RelativeLayout) (view10 == null ? null : view10.findViewById(ResourceIds.navigationItemPrivacy));
            if (relativeLayout3 != null) {
                ViewExtensionsKt.appliesGone(relativeLayout3);
            }
        }
        View view11 = getView();
        if (view11 != null) {
            // The account view gets a reference to this fragment here, and onViewCreated sets it
            // again right after this method returns.
            TicketsVirtuelleSideMenuView ticketsVirtuelleSideMenuView = (TicketsVirtuelleSideMenuView) view11.findViewById(ResourceIds.navigationItemAccount);
            if (ticketsVirtuelleSideMenuView != null) {
                ticketsVirtuelleSideMenuView.setNavigationDrawerFragment(this);
            }
        }
        View view12 = getView();
        if (view12 != null) {
            // The holder row is optional. Its click maps to MENU_NOMADES through fromViewId.
            View findViewById2 = view12.findViewById(ResourceIds.navigationItemHolder1);
            if (findViewById2 != null) {
                findViewById2.setOnClickListener(this);
            }
        }
        // With vouchers enabled, the row is shown and made clickable, and its Lottie animation is
        // loaded. A repeat count of -1 makes it loop indefinitely, and playback starts. The early
        // return skips the hiding step below.
        if (BasketHelper.isVoucherEnabled()) {
            View view13 = getView();
            View findViewById3 = view13 == null ? null : view13.findViewById(ResourceIds.navigationItemVoucher);
            ViewExtensionsKt.appliesVisible(findViewById3);
            View view14 = getView();
            ((RelativeLayout) (view14 == null ? null : view14.findViewById(ResourceIds.navigationItemVoucher))).setOnClickListener(this);
            View view15 = getView();
            ((LottieAnimationView) (view15 == null ? null : view15.findViewById(ResourceIds.iv_voucher))).setAnimation(RawResourceIds.code_promo_menu);
            View view16 = getView();
            ((LottieAnimationView) (view16 == null ? null : view16.findViewById(ResourceIds.iv_voucher))).setRepeatCount(-1);
            View view17 = getView();
            View findViewById4 = view17 == null ? null : view17.findViewById(ResourceIds.iv_voucher);
            LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById4;
            PopupHelper.setRoundedBackground(lottieAnimationView, ColorRes.tickets_c3, "cercle violet");
            View view18 = getView();
            View findViewById5 = view18 == null ? null : view18.findViewById(ResourceIds.iv_voucher);
            PopupHelper.setRoundedBackground((LottieAnimationView) findViewById5, ColorRes.tickets_c3, "cercle jaune");
            View view19 = getView();
            ((LottieAnimationView) (view19 != null ? view19.findViewById(ResourceIds.iv_voucher) : null)).playAnimation();
            return;
        }
        // With vouchers disabled, the row is hidden and gets no click listener.
        View view20 = getView();
        View findViewById6 = view20 == null ? null : view20.findViewById(ResourceIds.navigationItemVoucher);
        ViewExtensionsKt.appliesGone(findViewById6);
    }

    /**
     * The account row is cast and used without a null check, so this needs the view to exist and
     * to contain that row.
     */
    public final void setAccountVisible(boolean z) {
        View view = null;
        if (z) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(ResourceIds.navigationItemAccount);
            }
            ((TicketsVirtuelleSideMenuView) view).setVisibility(View.VISIBLE);
            return;
        }
        View view3 = getView();
        if (view3 != null) {
            view = view3.findViewById(ResourceIds.navigationItemAccount);
        }
        ((TicketsVirtuelleSideMenuView) view).setVisibility(View.GONE);
    }

    /**
     * Below API 23 it does nothing. Otherwise InputLayouts.sendEmail supplies an intent, which is
     * opened through a chooser titled with select_email_application, and errors are ignored. It
     * returns true on both paths.
     */
    public final boolean openEmailApp() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        InputLayouts.sendEmail(getContext(), new ResultHandler() {
            @Override
            public void handleIntent(Intent intent) {
                NavigationDrawerFragmentKt navigationDrawerFragmentKt = NavigationDrawerFragmentKt.this;
                navigationDrawerFragmentKt.startActivity(Intent.createChooser(intent, navigationDrawerFragmentKt.getString(StringResources.select_email_application)));
            }

            @Override
            public void handleError(Throwable th) {
            }
        });
        return true;
    }

    /**
     * With a non-null item, every row found in the layout is marked selected only if it belongs to
     * that item. For example, MENU_SHOP selects the shop row and deselects home, news and all the
     * rest. Rows missing from the layout are skipped. unit acts only as a marker that an item was
     * given.
     */
    public final void setSelectedItem(NavigationDrawerItem navigationDrawerItem, boolean z) {
        Unit unit = null;
        if (navigationDrawerItem != null) {
            for (NavigationDrawerItem navigationDrawerItem2 : NavigationDrawerItem.values()) {
                View view = getView();
                View view2 = null;
                if (view != null) {
                    Number viewId = navigationDrawerItem2.getViewId();
                    view2 = view.findViewById(viewId.intValue());
                }
                if (view2 != null) {
                    view2.setSelected(navigationDrawerItem2 == navigationDrawerItem);
                }
            }
            unit = Unit.INSTANCE;
        }
        // With no item given, optionally clear the selection of every entry
        if (unit == null && z) {
            for (NavigationDrawerItem navigationDrawerItem3 : NavigationDrawerItem.values()) {
                View view3 = getView();
                View findViewById = view3 == null ? null : view3.findViewById(navigationDrawerItem3.getViewId().intValue());
                if (findViewById != null) {
                    findViewById.setSelected(false);
                }
            }
        }
    }

    /**
     * VALID marks the document valid, INVALID and EXPIRED mark it invalid, and any other status
     * resets the account view. With no view yet, nothing changes. A null status throws
     * NullPointerException at the switch.
     */
    public final void updateDocumentStatus(DocumentStatus documentStatus) {
        switch (documentStatus) {
            case VALID: {
                View view = getView();
                if (view == null) {
                    return;
                }
                TicketsVirtuelleSideMenuView ticketsVirtuelleSideMenuView = (TicketsVirtuelleSideMenuView) view.findViewById(ResourceIds.navigationItemAccount);
                if (ticketsVirtuelleSideMenuView != null) {
                    ticketsVirtuelleSideMenuView.setMyDocumentValid(true);
                }
                break;
            }
            case INVALID:
            case EXPIRED: {
                View view2 = getView();
                if (view2 == null) {
                    return;
                }
                TicketsVirtuelleSideMenuView ticketsVirtuelleSideMenuView2 = (TicketsVirtuelleSideMenuView) view2.findViewById(ResourceIds.navigationItemAccount);
                if (ticketsVirtuelleSideMenuView2 != null) {
                    ticketsVirtuelleSideMenuView2.setMyDocumentValid(false);
                }
                break;
            }
            default: {
                View view3 = getView();
                if (view3 == null) {
                    return;
                }
                TicketsVirtuelleSideMenuView ticketsVirtuelleSideMenuView3 = (TicketsVirtuelleSideMenuView) view3.findViewById(ResourceIds.navigationItemAccount);
                if (ticketsVirtuelleSideMenuView3 != null) {
                    ticketsVirtuelleSideMenuView3.resetMyDocumentStatus();
                }
                break;
            }
        }
    }

    @Override
    public void onMenuItemSelected(ProfileSelection profileSelection) {
        // Forwards the selection to the host. With no listener, it is ignored.
        FragmentCallbacks fragmentCallbacks = this.listener;
        if (fragmentCallbacks != null) {
            fragmentCallbacks.onMenuItemSelected(profileSelection);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentCallbacks leaves listener unchanged, which is
        // null on the first attach.
        if (context instanceof FragmentCallbacks) {
            this.listener = (FragmentCallbacks) context;
        }
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked view's id to an item. An id that matches no item yields null, which is
        // still forwarded.
        onMenuItemSelected(NavigationDrawerItem.fromViewId(view.getId()));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(LayoutIds.navigation_drawer_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // getView is non-null at this point because onCreateView has already returned the layout,
        // which setupMenuItems relies on.
        setupMenuItems();
        View view2 = getView();
        TicketsVirtuelleSideMenuView ticketsVirtuelleSideMenuView = (TicketsVirtuelleSideMenuView) (view2 == null ? null : view2.findViewById(ResourceIds.navigationItemAccount));
        if (ticketsVirtuelleSideMenuView != null) {
            ticketsVirtuelleSideMenuView.setNavigationDrawerFragment(this);
        }
    }
}
