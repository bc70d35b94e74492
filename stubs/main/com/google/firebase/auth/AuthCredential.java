// Stand-in for firebase-auth's AuthCredential (not served here): a credential of another provider, handed to
// FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String idToken;

    AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }
}
