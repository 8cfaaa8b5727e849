package fr.torrolix.catp.ui.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.k_2;

import java.util.List;

import app.search.FavoritesFragment;
import app.search.HistoryFragment;
import app.search.SearchTabFragment;

public final class PointsOfInterestPagerAdapter extends k_2 {
    public final List<SearchTabFragment> fragments;

    public PointsOfInterestPagerAdapter(final FragmentManager fm) {
        super(fm);
        // Order fixes the tab positions: 0 is history and 1 is favorites.
        this.fragments = rg.e_2.b(new SearchTabFragment[] { new HistoryFragment(), new FavoritesFragment() });
    }

    @Override
    public Fragment getItem(final int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        // Must equal the size of fragments.
        return 2;
    }
}
