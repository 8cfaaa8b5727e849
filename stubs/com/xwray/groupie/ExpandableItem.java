// Stand-in for Groupie's ExpandableItem (com.xwray.groupie, not served): the header row of an ExpandableGroup.
package com.xwray.groupie;

public interface ExpandableItem {

    void setOnToggleListener(ExpandableGroup group);
}
