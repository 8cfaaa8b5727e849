/*
 * Shows a fixed web page in a WebView with JavaScript enabled, sending page-load progress to the
 * window's progress indicator and showing a toast when a load fails. onCreate sets the window
 * feature first, then the content layout. It then installs both WebView clients before loading the
 * url field. After that it hides the toolbar logo, gives it a click handler that returns to
 * HomeActivity, sets the toolbar title and hands the toolbar views to ColorUtils.setupToolbar. The
 * action bar's up arrow acts as Back through onSupportNavigateUp.
 */
package fr.torrolix.catp.ui.yelomobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import app.ui.BaseActivity;
import androidx.appcompat.app.ActionBar;

import app.config2.ColorUtils;
import app.config2.IntentExtensionsKt;

import app.ids.ViewIds;

import fr.torrolix.catp.ui.home.HomeActivity;
import fr.cityway.android_v2.citura.R;

public final class YeloMobileActivity extends BaseActivity {
    public final String url;

    public YeloMobileActivity() {
        this.url = "https://www.city-transit.example/";
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP makes an existing HomeActivity in the task come to the
     * front and finishes the activities above it, instead of stacking a second home screen.
     */
    public static final void openHome(YeloMobileActivity activity, View view) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        IntentExtensionsKt.startActivity(intent, activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features can only be requested before content is added, so this call must stay
        // ahead of setContentView.
        getWindow().requestFeature(2);
        setContentView(R.layout.activity_yelo_mobile);
        // The same WebView is looked up again by this id for each setting below.
        int i = ViewIds.web_view_yelo_mobile;
        ((WebView) findViewById(i)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findViewById(i)).setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                YeloMobileActivity.this.setProgress(newProgress * 1000);
            }
        });
        ((WebView) findViewById(i)).setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(YeloMobileActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
            }
        });
        ((WebView) findViewById(i)).loadUrl(this.url);
        // The logo is hidden here but still gets a click handler that calls openHome.
        int i2 = ViewIds.toolbar_logo;
        ((ImageView) findViewById(i2)).setVisibility(View.GONE);
        ((ImageView) findViewById(i2)).setOnClickListener(view -> openHome(this, view));
        int i3 = ViewIds.toolbar;
        ((Toolbar) findViewById(i3)).setTitle(getResources().getString(R.string.menu_button_option3));
        Toolbar toolbar = (Toolbar) findViewById(i3);
        // setupToolbar gets the toolbar, the logo and the department group, name and logo views,
        // with the activity passed as both the first and the last argument.
        ColorUtils.setupToolbar(this, toolbar, (ImageView) findViewById(i2), (Group) findViewById(ViewIds.group_logo_department), (TextView) findViewById(ViewIds.departmentName), (ImageView) findViewById(ViewIds.region_logo), (ImageView) findViewById(ViewIds.department_logo), this);
        // getSupportActionBar returns null when the activity has no action bar, so the up arrow is
        // only enabled when one exists.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like Back, and returning true marks the event as handled.
        super.onBackPressed();
        return true;
    }
}
