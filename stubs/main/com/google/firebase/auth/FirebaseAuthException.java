// Stand-in for firebase-auth's FirebaseAuthException (com.google.firebase:firebase-auth is not served here):
// a sign-in error with Firebase's error code, thrown by the FirebaseAuth stand-in.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
