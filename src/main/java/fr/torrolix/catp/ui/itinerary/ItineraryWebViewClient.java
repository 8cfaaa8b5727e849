/*
 * Returning false keeps links in the loaded page inside the itinerary WebView.
 */
package fr.torrolix.catp.ui.itinerary;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ItineraryWebViewClient extends WebViewClient {
   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return false;
   }
}
