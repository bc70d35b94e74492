// Stand-in for firebase-auth's FirebaseAuth (com.google.firebase:firebase-auth is not served here). Accounts live on
// the device, in a small JSON file in the app's files dir: e-mail/password accounts (password kept as SHA-256) and
// Google accounts found or made from the e-mail in a Google ID token. The signed-in account is kept there too.
// An unknown e-mail is refused with FirebaseAuthInvalidUserException, a wrong password with
// FirebaseAuthInvalidCredentialsException, a taken e-mail with FirebaseAuthException, with Firebase's error codes.
// New e-mail/password accounts are not e-mail-verified (nothing here sends a verification mail); Google ones are.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Each task comes back already complete, succeeded or failed, on the calling thread, unlike
 * Firebase, whose tasks finish later with its servers' answer; accounts here exist only in this
 * device's JSON file.
 */
public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> instances = new HashMap<>();

    private final File file;

    private FirebaseAuth(FirebaseApp app) {
        String name = app.getName().replaceAll("\\W", "");
        file = new File(app.getApplicationContext().getFilesDir(), "firebase-auth-" + name + ".json");
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = instances.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth(app);
            instances.put(app.getName(), auth);
        }
        return auth;
    }

    /**
     * The user is read from the file on every call, and a file that cannot be read or parsed gives
     * null.
     */
    public synchronized FirebaseUser getCurrentUser() {
        try {
            JSONObject data = read();
            JSONObject account = data.getJSONObject("accounts").optJSONObject(data.optString("current"));
            return account == null ? null : new FirebaseUser(account);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return complete(() -> {
            JSONObject data = read();
            JSONObject account = data.getJSONObject("accounts").optJSONObject(key(email));
            if (account == null) {
                throw new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier.");
            }
            if (!hash(password).equals(account.optString("password"))) {
                throw new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password.");
            }
            return signIn(data, account);
        });
    }

    /**
     * No password strength or e-mail format check is made here, unlike Firebase, which refuses
     * weak passwords and malformed addresses.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return complete(() -> {
            JSONObject data = read();
            if (data.getJSONObject("accounts").has(key(email))) {
                throw new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account.");
            }
            JSONObject account = newAccount(data, email, false);
            account.put("password", hash(password));
            account.getJSONArray("providers").put("password");
            return signIn(data, account);
        });
    }

    /** Google credentials only: the account of the token's e-mail, made on first use. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // The token's payload is decoded without checking its signature, whereas Firebase verifies
        // Google ID tokens on its servers.
        return complete(() -> {
            JSONObject claims;
            try {
                claims = new JSONObject(new String(
                        Base64.getUrlDecoder().decode(credential.idToken.split("\\.")[1]), StandardCharsets.UTF_8));
            } catch (RuntimeException | JSONException e) {
                throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                        "The supplied auth credential is malformed.");
            }
            String email = claims.optString("email");
            if (!GoogleAuthProvider.PROVIDER_ID.equals(credential.provider) || email.isEmpty()) {
                throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                        "The supplied auth credential has no e-mail.");
            }
            JSONObject data = read();
            JSONObject account = data.getJSONObject("accounts").optJSONObject(key(email));
            if (account == null) {
                account = newAccount(data, email, true);
                account.putOpt("name", claims.optString("name", null));
                account.putOpt("photo", claims.optString("picture", null));
            }
            JSONArray providers = account.getJSONArray("providers");
            boolean linked = false;
            for (int i = 0; i < providers.length(); i++) {
                linked |= GoogleAuthProvider.PROVIDER_ID.equals(providers.getString(i));
            }
            if (!linked) {
                providers.put(GoogleAuthProvider.PROVIDER_ID);
            }
            account.put("verified", true);
            return signIn(data, account);
        });
    }

    public synchronized void signOut() {
        try {
            JSONObject data = read();
            data.remove("current");
            write(data);
        } catch (IOException | JSONException ignored) {
            // nothing kept, so nobody is signed in
        }
    }

    private synchronized <T> Task<T> complete(Callable<T> work) {
        try {
            return Tasks.forResult(work.call());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    private JSONObject newAccount(JSONObject data, String email, boolean verified) throws JSONException {
        JSONObject account = new JSONObject()
                .put("uid", UUID.randomUUID().toString().replace("-", ""))
                .put("email", key(email))
                .put("verified", verified)
                .put("providers", new JSONArray());
        data.getJSONObject("accounts").put(key(email), account);
        return account;
    }

    private AuthResult signIn(JSONObject data, JSONObject account) throws IOException, JSONException {
        data.put("current", account.getString("email"));
        write(data);
        return new AuthResult(new FirebaseUser(account));
    }

    private JSONObject read() throws IOException, JSONException {
        if (!file.exists()) {
            return new JSONObject().put("accounts", new JSONObject());
        }
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private void write(JSONObject data) throws IOException {
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String hash(String password) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
