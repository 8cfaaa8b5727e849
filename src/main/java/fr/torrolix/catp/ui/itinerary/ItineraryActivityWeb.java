/*
 * Loads a caller-supplied URL in a WebView under the app's styled toolbar, whose logo leads back
 * to HomeActivity. Companion.createIntent stores the URL under the key onCreate reads. Location
 * requests from the page are granted only when both location permissions are already held;
 * otherwise the runtime permission dialog is raised.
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

import fr.torrolix.catp.ui.home.HomeActivity;
import fr.cityway.android_v2.citura.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ItineraryActivityWeb extends LifecycleLogActivity {
   public static final ItineraryActivityWeb.Companion Companion = new ItineraryActivityWeb.Companion((DefaultConstructorMarker)null);

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_itinerary_web);
      // The key must match the one createIntent writes; an intent without it yields null here.
      final String url = this.getIntent().getStringExtra("fr.torrolix.scoop-v2.key-url");
      Toolbar toolbar = (Toolbar)this.findViewById(ViewIds.toolbar);
      ColorUtils.setupToolbar(this, toolbar, (ImageView)this.findViewById(ViewIds.toolbar_logo), (Group)this.findViewById(ViewIds.group_logo_department), (TextView)this.findViewById(ViewIds.departmentName), (ImageView)this.findViewById(ViewIds.region_logo), (ImageView)this.findViewById(ViewIds.department_logo), this);
      ((WebView)this.findViewById(ViewIds.content_itinerary)).setWebViewClient(new ItineraryWebViewClient());
      ((WebView)this.findViewById(ViewIds.content_itinerary)).setWebChromeClient(new WebChromeClient() {
         @Override
         public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            ItineraryActivityWeb.this.onGeolocationOrigin(origin);
            ItineraryActivityWeb.this.onGeolocationCallback(callback);
            // 0 is PackageManager.PERMISSION_GRANTED; allow true with retain false grants this
            // request only, so later requests prompt again. When a permission is missing, the
            // dialog is raised and the callback is left unanswered here.
            if (ContextCompat.checkSelfPermission(ItineraryActivityWeb.this, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(ItineraryActivityWeb.this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
               callback.invoke(origin, true, false);
            } else {
               ActivityCompat.requestPermissions(ItineraryActivityWeb.this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 164);
            }

         }
      });
      ((WebView)this.findViewById(ViewIds.content_itinerary)).getSettings().setDomStorageEnabled(true);
      ((WebView)this.findViewById(ViewIds.content_itinerary)).getSettings().setJavaScriptEnabled(true);
      // Without a URL nothing is loaded and the WebView stays blank; the settings above are still
      // applied first, so any load runs with them.
      if (url != null) {
         ((WebView)this.findViewById(ViewIds.content_itinerary)).loadUrl(url);
      }

      ((ImageView)this.findViewById(ViewIds.toolbar_logo)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in the task and finishes
            // the screens above it.
            Intent _intent = new Intent(ItineraryActivityWeb.this, HomeActivity.class);
            _intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            _intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            IntentExtensionsKt.startActivity(_intent, ItineraryActivityWeb.this);
         }
      });
   }

   /**
    * The up arrow acts as a back press, returning to the previous screen rather than a declared
    * parent.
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
       * A null url is stored as is and leads onCreate to skip loading.
       */
      public final Intent createIntent(Context context, String url) {
         Intent _intent = new Intent(context, ItineraryActivityWeb.class);
         _intent.putExtra("fr.torrolix.scoop-v2.key-url", url);
         return _intent;
      }
   }
}
