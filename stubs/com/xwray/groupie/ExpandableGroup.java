// Stand-in for Groupie's ExpandableGroup (com.xwray.groupie, not served): a header row whose sub-rows show while it is expanded.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGroup implements Group {
    private final Group header;
    private final List<Group> children = new ArrayList<>();
    private boolean expanded;
    Runnable onChanged;

    public ExpandableGroup(Group header) {
        this.header = header;
        // Groupie casts the header, throwing for a non-ExpandableItem; this stub skips it.
        if (header instanceof ExpandableItem) {
            ((ExpandableItem) header).setOnToggleListener(this);
        }
    }

    public void addSubItem(Group group) {
        children.add(group);
        changed();
    }

    public void add(Group group) {
        addSubItem(group);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        expanded = !expanded;
        changed();
    }

    private void changed() {
        if (onChanged != null) onChanged.run();
    }

    @Override
    public int getItemCount() {
        int count = header.getItemCount();
        if (expanded) {
            for (Group child : children) count += child.getItemCount();
        }
        return count;
    }

    @Override
    public Item getItem(int position) {
        // Unlike Groupie, collapsed children stay reachable here past getItemCount.
        if (position < header.getItemCount()) return header.getItem(position);
        position -= header.getItemCount();
        for (Group child : children) {
            if (position < child.getItemCount()) return child.getItem(position);
            position -= child.getItemCount();
        }
        throw new IndexOutOfBoundsException();
    }
}
