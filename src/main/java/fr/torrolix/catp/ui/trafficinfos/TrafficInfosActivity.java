/*
 * Hosts the traffic information screens in a single container. On first creation it adds a list
 * fragment built from the launch intent's extras. After that, render swaps the container's
 * fragment based on the UI state: NoopState shows the list fragment, and TrafficInfoState shows
 * details for the traffic info it carries. Each swap is pushed on the back stack. The toolbar logo
 * leads home and the up button pops back.
 */
package fr.torrolix.catp.ui.trafficinfos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.home.HomeActivity;

import app.ids.ViewIds;

import app.base.BaseMvpActivity;

import app.traffic.TrafficInfoDetailsFragment;
import app.traffic.TrafficInfosFragment;
import app.traffic.TrafficInfosFragment2;
import app.traffic.TrafficInfosUiState;
import app.traffic.TrafficState;

import app.config2.IntentExtensionsKt;
import app.config2.ColorUtils;
import app.config2.ViewUtils;

public final class TrafficInfosActivity extends BaseMvpActivity<TrafficState, TrafficInfosUiState, TrafficInfosTranslator> {

    static {
        new TrafficInfosActivity.Companion();
    }

    public static final void navigateToHome(TrafficInfosActivity activity, View view) {
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing HomeActivity and
        // hands the intent to that instance instead of creating a new one.
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        IntentExtensionsKt.startActivity(intent, activity);
    }

    @Override
    public void render(TrafficInfosUiState ui) {
        if (ui instanceof TrafficInfosUiState.NoopState) {
            // addToBackStack lets back and up return to the previous fragment; every render call
            // adds an entry, even when the state repeats.
            getSupportFragmentManager().beginTransaction()
                    .replace(fr.cityway.android_v2.citura.R.id.container, TrafficInfosFragment.Companion.create())
                    .addToBackStack(null)
                    .commit();
        } else if (ui instanceof TrafficInfosUiState.TrafficInfoState) {
            getSupportFragmentManager().beginTransaction()
                    .replace(fr.cityway.android_v2.citura.R.id.container, TrafficInfoDetailsFragment.Companion
                            .newInstance(((TrafficInfosUiState.TrafficInfoState) ui).getTrafficInfo()))
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public TrafficInfosTranslator createTranslator() {
        // ViewModelProvider gives back the same translator for this activity when it is recreated,
        // so state held in the translator is kept.
        return new ViewModelProvider(
                this,
                BaseTranslator.factory
        ).get(TrafficInfosTranslator.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(fr.cityway.android_v2.citura.R.layout.activity_trafficinfos);

        // The logo is made visible before setupToolbar receives it along with the other toolbar
        // views.
        ViewUtils.showView((ImageView) findViewById(ViewIds.toolbar_logo));

        ColorUtils.setupToolbar(
                this,
                (Toolbar) findViewById(ViewIds.toolbar),
                (ImageView) findViewById(ViewIds.toolbar_logo),
                (Group) findViewById(ViewIds.group_logo_department),
                (TextView) findViewById(ViewIds.departmentName),
                (ImageView) findViewById(ViewIds.region_logo),
                (ImageView) findViewById(ViewIds.department_logo),
                this
        );

        ((ImageView) findViewById(ViewIds.toolbar_logo)).setOnClickListener(view -> navigateToHome(this, view));

        // The intent or its extras may be null; the fragment then gets null as its arguments.
        Intent intent = getIntent();
        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) getSupportFragmentManager()
                .beginTransaction()
                .add(
                        fr.cityway.android_v2.citura.R.id.container,
                        TrafficInfosFragment2.Companion.newInstance(intent == null ? null : intent.getExtras()),
                        "TrafficInfoFragment"
                )
                .commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // This method is called when the up button is pressed. Just the pop back stack.
        super.onBackPressed();
        // Returning true marks the up event as handled.
        return true;
    }

    public static final class Companion {
        public Companion() {}
    }
}
