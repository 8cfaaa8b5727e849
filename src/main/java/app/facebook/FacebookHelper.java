package app.facebook;

import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

/**
 * Runs the Facebook login of a login button and hands its result on as a {@link LoginSession}.
 */
public final class FacebookHelper {
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public interface Callback {
        void onSuccess(LoginSession loginWrapper);

        void onCancel();

        void onError(FacebookException error);
    }

    public void register(LoginButton button, Callback callback) {
        button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                callback.onSuccess(new LoginSession(result.getAccessToken().getToken()));
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                callback.onError(error);
            }
        });
    }

    /**
     * The login button's result comes back through the fragment; it goes to the callback manager.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
