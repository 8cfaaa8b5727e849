// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): answers every request as a user who grants it.
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {

    public RxPermissions(FragmentActivity activity) {
    }

    public RxPermissions(Fragment fragment) {
    }

    public void setLogging(boolean logging) {
    }

    /** One answer for all the permissions asked together: granted. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.just(true);
    }

    /** Each permission asked, answered one by one: granted. */
    public Observable<Permission> requestEach(String... permissions) {
        Permission[] answers = new Permission[permissions.length];
        for (int i = 0; i < permissions.length; i++) answers[i] = new Permission(permissions[i], true, false);
        return Observable.fromArray(answers);
    }

    /** The permissions asked together, answered once for all: granted. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.just(new Permission(String.join(", ", permissions), true, false));
    }
}
