// Stand-in for the Facebook SDK's LoginButton (facebook-login is not on the build's library list):
// a tap opens the login screen; its answer goes to the registered callback under the button's request code.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public class LoginButton extends AppCompatButton {
    /** The extra of the stand-in's answer: the access token, absent when the user cancelled. */
    public static final String EXTRA_ACCESS_TOKEN = "stand-in.facebook.access_token";
    private static final int REQUEST_CODE = 64206;
    private Fragment fragment;

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.register(REQUEST_CODE, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (token == null) {
                callback.onError(new FacebookException("no access token"));
            } else {
                callback.onSuccess(new LoginResult(new AccessToken(token)));
            }
            return true;
        });
        // The login screen (FacebookActivity): its answer comes back to the fragment under REQUEST_CODE.
        setOnClickListener(v -> {
            if (fragment != null) {
                fragment.startActivityForResult(new Intent(getContext(), com.facebook.FacebookActivity.class), REQUEST_CODE);
            }
        });
    }
}
