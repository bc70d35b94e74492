/*
 * Adapts an ExtApi to the CommonAuthRepository contract, but only the Keycloak sign-in and token
 * refresh calls do any work, and every other method throws a Throwable saying it is not supported.
 * Each working call runs one api call inside a callbackFlow, emits a single Result, and then holds
 * the flow open until the collector cancels.
 */
package com.dalderex.dalderex.data.repository

import com.privenex.domain.interactors.ExtApi
import com.dalderex.dalderex.domain.repository.CommonAuthRepository
import com.dalderex.dalderex.domain.repository.LocalUser
import com.dalderex.dalderex.domain.repository.SimpleUser
import com.dalderex.dalderex.ui.screens.auth.signup.SignInResult

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class KeyCloakAuthRepositoryImpl(
    private val api: ExtApi,
) : CommonAuthRepository {

    override suspend fun signUp(email: String, password: String) = throw Throwable("Not supported")

    override suspend fun googleSignUp(signInResult: SignInResult): Flow<Result<LocalUser>> = throw Throwable("Not supported")

    override suspend fun googleSignIn(signInResult: SignInResult) = throw Throwable("Not supported")

    override suspend fun signIn(email: String, password: String) = throw Throwable("Not supported")
    override suspend fun signInKeyCloak(token: String, email: String): Flow<Result<LocalUser>> = callbackFlow {
        val customResult = api.signInKeyCloak(token, email)
        // Result.map ignores the api's success value and builds the user from the token and email
        // passed in, while a failed api result passes through unchanged as a failure.
        val result = customResult.map {
            LocalUser(null, null, SimpleUser(token, email))
        }
        trySend(result)
        // awaitClose keeps the flow open after its one emission, so a collector must cancel or
        // take only the first item to finish.
        awaitClose { }
    }

    override fun isLoggedIn(): Boolean = throw Throwable("Not supported")

    override suspend fun refreshToken(): Flow<Result<Boolean>> = callbackFlow {
        val customResult = api.refreshToken()
        val throwable = customResult.exceptionOrNull()
        if (throwable == null) {
            val refreshed = customResult.getOrThrow()
            // A refresh that succeeds but returns false is still emitted as Result.failure, with
            // an empty Throwable.
            if (refreshed) {
                trySend(Result.success(refreshed))
            } else {
                trySend(Result.failure(Throwable()))
            }
        } else {
            // An api error ends the flow with that exception instead of emitting Result.failure,
            // so the collector sees it as a thrown error.
            close(throwable)
        }
        awaitClose { }
    }

    override suspend fun resetUser(email: String) = throw Throwable("Not supported")

    companion object {
        const val ERROR_403 = 403
    }

}
