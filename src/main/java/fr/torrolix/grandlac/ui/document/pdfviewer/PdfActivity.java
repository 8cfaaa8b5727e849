/*
 * Shows a PDF inside a PdfViewerFragment, using the URI passed in the "uri_Key" extra and a
 * toolbar title from "type_Key". Its translator emits no states, so render does nothing and all
 * viewing is handled by the fragment. The translator comes from a ViewModelProvider scoped to this
 * activity, so it survives configuration changes. The up button finishes the activity.
 */
package fr.torrolix.grandlac.ui.document.pdfviewer;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import base.BaseActivity;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import pdfviewer.PdfState;
import pdfviewer.PdfViewerFragment;

public final class PdfActivity
        extends BaseActivity<Object, PdfState, PdfTranslator> {

    // Companion instance created when the class loads
    static {
        new PdfActivity.Companion(null);
    }

    @Override
    public PdfTranslator createTranslator() {
        return new ViewModelProvider(this, BaseTranslator.Companion).get(PdfTranslator.class);
    }

    /**
     * PdfTranslator merges no sources, so this is never called with a state.
     */
    @Override
    public void render(PdfState ui) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_pdf);
        setSupportActionBar((Toolbar) findViewById(ResourceIds.toolbar));
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) (findViewById(ResourceIds.toolbar))).setTitle(getIntent().getStringExtra("type_Key"));

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // requireNonNull throws NullPointerException when "uri_Key" is absent, so onCreate fails
        // instead of showing an empty viewer.
        ft.replace(ResourceIds.container, PdfViewerFragment.Companion.newInstance(Objects.requireNonNull(getIntent().getStringExtra("uri_Key"))), "PdfFragment");
        // The fragment is not added to the back stack, so back leaves the activity at once instead
        // of first emptying the container.
        ft.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
