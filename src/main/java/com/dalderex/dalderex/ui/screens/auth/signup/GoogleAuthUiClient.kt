/*
 * Wraps Google One Tap and Firebase Authentication for the sign-in screens. `signIn` asks One Tap
 * for an `IntentSender` that the UI launches. `signInWithIntent` then turns the returned Intent
 * into a Google ID token credential and signs in to the Firebase instance from
 * `firebaseAppService`. Failures come back as `Result.failure` or a `SignInResult` carrying a
 * message, but coroutine cancellation is always rethrown. `getSignedInUser` and `signOut` read and
 * clear the same Firebase session.
 */
package com.dalderex.dalderex.ui.screens.auth.signup

import android.content.Context
import android.content.Intent
import android.content.IntentSender

import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.firebase.auth.GoogleAuthProvider
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.service.FirebaseAppService
import com.dalderex.dalderex.ui.screens.auth.SignInResult
import com.dalderex.dalderex.ui.screens.auth.UserData

import java.util.concurrent.CancellationException

import kotlinx.coroutines.tasks.await

class GoogleAuthUiClient(
    private val context: Context,
    private val oneTapClient: SignInClient,
    private val firebaseAppService: FirebaseAppService
) {

    /**
     * Resolves to the One Tap intent sender; a missing sender gives a fixed failure message, and
     * exceptions are turned into localized text.
     */
    suspend fun signIn(): Result<IntentSender> {
        return try {
            val result = oneTapClient.beginSignIn(buildSignInRequest()).await()
            result?.pendingIntent?.intentSender?.let { intentSender ->
                Result.success(intentSender)
            } ?: Result.failure(Throwable("Google sign-in failed. Check your internet and try again."))
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is CancellationException) throw e
            if (e is ApiException) {
                // Only an `ApiException` carries a status code; other exceptions use the default
                // -1, which matches no listed code and so gives the general message.
                Result.failure(Throwable(getErrorMessageFromStatusCode(e.statusCode, message = e.message)))
            } else {
                Result.failure(Throwable(getErrorMessageFromStatusCode(message = e.message)))
            }
        }
    }

    suspend fun signInWithIntent(intent: Intent): SignInResult {
        // These calls sit outside the `try`, so an exception while reading the intent reaches the
        // caller instead of becoming a `SignInResult`.
        val credential = oneTapClient.getSignInCredentialFromIntent(intent)
        val googleIdToken = credential.googleIdToken
        val googleCredentials = GoogleAuthProvider.getCredential(googleIdToken, null)
        return try {
            val user = firebaseAppService.mainAuthFirebase.signInWithCredential(googleCredentials).await().user
            SignInResult(user, null)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is CancellationException) throw e
            // The user is null on failure, and the exception message, which may itself be null,
            // goes to the UI.
            SignInResult(null, e.message)
        }
    }

    /**
     * Firebase sign-out runs first, so a One Tap sign-out error does not skip it.
     */
    suspend fun signOut() {
        try {
            firebaseAppService.mainAuthFirebase.signOut()
            oneTapClient.signOut().await()
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is CancellationException) throw e
        }
    }

    /**
     * Returns null when Firebase has no current user; the photo URI is converted to a string.
     */
    fun getSignedInUser(): UserData? = firebaseAppService.mainAuthFirebase.currentUser?.run {
        UserData(
            userId = uid,
            username = displayName,
            profilePictureUrl = photoUrl?.toString()
        )
    }

    /**
     * Not filtering by authorized accounts lets One Tap offer any Google account on the device,
     * and the server client id decides which audience the ID token is issued for.
     */
    private fun buildSignInRequest(): BeginSignInRequest {
        return BeginSignInRequest.Builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setFilterByAuthorizedAccounts(false)
                    .setServerClientId(firebaseAppService.oAuthClientId)
                    .build()
            )
            .build()
    }

    private fun getErrorMessageFromStatusCode(statusCode: Int = -1, message: String?): String {
        return when (statusCode) {
            CommonStatusCodes.SIGN_IN_REQUIRED -> context.getString(R.string.sign_in_required)
            CommonStatusCodes.DEVELOPER_ERROR -> context.getString(R.string.developer_error)
            CommonStatusCodes.CANCELED -> provideCanceledMessage(message ?: "")
            CommonStatusCodes.NETWORK_ERROR -> context.getString(R.string.network_error)
            CommonStatusCodes.INTERNAL_ERROR -> context.getString(R.string.internal_error)
            else -> context.getString(R.string.general_error)
        }
    }

    /**
     * Matches case-insensitively; a null message arrives here as "" and so gives the general
     * error.
     */
    private fun provideCanceledMessage(message: String): String {
        return if (message.contains("temporarily blocked", ignoreCase = true)) {
            context.getString(R.string.access_temporarily_blocked)
        } else {
            context.getString(R.string.general_error)
        }
    }
}
