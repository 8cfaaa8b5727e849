/*
 * Wraps Firebase Auth for the ticket side as a single shared instance. initialize builds the
 * FirebaseApp and its FirebaseAuth from a FirebaseConfiguration. Every other method reads
 * firebaseAuth, so calling any of them earlier throws a NullPointerException. forceRetrieveToken
 * and checkCurrentPassword turn Firebase's task callbacks into RxJava Singles. Each successful
 * token refresh is kept as cacheToken for later reads through getCacheToken.
 */
package app.auth;

import android.content.Context;

import app.credential.LoginProvider;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import fr.torrolix.ticket.common.model.FirebaseConfiguration;

import io.reactivex.Single;

/**
 * The Firebase sign-in of the ticket side: initialize must run first (TicketApplication.onCreate).
 * cacheToken is the last ID token retrieved, sent to the ticket server with each session call.
 */
public final class AuthProvider {
    /**
     * Both instance and Companion.getInstance() hand out this same object.
     */
    public static final AuthProvider instance = new AuthProvider();
    public static final Companion Companion = new Companion();

    private FirebaseAuth firebaseAuth;
    private String cacheToken;

    public static AuthProvider getInstance() {
        return instance;
    }

    /**
     * Initializes the default FirebaseApp. Firebase rejects a second default app, so a second call
     * throws IllegalStateException.
     */
    public final void initialize(Context context, FirebaseConfiguration configuration) {
        FirebaseOptions options = new FirebaseOptions.Builder()
                .setApplicationId(configuration.getAppId())
                .setApiKey(configuration.getApiKey())
                .setDatabaseUrl(configuration.getUrl())
                .setStorageBucket(configuration.getStorage_Bucket())
                .setProjectId(configuration.getProjectId())
                .setGcmSenderId(configuration.getProjectNumber())
                .build();
        firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.initializeApp(context, options));
    }

    public final FirebaseAuth getFirebaseAuth() {
        return firebaseAuth;
    }

    public final boolean isConnected() {
        // Reports whether Firebase currently has a signed-in user; it reflects Firebase's session,
        // not cacheToken.
        return firebaseAuth.getCurrentUser() != null;
    }

    public final String getCacheToken() {
        return cacheToken;
    }

    /**
     * Returns this same instance, so callers reach the session through the singleton.
     */
    public final AuthProvider getAuthSession() {
        return this;
    }

    /**
     * Null while nobody is signed in.
     */
    public final LoginProvider getLoginProvider() {
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user == null) {
            return null;
        }
        // The Google and Facebook provider ids map to their values and "phone" maps to PHONE. Any
        // other id falls through to EMAIL.
        switch (user.getProviderId()) {
            case GoogleAuthProvider.PROVIDER_ID:
                return LoginProvider.GOOGLE;
            case FacebookAuthProvider.PROVIDER_ID:
                return LoginProvider.FACEBOOK;
            case "phone":
                return LoginProvider.PHONE;
            default:
                return LoginProvider.EMAIL;
        }
    }

    /**
     * Asks Firebase for a fresh ID token of the signed-in user and keeps it as cacheToken.
     */
    public final Single<String> forceRetrieveToken() {
        // Single.create is lazy: nothing runs until subscription, and each subscriber triggers its
        // own token request.
        return Single.create(emitter -> {
            FirebaseUser user = firebaseAuth.getCurrentUser();
            if (user == null) {
                emitter.onError(new IllegalStateException("No signed-in user"));
                return;
            }
            // The true argument forces a fresh token instead of a cached one. Runnable::run runs
            // the listener on whichever thread completes the task.
            user.getIdToken(true).addOnCompleteListener(Runnable::run, task -> {
                if (task.isSuccessful()) {
                    // The field is written before onSuccess, so a subscriber that reads
                    // getCacheToken sees the new token.
                    cacheToken = task.getResult().getToken();
                    emitter.onSuccess(cacheToken);
                } else {
                    emitter.onError(task.getException());
                }
            });
        });
    }

    /**
     * True when the password is the signed-in user's, false with nobody signed in; a wrong
     * password ends in an error.
     */
    public final Single<Boolean> checkCurrentPassword(String email, String password) {
        return Single.create(emitter -> {
            FirebaseUser user = firebaseAuth.getCurrentUser();
            if (user == null) {
                emitter.onSuccess(false);
                return;
            }
            // Reauthentication with an email credential is how the password gets checked; it is a
            // network call whose failure ends the Single in error.
            Task<Void> task = user.reauthenticate(EmailAuthProvider.getCredential(email, password));
            task.addOnCompleteListener(Runnable::run, result -> {
                if (result.isSuccessful()) {
                    emitter.onSuccess(true);
                } else {
                    emitter.onError(result.getException());
                }
            });
        });
    }

    /** Kotlin-style access: AuthProvider.Companion.getInstance(). */
    public static final class Companion {
        /**
         * Returns the shared instance field, the same object getInstance() gives.
         */
        public final AuthProvider getInstance() {
            return instance;
        }
    }
}
