/*
 * Shows a page in a WebView, taking the address from the "SHOW_URL_KEY" string extra of the launch
 * intent. JavaScript is enabled and mixed content is blocked. A progress bar is visible from
 * creation until the page reports 100 or an error occurs; an error also shows a toast. If the
 * extra is missing, nothing is loaded and the bar stays visible. The toolbar logo leads home and
 * the up arrow is turned off.
 */
package fr.torrolix.catp.ui.velo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import fr.torrolix.catp.ui.home.HomeActivity;
import fr.cityway.android_v2.citura.R;

import app.ids.ViewIds;

import app.config2.IntentExtensionsKt;
import app.config2.ColorUtils;
import app.config2.ViewUtils;

public final class WebViewActivity extends AppCompatActivity {

    static {
        new WebViewActivity.Companion();
    }

    public static final void navigateToHome(WebViewActivity activity, View view) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and finishes the activities
        // above it.
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        IntentExtensionsKt.startActivity(intent, activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, otherwise requesting the feature throws.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.activity_webview);

        ViewUtils.showView((ProgressBar) findViewById(ViewIds.progressBarWebView));

        WebView webView = (WebView) findViewById(ViewIds.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With MIXED_CONTENT_NEVER_ALLOW, an HTTPS page cannot load HTTP resources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Refers to the same activity as WebViewActivity.this, and the listeners below use it.
        WebViewActivity relativeStablePar = this;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                WebViewActivity.this.setProgress(progress * 1000);

                // Only a value of exactly 100 hides the bar. Nothing shows it again after
                // onCreate, so later loads in the same WebView run without it.
                if (progress == 100) {
                    ViewUtils.makeInvisible((ProgressBar) relativeStablePar.findViewById(ViewIds.progressBarWebView));
                }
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
                // Hiding the bar here means it does not stay on screen after a failed load, which
                // may never reach 100.
                ViewUtils.makeInvisible((ProgressBar) WebViewActivity.this.findViewById(ViewIds.progressBarWebView));

                Toast.makeText(
                        relativeStablePar,
                        "Oh no! " + description,
                        Toast.LENGTH_SHORT
                ).show();
            }
        });

        // A missing extras bundle or a missing or null URL leaves the WebView empty, with the
        // progress bar still showing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String url = extras.getString("SHOW_URL_KEY");
            if (url != null) {
                webView.loadUrl(url);
            }
        }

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

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Passing false hides the up arrow on the action bar, if there is one.
            supportActionBar.setDisplayHomeAsUpEnabled(false);
        }

        ((ImageView) findViewById(ViewIds.toolbar_logo)).setOnClickListener(view ->
                navigateToHome(relativeStablePar, view)
        );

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
