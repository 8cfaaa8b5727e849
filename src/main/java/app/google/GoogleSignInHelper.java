/*
 * Wraps Google Sign-In through one shared GoogleSignInClient kept in a static field. configure
 * must run first, because signOut, silentLogin and startSignIn throw an uninitialized-property
 * exception until it has. Both sign-in paths end in buildGoogleLogin, which turns a
 * GoogleSignInAccount into a GoogleAuthCredential carrying a Firebase credential and a User.
 * Silent results go to a per-call SilentLoginCallback, while interactive results, decoded by
 * handleSignInResult, go to the single static GoogleLoginListener set through setListener.
 */
package app.google;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;

import fr.torrolix.ticket.common.model.User;

import app.logging.Logger;

/**
 * Singleton helper that encapsulates Google Sign-In configuration, silent sign-in
 * and interactive sign-in.
 */
public final class GoogleSignInHelper {
    /**
     * Set only by configure and null until then, which the guarded methods turn into an exception.
     */
    public static GoogleSignInClient googleSignInClient;
    /**
     * Single receiver for interactive sign-in results; when it is null, handleSignInResult drops
     * them.
     */
    public static GoogleLoginListener listener;

    public static final GoogleSignInHelper instance = new GoogleSignInHelper();

    /**
     * Lets the anonymous completion listener in handleSilentSignIn reach buildGoogleLogin through
     * a helper; that listener passes the shared instance.
     */
    public static final GoogleAuthCredential createGoogleLogin(GoogleSignInHelper helper, GoogleSignInAccount account) {
        return helper.buildGoogleLogin(account);
    }

    // Expose properties / methods ---------------------------------------------
    public final void signOut() {
        GoogleSignInClient gsc = googleSignInClient;
        if (gsc == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
        }
        gsc.signOut();
    }

    public final void configure(Context context, String webClientId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(webClientId, "webClientId");
        // Requesting an ID token for webClientId lets accounts carry the token that
        // buildGoogleLogin passes to GoogleAuthProvider, and requesting email fills the User's
        // address.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(webClientId)
                .requestEmail()
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(context, gso);
        Intrinsics.checkNotNullExpressionValue(client, "GoogleSignIn.getClient(c\u2026text, gsoBuilder.build())");
        // Calling configure again replaces the client used by every later call.
        googleSignInClient = client;
    }

    /**
     * Builds a [GoogleAuthCredential] from a signed-in [GoogleSignInAccount].
     */
    public final GoogleAuthCredential buildGoogleLogin(GoogleSignInAccount googleSignAccount) {
        // The ID token is the only credential passed; the access-token argument is null.
        AuthCredential authCredential = GoogleAuthProvider.getCredential(googleSignAccount.getIdToken(), null);
        Intrinsics.checkNotNullExpressionValue(authCredential,
                "GoogleAuthProvider.getCr\u2026al(account.idToken, null)");
        User user = new User();
        user.setLastName(googleSignAccount.getFamilyName());
        user.setFirstName(googleSignAccount.getGivenName());
        user.setEmail(googleSignAccount.getEmail());
        android.net.Uri photoUrl = googleSignAccount.getPhotoUrl();
        // A missing photo leaves pictureUrl null rather than an empty string.
        user.setPictureUrl(photoUrl != null ? photoUrl.toString() : null);
        return new GoogleAuthCredential(authCredential, user);
    }

    /**
     * Triggers a silent sign-in. On success the [callback] receives the built
     * [GoogleAuthCredential], otherwise [SilentLoginCallback.onFailure] is called.
     */
    public final void silentLogin(final SilentLoginCallback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        GoogleSignInClient gsc = googleSignInClient;
        if (gsc == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
        }
        // silentSignIn may return a task that is already done or one still pending, and
        // handleSilentSignIn handles both.
        Task<GoogleSignInAccount> task = gsc.silentSignIn();
        Intrinsics.checkNotNullExpressionValue(task, "task");
        handleSilentSignIn(task, callback);
    }

    public final void handleSilentSignIn(Task<GoogleSignInAccount> task, final SilentLoginCallback callback) {
        // A task that has already succeeded is handled at once, and a successful task whose
        // account is null still goes to onFailure.
        if (task.isSuccessful()) {
            GoogleSignInAccount googleSignInAccount = task.getResult();
            if (googleSignInAccount != null) {
                callback.onSuccess(buildGoogleLogin(googleSignInAccount));
                return;
            }
            callback.onFailure(new Throwable("L58: GoogleSignInHelper: silentLogin failed"));
            return;
        }
        // Any task not yet successful, whether pending or already failed, is settled in this
        // listener; getResult(ApiException.class) rethrows an ApiException failure so it reaches
        // onFailure.
        Task<GoogleSignInAccount> addOnCompleteListener = task.addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<GoogleSignInAccount>() {
            public final void onComplete(Task<GoogleSignInAccount> resultTask) {
                Intrinsics.checkParameterIsNotNull(resultTask, "resultTask");
                try {
                    GoogleSignInAccount account = resultTask.getResult(ApiException.class);
                    // A null account throws NullPointerException through throwNpe, and the
                    // ApiException catch does not route that to the callback.
                    if (account == null) {
                        Intrinsics.throwNpe();
                    }
                    Intrinsics.checkNotNullExpressionValue(account, "resultTask.getResult(ApiException::class.java)!!");
                    GoogleAuthCredential googleLogin = createGoogleLogin(GoogleSignInHelper.instance, account);
                    callback.onSuccess(googleLogin);
                } catch (ApiException e) {
                    callback.onFailure(e);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(addOnCompleteListener, "task.addOnCompleteListen\u2026          }\n            }");
    }

    /**
     * Returns the most recently signed-in account's ID token (if any).
     */
    public final String getLastIdToken(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Reads the account GoogleSignIn stored from the last sign-in, so this works without
        // configure and returns null when no account is stored.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account != null) {
            return account.getIdToken();
        }
        return null;
    }

    /**
     * Checks if the last signed-in account (if any) is expired.
     */
    public final boolean isLastAccountExpired(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        // No stored account counts as not expired, so false means either an unexpired account or
        // no account.
        return account != null ? account.isExpired() : false;
    }

    /**
     * Starts interactive Google Sign-In from the given [Fragment].
     */
    public final void startSignIn(Fragment fragment, int requestCode) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        GoogleSignInClient gsc = googleSignInClient;
        if (gsc == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
        }
        android.content.Intent signInIntent = gsc.getSignInIntent();
        Intrinsics.checkNotNullExpressionValue(signInIntent, "googleSignInClient.signInIntent");
        // The result comes back to the fragment under requestCode, and its data Intent is what
        // handleSignInResult decodes.
        fragment.startActivityForResult(signInIntent, requestCode);
    }

    /**
     * Interprets the activity result containing the signed-in account.
     */
    public final void handleSignInResult(android.content.Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        Intrinsics.checkNotNullExpressionValue(task, "GoogleSignIn.getSignedInAccountFromIntent(data)");
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            if (account == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkNotNullExpressionValue(account, "task.getResult(ApiException::class.java)!!");
            GoogleAuthCredential googleLogin = buildGoogleLogin(account);
            GoogleLoginListener it = listener;
            if (it != null) {
                it.onSuccess(googleLogin);
            }
        } catch (com.google.android.gms.common.api.ApiException e) {
            // Failures are logged with their status code whether or not a listener is set.
            Logger.error("Google Sign-In Result:failed code=" + e.getStatusCode());
            GoogleLoginListener it = listener;
            if (it != null) {
                it.onError(e);
            }
        }
    }

    public final void setListener(GoogleLoginListener listener) {
        // Only one listener is kept; setting another, or null, replaces the previous one for all
        // later results.
        GoogleSignInHelper.listener = listener;
    }

    // Nested types ------------------------------------------------------------

    public interface SilentLoginCallback {
        void onSuccess(GoogleAuthCredential credential);
        void onFailure(Throwable throwable);
    }

    public interface GoogleLoginListener {
        void onSuccess(GoogleAuthCredential credential);
        void onError(ApiException e);
    }
}
