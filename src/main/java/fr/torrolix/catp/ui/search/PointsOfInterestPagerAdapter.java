/*
 * Supplies the two pages of a view pager, built once per adapter: a history page at position 0 and
 * a favorites page at position 1.
 */
package fr.torrolix.catp.ui.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import app.search.FavoritesFragment;
import app.search.HistoryFragment;
import app.search.SearchTabFragment;

public final class PointsOfInterestPagerAdapter extends FragmentPagerAdapter {
    public final List<SearchTabFragment> fragments;

    public PointsOfInterestPagerAdapter(final FragmentManager fm) {
        super(fm);
        this.fragments = kotlin.collections.CollectionsKt.listOf(new SearchTabFragment[] { new HistoryFragment(), new FavoritesFragment() });
    }

    @Override
    public Fragment getItem(final int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        // Fixed at 2 to match the two fragments built in the constructor, so adding a page to the
        // list also means changing this count.
        return 2;
    }
}
