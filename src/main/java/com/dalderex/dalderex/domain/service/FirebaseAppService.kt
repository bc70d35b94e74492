/*
 * Exposes the Firebase auth instance, a main and an analytics Firebase app, and an OAuth client
 * ID.
 */
package com.dalderex.dalderex.domain.service

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

interface FirebaseAppService {
    val mainAuthFirebase: FirebaseAuth

    val mainFirebase: FirebaseApp

    val firebaseForAnalytics: FirebaseApp

    val oAuthClientId: String
}
