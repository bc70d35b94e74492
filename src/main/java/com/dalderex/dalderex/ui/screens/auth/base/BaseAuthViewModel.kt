/*
 * Base for auth view models that funnels every failure into the single abstract onAuthError
 * callback. Coroutine exceptions are turned into user-facing text by FriendlyErrorMapper, while a
 * failed Google sign-in result passes its raw message through.
 */
package com.dalderex.dalderex.ui.screens.auth.base

import androidx.lifecycle.ViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

abstract class BaseAuthViewModel constructor(val friendlyErrorMapper: FriendlyErrorMapper) :
    ViewModel() {
    /**
     * Add this to a launched coroutine's context so an uncaught failure reaches onAuthError
     * instead of crashing; the stack trace is printed after the callback runs.
     */
    protected val exceptionHandler: CoroutineExceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val message = friendlyErrorMapper.getFriendlyMessageFromAuthFlow(exception)
            onAuthError(message)
            exception.printStackTrace()
        }
    }

    abstract fun onAuthError(message: String?)
    /**
     * A successful result does nothing; a failure forwards the exception message unmapped, which
     * may be null.
     */
    fun validateGoogleResult(signInResult: Result<*>) {
        if (signInResult.isFailure) {
            val exception = signInResult.exceptionOrNull()
            onAuthError(exception?.message)
        }
    }
}
