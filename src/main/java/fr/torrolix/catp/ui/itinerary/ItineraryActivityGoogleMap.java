/*
 * Shows Google Maps transit directions in a WebView under the app's styled toolbar, whose logo
 * leads back to HomeActivity. Callers build the intent with Companion.createIntent; its optional
 * GenericAddress becomes the route's origin. Location requests from the page are granted when both
 * location permissions are already held; otherwise the user is asked for them.
 */
package fr.torrolix.catp.ui.itinerary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.base.LifecycleLogActivity;

import app.config2.ColorUtils;
import app.config2.IntentExtensionsKt;

import app.ids.ViewIds;

import fr.torrolix.catp.repo.model.GenericAddress;
import fr.torrolix.catp.ui.home.HomeActivity;
import fr.cityway.android_v2.citura.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ItineraryActivityGoogleMap extends LifecycleLogActivity {
   public static final ItineraryActivityGoogleMap.Companion Companion = new ItineraryActivityGoogleMap.Companion((DefaultConstructorMarker)null);

   /**
    * The WebView settings are applied before loadUrl, so the first load already has JavaScript and
    * DOM storage. The URL is fixed except for the origin: an address with latitude 1.5 and
    * longitude 2.5 appends "&origin=1.5,2.5", while a null extra loads it unchanged.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_itinerary_web);
      Toolbar toolbar = (Toolbar)this.findViewById(ViewIds.toolbar);
      ColorUtils.setupToolbar(this, toolbar, (ImageView)this.findViewById(ViewIds.toolbar_logo), (Group)this.findViewById(ViewIds.group_logo_department), (TextView)this.findViewById(ViewIds.departmentName), (ImageView)this.findViewById(ViewIds.region_logo), (ImageView)this.findViewById(ViewIds.department_logo), this);
      ((WebView)this.findViewById(ViewIds.content_itinerary)).setWebViewClient(new ItineraryMapWebViewClient());
      ((WebView)this.findViewById(ViewIds.content_itinerary)).setWebChromeClient(new WebChromeClient() {
         @Override
         public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            ItineraryActivityGoogleMap.this.onGeolocationOrigin(origin);
            ItineraryActivityGoogleMap.this.onGeolocationCallback(callback);
            // Both checks compare against 0, PackageManager.PERMISSION_GRANTED. Passing allow true
            // with retain false grants this request without persisting it, so later requests
            // prompt again. If a permission is missing, the runtime dialog is raised and the
            // callback is not answered here.
            if (ContextCompat.checkSelfPermission(ItineraryActivityGoogleMap.this, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(ItineraryActivityGoogleMap.this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
               callback.invoke(origin, true, false);
            } else {
               ActivityCompat.requestPermissions(ItineraryActivityGoogleMap.this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 164);
            }

         }
      });
      ((WebView)this.findViewById(ViewIds.content_itinerary)).getSettings().setDomStorageEnabled(true);
      ((WebView)this.findViewById(ViewIds.content_itinerary)).getSettings().setJavaScriptEnabled(true);
      // The place the itinerary was opened for starts the directions, as in ItineraryActivity.
      GenericAddress address = (GenericAddress)this.getIntent().getParcelableExtra("ADDRESS");
      ((WebView)this.findViewById(ViewIds.content_itinerary)).loadUrl("https://www.google.fr/maps/dir/@45.648793,0.156099,14z/?api=1&travelmode=transit" + (address == null ? "" : "&origin=" + address.getLatitude() + "," + address.getLongitude()));
      ((ImageView)this.findViewById(ViewIds.toolbar_logo)).setOnClickListener(new View.OnClickListener() {
         // CLEAR_TOP with SINGLE_TOP returns to an existing HomeActivity in the task, finishing
         // the screens above it and reusing that instance instead of creating a new one.
         @Override
         public final void onClick(View it) {
            Intent _intent = new Intent(ItineraryActivityGoogleMap.this, HomeActivity.class);
            _intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            _intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            IntentExtensionsKt.startActivity(_intent, ItineraryActivityGoogleMap.this);
         }
      });
   }

   /**
    * Treats the toolbar's up arrow as a back press; true reports it as handled.
    */
   @Override
   public boolean onSupportNavigateUp() {
      super.onBackPressed();
      return true;
   }

   public final void onGeolocationOrigin(String origin) {
   }

   public final void onGeolocationCallback(GeolocationPermissions.Callback callback) {
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      /**
       * Stores the address under "ADDRESS", the key onCreate reads; a null address gives a route
       * without an origin.
       */
      public final Intent createIntent(Context context, GenericAddress address) {
         Intent _intent = new Intent(context, ItineraryActivityGoogleMap.class);
         _intent.putExtra("ADDRESS", address);
         return _intent;
      }
   }
}
