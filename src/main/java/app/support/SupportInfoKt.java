/*
 * Builds a plain-text block of device, app and account details and puts it into an e-mail send
 * intent addressed to support. shareDeviceInfoAsync emits one value on the io scheduler and
 * observes it on the Android main thread. There, sendSupportEmail builds the intent, calls
 * buildDeviceInfo for the body and starts the activity. The returned Disposable lets the caller
 * cancel before delivery.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;

import com.google.firebase.auth.FirebaseUser;

import fr.torrolix.ticket.common.model.User;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.config2.IntentExtensionsKt;
import app.config2.MarkerUtils;

import app.resources3.TicketApplication;

import app.auth.AuthProvider;
import app.session.SessionManager;

public final class SupportInfoKt {

    /**
     * Each line has the form "* label : value" followed by a newline. The Firebase UID line is
     * added only when a Firebase user is signed in. The account line is added only when the
     * session user has a non-empty profile id. A failed package lookup throws
     * NameNotFoundException to the caller.
     */
    public static final String buildDeviceInfo() throws PackageManager.NameNotFoundException {
        StringBuffer emailContent = new StringBuffer();
        emailContent.append("* OS : " + "Android" + "\n");
        emailContent.append("* OS Version : " + Build.VERSION.RELEASE + "\n");
        emailContent.append("* Model : " + Build.MODEL + "\n");
        PackageInfo packageInfo = TicketApplication.getContext().getPackageManager().getPackageInfo(MarkerUtils.getApp().getPackageName(), 0);
        emailContent.append("* Version de l'application : " + packageInfo.versionName + "(" + packageInfo.versionCode + ")" + "\n");
        FirebaseUser firebaseUser = AuthProvider.instance.getFirebaseAuth().getCurrentUser();
        if(firebaseUser != null){
            emailContent.append("* Firebase UID : " + firebaseUser.getUid() + "\n");
        }
        User user = SessionManager.getCurrentUser();
        CharSequence accountUid = user == null ? null : user.getProfileId();
        if(accountUid != null && accountUid.length() != 0){
            emailContent.append("* Acme UID : " + accountUid + "\n");
        }
        return emailContent.toString();
    }

    public static final Disposable shareDeviceInfoAsync(Context context) {
        Disposable subscription =
                Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((it) -> sendSupportEmail(context, it));
        return subscription;
    }

    public static final void sendSupportEmail(Context $context, Integer it) throws PackageManager.NameNotFoundException {
        // This builds an ACTION_SEND intent of type text/plain. EXTRA_EMAIL must be a String
        // array, even for a single recipient.
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{"support@acme.example"});
        sendIntent.putExtra("android.intent.extra.SUBJECT", "Informations techniques");
        sendIntent.putExtra("android.intent.extra.TEXT", buildDeviceInfo());

        // Start an activity that sends the device info by e-mail.
        IntentExtensionsKt.startActivity(sendIntent, $context);
    }
}
