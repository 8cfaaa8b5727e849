/*
 * Shows a fixed web page in a WebView with JavaScript enabled, taking the address from a string
 * resource. Load progress goes to the window's progress feature, and load errors appear as a short
 * toast. The toolbar gets a fixed title and the shared toolbar setup. The logo is hidden but still
 * wired to go home, and the up button is enabled and pops back.
 */
package fr.torrolix.catp.ui.transportondemand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import fr.torrolix.catp.ui.home.HomeActivity;

import app.ids.ViewIds;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.config2.IntentExtensionsKt;
import app.config2.ColorUtils;

public final class TransportOnDemandActivity extends AppCompatActivity {

    // Address of the transport-on-demand page, read from the resources on first use.
    public final Lazy<String> urlLazy;

    public TransportOnDemandActivity() {
        // The lookup is lazy because resources cannot be read in the constructor, before the
        // activity is attached to its context; getUrl first reads it in onCreate.
        urlLazy = LazyKt.lazy(() -> getResources()
                .getString(fr.cityway.android_v2.citura.R.string.transport_on_demand));
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and finishes the activities above
     * it.
     */
    public static final void navigateToHome(TransportOnDemandActivity activity, View view) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        IntentExtensionsKt.startActivity(intent, activity);
    }

    public final String getUrl() {
        return urlLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before setContentView, otherwise the framework
        // throws.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);

        setContentView(fr.cityway.android_v2.citura.R.layout.activity_transport_on_demand);

        WebView webView = (WebView) findViewById(ViewIds.web_view_transport_on_demand);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The WebView's progress value is multiplied by 1000 before it is passed to the
                // window's progress indicator.
                TransportOnDemandActivity.this.setProgress(newProgress * 1000);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(
                    WebView view,
                    int errorCode,
                    String description,
                    String failingUrl
            ) {
                // The toast shows the WebView's own error description after a fixed prefix.
                Toast.makeText(
                        TransportOnDemandActivity.this,
                        "Oh no! " + description,
                        Toast.LENGTH_SHORT
                ).show();
            }
        });
        // The clients are set before loading, so progress and errors from this first load are
        // reported.
        webView.loadUrl(getUrl());
        ((ImageView) findViewById(ViewIds.toolbar_logo)).setVisibility(View.GONE);
        ((ImageView) findViewById(ViewIds.toolbar_logo)).setOnClickListener(view -> navigateToHome(this, view));
        ((Toolbar) findViewById(ViewIds.toolbar))
                .setTitle(getResources().getString(fr.cityway.android_v2.citura.R.string.menu_button_option2));
        // Runs after the title is set, with the same views and arguments as the other activities
        // that share this toolbar.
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

        // There may be no action bar, so it is null-checked before the up arrow is turned on.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // This method is called when the up button is pressed. Just the pop back stack.
        super.onBackPressed();
        // Returning true marks the up event as handled.
        return true;
    }

}
