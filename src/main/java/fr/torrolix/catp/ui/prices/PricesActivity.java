/*
 * Hosts the price list and its detail screen in one container, driven by the PricesTranslator
 * obtained in createTranslator. onCreate inflates the layout, sets up the toolbar and its home
 * logo, and adds the list fragment once. The translator's states arrive in render, which reacts
 * only to ShowDetails by pushing a detail fragment onto the back stack. onBackPressed and
 * onSupportNavigateUp share one back rule: pop a detail first, else return to HomeActivity when
 * this is the task's only activity.
 */
package fr.torrolix.catp.ui.prices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.home.HomeActivity;

import app.ids.ViewIds;

import app.base.BaseMvpActivity;

import app.prices.PricesEvent;
import app.prices.PricesDetailsFragment;
import app.prices.PricesFragment;
import app.prices.PricesViewState;

import app.config2.ColorUtils;
import app.config2.IntentExtensionsKt;
import app.config2.ViewUtils;

public final class PricesActivity extends BaseMvpActivity<PricesEvent, PricesViewState, PricesTranslator> {

    /**
     * The two flags bring an existing HomeActivity to the front and close the activities above it,
     * instead of stacking a new home screen.
     */
    public static final void onLogoClicked(PricesActivity activity, View view) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        IntentExtensionsKt.startActivity(intent, activity);
    }

    @Override
    public void render(PricesViewState ui) {
        // Every other state is ignored here.
        if (ui instanceof PricesViewState.ShowDetails) {
            PricesDetailsFragment.PricesDetailsFactory companion = PricesDetailsFragment.Companion;
            PricesViewState.ShowDetails details = (PricesViewState.ShowDetails) ui;
            // Replacing, rather than adding, puts the detail fragment in place of the list. The
            // back-stack entry lets back restore the list.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(
                            fr.cityway.android_v2.citura.R.id.container,
                            companion.newInstance(details.getPriceDetails(), details.getTitle()),
                            "PricesDetailsFragment"
                    )
                    .addToBackStack("PricesDetailsFragment")
                    .commit();
        }
    }

    @Override
    public PricesTranslator createTranslator() {
        // Going through ViewModelProvider keys the translator to this activity, so a configuration
        // change gets the same instance back rather than a new one.
        return new ViewModelProvider(this, BaseTranslator.factory).get(PricesTranslator.class);
    }

    @Override
    public void onBackPressed() {
        // While a detail fragment is on the back stack, back closes only that fragment and keeps
        // the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            getSupportFragmentManager().popBackStack();
        } else if (isTaskRoot()) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            IntentExtensionsKt.startActivity(intent, this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(fr.cityway.android_v2.citura.R.layout.activity_prices);

        int toolbarLogo = ViewIds.toolbar_logo;
        ImageView logo = (ImageView) findViewById(toolbarLogo);
        ViewUtils.showView(logo);
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        // The logo view is looked up again by the same id, so setupToolbar and the click listener
        // work on the view just shown.
        ColorUtils.setupToolbar(this, toolbar, (ImageView) findViewById(toolbarLogo),
                (Group) findViewById(ViewIds.group_logo_department), (TextView) findViewById(ViewIds.departmentName),
                (ImageView) findViewById(ViewIds.region_logo), (ImageView) findViewById(ViewIds.department_logo),
                this);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        PricesActivity activity = this;
        ((ImageView) findViewById(toolbarLogo)).setOnClickListener(view -> onLogoClicked(activity, view));
        // After recreation the fragment manager restores its fragments itself. Adding the list
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(fr.cityway.android_v2.citura.R.id.container, PricesFragment.Companion.newInstance(), "PricesFragment")
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up follows the back rules above, so from a detail it returns to the list and not
        // straight home.
        onBackPressed();
        return true;
    }
}
