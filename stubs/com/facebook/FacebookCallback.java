// Stand-in for the Facebook SDK's FacebookCallback (facebook-login is not on the build's library list).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
