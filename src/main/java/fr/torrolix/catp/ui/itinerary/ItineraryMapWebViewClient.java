/*
 * Returning false keeps links the directions page follows inside its own WebView.
 */
package fr.torrolix.catp.ui.itinerary;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ItineraryMapWebViewClient extends WebViewClient {
   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return false;
   }
}
