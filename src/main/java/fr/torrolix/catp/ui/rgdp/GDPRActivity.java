/*
 * Shows the privacy document whose URL the GDPRTranslator supplies, either as a PDF or in a
 * WebView. onCreate sets up the toolbar and queues Init. The PdfUrl state then reaches
 * loadContent, which chooses a viewer by the URL's ending. For a PDF, a storage permission request
 * becomes a DownloadPdf or DownloadPdfFail action. The translator answers with PdfFile, shown by
 * showPdf, or DownloadFailed, shown as an alert. A single progress bar is toggled by render, the
 * PDF load callback and GdprWebViewClient's page and error callbacks.
 */
package fr.torrolix.catp.ui.rgdp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import com.github.barteksc.pdfviewer.PDFView;

import app.profile.ProfileRules;

import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.home.HomeActivity;

import gdpr.GDPRAction;
import gdpr.GDPRUiModel;

import app.ids.ViewIds;

import java.io.File;

import kotlin.text.StringsKt;

import app.base.BaseMvpActivity;

import io.reactivex.disposables.Disposable;

import app.config2.ColorUtils;
import app.config2.IntentExtensionsKt;
import app.config2.UiUtilsKt;
import app.config2.WebUtilsKt;

public final class GDPRActivity extends BaseMvpActivity<GDPRAction, GDPRUiModel, GDPRTranslator> {

    public static final void onLogoClicked(GDPRActivity activity, View view) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        IntentExtensionsKt.startActivity(intent, activity);
    }

    /**
     * link is a Kotlin reference holder, read when the permission result arrives. The message
     * given to DownloadPdfFail is not used by GDPRTranslator.failDownload, which builds its own
     * error.
     */
    public static final void onPermissionResult(GDPRActivity activity, kotlin.jvm.internal.Ref.ObjectRef<String> link, Boolean isAccepted) {
        if (isAccepted) {
            activity.addAction(new GDPRAction.DownloadPdf(link.element));
        } else {
            String message = activity.getString(fr.cityway.android_v2.citura.R.string.common_alert_error);
            activity.addAction(new GDPRAction.DownloadPdfFail(message));
        }
    }

    /**
     * pageCount is unused. Only the end of loading matters, to hide the spinner that showPdf
     * turned on.
     */
    public static final void onPdfLoaded(GDPRActivity activity, int pageCount) {
        activity.setLoading(false);
    }

    public final boolean isPdf(String url) {
        // Case-sensitive suffix test on the whole URL. A URL ending in ".PDF", or with a query
        // after "pdf", goes to the WebView.
        return StringsKt.endsWith(url, "pdf", false);
    }

    public final void loadContent(GDPRUiModel.PdfUrl state) {
        int webViewRgdp = ViewIds.web_view_rgdp;
        ((WebView) findViewById(webViewRgdp)).setWebViewClient(new GdprWebViewClient());
        kotlin.jvm.internal.Ref.ObjectRef<String> link = new kotlin.jvm.internal.Ref.ObjectRef<>();
        link.element = state.getUrl();
        if (isPdf(link.element)) {
            // The spinner stays on through the permission prompt and the download. onPdfLoaded or
            // an error state turns it off.
            setLoading(true);
            GDPRActivity activity = this;
            // The PDF is downloaded to storage before being displayed
            Disposable disposable = new com.tbruyelle.rxpermissions2.RxPermissions(this).request("android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(isAccepted -> onPermissionResult(activity, link, isAccepted));
            // Adding the subscription to the activity's disposables ties it to the activity's
            // lifetime, so a result cannot arrive after teardown.
            io.reactivex.rxkotlin.DisposableKt.addTo(disposable, getDisposables());
        } else {
            ((PDFView) findViewById(ViewIds.pdf_view)).setVisibility(View.GONE);
            ((WebView) findViewById(webViewRgdp)).setVisibility(View.VISIBLE);
            // The WebView is made visible and the PDF view hidden before loading, so only one
            // viewer shows.
            WebView view = (WebView) findViewById(webViewRgdp);
            WebUtilsKt.loadUrlWithSettings(view, link.element);
        }
    }

    @Override
    public void render(GDPRUiModel ui) {
        if (ui instanceof GDPRUiModel.PdfUrl) {
            loadContent((GDPRUiModel.PdfUrl) ui);
        } else if (ui instanceof GDPRUiModel.DownloadFailed) {
            // The alert shows the generic error string; the throwable carried by DownloadFailed is
            // not shown.
            app.config.DialogUtils.showAlert(this, ProfileRules.getAppName(), getString(fr.cityway.android_v2.citura.R.string.common_alert_error));
        } else if (ui instanceof GDPRUiModel.PdfFile) {
            showPdf(((GDPRUiModel.PdfFile) ui).getPath());
        } else if (ui instanceof GDPRUiModel.Loading) {
            setLoading(((GDPRUiModel.Loading) ui).isLoading());
        } else if (ui instanceof GDPRUiModel.Error) {
            // An Error state is only logged, so the spinner keeps whatever state it had.
            timber.log.Timber.e("unknown case!!");
        }
    }

    public final void setLoading(boolean isLoading) {
        ProgressBar bar = (ProgressBar) findViewById(ViewIds.progress_bar_rgdp);
        // Every loading change in this activity goes through this one progress bar.
        util.ViewVisibility.setVisible(bar, isLoading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(fr.cityway.android_v2.citura.R.layout.activity_gdpr);

        int toolbarLogo = ViewIds.toolbar_logo;
        GDPRActivity activity = this;
        ((ImageView) findViewById(toolbarLogo)).setOnClickListener(view -> onLogoClicked(activity, view));
        ((ImageView) findViewById(toolbarLogo)).setVisibility(View.VISIBLE);

        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        ColorUtils.setupToolbar(this, toolbar, (ImageView) findViewById(toolbarLogo),
                (Group) findViewById(ViewIds.group_logo_department), (TextView) findViewById(ViewIds.departmentName),
                (ImageView) findViewById(ViewIds.region_logo), (ImageView) findViewById(ViewIds.department_logo),
                this);

        // Init is queued with a 50 ms delay rather than sent at once. That delay is the only thing
        // that starts the flow.
        addActionDelayed(new GDPRAction.Init(), 50L);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // This calls the default back behaviour directly, so up always finishes this activity
        // rather than routing to HomeActivity.
        super.onBackPressed();
        return true;
    }

    public final void showPdf(String path) {
        // The spinner stays on until the viewer's onLoad callback calls onPdfLoaded.
        setLoading(true);

        int pdfView = ViewIds.pdf_view;
        ((PDFView) findViewById(pdfView)).setVisibility(View.VISIBLE);
        ((WebView) findViewById(ViewIds.web_view_rgdp)).setVisibility(View.GONE);

        GDPRActivity activity = this;
        ((PDFView) findViewById(pdfView))
                .fromFile(new File(path))
                .onLoad(pageCount -> onPdfLoaded(activity, pageCount))
                .enableSwipe(false)
                .scrollHandle(new com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle(this))
                .spacing(10)
                .load();
    }

    public final void showErrorMessage(String message) {
        // WebView errors may pass a null description or reason phrase. The generic error string
        // replaces it so the toast is never empty of text.
        if (message == null) {
            message = getString(fr.cityway.android_v2.citura.R.string.common_alert_error);
        }
        UiUtilsKt.showToast(this, message);
    }

    @Override
    public GDPRTranslator createTranslator() {
        return new ViewModelProvider(this, BaseTranslator.factory).get(GDPRTranslator.class);
    }

    /**
     * Inner class, so it can call the activity's setLoading and showErrorMessage directly. Each
     * error callback hides the spinner before showing a toast.
     */
    public final class GdprWebViewClient extends WebViewClient {
        public GdprWebViewClient() {
            super();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setLoading(false);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Runs for every page the WebView starts, including redirects, so the spinner follows
            // navigation within the document.
            setLoading(true);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            setLoading(false);
            showErrorMessage(description);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            setLoading(false);
            showErrorMessage(errorResponse == null ? null : errorResponse.getReasonPhrase());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The base implementation runs first, then the toast shows a fixed text rather than
            // details from the error.
            super.onReceivedSslError(view, handler, error);
            setLoading(false);
            showErrorMessage("onReceivedSslError");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            setLoading(false);
            String message = null;
            if (error != null) {
                CharSequence description = error.getDescription();
                if (description != null) {
                    message = description.toString();
                }
            }
            showErrorMessage(message);
        }
    }
}
