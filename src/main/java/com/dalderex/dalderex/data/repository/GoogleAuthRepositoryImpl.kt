/*
 * Turns a Google sign-in result into a stream of app users. The Firebase user is exchanged for a
 * Firebase token, that token is exchanged for an SDK login, and the SDK reply becomes a LocalUser.
 * The class inherits getFirebaseToken, the SDK requester and emitAndClose from
 * FirebaseAuthRepositoryImpl and adds one method, googleSignIn, which chains them in that order.
 */
package com.dalderex.dalderex.data.repository

import com.privenex.domain.interactors.Entitlements2
import com.dalderex.dalderex.domain.SdkRequester
import com.dalderex.dalderex.domain.repository.LocalUser
import com.dalderex.dalderex.domain.repository.SimpleUser
import com.dalderex.dalderex.domain.service.FirebaseAppService
import com.dalderex.dalderex.ui.screens.auth.SignInResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch

class GoogleAuthRepositoryImpl(
    firebaseAppService: FirebaseAppService,
    sdkRequester: SdkRequester
) : FirebaseAuthRepositoryImpl(firebaseAppService, sdkRequester) {

    /**
     * Builds a cold callbackFlow, so nothing runs until it is collected, and each collection
     * repeats the whole token and SDK exchange. On success the user is sent once with trySend and
     * the channel is not closed on that path, so the flow stays open until the collector cancels
     * it.
     */
    fun googleSignIn(signInResult: SignInResult): Flow<Result<LocalUser>> =
        callbackFlow {
            if (signInResult.firebaseUser != null) {
                // Every value the token flow emits is handled in turn, so several token results
                // would lead to several SDK sign-ins and several emitted users.
                getFirebaseToken(signInResult.firebaseUser).collect { tokenResult ->
                    val firebaseToken: String? = tokenResult.getOrNull()
                    // Exchange the Firebase token for an SDK login
                    if (tokenResult.isSuccess && firebaseToken != null) {
                        sdkRequester.signInFirebase(
                            firebaseToken,
                            "YOUR_APP_ID"
                        )
                            .catch { e ->
                                emitAndClose(e)
                            }
                            .collect { resultFromSDK ->
                                if (resultFromSDK.isSuccess) {
                                    // The token and email can still be null if the SDK result is a
                                    // success holding a null value, and entitlements are parsed
                                    // from the raw entitlements string the SDK returned.
                                    trySend(
                                        Result.success(
                                            LocalUser(
                                                firebaseUserToken = firebaseToken,
                                                simpleUser = SimpleUser(
                                                    token = resultFromSDK.getOrNull()?.token,
                                                    email = resultFromSDK.getOrNull()?.email,
                                                    entitlements = Entitlements2.parseEntitlements(
                                                        resultFromSDK.getOrNull()?.entitlementsStr
                                                    )
                                                )
                                            )
                                        )
                                    )
                                } else {
                                    // A failed SDK result with no exception still goes through
                                    // emitAndClose, with a generic Throwable in place of the
                                    // missing cause.
                                    emitAndClose(
                                        resultFromSDK.exceptionOrNull()
                                            ?: Throwable("error in signIn")
                                    )
                                }
                            }
                    } else {
                        emitAndClose(
                            tokenResult.exceptionOrNull()
                                ?: Throwable("error in signIn tokenResult")
                        )
                    }
                }
            } else {
                emitAndClose(Throwable("error in signIn firebaseUser==null"))
            }
        // callbackFlow needs the block to suspend here; if the block returned while the channel
        // was still open, the flow would fail with an IllegalStateException.
        awaitClose { }
    }

    companion object {
        const val ERROR_403 = 403
    }
}
