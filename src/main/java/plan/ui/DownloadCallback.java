/*
 * Updates one plan list row after a network plan download ends;
 * PlanNetworkFragment.downloadNetwork passes it to the download task as its callback. A non-null
 * file swaps the download icon for the downloaded group. A null file shows a failure snackbar on
 * the fragment's view.
 */
package plan.ui;

import android.view.View;

import app.config2.ViewUtils;
import app.config2.WebUtilsKt;
import app.ids.ViewIds;
import app.holder.ContainerViewHolder;

import fr.cityway.android_v2.citura.R;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DownloadCallback extends Lambda implements Function1 {

    private final ContainerViewHolder viewHolder;
    private final PlanNetworkFragment fragment;

    DownloadCallback(ContainerViewHolder viewHolder, PlanNetworkFragment fragment) {
        // Arity 1 matches the single File argument that invoke casts and forwards.
        super(1);
        this.viewHolder = viewHolder;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object downloadedFile) {
        onDownloaded((File) downloadedFile);
        return Unit.INSTANCE;
    }

    public final void onDownloaded(File downloadedFile) {

        // Stays null unless a file arrived, which decides whether the failure snackbar below is
        // shown.
        Unit result = null;

        //If file exists we hide download image and display directly opening image
        ViewUtils.makeInvisible(viewHolder.getContainerView().findViewById(ViewIds.progressbar));
        if (downloadedFile != null) {
            ViewUtils.hideView(viewHolder.getContainerView().findViewById(ViewIds.img_plan_download));
            ViewUtils.showView(viewHolder.getContainerView().findViewById(ViewIds.group_network_downloaded));
            result = Unit.INSTANCE;
        }

        // The fragment view may be gone by now, so the snackbar is skipped when it is null.
        if (result == null) {
            View baseView = fragment.getView();
            if (baseView != null) {
                WebUtilsKt.showSnackbar(baseView, R.string.download_failed_label);
            }
        }
    }
}
