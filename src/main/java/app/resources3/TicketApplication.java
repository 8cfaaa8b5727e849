/*
 * Acts as the Android Application subclass. At process start, onCreate wires up logging, the
 * dependency component, the Rx error handler, the network and sign-in setup and a lifecycle
 * observer, and it publishes the application in static fields for code that has no Context of its
 * own. Steps later in onCreate read state stored by earlier ones: ContextHelper needs instance,
 * and the lifecycle observer needs settings. logKeyHashes runs last and only writes log output.
 */
package app.resources3;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.StrictMode;
import android.os.StrictMode.ThreadPolicy;
import android.util.Base64;

import app.auth.AuthProvider;
import app.auth.NetworkConfigurationLoader;
import app.config.AppConfig;
import app.config.ApplicationLifecycle;
import app.config.BasketHelper;
import app.config.LogTree;
import app.core.AppComponent;
import app.core.AppComponentFactory;
import app.core.AppModule;
import app.google.GoogleSignInHelper;
import app.settings.Flags;
import app.theme.ThemeConfig;

import brilano.BrilaNo;

import androidx.core.content.ContextCompat;

import com.facebook.stetho.Stetho;

import fr.torrolix.ticket.common.model.TorrolixNetworkConfiguration;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.security.MessageDigest;

import timber.log.Timber;

public class TicketApplication extends Application {
  /**
   * Null until onCreate builds it, so any static read made before the application has started sees
   * null.
   */
  public static AppComponent settings;

  public static TicketApplication instance;

  public static Context getContext() {
    return instance.getApplicationContext();
  }

  public static TicketApplication getInstance() {
    return instance;
  }

  /* Journalise le hash de chaque signature de l'application. */
  public void logKeyHashes() {
    try {
      Timber.d("KeyHash:%s", getPackageName());
      PackageInfo info =
          getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
      // Each signature is hashed with a fresh MessageDigest. In the standard Java providers, "SHA"
      // names SHA-1, and Base64.DEFAULT output ends with a line break.
      for (Signature signature : info.signatures) {
        MessageDigest md = MessageDigest.getInstance("SHA");
        md.update(signature.toByteArray());
        Timber.d("KeyHash: %s", Base64.encodeToString(md.digest(), Base64.DEFAULT));
      }
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Timber.plant(new LogTree());
    // Stored before anything below calls getContext, including
    // ContextHelper.buildFirebaseConfiguration.
    instance = this;
    /* Autorise les écritures disque sur le thread courant. */
    ThreadPolicy policy = StrictMode.getThreadPolicy();
    // The builder starts from the current policy, so every other StrictMode setting is kept and
    // only disk writes are relaxed.
    StrictMode.setThreadPolicy(new ThreadPolicy.Builder(policy).permitDiskWrites().build());
    Stetho.initializeWithDefaults(this);
    settings = AppComponentFactory.builder().module(AppModule.INSTANCE).build();

    /* Surcharge du gestionnaire d'erreur global : l'erreur est journalisée. */
    RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) {
        Timber.e(throwable);
      }
    });
    final TorrolixNetworkConfiguration configuration =
        new TorrolixNetworkConfiguration(AppConfig.getVirtualTicketUrl(), String.valueOf(AppConfig.getNetworkId()),
            AppConfig.getClientUrl());
    NetworkConfigurationLoader.instance.loadConfiguration(getApplicationContext(), configuration);
    AuthProvider.instance.initialize(getContext(), ContextHelper.buildFirebaseConfiguration(getContext()));
    BrilaNo.instance.init(new ThemeConfig(BasketHelper.isEnabled(), ContextCompat.getColor(this, ColorRes.tickets_c3)), this);
    GoogleSignInHelper.instance.configure(this, getString(getResources()
        .getIdentifier("default_web_client_id", "string", getPackageName())));
    final ApplicationLifecycle applicationLifeCycle = new ApplicationLifecycle();
    // settings was assigned earlier in onCreate, so the observer is attached to a built component
    // rather than null.
    applicationLifeCycle.attach(settings);
    // The same object receives both activity lifecycle events and component callbacks such as
    // configuration changes and low-memory signals.
    registerActivityLifecycleCallbacks(applicationLifeCycle);
    registerComponentCallbacks(applicationLifeCycle);

    Flags.enabled = false;
    logKeyHashes();
  }
}
