// Stand-in for firebase-auth's FirebaseUser (not served here): an account kept by the FirebaseAuth stand-in.
// Its ID token is an unsigned JWT (alg "none") with iss "firebase-stand-in", sub = uid, email, email_verified,
// iat and exp (one hour later), which the backend stand-in reads.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;
    private final String photoUrl;
    private final boolean emailVerified;
    private final List<UserInfo> providerData = new ArrayList<>();

    FirebaseUser(JSONObject account) {
        uid = account.optString("uid");
        email = account.optString("email");
        displayName = account.optString("name", null);
        photoUrl = account.optString("photo", null);
        emailVerified = account.optBoolean("verified");
        JSONArray providers = account.optJSONArray("providers");
        for (int i = 0; i < providers.length(); i++) {
            String provider = providers.optString(i);
            providerData.add(() -> provider);
        }
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public boolean isAnonymous() {
        // Always false in this stub, while Firebase returns true for a user signed in anonymously.
        return false;
    }

    public List<UserInfo> getProviderData() {
        return providerData;
    }

    /** A fresh token each call, so forceRefresh changes nothing. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        try {
            JSONObject claims = new JSONObject()
                    .put("iss", "firebase-stand-in")
                    .put("sub", uid)
                    .put("email", email)
                    .put("email_verified", emailVerified)
                    .put("iat", now)
                    .put("exp", now + 3600);
            // The token has alg none and an empty signature part, unlike a Firebase ID token,
            // which Google signs with RS256.
            return Tasks.forResult(new GetTokenResult(
                    base64Url("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64Url(claims.toString()) + "."));
        } catch (JSONException e) {
            return Tasks.forException(e);
        }
    }

    private static String base64Url(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
