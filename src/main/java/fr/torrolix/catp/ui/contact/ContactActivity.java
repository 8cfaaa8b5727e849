/*
 * Shows contact information as HTML in a web view. On creation it sets up the toolbar and sends a
 * ContactAction.InitContact, which ContactTranslator answers by loading the contact. States return
 * through render. Tapping the toolbar logo goes back to the home screen.
 */
package fr.torrolix.catp.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.home.HomeActivity;

import app.base.BaseMvpActivity;
import app.config2.IntentExtensionsKt;
import app.config2.ColorUtils;
import app.config2.WebUtilsKt;
import app.ids.ViewIds;
import contactmodel.ContactAction;
import contactmodel.ContactModel;

public final class ContactActivity extends BaseMvpActivity<ContactAction, ContactModel, ContactTranslator> {
    @Override
    public void render(ContactModel ui) {
        // Only a Contact state whose webview text is non-null changes the page; NoNetwork, Error
        // and ErrorMessage states leave it unchanged.
        if (ui instanceof ContactModel.Contact) {
            String contactHtml = ((ContactModel.Contact) ui).getContact().getWebview();
            if (contactHtml != null) {
                WebView webView = findViewById(ViewIds.web_view_contact);
                WebUtilsKt.loadHtml(webView, contactHtml);
            }
        }
    }

    @Override
    public ContactTranslator createTranslator() {
        // The shared factory injects the contact repository, and ViewModelProvider keeps the same
        // translator across configuration changes.
        return new ViewModelProvider(this, BaseTranslator.factory).get(ContactTranslator.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first for the findViewById lookups that follow.
        setContentView(fr.cityway.android_v2.citura.R.layout.activity_contact);
        final ContactActivity activity = this;
        ((ImageView) findViewById(ViewIds.toolbar_logo))
                .setOnClickListener(v -> navigateHome(activity, v));
        ((ImageView) findViewById(ViewIds.toolbar_logo)).setVisibility(View.VISIBLE);

        ColorUtils.setupToolbar(
                this,
                findViewById(ViewIds.toolbar),
                findViewById(ViewIds.toolbar_logo),
                findViewById(ViewIds.group_logo_department),
                findViewById(ViewIds.departmentName),
                findViewById(ViewIds.region_logo),
                findViewById(ViewIds.department_logo),
                this
        );

        addAction(new ContactAction.InitContact());
    }

    private static void navigateHome(ContactActivity activity, View v) {
        Intent home = new Intent(activity, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back an existing HomeActivity and finishes the
        // activities above it rather than creating another one.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        IntentExtensionsKt.startActivity(home, activity);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar behaves as back, and returning true reports it handled.
        onBackPressed();
        return true;
    }

}
