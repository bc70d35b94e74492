/*
 * Turns email-and-password and one-time-code authentication into flows that each carry one Result.
 * Every Firebase Task or SDK call is wrapped in a callbackFlow that sends a single Result and then
 * closes. Sign-in and sign-up chain three stages in nested collects: Firebase authentication, a
 * forced ID-token refresh, and an exchange of that token through sdkRequester. These stages build
 * a LocalUser from the Firebase token and the server's login token, email and entitlements.
 * Failure branches report through emitAndClose, so the collector receives the first failure, and a
 * later trySend on the closed channel is dropped.
 */
package com.dalderex.dalderex.data.repository

import com.google.firebase.auth.FirebaseUser
import com.privenex.domain.interactors.Entitlements2
import com.dalderex.dalderex.domain.SdkRequester
import com.dalderex.dalderex.domain.repository.CommonAuthRepository
import com.dalderex.dalderex.domain.repository.LocalUser
import com.dalderex.dalderex.domain.repository.SimpleUser
import com.dalderex.dalderex.domain.service.FirebaseAppService
import com.dorrotra.sdk.aidl.base.AidlLoginResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import timber.log.Timber
import kotlinx.coroutines.channels.ProducerScope

/**
 * Holds no mutable state; every public call returns a fresh cold flow, so nothing runs until it is
 * collected, and each collection starts its own Firebase or SDK request.
 */
open class FirebaseAuthRepositoryImpl(
    private val firebaseAppService: FirebaseAppService,
    val sdkRequester: SdkRequester
) : CommonAuthRepository {
    /**
     * Adapts the sign-in Task to a flow that sends one Result: the signed-in user, the task's
     * exception, or a generic RuntimeException when Firebase supplies none.
     */
    private fun firebaseSignIn(email: String, password: String): Flow<Result<FirebaseUser>> = callbackFlow {
        Timber.i("firebaseSignIn")
        val task = firebaseAppService.mainAuthFirebase.signInWithEmailAndPassword(email, password)
        task.addOnCompleteListener { task ->
            Timber.i("OnCompleteListener  task.")

            // A successful task can still lack a user, so a null user goes to the failure branch
            // rather than being sent as a success.
            if (task.isSuccessful) {
                val user = task.result?.user
                if (user != null) {
                    Timber.i("trySend:success")
                    trySend(Result.success(user))
                    Timber.i(":close")
                    // Closing the channel lets awaitClose return, so the collector's flow ends
                    // after this single value.
                    close()
                } else {
                    emitAndClose(task.exception ?: RuntimeException("Sign-In failed"))
                }
            } else {
                emitAndClose(task.exception ?: RuntimeException("Sign-In failed"))
            }
        }
        // Suspends the producer until the listener closes the channel or the collector cancels;
        // without it the block would end before the Task completes.
        awaitClose()
    }

    /**
     * Has the same single-Result contract as firebaseSignIn, but creates a new account instead of
     * signing in to an existing one.
     */
    private fun signUpInFirebase(email: String, password: String): Flow<Result<FirebaseUser>> = callbackFlow {
        val task = firebaseAppService.mainAuthFirebase.createUserWithEmailAndPassword(email, password)
        task.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val user = task.result?.user
                if (user != null) {
                    trySend(Result.success(user))
                    close()
                } else {
                    emitAndClose(task.exception ?: RuntimeException("Sign-up failed"))
                }
            } else {
                emitAndClose(task.exception ?: RuntimeException("Sign-up failed"))
            }
        }

        awaitClose()
    }

    fun getFirebaseToken(user: FirebaseUser): Flow<Result<String>> = callbackFlow {
        Timber.i("getFirebaseToken")
        // Passing true forces Firebase to fetch a fresh ID token from its server rather than reuse
        // a cached one.
        user.getIdToken(true).addOnCompleteListener { task ->
            Timber.i("getFirebaseToken: task.")
            if (task.isSuccessful) {
                val token = task.result.token
                if (!token.isNullOrEmpty()) {
                    Timber.i("trySend: Result.success")
                    trySend(Result.success(token))
                } else {
                    emitAndClose(task.exception ?: RuntimeException("Can't get Firebase User Token"))
                }
            } else {
                emitAndClose(task.exception ?: RuntimeException("Can't get Firebase User Token"))
            }
        }

        awaitClose()
    }

    /**
     * Exchanges a Firebase ID token through the SDK, always under the same fixed profile string;
     * signIn calls sdkRequester.signInFirebase directly with the same arguments.
     */
    private fun extApiSignUp(idToken: String): Flow<Result<AidlLoginResult>> {
        return sdkRequester.signInFirebase(idToken, "<SERVER_PROFILE_TOKEN>")
    }

    /**
     * Calls restoreEmail once on collection and turns its Result into a one-value flow: true on
     * success, otherwise the original exception.
     */
    private fun extApiRestore(email: String): Flow<Result<Boolean>> = callbackFlow {
        val result = sdkRequester.restoreEmail(email)

        val e = result.exceptionOrNull()
        if (e == null) {
            trySend(Result.success(true))
            close()
        } else {
            emitAndClose(e)
        }

        awaitClose()
    }

    /* ======================= Public fun for implements CommonAuthRepository ============================== */

    override suspend fun resetUser(email: String): Flow<Result<Unit>> = callbackFlow {
        // Maps the restore flow's Boolean to Unit and forwards its exception unchanged. Both
        // branches close the channel, which callbackFlow requires when its block returns without
        // awaitClose.
        extApiRestore(email).collect {
            if (it.isSuccess) {
                trySend(Result.success(Unit))
                close()
            } else {
                emitAndClose(it.exceptionOrNull() ?: Throwable("Restore email error"))
            }
        }
    }

    /**
     * Each stage starts inside the previous stage's collect. Example: with a wrong password the
     * first Task fails, firebaseSignIn sends that exception, and this branch forwards it, so the
     * collector gets one failure and the token and SDK stages never start.
     */
    override suspend fun signIn(email: String, password: String): Flow<Result<LocalUser>> = callbackFlow {
        firebaseSignIn(email, password).collect {
            Timber.tag("auth").i("firebaseSignIn.collect result:$it")
            if (it.isFailure) {
                emitAndClose(it.exceptionOrNull() ?: Throwable("error in firebaseSignIn: result not success"))
                // return@collect leaves only this emission's lambda; the channel is already
                // closed, so nothing further is delivered.
                return@collect
            }

            val user = it.getOrNull()
            Timber.i("firebaseSignIn.collect user:$user")
            if (user == null) {
                emitAndClose(it.exceptionOrNull() ?: Throwable("error in firebaseSignIn: result not success or user is null"))
                return@collect
            }
            getFirebaseToken(user).collect { resultToken ->
                val token = resultToken.getOrNull()
                if (resultToken.isFailure || token == null) {
                    emitAndClose(resultToken.exceptionOrNull() ?: Throwable("error in firebaseSignIn: tokenResult not success or user is null"))
                    return@collect
                }
                // catch turns an exception thrown by the SDK flow into a failure Result; failures
                // that the SDK reports as Result values are handled in collect below.
                sdkRequester.signInFirebase(token, "<SERVER_PROFILE_TOKEN>").catch { e ->
                    emitAndClose(e)
                }.collect { resultLogin ->
                    if (resultLogin.isFailure) {
                        emitAndClose(resultLogin.exceptionOrNull() ?: Throwable("error in firebaseSignIn: extApiSignIn not success"))
                        return@collect
                    }
                    // The LocalUser carries both credentials: the Firebase ID token, and the
                    // server token, email and entitlements string from the SDK result.
                    val login = resultLogin.getOrNull()
                    trySend(
                        Result.success(
                            LocalUser(
                                firebaseUserToken = token,
                                simpleUser = SimpleUser(
                                    token = login?.token,
                                    email = login?.email,
                                    entitlements = Entitlements2.parseEntitlements(login?.entitlementsStr)
                                )
                            )
                        )
                    )
                    close()
                }
            }
        }

        // Keeps the producer alive until a nested branch closes the channel or the collector
        // cancels.
        awaitClose()
    }

    /**
     * Bypasses Firebase: the SDK checks the email and code under a fixed method string. On success
     * no login payload is read, so the user gets no Firebase or server token, the entered email
     * and DEFAULT entitlements.
     */
    override suspend fun signInOneTime(email: String, code: String): Flow<Result<LocalUser>> = callbackFlow {
        val result = sdkRequester.signInOneTime(
            email = email,
            code = code,
            authMethodId = "<TRIAL_SERVER_PROFILE_TOKEN>"
        )

        val e = result.exceptionOrNull()
        if (e == null) {
            trySend(
                Result.success(
                    LocalUser(
                        firebaseUserToken = null,
                        simpleUser = SimpleUser(
                            token = null,
                            email = email,
                            entitlements = Entitlements2.DEFAULT
                        )
                    )
                )
            )
            close()
        } else {
            emitAndClose(e)
        }

        awaitClose()
    }

    /**
     * Runs the same three stages as signIn, but starts with account creation and exchanges the
     * token through extApiSignUp. Each lambda tests for success first and falls through to a
     * failure emission at its end.
     */
    override suspend fun signUp(
        email: String,
        password: String
    ): Flow<Result<LocalUser>> = callbackFlow {
        signUpInFirebase(email, password).collect {
            val user = it.getOrNull()
            if (it.isSuccess && user != null) {
                getFirebaseToken(user).collect { resultToken ->
                    val token = resultToken.getOrNull()
                    if (resultToken.isSuccess && token != null) {
                        extApiSignUp(token).collect { resultLogin ->
                            if (resultLogin.isSuccess) {
                                val login = resultLogin.getOrNull()
                                trySend(
                                    Result.success(
                                        LocalUser(
                                            firebaseUserToken = token,
                                            simpleUser = SimpleUser(
                                                token = login?.token,
                                                email = login?.email,
                                                entitlements = Entitlements2.parseEntitlements(login?.entitlementsStr)
                                            )
                                        )
                                    )
                                )
                                close()
                            } else {
                                emitAndClose(resultLogin.exceptionOrNull() ?: Throwable("error in signUp"))
                            }
                        }
                        // Skips the token-failure emission below once the exchange has started;
                        // the exchange's collect reports its own outcome.
                        return@collect
                    }
                    emitAndClose(resultToken.exceptionOrNull() ?: Throwable("error in signUp: tokenResult not success or token is null"))
                }
                // Likewise skips the sign-up failure emission once the token stage has run.
                return@collect
            }
            emitAndClose(it.exceptionOrNull() ?: Throwable("error in signUp: result not success or user is null"))
        }
        awaitClose()
    }
}

/**
 * Sends the failure, then closes the channel. close returns true only for the call that actually
 * closed it and false if it was already closed. A trySend on a closed channel is dropped, so only
 * the first outcome reaches the collector.
 */
fun <T> ProducerScope<Result<T>>.emitAndClose(
    throwable: Throwable
) : Boolean  {
    Timber.i("emitAndClose throwable= ${throwable}")
    trySend(Result.failure(throwable))
    return close()
}
