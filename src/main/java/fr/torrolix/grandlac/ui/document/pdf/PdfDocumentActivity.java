/*
 * Hosts a PdfDocumentFragment for a document passed as JSON under the "document" extra, and hands
 * a JSON result back to the caller once the translator reports completion. onCreate parses the
 * JSON with Gson only to title the toolbar, then gives the raw string to the fragment. The
 * translator turns effects into states, and render acts only on Done: it sets RESULT_OK with the
 * state's JSON and finishes. Back and the up button finish without setting a result, so the caller
 * gets Android's default canceled result.
 */
package fr.torrolix.grandlac.ui.document.pdf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import base.BaseActivity;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.Document;

import ui.pdf.PdfDocumentFragment;
import ui.pdf.PdfEffect;
import ui.pdf.PdfUiState;

public final class PdfDocumentActivity extends BaseActivity<PdfEffect, PdfUiState, PdfDocumentTranslator> {

    @Override
    public void render(PdfUiState ui) {
        // Only Done ends the screen; every other state, such as Generate, is ignored here.
        if (ui instanceof PdfUiState.Done) {
            Intent returnIntent = new Intent();
            Bundle bundle = new Bundle();
            // The result uses the same "document" key that onCreate reads, so the caller reads the
            // result back under that key.
            bundle.putString("document", ((PdfUiState.Done) ui).getJson());
            returnIntent.putExtras(bundle);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public PdfDocumentTranslator createTranslator() {
        return new ViewModelProvider(this, BaseTranslator.Companion).get(PdfDocumentTranslator.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with null data is dropped entirely, including the super call, so neither this
        // activity nor the fragment sees it.
        if (data != null) {
            super.onActivityResult(requestCode, resultCode, data);
            // Forwards the result to the fragment shown in the container
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(ResourceIds.container);
            if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing directly avoids popping the back-stacked fragment, which would leave the
        // container blank instead of closing the screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_scan);
        setSupportActionBar(findViewById(ResourceIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        String documentJson = getIntent().getStringExtra("document");
        // Parsing happens before the null check; Gson returns null for a null string, so document
        // is null exactly when the guarded branch below is skipped.
        Document document = new Gson().fromJson(documentJson, Document.class);
        // With no extra, no fragment is added and the container stays empty.
        if (documentJson != null) {
            ((TextView)findViewById(ResourceIds.title_toolbar)).setText(document.getDocumentTypeName());
            getSupportFragmentManager().beginTransaction()
                    .replace(ResourceIds.container, PdfDocumentFragment.Companion.newInstance(documentJson), "PdfDocumentFragment")
                    .addToBackStack("PdfDocumentFragment")
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // android.R.id.home is the toolbar's up arrow, which was enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
