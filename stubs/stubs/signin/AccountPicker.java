// Stand-in for a sign-in service's account chooser (Google, Facebook): lists the accounts of its data file; a tap answers with one.
package stubs.signin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.UUID;

public abstract class AccountPicker extends Activity {
    /** The accounts file under stubs/: one account a line, email, first name and last name. */
    protected abstract String accountsFile();

    /** Hands the chosen account back to the caller. */
    protected abstract void answer(String email, String firstName, String lastName);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        try {
            for (String line : Files.readAllLines(new File(System.getProperty("user.dir"), "stubs/" + accountsFile()).toPath(), StandardCharsets.UTF_8)) {
                String[] f = line.trim().split("\\s+");
                if (f.length < 3 || f[0].startsWith("#")) continue;
                TextView row = new TextView(this);
                row.setText(f[1] + " " + f[2] + "\n" + f[0]);
                row.setPadding(32, 32, 32, 32);
                row.setOnClickListener(v -> {
                    answer(f[0], f[1], f[2]);
                    finish();
                });
                list.addView(row);
            }
        } catch (IOException e) {
            throw new IllegalStateException("No accounts: " + accountsFile(), e);
        }
        setContentView(list);
    }

    /** An unsigned token naming the account (a JWT's header.payload., base64url JSON) where the service would sign one. */
    protected static String token(String issuer, String email, String firstName, String lastName) {
        long now = System.currentTimeMillis() / 1000;
        String claims = "{\"iss\":\"" + issuer + "\",\"sub\":\"" + email + "\",\"email\":\"" + email + "\",\"name\":\"" + firstName + " " + lastName
                + "\",\"given_name\":\"" + firstName + "\",\"family_name\":\"" + lastName + "\",\"iat\":" + now + ",\"exp\":" + (now + 3600)
                + ",\"jti\":\"" + UUID.randomUUID() + "\"}";
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
    }
}
