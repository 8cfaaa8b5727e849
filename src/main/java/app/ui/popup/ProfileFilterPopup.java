/*
 * Shows a list of user profiles in a popup window, using an adapter supplied by the caller. The
 * constructor inflates the content once, wires the list to the adapter and sets its direction, and
 * setUsers pushes new users into that adapter. show, dismiss and toggle control the window, which
 * is configured again on each show and placed at the top of the anchor's window.
 */
package app.ui.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.LoadableView;
import app.resources3.ConfigResourceIds;
import app.resources3.DrawableIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.ticket3.UserAdapter;

import fr.torrolix.ticket.common.model.User;

import java.util.List;

public class ProfileFilterPopup {
    public UserAdapter                  adapter                        = null;
    public RecyclerView                 profilesList                   = null;
    public final PopupWindow            popupWindow                      ;

    public final View                   contentView                 ;
    public final Context                context                ;
    public View                         tooltipView            ;
    public final LayoutInflater         inflater               ;

    public List<User>                   users                  ;

    public ProfileFilterPopup(Context context, UserAdapter adapter, LoadableView mainLoadableView) {
        this.context      = context;
        this.adapter      = adapter;
        popupWindow       = new PopupWindow(context);
        inflater          = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so its root layout parameters are not applied
        // from the layout file.
        contentView       = inflater.inflate(LayoutIds.window_profil_filter, null);
        profilesList      = contentView.findViewById(ResourceIds.other_profiles);
        tooltipView       = contentView.findViewById(ResourceIds.tooltip_layout);

        profilesList.setLayoutManager(new LinearLayoutManager(context));
        profilesList.setAdapter(adapter);
        // A configured mirror_degree of 180 turns the list right-to-left, and any other value
        // keeps it left-to-right.
        profilesList.setLayoutDirection(context.getResources().getInteger(ConfigResourceIds.mirror_degree) == 180 ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

        // The listener is only attached when a view was given, so without one a tap on the tooltip
        // does nothing.
        if (mainLoadableView != null) {
            tooltipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainLoadableView.showContent();
                }
            });
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void setUsers(List<User> pUsers) {
        users = pUsers;
        adapter.setUsers(pUsers);
    }

    /**
     * Shows the popup at the top of the anchor's window
     * @param anchor the view whose window hosts the popup
     */
    public boolean show(View anchor) {
        // With no anchor there is no window to attach to, so nothing is shown and false is
        // returned.
        if (anchor == null) {
            return false;
        }
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches, touch and focus are enabled so the window takes input and can be closed
        // by a tap outside it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, DrawableIds.bg_profile_popup));
        popupWindow.setElevation(8f);
        int[] windowPos = new int[2];
        anchor.getLocationOnScreen(windowPos);
        Rect anchorRect = new Rect(windowPos[0], windowPos[1], windowPos[0] + anchor.getWidth(), windowPos[1] + anchor.getHeight());

        int contentViewHeight = contentView.getMeasuredHeight();
        int contentViewWidth = contentView.getMeasuredWidth();
        int xPos = anchorRect.centerX() - (contentViewWidth / 2);
        int halfAnchorHeight = anchorRect.height() / 2;

        try {
            // Gravity.TOP with zero offsets places the window at the top of the anchor's window,
            // centred horizontally; the anchor only supplies that window.
            this.popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);
            return true;
        }
        catch (java.lang.Exception e) {
            e.printStackTrace(System.err);
        }
        return false;
    }

    /**
     * Dismisses the popup if it is showing, otherwise shows it
     * @param anchor the view whose window hosts the popup
     */
    public boolean toggle(View anchor) {
        // This returns true only when the call shows the popup; closing it, or a failed show,
        // returns false.
        if (isShowing()) {
            dismiss();
        }
        else {
            return show(anchor);
        }
        return false;
    }
}
