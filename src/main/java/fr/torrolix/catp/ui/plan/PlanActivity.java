/*
 * Shows the transport plans screen. A map fragment fills the content area, and after a short delay
 * an Idle action asks PlanTranslator for the plans. render reacts to the resulting states by
 * toggling the progress bar, showing a network error dialog, logging a message, or opening a map
 * viewer fragment for a downloaded file. The viewer is looked up by its tag, so a repeated file
 * state never stacks a second copy. The toolbar logo returns to an existing home screen.
 */
package fr.torrolix.catp.ui.plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.home.HomeActivity;

import app.ids.ViewIds;

import java.io.File;

import app.logging.Logger;

import app.base.BaseMvpActivity;

import plan.MapViewerFragment;
import plan.ui.PlanState;
import plan.ui.PlanUiState;
import plan.ui.TransportMapFragment;


import app.config2.ColorUtils;
import app.config2.IntentExtensionsKt;
import app.config2.TicketUtilsKt;
import app.config2.ViewUtils;

public final class PlanActivity extends BaseMvpActivity<PlanState, PlanUiState, PlanTranslator> {
    /**
     * Delay handed to addActionDelayed for the first Idle action.
     */
    private static final long DELAY = 500L;

    @Override
    public PlanTranslator createTranslator() {
        return new ViewModelProvider(this, BaseTranslator.factory).get(PlanTranslator.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(fr.cityway.android_v2.citura.R.layout.activity_plans);

        int toolbarLogo = ViewIds.toolbar_logo;
        ((ImageView) findViewById(toolbarLogo)).setVisibility(View.VISIBLE);
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        ColorUtils.setupToolbar(
                this,
                toolbar,
                (ImageView) findViewById(toolbarLogo),
                (Group) findViewById(ViewIds.group_logo_department),
                (TextView) findViewById(ViewIds.departmentName),
                (ImageView) findViewById(ViewIds.region_logo),
                (ImageView) findViewById(ViewIds.department_logo),
                this
        );
        ((ImageView) findViewById(toolbarLogo)).setOnClickListener(view -> {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            IntentExtensionsKt.startActivity(intent, this);
        });

        // The map fragment is added only on a fresh start, since after recreation the
        // FragmentManager restores it; commitAllowingStateLoss does not throw if state was already
        // saved.
        if (TicketUtilsKt.isNull(savedInstanceState)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(fr.cityway.android_v2.citura.R.id.transport_map_content, TransportMapFragment.Companion.newInstance())
                    .commitAllowingStateLoss();
        }

        // Runs on every creation, recreation included, so a new Idle action is queued after each
        // configuration change as well.
        dispatchInitialAction();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Every failure state and FlagState(false) hide the progress bar, so a load that fails after
     * FlagState(true) does not leave it showing. LoadingState and EmptyState come from
     * unknown-host and timeout errors and share the network error dialog; other errors arrive as
     * MessageState and are only logged.
     */
    @Override
    public void render(PlanUiState ui) {
        Logger.debug("PlanActivity render " + ui.getClass());

        if (ui instanceof PlanUiState.MessageState) {
            ProgressBar planProgressBar = (ProgressBar) findViewById(ViewIds.planProgressBar);
            ViewUtils.hideView(planProgressBar);
            String message = ((PlanUiState.MessageState) ui).getMessage();
            // The message can be null when the original exception had none.
            Logger.warn(message == null ? "<empty message>" : message);
        } else if (ui instanceof PlanUiState.LoadingState) {
            ProgressBar planProgressBar = (ProgressBar) findViewById(ViewIds.planProgressBar);
            ViewUtils.hideView(planProgressBar);
            showMessageDialog(fr.cityway.android_v2.citura.R.string.common_alert_network_error);
        } else if (ui instanceof PlanUiState.EmptyState) {
            ProgressBar planProgressBar = (ProgressBar) findViewById(ViewIds.planProgressBar);
            ViewUtils.hideView(planProgressBar);
            showMessageDialog(fr.cityway.android_v2.citura.R.string.common_alert_network_error);
        } else if (ui instanceof PlanUiState.FlagState) {
            if (((PlanUiState.FlagState) ui).getFlag()) {
                ProgressBar planProgressBar = (ProgressBar) findViewById(ViewIds.planProgressBar);
                ViewUtils.showView(planProgressBar);
            } else {
                ProgressBar planProgressBar = (ProgressBar) findViewById(ViewIds.planProgressBar);
                ViewUtils.hideView(planProgressBar);
            }
        } else if (ui instanceof PlanUiState.FileState) {
            // A Downloaded action reaches here through PlanTranslator as a FileState carrying that
            // file.
            showMapViewer(((PlanUiState.FileState) ui).getFile());
        } else if (ui instanceof PlanUiState.ErrorState) {
            // ErrorState comes from a Failed action and carries no detail, so the toast text is
            // fixed.
            app.config2.UiUtilsKt.showToast(this, "File is not supported!!");
        }
    }

    public final void dispatchInitialAction() {
        addActionDelayed(new PlanState.Idle(), DELAY);
    }

    public final boolean isMapViewerShown() {
        // The viewer is found by the tag "TAG_MVF" that showMapViewer gives it.
        return TicketUtilsKt.isNotNull(getSupportFragmentManager().findFragmentByTag("TAG_MVF"));
    }

    public final void showMapViewer(File file) {
        // A second FileState while the viewer is open only logs a warning. Adding to the back
        // stack lets Back return to the transport map.
        if (!isMapViewerShown()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            MapViewerFragment.Companion companion = MapViewerFragment.Companion;
            String path = file.getPath();
            transaction.replace(fr.cityway.android_v2.citura.R.id.transport_map_content, companion.newInstance(path), "TAG_MVF")
                    .addToBackStack(null)
                    .commit();
        } else {
            Logger.warn("MapViewerFragment existed!!!");
        }
    }
}
