/*
 * A vertical block that inflates the account menu layout into itself and shows the signed-in
 * user's name and a document status badge. Four entry views get this view as their click listener.
 * A click is turned from the view id into a drawer item and passed to the fragment once one is
 * set. The name is read from SessionManager when the fragment is set and again each time the block
 * becomes visible.
 */
package fr.torrolix.grandlac.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.menu.DocumentStatusUtils;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import fr.torrolix.grandlac.drawer.NavigationDrawerFragmentKt;
import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.ticket.common.model.DocumentStatus;
import fr.torrolix.ticket.common.model.User;

import app.session.SessionManager;

/**
 * The account block of the ticket drawer: the signed-in user's name, then the account, profile,
 * documents and purchases entries. A click is handed to the drawer fragment as its menu item.
 */
public class TicketsVirtuelleSideMenuView extends LinearLayout implements View.OnClickListener {
    private NavigationDrawerFragmentKt navigationDrawerFragment;

    public TicketsVirtuelleSideMenuView(Context context) {
        this(context, null);
    }

    public TicketsVirtuelleSideMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(LayoutIds.navigation_drawer_content_side_menu_view, this, true);
        // Ids missing from the inflated layout are skipped, so the layout may leave any entry out.
        int[] entries = {ResourceIds.navigation_drawer_tickets_account, ResourceIds.navigation_drawer_tickets_profil,
                ResourceIds.navigationDrawerSubItemDocument, ResourceIds.navigation_drawer_tickets_last_purchases};
        for (int id : entries) {
            View entry = findViewById(id);
            if (entry != null) {
                entry.setOnClickListener(this);
            }
        }
    }

    public void setNavigationDrawerFragment(NavigationDrawerFragmentKt fragment) {
        this.navigationDrawerFragment = fragment;
        // Setting the fragment also refreshes the name, so the block is current as soon as the
        // drawer wires it.
        refreshUser();
    }

    /**
     * The drawer shows the block when a user signs in, so the name is read again then.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only a change to VISIBLE reads the session again; hiding leaves the name as it was.
        if (visibility == VISIBLE) {
            refreshUser();
        }
    }

    public void refreshUser() {
        TextView name = findViewById(ResourceIds.tv_profile_name);
        // The name view is looked up on each call; if the layout lacks it, nothing happens.
        if (name == null) {
            return;
        }
        // A signed-out session, or no current user, clears the name to empty text.
        User user = SessionManager.isLogged() ? SessionManager.getCurrentUser() : null;
        name.setText(user != null ? user.getDisplayName() : "");
    }

    /**
     * true shows the VALID status and false the INVALID one, while resetMyDocumentStatus shows
     * EMPTY.
     */
    public void setMyDocumentValid(boolean valid) {
        showDocumentStatus(valid ? DocumentStatus.VALID : DocumentStatus.INVALID);
    }

    public void resetMyDocumentStatus() {
        showDocumentStatus(DocumentStatus.EMPTY);
    }

    private void showDocumentStatus(DocumentStatus status) {
        ImageView badge = findViewById(ResourceIds.img_document_status);
        if (badge == null) {
            return;
        }
        int icon = DocumentStatusUtils.getStatusIcon(status);
        // getStatusIcon gives -1 for a status without an icon; the badge is then hidden rather
        // than keeping an older picture.
        if (icon == -1) {
            badge.setVisibility(GONE);
        } else {
            badge.setImageResource(icon);
            badge.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that come before a fragment is set are ignored.
        if (navigationDrawerFragment != null) {
            navigationDrawerFragment.onMenuItemSelected(NavigationDrawerItem.fromViewId(view.getId()));
        }
    }
}
