/*
 * Shows the payment page in a WebView and turns its outcome into an activity result. The URL comes
 * from saved state first and otherwise from the launching intent. The web client reports the
 * result redirects through a RequestCallback. Success clears the basket and returns RESULT_OK.
 * Errors return RESULT_CANCELED, with a message under the error extra when one is available.
 * Cancel redirects, the back button, the toolbar button and a missing URL also return
 * RESULT_CANCELED.
 */
package fr.torrolix.grandlac.ui.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import app.config.BasketHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.basket.BasketRepositoryHolder;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

import app.callback.RequestCallback;

import app.ui.BaseActivity;

import app.logging.Logger;

public final class PaymentActivity extends BaseActivity {
	
	/**
	 * The same key is used for the saved-state bundle and the intent extra, so a caller must put
	 * the URL under this name.
	 */
	private static final String KEY_PAYMENT_URL = "KEY_PAYMENT_URL";

	/**
	 * Extra name under which the caller can read the failure message from the result intent.
	 */
	public static final String ERROR_KEY = "error";

	/**
	 * Saved in onSaveInstanceState, so a recreated activity reloads the same page instead of
	 * reading the intent again.
	 */
	public String paymentUrl;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString(KEY_PAYMENT_URL, paymentUrl);
		super.onSaveInstanceState(outState);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public final void configureWebView(Context context, WebView webView, RequestCallback callback) {
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setStandardFontFamily("overpass_regular");
		webView.setVerticalScrollBarEnabled(true);

		webView.setWebViewClient(new PaymentWebViewClient(callback, context, this));
	}

	public final void loadPaymentUrl(String paymentUrl) {
		WebView webView = (WebView) findViewById(ResourceIds.webView);
		// The callback maps the page's outcome to how the activity finishes: error goes to
		// finishWithException, success to finishWithSuccess, and onStart to a plain cancel.
		configureWebView(this, webView, new RequestCallback() {

			@Override
			public void onError(Throwable throwable) {
				// The web client passes a null throwable for the error URL, so finishWithException
				// falls back to the localized payment error text.
				PaymentActivity.onPaymentError(PaymentActivity.this, throwable);
			}

			@Override
			public void onSuccess() {
				PaymentActivity.onPaymentSuccess(PaymentActivity.this);
			}

			// Called when the payment page redirects to the cancel url
			@Override
			public void onStart() {
				// With a null error the result intent carries no error extra, so the caller sees a
				// plain cancel.
				finishWithError(null);
			}
		});
		Logger.debug("Payment url = " + paymentUrl);
		((WebView) findViewById(ResourceIds.webView)).loadUrl(paymentUrl);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.activity_payment);

		Toolbar toolbar = findViewById(ResourceIds.toolbar);
		setSupportActionBar(toolbar);
		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// The home, up and title items are hidden, and the btn_back view is the toolbar's only
			// way out.
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowTitleEnabled(false);
		}

		// The btn_back view cancels without a result intent, just like the system back button.
		findViewById(ResourceIds.btn_back).setOnClickListener(view -> PaymentActivity.onCancelClick(PaymentActivity.this, view));

		// Saved state wins over the intent. After a rotation, the saved URL is loaded even if the
		// intent holds a different one.
		paymentUrl = (savedInstanceState != null) ? savedInstanceState.getString(KEY_PAYMENT_URL) : null;
		if (paymentUrl == null) {
			paymentUrl = getIntent().getStringExtra(KEY_PAYMENT_URL);
		}
		if (paymentUrl != null) {
			loadPaymentUrl(paymentUrl);
		} else {
			// No URL from either source ends the screen at once with RESULT_CANCELED and no error
			// extra.
			Logger.error("payment url not found!");
			finishWithError(null);
		}
	}

	@Override
	public void onBackPressed() {
		// The result is set before super, because super's default handling finishes the activity
		// and hands this result back to the caller.
		setResult(Activity.RESULT_CANCELED);
		super.onBackPressed();
	}

	/**
	 * The result is always RESULT_CANCELED. The error extra is added only when a message exists.
	 */
	public final void finishWithError(String error) {
		Intent intent = new Intent();
		if (error != null) {
			intent.putExtra(ERROR_KEY, error);
		}
		// An unpaid order (error or cancel) keeps the basket for another try.

		setResult(Activity.RESULT_CANCELED, intent);
		finish();
	}

	public final void finishWithException(Throwable throwable) {
		// A null throwable gets the localized message. A throwable whose getMessage returns null
		// yields null, so no error extra is attached.
		String error = (throwable != null) ? throwable.getMessage() : getString(StringResources.common_error_lemonway_payment);
		finishWithError(error);
	}

	public final void finishWithSuccess() {
		if (BasketHelper.isFeatureBEnabled()) {
			BasketRepositoryHolder.INSTANCE.getRepository(PaymentActivity.this).clearAll();
		}
		// This runs whatever the feature flag is, so a successful payment always leaves the basket
		// empty before RESULT_OK is returned.
		BasketRepositoryHolder.INSTANCE.getRepository(PaymentActivity.this).clearAll();

		setResult(Activity.RESULT_OK);
		finish();
	}

	private static void onPaymentSuccess(PaymentActivity activity) {
		activity.finishWithSuccess();
	}

	private static void onPaymentError(PaymentActivity activity, Throwable throwable) {
		activity.finishWithException(throwable);
	}

	/**
	 * The view argument is ignored, and no result intent is attached.
	 */
	private static void onCancelClick(PaymentActivity activity, View view) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	static {
		new Companion(null);
	}
}
