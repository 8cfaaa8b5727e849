/*
 * Shows a list of line plans, lets the user download a line's plan file or open one already
 * stored, and reports failures with a snackbar. The translator's PlanUiState values go to render,
 * which switches between the rows and the empty child. The fragment publishes Loading once its
 * view is set up, and Downloaded when a file should be opened. Both row actions first request the
 * external-storage write permission, then continue in a static handler. The last list received is
 * kept so onViewStateRestored can redraw it.
 */
package plan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PlanLineAdapter;
import app.base.TranslatorFragment;
import app.download.NetworkPlanDownloadTask;
import app.holder.ContainerViewHolder;
import app.ids.ViewIds;
import app.config2.AppStorage;
import app.config2.WebUtilsKt;
import app.config2.TicketUtilsKt;
import app.config2.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.catp.repo.model.PlanLine;
import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.plan.PlanTranslator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class PlanLinesFragment extends TranslatorFragment<PlanState, PlanUiState, PlanTranslator> implements PlanLineCallback {
    /**
     * newInstance returns a fresh fragment with no arguments.
     */
    public static final Companion Companion = new Companion();
    public PlanLineAdapter adapter;
    /**
     * Last list seen by render, set to an empty list when none came. It stays null until render
     * first runs, which tells onViewStateRestored to skip redrawing.
     */
    public List<PlanLine> lines;

    public static final class Companion {
        public Companion() {
        }

        public final PlanLinesFragment newInstance() {
            return new PlanLinesFragment();
        }
    }


    /**
     * Handles the download permission result. Granting starts the download, and refusing shows a
     * permissions snackbar, but only while the fragment still has a view.
     */
    public static final void onDownloadPermissionResult(PlanLinesFragment fragment,PlanLine lineMapFile, ContainerViewHolder viewHolder, Boolean isAccepted) {
        if (isAccepted) {
            fragment.startDownload(lineMapFile, viewHolder);
        } else {
            View view = fragment.getView();
            if (view != null) {
                WebUtilsKt.showSnackbar(view, fr.cityway.android_v2.citura.R.string._common_alert_permissions_plans);
            }
        }
    }

    /**
     * Handles the open permission result. Refusal does nothing, and when getLineFile gives null
     * the tap is ignored as well.
     */
    public static final void onOpenPermissionResult(PlanLine lineMapFile, PlanLinesFragment fragment, Boolean isAccepted) {
        if(isAccepted){
            File lineFile = TicketUtilsKt.getLineFile(lineMapFile);
            if (lineFile != null) {
                fragment.openPlan(lineFile);
            }
        }
    }



    public final void startDownload(PlanLine line,  ContainerViewHolder viewHolder) {
        // The target file is derived from the line's checksum and lastSegmentOfLine(line).
        File file = AppStorage.INSTANCE.getExternalFileInFolder(line.getChecksum(), TicketUtilsKt.lastSegmentOfLine(line));
        String url = line.getUrl();
        Object obj = null;
        if (url != null) {
            View itemView = viewHolder.getContainerView();
            // The row's progress bar shows before the task starts, and PlanDownloadCallback hides
            // it when the result comes back.
            View progressBar = itemView != null ? itemView.findViewById(ViewIds.progressBar) : null;
            ViewUtils.showView(progressBar);
            // The callback keeps the row's holder and the fragment, so the outcome is drawn on
            // that row and a failure on the fragment's view.
            obj = new NetworkPlanDownloadTask(url, file, new PlanDownloadCallback(viewHolder, this)).execute(new Unit[0]);
        }
        // obj stays null when the line has no URL, so no task runs and a download-failed snackbar
        // appears instead.
        if (obj == null) {
            View view = getView();
            if (view != null) {
                WebUtilsKt.showSnackbar(view, fr.cityway.android_v2.citura.R.string.download_failed_label);
            }
        }
    }

    public final void openPlan(File file) {
        // Opening is handed to the translator as a Downloaded state rather than done here.
        publish(new PlanState.Downloaded(file));
    }


    @Override
    public void onLineDownloadRequested(PlanLine lineMapFile,  ContainerViewHolder viewHolder) {
        // With no attached activity, RxPermissions cannot be built and the request is dropped.
        androidx.fragment.app.FragmentActivity lifecycleActivity = getActivity();
        if (lifecycleActivity != null) {
            PlanLinesFragment planLinesFragment = this;
            // The permission result arrives later and goes to the static handler with the line and
            // holder captured here.
            io.reactivex.disposables.Disposable disposable = new com.tbruyelle.rxpermissions2.RxPermissions(lifecycleActivity).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(isAccepted -> {
                onDownloadPermissionResult(planLinesFragment, lineMapFile, viewHolder, isAccepted);
            });
            // Adds the subscription to the fragment's disposable set so it is disposed along with
            // the rest.
            io.reactivex.rxkotlin.DisposableKt.addTo(disposable, getDisposables());
        }
    }

    /**
     * Each call builds a new adapter for the given list and puts it on the RecyclerView, with this
     * fragment as the row callback. It needs the view to exist.
     */
    public final void showLines(List<PlanLine> lines) {
        View view = getView();
        ((RecyclerView) view.findViewById(ViewIds.recycler_plans_line)).setVisibility(View.VISIBLE);
        this.adapter = new PlanLineAdapter(lines, this);
        View view2 = getView();
        RecyclerView recyclerView = (RecyclerView) view2.findViewById(ViewIds.recycler_plans_line);
        PlanLineAdapter planLineAdapter = this.adapter;
        // The adapter was assigned just above, so this branch does not run.
        if (planLineAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planLinesAdapter");
            planLineAdapter = null;
        }
        recyclerView.setAdapter(planLineAdapter);
    }

    @Override 
    public PlanTranslator createTranslator() {
        androidx.fragment.app.FragmentActivity requireActivity = requireActivity();
        // The activity is the ViewModel owner, so PlanTranslator is shared with that activity's
        // other fragments and outlives this fragment's view.
        ViewModel viewModel = new ViewModelProvider(requireActivity, BaseTranslator.factory).get(PlanTranslator.class);
        return (PlanTranslator)viewModel;
    }


    @Override
    public int getLayoutId() {
        return fr.cityway.android_v2.citura.R.layout.fragment_plans_line_list;
    }

    @Override 
    public void render(PlanUiState ui) {
        // Other PlanUiState kinds leave the screen unchanged.
        if (ui instanceof PlanUiState.LinePlansState) {
            PlanUiState.LinePlansState linePlansState = (PlanUiState.LinePlansState) ui;
            // A null or empty list stores an empty list and shows switcher child 1. Otherwise the
            // list is stored, child 0 is shown and the rows are built.
            if (!(linePlansState.getLinePlans() == null || linePlansState.getLinePlans().isEmpty())) {
                this.lines = linePlansState.getLinePlans();
                View view = getView();
                ((ViewSwitcher) view.findViewById(ViewIds.switcher)).setDisplayedChild(0);
                showLines(linePlansState.getLinePlans());
            } else {
                this.lines = new ArrayList<>();
                View view = getView();
                ((ViewSwitcher) view.findViewById(ViewIds.switcher)).setDisplayedChild(1);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The list gets a linear layout manager, a divider decoration and no nested scrolling
        // before Loading is published, so the first render finds it ready.
        View view2 = getView();
        ((RecyclerView) view2.findViewById(ViewIds.recycler_plans_line)).setNestedScrollingEnabled(false);
        View view3 = getView();
        ((RecyclerView) view3.findViewById(ViewIds.recycler_plans_line)).setLayoutManager(new LinearLayoutManager(requireContext()));
        View view4 = getView();
        RecyclerView recyclerView = (RecyclerView) view4.findViewById(ViewIds.recycler_plans_line);
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(requireContext(), 1));
        publish(new PlanState.Loading());
    }

    @Override 
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Redraws only if render has run before. A stored empty list shows child 1 again.
        if (this.lines != null) {
            List<PlanLine> list = this.lines;
            if (list != null && !list.isEmpty()) {
                View view = getView();
                ((ViewSwitcher) view.findViewById(ViewIds.switcher)).setDisplayedChild(0);
                showLines(this.lines);
                return;
            }
            View view = getView();
            ((ViewSwitcher) view.findViewById(ViewIds.switcher)).setDisplayedChild(1);
        }
    }

    @Override
    public void onLineSelected(PlanLine line) {
        // Same permission flow as for downloads, but the result goes to onOpenPermissionResult.
        androidx.fragment.app.FragmentActivity lifecycleActivity = getActivity();
        if (lifecycleActivity != null) {
            PlanLinesFragment planLinesFragment = this;
            io.reactivex.disposables.Disposable disposable = new com.tbruyelle.rxpermissions2.RxPermissions(lifecycleActivity).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(isAccepted -> {
                onOpenPermissionResult(line, planLinesFragment, isAccepted);
            });
            io.reactivex.rxkotlin.DisposableKt.addTo(disposable, getDisposables());
        }
    }

    // Updates the line's row once its plan download has finished.
    public static final class PlanDownloadCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public final ContainerViewHolder viewHolder;
        public final PlanLinesFragment fragment;

        public PlanDownloadCallback( ContainerViewHolder viewHolder, PlanLinesFragment fragment) {
            super(1);
            this.viewHolder = viewHolder;
            this.fragment = fragment;
        }


        public final void invoke(File file) {
            // The progress bar is hidden whatever the outcome.
            View itemView = viewHolder.getContainerView();
            View progressBar = itemView == null ? null : itemView.findViewById(ViewIds.progressBar);
            ViewUtils.makeInvisible(progressBar);
            Object result = null;
            // A non-null file counts as success: the row's download icon is hidden and its
            // downloaded group is shown.
            if (file != null) {
                View iconParent = viewHolder.getContainerView();
                View downloadIcon = iconParent == null ? null : iconParent.findViewById(ViewIds.img_plan_download);
                ViewUtils.hideView(downloadIcon);
                View groupParent = viewHolder.getContainerView();
                View downloadedGroup = groupParent == null ? null : groupParent.findViewById(ViewIds.group_line_downloaded);
                ViewUtils.showView(downloadedGroup);
                result = Unit.INSTANCE;
            }
            // result is set only on success, so a null file shows the download-failed snackbar if
            // the fragment still has a view.
            if (result == null) {
                View view = fragment.getView();
                if (view != null) {
                    WebUtilsKt.showSnackbar(view, fr.cityway.android_v2.citura.R.string.download_failed_label);
                }
            }
        }

        @Override
        public Object invoke(Object file) {
            invoke((File) file);
            return Unit.INSTANCE;
        }
    }
}
