package app.view;

import android.view.View;

import androidx.constraintlayout.widget.Group;

/**
 * View rules of the ticket lists.
 */
public final class ProfileRules {

    /** A click on any view the group holds goes to the listener. */
    public static void setOnClickListener(Group group, View.OnClickListener listener) {
        if (group == null || !(group.getParent() instanceof View)) return;
        View parent = (View) group.getParent();
        for (int id : group.getReferencedIds()) {
            View view = parent.findViewById(id);
            if (view != null) view.setOnClickListener(listener);
        }
    }
}
