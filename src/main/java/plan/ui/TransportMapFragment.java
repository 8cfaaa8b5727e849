/*
 * Hosts the plans screen: a ViewPager holding a network plans page and a line plans page, linked
 * to a TabLayout whose tabs get custom icon views. onViewCreated runs initView, which must build
 * the pager before setupTabIcons, because the tabs only exist once setupWithViewPager has read the
 * adapter. It takes the activity-scoped PlanTranslator but renders no state itself.
 */
package plan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.adapters.PlanPagerAdapter;
import app.base.TranslatorFragment;
import app.ids.ViewIds;
import app.logging.Logger;

import com.google.android.material.tabs.TabLayout;

import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.plan.PlanTranslator;
import fr.cityway.android_v2.citura.R;

public final class TransportMapFragment extends TranslatorFragment<PlanState, PlanUiState, PlanTranslator> {

    public static final Companion Companion = new Companion();

    public TransportMapFragment() {
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Logger.debug("TransportMapFragment onViewStateRestored");
    }

    /**
     * No state is drawn here; the network list is rendered by PlanNetworkFragment's own render.
     */
    @Override
    public void render(PlanUiState ui) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transport_map;
    }

    @Override
    public PlanTranslator createTranslator() {
        FragmentActivity activity = requireActivity();
        // Same activity-scoped lookup as in PlanNetworkFragment, so both fragments share one
        // translator.
        return new ViewModelProvider(activity, BaseTranslator.factory).get(PlanTranslator.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        Logger.debug("TransportMapFragment onViewCreated");
        // Each new view builds its pager and tabs; with saved state the pager finds the restored
        // pages again in the child fragment manager.
        initView();
    }

    public final void initView() {
        Logger.debug("TransportMapFragment initView");
        setupViewPager();
        setupTabIcons();
    }

    public final void setupViewPager() {
        // The child fragment manager binds the pages to this fragment's lifecycle rather than the
        // activity's.
        PlanPagerAdapter adapter = new PlanPagerAdapter(getChildFragmentManager());
        PlanNetworkFragment planNetworkFragment = PlanNetworkFragment.Companion.newInstance();
        // The order of addFragment sets page positions, network at 0 and lines at 1, which
        // setupTabIcons relies on when choosing each tab's text and image.
        adapter.addFragment(planNetworkFragment, getResources().getString(R.string.plans_button_reseau));
        PlanLinesFragment planLineFragment = PlanLinesFragment.Companion.newInstance();
        adapter.addFragment(planLineFragment, getResources().getString(R.string.plans_button_line));
        ((ViewPager) requireView().findViewById(ViewIds.view_pager_plans)).setAdapter(adapter);
        ((TabLayout) requireView().findViewById(ViewIds.tab_layout_plans)).setupWithViewPager(((ViewPager) requireView().findViewById(ViewIds.view_pager_plans)));
    }

    public final void setupTabIcons() {
        // The tab count is whatever setupWithViewPager created from the adapter's pages; 0 skips
        // the loop entirely.
        int tabCount = ((TabLayout) requireView().findViewById(ViewIds.tab_layout_plans)).getTabCount();
        if (tabCount > 0) {
            int item = 0;

            // Visits items 0 to tabCount-1. With 2 tabs, item 0 gives nextItem 1 and the loop
            // continues; item 1 gives nextItem 2, which is not below 2, so it stops.
            while (true) {
                int nextItem = item + 1;
                TabLayout tabLayout = (TabLayout) requireView().findViewById(ViewIds.tab_layout_plans);

                TabLayout.Tab tab = tabLayout.getTabAt(item);

                // Each tab gets its own inflated view. With a null parent, the root's layout
                // params are not applied at inflation.
                View tabOne = LayoutInflater.from(this.requireContext()).inflate(R.layout.view_tablayout_plans, null);

                // Positions 0 and 1 get the network and line text and image. Any further tab would
                // keep the bare inflated layout.
                if (item == 0) {
                    ((TextView) tabOne.findViewById(ViewIds.tv_plan_name)).setText(getString(R.string.plans_button_reseau));
                    ((ImageView) tabOne.findViewById(ViewIds.iv_plan_reseau)).setBackgroundResource(R.drawable.img_plan_reseau);
                }

                if (item == 1) {
                    ((TextView) tabOne.findViewById(ViewIds.tv_plan_name)).setText(getString(R.string.plans_button_line));
                    ((ImageView) tabOne.findViewById(ViewIds.iv_plan_reseau)).setBackgroundResource(R.drawable.img_plan_lignes);
                }

                // getTabAt returns a tab for every index below tabCount, so tab is set here.
                tab.setCustomView(tabOne);

                if (nextItem >= tabCount) {
                    break;
                }
                item = nextItem;
            }
        }
    }

    // Activity results are ignored here
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static final class Companion {

        public final TransportMapFragment newInstance() {
            return new TransportMapFragment();
        }

        public Companion() {
        }
    }
}
