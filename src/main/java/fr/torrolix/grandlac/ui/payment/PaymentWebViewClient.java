/*
 * Watches the navigation of the payment WebView. The progress bar is shown when a page starts
 * loading and hidden when it finishes. URLs containing the configured error, cancel or success
 * address are reported to the callback instead of being loaded. A certificate error opens a dialog
 * whose only button cancels the request.
 */
package fr.torrolix.grandlac.ui.payment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.config.AppConfig;

import app.callback.RequestCallback;

import kotlin.text.StringsKt;

import app.logging.Logger;

import app.resources3.ResourceIds;
import app.resources3.StringResources;

public final class PaymentWebViewClient extends WebViewClient {

	private final RequestCallback callback;
	/**
	 * Used only to look up the progress bar in the activity's layout.
	 */
	private final PaymentActivity activity;
	/**
	 * Used to build the certificate dialog and resolve its button label.
	 */
	private final Context context;

	public PaymentWebViewClient(RequestCallback callback, Context context, PaymentActivity activity) {
		this.callback = callback;
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Logger.info("onPageFinished");

		// If the layout has no progress_bar view, the lookup returns null and nothing changes.
		if (activity.findViewById(ResourceIds.progress_bar) != null) {
			((ProgressBar) activity.findViewById(ResourceIds.progress_bar)).setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Logger.info("onPageStarted");



		if (activity.findViewById(ResourceIds.progress_bar) != null) {
			((ProgressBar) activity.findViewById(ResourceIds.progress_bar)).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
		// Inform the user of the invalid certificate; the page load is never continued
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		builder.setMessage(StringResources.notification_error_ssl_cert_invalid);
		// Cancel is the only button, and it cancels the handler, which stops the request.
		builder.setNegativeButton(context.getString(StringResources.common_button_cancel),
				(dialogInterface, i) -> PaymentWebViewClient.cancelSslError(handler, dialogInterface, i));

		Dialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The checks run in order error, cancel, success, using case-sensitive substring matching.
		// A URL that contains both the error and the success address is reported as an error. A
		// true result stops the WebView from loading the URL.
		boolean result = true;
		Logger.debug("Payment shouldOverrideUrlLoading");
		// Payment result redirects are handled in the app instead of being loaded
		if (StringsKt.contains(url, AppConfig.getPaymentErrorUrl(), false)) {
			// Passing null makes the activity fall back to its default error message.
			callback.onError(null);
		}
		else if (StringsKt.contains(url, AppConfig.getPaymentCancelUrl(), false)) {
			callback.onStart();
		}
		else if (StringsKt.contains(url, AppConfig.getPaymentSuccessUrl(), false)) {
			callback.onSuccess();
		} else {
			Logger.warn("don't follow this url : " + url);
			// Returning false lets the WebView load any other URL itself.
			result = false;
		}
		return result;
	}

	/**
	 * The dialog and the button index are ignored. Cancelling the handler stops the request.
	 */
	private static void cancelSslError(SslErrorHandler handler, DialogInterface dialog, int i) {
		handler.cancel();
	}
}
