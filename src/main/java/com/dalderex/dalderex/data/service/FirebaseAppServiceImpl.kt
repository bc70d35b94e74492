package com.dalderex.dalderex.data.service

import android.app.Application
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.service.FirebaseAppService
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import javax.inject.Inject

/**
 * The default FirebaseApp, set up from the google_app_id, google_api_key and project_id resources
 * (or taken as it is when already set up); auth and analytics both run on it.
 */
class FirebaseAppServiceImpl @Inject constructor(
    private val application: Application,
) : FirebaseAppService {

    override val mainFirebase: FirebaseApp =
        FirebaseApp.getApps(application).firstOrNull { it.name == FirebaseApp.DEFAULT_APP_NAME }
            ?: FirebaseApp.initializeApp(application, FirebaseOptions.fromResource(application)!!)

    override val mainAuthFirebase: FirebaseAuth = FirebaseAuth.getInstance(mainFirebase)

    override val firebaseForAnalytics: FirebaseApp = mainFirebase

    override val oAuthClientId: String
        get() = application.getString(R.string.default_web_client_id)
}
