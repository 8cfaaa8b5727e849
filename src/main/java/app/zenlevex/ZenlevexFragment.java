/*
 * Screen for picking stations on a map before shopping, built on StationMapFragment with an
 * activity-scoped translator. It reports itself as the shop drawer entry, with no back navigation,
 * no status bar padding and no rendering of its own. It swaps the floating button's icon between a
 * ticket and a map as the title mode changes. loadDefault hands over to the default ShopFragment,
 * and destroying the fragment wipes the shared StationCache so a later itinerary starts with no
 * old stations or selections.
 */
package app.zenlevex;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.map.panel.StationMapFragment;
import app.resources3.DrawableIds;
import app.resources3.LayoutIds;
import app.resources3.StringResources;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.zenlevex.ZenlevexTranslator;

import shop.ShopFragment;

public final class ZenlevexFragment extends StationMapFragment<ZenlevexState, ZenlevexUiState, ZenlevexTranslator> {

    public static final Companion companion = new Companion();

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_zenlevex_new;
    }

    @NonNull
    @Override
    public ZenlevexTranslator createTranslator() {
        // The translator is scoped to the hosting activity
        FragmentActivity activity = requireActivity();
        // Because the translator is scoped to the activity, other fragments of that activity that
        // ask for ZenlevexTranslator get the same instance, and it outlives this fragment.
        return new ViewModelProvider(activity, BaseTranslator.Companion)
                .get(ZenlevexTranslator.class);
    }

    @Override
    public void render(@NonNull ZenlevexUiState ui) {
        // Nothing to render for this screen
    }

    @NonNull
    @Override
    public NavigationDrawerItem getDrawerItem() {
        return NavigationDrawerItem.MENU_SHOP;
    }

    public final void loadDefault() {
        replaceFragment(ShopFragment.newInstance(), false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is static, so without this call the next screen would see this one's stations
        // and choices.
        StationCache.instance.clear();
    }

    @Override
    public boolean usesStatusBarPadding() {
        return false;
    }

    @Override
    public int getTitleRes() {
        return StringResources.home_shop_title_shop;
    }

    @Override
    public boolean isBackNavigable() {
        return false;
    }

    @Override
    public boolean hasDrawerSelection() {
        return true;
    }

    @Override
    public boolean isKeyboardAdjusted() {
        return true;
    }

    @Override
    public boolean isFabVisible() {
        return true;
    }

    @Override
    public void showMapTitle() {
        super.showMapTitle();
        // The icon is only set when getMapFab returns a button.
        ImageView btn = getMapFab();
        if (btn != null) {
            btn.setImageResource(DrawableIds.button_ticket);
        }
    }

    @Override
    public void showDefaultTitle() {
        super.showDefaultTitle();
        ImageView btn = getMapFab();
        if (btn != null) {
            btn.setImageResource(DrawableIds.button_map);
        }
    }

    public static final ZenlevexFragment newInstance() {
        return companion.createDefault();
    }

    public static final class Companion {
        public Companion() {
        }

        public final ZenlevexFragment createDefault() {
            // Default instances carry no arguments bundle.
            return createWithArgs(null);
        }

        public final ZenlevexFragment createWithArgs(Bundle bundle) {
            ZenlevexFragment fragment = new ZenlevexFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
