/*
 * Authenticates against the ExtApi client and wraps each one-shot API result in a callbackFlow of
 * Result values. Sign-up and Google sign-in emit a LocalUser of kind BITMEX_USER without calling
 * the API. Sign-in runs the token sign-in call and maps its success to that same user. API
 * failures close the flow with an exception rather than emitting Result.failure, unwrapping
 * ChainProceedException into a Throwable that carries the server's error where one is known.
 */
package com.dalderex.dalderex.data.repository

import com.privenex.domain.interactors.ExtApi
import com.dalderex.dalderex.domain.repository.CommonAuthRepository
import com.dalderex.dalderex.domain.repository.LocalUser
import com.dalderex.dalderex.domain.repository.SimpleUser
import com.dalderex.dalderex.ui.screens.auth.signup.SignInResult
import com.dorrotra.sdk.api.ChainProceedException
import com.dorrotra.sdk.api.UnauthorizedServerException
import com.dorrotra.sdk.api.WrongRequestException

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

class BitMEXAuthRepositoryImpl(private val api: ExtApi) : CommonAuthRepository {

    override suspend fun signUp(email: String, password: String): Flow<Result<LocalUser>> {
        return callbackFlow {
            // The single success is sent at once, before any collector work, and the flow stays
            // open afterwards until the collector cancels.
            trySend(Result.success(LocalUser(null, SimpleUser.BITMEX_USER)))

            awaitClose()
        }
    }

    override suspend fun googleSignUp(signInResult: SignInResult): Flow<Result<LocalUser>> {
        TODO("Not yet implemented")
    }

    override suspend fun googleSignIn(signInResult: SignInResult): Flow<Result<LocalUser>> {
        return callbackFlow {
            trySend(Result.success(LocalUser(null, SimpleUser.BITMEX_USER)))
            awaitClose()
        }
    }

    override suspend fun signIn(email: String, password: String): Flow<Result<LocalUser>> {
        // A failed sign-in never emits here; it closes the flow, so the collector sees a thrown
        // exception rather than a failed Result.
        return extApiSignIn("")  // Just sends request to authorize
            .map {
                return@map Result.success(LocalUser(null, SimpleUser.BITMEX_USER))
            }
    }

    override suspend fun signInKeyCloak(token: String, email: String): Flow<Result<LocalUser>> {
        throw Throwable("Not supported")
    }

    private suspend fun extApiSignIn(token: String): Flow<Result<Boolean>> {
        return callbackFlow {
            api.signInTokenAuth(token, "YOUR_EXT_API_CLIENT_ID")
                .onSuccess {
                    trySend(Result.success(true))
                }.onFailure { e ->
                    when (e) {
                        is ChainProceedException -> {
                            // ChainProceedException carries the real cause in exc; the known
                            // request and auth errors are re-raised as plain Throwables holding
                            // the server's message, while anything else closes with the wrapper
                            // itself.
                            when (val exc = e.exc) {
                                is WrongRequestException -> close(Throwable(exc.error))
                                is UnauthorizedServerException -> close(Throwable(exc.error?.error))
                                else -> close(e)
                            }
                        }

                        else -> close(e)
                    }

                }
            // awaitClose keeps the producer suspended after the single emission, so the flow does
            // not complete until the collector stops.
            awaitClose()
        }
    }

    private suspend fun extApiRestore(email: String): Flow<Result<Boolean>> {
        return callbackFlow {
            api.restoreEmail(email)
                .onSuccess {
                    trySend(Result.success(true))
                }.onFailure { e ->
                    when (e) {
                        is ChainProceedException -> {
                            // Only WrongRequestException is unwrapped on the restore path.
                            when (e.exc) {
                                is WrongRequestException -> close(Throwable(e.exc.error))
                                else -> close(e)
                            }
                        }

                        else -> close(e)
                    }
                }
            awaitClose()
        }
    }

    override suspend fun refreshToken(): Flow<Result<Boolean>> {
        return callbackFlow {
            api.refreshToken()
                .onSuccess {
                    // A false from the API becomes a failure with no message, so callers must
                    // handle both a failed Result and a thrown exception.
                    if (it) trySend(Result.success(it))
                    else trySend(Result.failure(Throwable()))
                }.onFailure {
                    close(it)
                }

            awaitClose()
        }
    }

    override suspend fun resetUser(email: String): Flow<Result<Unit>> {
        return callbackFlow {
            // collect suspends until the inner flow ends, and an exception that closes
            // extApiRestore propagates out of this block.
            extApiRestore(email)
                .collect { result ->
                    if (result.isSuccess) {
                        trySend(Result.success(Unit))
                    } else {
                        close(result.exceptionOrNull())
                    }
                }
        }
    }

    override fun isLoggedIn(): Boolean {
        // Returns true no matter which sign-in calls ran or failed.
        return true
    }
}
