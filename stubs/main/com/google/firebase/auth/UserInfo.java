// Stand-in for firebase-auth's UserInfo (not served here): one sign-in provider of a user ("password", "google.com").
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
