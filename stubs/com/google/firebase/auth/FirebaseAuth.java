// Stand-in for Firebase Auth's FirebaseAuth (Firebase Auth is not served here): accounts kept in memory.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps accounts, reset codes and phone verifications in memory, one set per app name, seeded from
 * accounts.txt, and every call returns an already completed Task, unlike Firebase Auth, whose
 * calls go to its servers and complete later.
 */
public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> instances = new HashMap<>();

    /** Accounts by email, or by provider and token for social sign-in. */
    final Map<String, FirebaseUser> accounts = new HashMap<>();
    /** Password reset codes sent to each email. */
    final Map<String, String> resetCodes = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = instances.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth();
            // Accounts made later are never written back, so they last only as long as the
            // process, unlike Firebase, which keeps them on its servers.
            auth.loadAccounts();
            instances.put(app.getName(), auth);
        }
        return auth;
    }

    /** The email accounts of the data set (accounts.txt beside this file: email and password a line). */
    private void loadAccounts() {
        String name = "com/google/firebase/auth/accounts.txt";
        try (InputStream resource = FirebaseAuth.class.getClassLoader().getResourceAsStream(name);
             InputStream in = resource != null ? resource : new FileInputStream(new File(System.getProperty("user.dir"), "stubs/" + name))) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length < 2 || fields[0].startsWith("#")) continue;
                FirebaseUser user = new FirebaseUser(this, EmailAuthProvider.PROVIDER_ID, fields[0]);
                user.email = fields[0];
                user.password = fields[1];
                accounts.put(fields[0], user);
            }
        } catch (IOException e) {
            throw new IllegalStateException("No sign-in accounts: " + name, e);
        }
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || !email.contains("@")) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        }
        if (password == null || password.length() < 6) {
            return Tasks.forException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more."));
        }
        FirebaseUser user;
        synchronized (accounts) {
            if (accounts.containsKey(email)) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
            }
            user = new FirebaseUser(this, EmailAuthProvider.PROVIDER_ID, email);
            user.email = email;
            user.password = password;
            accounts.put(email, user);
        }
        return signedIn(user);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signInWithCredential(EmailAuthProvider.getCredential(email, password));
    }

    /** An email credential must match an account; a social one makes its account on first use. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            return signInWithPhone((PhoneAuthCredential) credential);
        }
        FirebaseUser user;
        synchronized (accounts) {
            user = accounts.get(credential.accountKey());
            if (credential instanceof EmailAuthCredential) {
                if (user == null) {
                    return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
                }
                if (!user.password.equals(((EmailAuthCredential) credential).password)) {
                    return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid."));
                }
            } else if (user == null) {
                user = new FirebaseUser(this, credential.getProvider(), credential.accountKey());
                if (credential instanceof TokenAuthCredential) {   // the provider's account: its email and name
                    user.email = ((TokenAuthCredential) credential).claim("email");
                    user.displayName = ((TokenAuthCredential) credential).claim("name");
                }
                accounts.put(user.key, user);
            }
        }
        return signedIn(user);
    }

    /** Phone verifications under way: verification id to the number and the code sent to it. */
    final Map<String, String[]> verifications = new HashMap<>();

    /** Sends a new 6-digit code to the number by SMS (the device's SMS service carries it) and keeps it. */
    String sendVerificationCode(String phoneNumber) {
        String code = String.format(java.util.Locale.ROOT, "%06d", new java.security.SecureRandom().nextInt(1_000_000));
        String verificationId = UUID.randomUUID().toString();
        synchronized (accounts) {
            verifications.put(verificationId, new String[]{phoneNumber, code});
        }
        // The code is texted from this device's own SmsManager, unlike Firebase, whose servers
        // send it.
        android.telephony.SmsManager.getDefault().sendTextMessage(phoneNumber, null, code + " is your verification code.", null, null);
        return verificationId;
    }

    /** The code must be the one sent for that verification; the number's account is made on first use. */
    private Task<AuthResult> signInWithPhone(PhoneAuthCredential credential) {
        FirebaseUser user;
        synchronized (accounts) {
            String[] sent = verifications.get(credential.verificationId);
            if (sent == null || !sent[1].equals(credential.smsCode)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", "The SMS verification code used to create the phone auth credential is invalid."));
            }
            verifications.remove(credential.verificationId);
            user = accounts.get(credential.accountKey() + sent[0]);
            if (user == null) {
                user = new FirebaseUser(this, PhoneAuthProvider.PROVIDER_ID, credential.accountKey() + sent[0]);
                user.phoneNumber = sent[0];
                accounts.put(user.key, user);
            }
        }
        return signedIn(user);
    }

    /** No mail leaves the machine: the code is kept for confirmPasswordReset. */
    public Task<Void> sendPasswordResetEmail(String email) {
        synchronized (accounts) {
            if (!accounts.containsKey(email)) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
            }
            resetCodes.put(email, UUID.randomUUID().toString());
        }
        return Tasks.forResult(null);
    }

    public Task<Void> confirmPasswordReset(String code, String newPassword) {
        synchronized (accounts) {
            for (Map.Entry<String, String> entry : resetCodes.entrySet()) {
                if (entry.getValue().equals(code)) {
                    resetCodes.remove(entry.getKey());
                    return accounts.get(entry.getKey()).updatePassword(newPassword);
                }
            }
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_ACTION_CODE", "The action code is invalid."));
    }

    public synchronized void signOut() {
        if (currentUser != null) {
            currentUser.idToken = null;
        }
        currentUser = null;
    }

    private Task<AuthResult> signedIn(final FirebaseUser user) {
        synchronized (this) {
            currentUser = user;
            user.idToken = null;
        }
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }
}
