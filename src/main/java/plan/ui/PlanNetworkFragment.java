/*
 * Shows the network plans in a RecyclerView and handles each row's download and open requests. The
 * PlanTranslator sends PlanUiState to render, which caches the plan list and picks a ViewSwitcher
 * child; onViewStateRestored uses the same cache to redraw. A download request asks for write
 * permission, then starts a NetworkPlanDownloadTask whose DownloadCallback updates the row. A
 * selection asks for read permission, then publishes PlanState.Downloaded with the stored file.
 * Both permission subscriptions are added to the fragment's disposables.
 */
package plan.ui;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PlanReseauAdapter;
import app.base.TranslatorFragment;
import app.config2.AppStorage;
import app.config2.TicketUtilsKt;
import app.config2.ViewUtils;
import app.config2.WebUtilsKt;
import app.download.NetworkPlanDownloadTask;
import app.ids.ViewIds;
import app.holder.ContainerViewHolder;

import com.tbruyelle.rxpermissions2.RxPermissions;

import fr.torrolix.catp.repo.model.PlanReseau;
import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.plan.PlanTranslator;
import fr.cityway.android_v2.citura.R;

import io.reactivex.rxkotlin.DisposableKt;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class PlanNetworkFragment extends TranslatorFragment<PlanState, PlanUiState, PlanTranslator> implements PlanReseauCallback {

    public static final Companion Companion = new Companion();

    /**
     * Last list seen by render: null until the first NetworkPlansState arrives, and empty when
     * that state had no plans.
     */
    public List<PlanReseau> planNetworkList;
    /**
     * Rebuilt on every showNetworkPlans call, with this fragment as the row callback.
     */
    public PlanReseauAdapter planNetworkAdapter;

    public PlanNetworkFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plans_network_list;
    }

    @Override
    public PlanTranslator createTranslator() {
        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so every fragment of that activity asking for PlanTranslator
        // with this factory gets the same instance.
        return new ViewModelProvider(activity, BaseTranslator.factory).get(PlanTranslator.class);
    }

    @Override
    public void render(PlanUiState ui) {

        // Any other state type is ignored by this fragment.
        if (ui instanceof PlanUiState.NetworkPlansState) {
            PlanUiState.NetworkPlansState state = (PlanUiState.NetworkPlansState) ui;
            // Null and empty lists are treated alike: an empty list is cached and child 1 is shown
            // instead of the list.
            if (state.getNetworkPlans() == null || state.getNetworkPlans().isEmpty()) {
                planNetworkList = Collections.emptyList();
                requireView().<ViewSwitcher>findViewById(ViewIds.switcher).setDisplayedChild(1);
            } else {
                planNetworkList = state.getNetworkPlans();
                requireView().<ViewSwitcher>findViewById(ViewIds.switcher).setDisplayedChild(0);
                showNetworkPlans(state.getNetworkPlans());
            }
        }
    }

    public final void showNetworkPlans(List<PlanReseau> planNetworkList) {
        // A fresh adapter replaces any earlier one, so the recycler always shows exactly the list
        // passed in.
        planNetworkAdapter = new PlanReseauAdapter(PlanNetworkFragment.this, planNetworkList);
        ((RecyclerView) requireView().findViewById(ViewIds.recycler_plans_network)).setAdapter(planNetworkAdapter);
        ((RecyclerView) requireView().findViewById(ViewIds.recycler_plans_network)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        ((RecyclerView) requireView().findViewById(ViewIds.recycler_plans_network)).setNestedScrollingEnabled(false);
        ((RecyclerView) requireView().findViewById(ViewIds.recycler_plans_network)).setLayoutManager(new LinearLayoutManager(getActivity()));
        ((RecyclerView) requireView().findViewById(ViewIds.recycler_plans_network)).addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        // The recycler gets its layout manager and divider before PlanState.Empty is published, so
        // any list rendered in response lands in a ready view.
        publish(new PlanState.Empty());
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);

        // A null cache means render has not run yet, so the switcher keeps the child the layout
        // inflated with.
        if (planNetworkList != null) {
            if (!planNetworkList.isEmpty()) {
                requireView().<ViewSwitcher>findViewById(ViewIds.switcher).setDisplayedChild(0);
                showNetworkPlans(planNetworkList);
            } else {
                requireView().<ViewSwitcher>findViewById(ViewIds.switcher).setDisplayedChild(1);
            }
        }
    }

    @Override
    public void onReseauDownloadRequested(PlanReseau networkMapFile, ContainerViewHolder viewHolder) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            //check if permission for external storage is already granted if not ask for it

            DisposableKt.addTo(new RxPermissions(activity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(isAccepted -> onWritePermissionResult(this, networkMapFile, viewHolder, isAccepted)), getDisposables());

        }
    }

    /**
     * The target file is located from the plan's checksum and the segment from
     * lastSegmentOfNetwork. It is passed to the task as the destination.
     */
    public final void downloadNetwork(PlanReseau planReseau, ContainerViewHolder viewHolder) {
        File file = AppStorage.INSTANCE.getExternalFileInFolder(planReseau.getChecksum(), TicketUtilsKt.lastSegmentOfNetwork(planReseau));
        String url = planReseau.getUrl();

        NetworkPlanDownloadTask plansMapDownload = null;
        // With a URL, the row's progress bar is shown until DownloadCallback hides it. Without
        // one, no task is created and the check below shows the failure snackbar.
        if (url != null) {
            ViewUtils.showView(viewHolder.getContainerView().findViewById(ViewIds.progressbar));
            plansMapDownload = new NetworkPlanDownloadTask(url, file, new DownloadCallback(viewHolder, PlanNetworkFragment.this));
            plansMapDownload.execute();
        }

        if (plansMapDownload == null) {
            View baseView = this.getView();
            if (baseView != null) {
                WebUtilsKt.showSnackbar(baseView, R.string.download_failed_label);
            }
        }
    }

    @Override
    public void onReseauSelected(PlanReseau networkMapFile) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            //check if permission for external storage is already granted if not ask for it
            DisposableKt.addTo(new RxPermissions(activity)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(isAccepted -> onReadPermissionResult(networkMapFile, this, isAccepted)), getDisposables());
        }
    }

    public final void openFile(File file) {
        // Only hands the file to the translator as PlanState.Downloaded; opening it is left to
        // whatever handles that state.
        publish(new PlanState.Downloaded(file));
    }

    public static final class Companion {

        /**
         * Builds a fragment with no arguments; TransportMapFragment uses it for the first pager
         * page.
         */
        public final PlanNetworkFragment newInstance() {
            return new PlanNetworkFragment();
        }

        public Companion() {
        }
    }

    /**
     * Subscriber for the write-permission request. A grant starts downloadNetwork for that row. A
     * denial only shows the permissions snackbar, and only if the view still exists.
     */
    public static final void onWritePermissionResult(PlanNetworkFragment fragment, PlanReseau planReseau, ContainerViewHolder viewHolder, Boolean isAccepted) {
        if (isAccepted) {
            fragment.downloadNetwork(planReseau, viewHolder);
        } else {
            //Allow permissions for external storage to download plans
            View baseView = fragment.getView();
            if (baseView != null) {
                WebUtilsKt.showSnackbar(baseView, R.string._common_alert_permissions_plans);
            }
        }
    }

    /**
     * Subscriber for the read-permission request. Nothing is shown on denial or when
     * getNetworkFile returns null, so the tap then has no visible effect.
     */
    public static final void onReadPermissionResult(PlanReseau planReseau, PlanNetworkFragment fragment, Boolean isAccepted) {
        if (isAccepted) {
            File file = TicketUtilsKt.getNetworkFile(planReseau);
            if (file != null) {
                fragment.openFile(file);
            }
        }
    }

}
