// Stand-in for firebase-auth's GoogleAuthProvider (not served here): wraps a Google ID token (a JWT whose payload
// carries "email") for FirebaseAuth.signInWithCredential. Access tokens are not used by the stand-in.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken);
    }
}
