/*
 * Shows the terms of use in a web view. On creation it lays out the toolbar and then sends an
 * Outcome.Empty action, which CGVTranslator answers by fetching the terms. Each resulting state
 * comes back through render. Tapping the toolbar logo returns to the home screen.
 */
package fr.torrolix.catp.ui.cgv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import fr.torrolix.catp.repo.model.v2.CGU;
import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.home.HomeActivity;

import app.base.BaseMvpActivity;
import app.config2.IntentExtensionsKt;
import app.config2.ColorUtils;
import app.config2.WebUtilsKt;
import app.ids.ViewIds;
import app.cgu.Outcome;
import app.cgu.CguState;

public final class CGVActivity extends BaseMvpActivity<Outcome, CguState, CGVTranslator> {
    @Override
    public void render(CguState ui) {
        // Only a Success whose term text is non-null updates the page; a Failure leaves the screen
        // as it is.
        if (ui instanceof CguState.Success) {
            CGU terms = ((CguState.Success) ui).getCgu();
            if (terms.getTerm() != null) {
                WebView webView = findViewById(ViewIds.web_view_cgv);
                WebUtilsKt.loadHtml(webView, terms.getTerm());
            }
        }
    }

    @Override
    public CGVTranslator createTranslator() {
        // Going through ViewModelProvider with the shared factory keeps one translator across
        // configuration changes and gives it its repository before first use.
        return new ViewModelProvider(this, BaseTranslator.factory).get(CGVTranslator.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(fr.cityway.android_v2.citura.R.layout.activity_cgv);
        final CGVActivity activity = this;
        ((ImageView) findViewById(ViewIds.toolbar_logo)).setOnClickListener(v -> navigateHome(activity, v));
        ((ImageView) findViewById(ViewIds.toolbar_logo)).setVisibility(View.VISIBLE);

        ColorUtils.setupToolbar(this, findViewById(ViewIds.toolbar),
                findViewById(ViewIds.toolbar_logo),
                findViewById(ViewIds.group_logo_department),
                findViewById(ViewIds.departmentName),
                findViewById(ViewIds.region_logo),
                findViewById(ViewIds.department_logo),
                this
        );

        addAction(new Outcome.Empty());
    }

    private static void navigateHome(CGVActivity activity, View v) {
        Intent home = new Intent(activity, HomeActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an existing HomeActivity in the task is reused and the
        // activities above it are finished, instead of stacking a new home screen.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        IntentExtensionsKt.startActivity(home, activity);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like back, and returning true marks the event handled.
        onBackPressed();
        return true;
    }
}
