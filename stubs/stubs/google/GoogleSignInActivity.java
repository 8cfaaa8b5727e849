// Stand-in for Google sign-in's fallback module (not served): the in-app account chooser (APPAUTH_SIGN_IN) the library opens without Play services.
package stubs.google;

import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

import stubs.signin.AccountPicker;

/**
 * The accounts offered are read from a text file under the working directory, not from the Google
 * accounts on the device.
 */
public class GoogleSignInActivity extends AccountPicker {
    @Override
    protected String accountsFile() {
        return "stubs/google/accounts.txt";
    }

    /** The signed-in account, with an ID token naming it, as the library reads it back ("signInAccount"). */
    @Override
    protected void answer(String email, String firstName, String lastName) {
        Parcel p = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeInt(p, 1, 3);
        SafeParcelWriter.writeString(p, 2, email, false);
        SafeParcelWriter.writeString(p, 3, token("https://accounts.google.com", email, firstName, lastName), false);
        SafeParcelWriter.writeString(p, 4, email, false);
        SafeParcelWriter.writeString(p, 5, firstName + " " + lastName, false);
        SafeParcelWriter.writeLong(p, 8, System.currentTimeMillis() / 1000 + 3600);
        SafeParcelWriter.writeString(p, 9, email, false);
        // The granted scopes are always these three, whatever the app asked for, where Google
        // grants the scopes that were requested.
        SafeParcelWriter.writeTypedList(p, 10, Arrays.asList(new Scope("openid"), new Scope("email"), new Scope("profile")), false);
        SafeParcelWriter.writeString(p, 11, firstName, false);
        SafeParcelWriter.writeString(p, 12, lastName, false);
        SafeParcelWriter.finishObjectHeader(p, header);
        p.setDataPosition(0);
        GoogleSignInAccount account = GoogleSignInAccount.CREATOR.createFromParcel(p);
        p.recycle();

        p = Parcel.obtain();
        header = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeString(p, 4, email, false);
        SafeParcelWriter.writeParcelable(p, 7, account, 0, false);
        SafeParcelWriter.writeString(p, 8, email, false);
        SafeParcelWriter.finishObjectHeader(p, header);
        p.setDataPosition(0);
        SignInAccount signInAccount = SignInAccount.CREATOR.createFromParcel(p);
        p.recycle();
        setResult(RESULT_OK, new Intent().putExtra("signInAccount", signInAccount));
    }
}
