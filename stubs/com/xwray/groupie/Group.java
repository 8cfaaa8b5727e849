// Stand-in for Groupie's Group (com.xwray.groupie, not served): one or more rows of a GroupAdapter.
package com.xwray.groupie;

public interface Group {

    int getItemCount();

    Item getItem(int position);
}
