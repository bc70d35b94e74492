/*
 * Classifies auth-flow exceptions in two passes. First it looks at the exception type, its cause,
 * or the cause inside an IOException, and produces marker text. Then it matches that text by
 * case-insensitive substring to a string resource read from the Application.
 * getFriendlyMessageFromAuthFlow returns the message and hands unknown text to
 * BackendTextErrorMapper, while isEmailNotConfirmed repeats the type pass but only answers whether
 * the text signals an unconfirmed email. Firebase exceptions skip the text pass, and
 * WrongRequestException text is built by mapWrongRequest before it enters that pass.
 */
package com.dalderex.dalderex.ui.screens.auth.base

import android.app.Application
import android.util.Log
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.BackendTextErrorMapper
import com.dorrotra.sdk.api.WrongRequestException
import com.dorrotra.sdk.api.authorizer.AuthorizerException.EmailNotConfirmedAuthException_403
import com.dorrotra.sdk.api.authorizer.AuthorizerException.EmailNotFoundException_404
import com.dorrotra.sdk.api.authorizer.AuthorizerException.NoPoviderForRestore_400
import com.dorrotra.sdk.api.authorizer.AuthorizerException.RestoreLinkNotImplemented_501
import java.io.IOException
import javax.inject.Inject

class FriendlyErrorMapper @Inject constructor(
    private val application: Application,
    private val backendTextErrorMapper: BackendTextErrorMapper
) {

    // True when the error means the user's email has not been confirmed yet.
    fun isEmailNotConfirmed(exc: Throwable?): Boolean {
        val defaultText = ""
        Log.e("restoreEmail", "getFriendlyMessageFromAuthFlow =" + exc)
        var text: String? = defaultText
        // Cause checks come before type checks, so an exception wrapping a 404 or a restore error
        // gets a marker that holds neither confirmation phrase and ends in false.
        if (exc?.cause is EmailNotFoundException_404)
            text = "EMAIL_NOT_FOUND"
        else if (exc?.cause is NoPoviderForRestore_400 || exc?.cause is RestoreLinkNotImplemented_501)
            text = "NO_USER_IN_FIREBASE_SYSTEM_GO_ONE_OFF"
        else if (exc is IOException) {
            val cause = exc.cause
            if (cause is EmailNotFoundException_404)
                return false
            else if (cause is NoPoviderForRestore_400)
                return false
            else if (cause is RestoreLinkNotImplemented_501)
                return false
            else if (cause is EmailNotConfirmedAuthException_403)
                return true
            else if (cause is WrongRequestException) {
                return false
            } else if (cause is FirebaseAuthException) {
                return  false
            } else text = exc.message ?: defaultText
        } else if (exc is EmailNotFoundException_404)
            return false
        else if (exc is WrongRequestException) {
            return false
        } else if (exc is FirebaseAuthException) {
            return false
        } else {
            text = exc?.message ?: defaultText
        }
        // Every assignment above uses a literal or an elvis fallback, so text is non-null here;
        // the check gives the smart cast to String.
        require(text != null)
        // Matching ignores case, so "EMAIL IS NOT VERIFIED" also returns true.
        if(text.contains("Email not confirmed", true))
            return true
        else if(text.contains("email is not verified", true))
            return true
        else return false
    }
    /**
     * Builds marker text in the same order as isEmailNotConfirmed, then maps it to a localized
     * message.
     */
    fun getFriendlyMessageFromAuthFlow(exc: Throwable?): String {
        val defaultText = ""
        Log.e("restoreEmail", "getFriendlyMessageFromAuthFlow =" + exc)
        var text: String? = defaultText
        if (exc?.cause is EmailNotFoundException_404)
            text = "EMAIL_NOT_FOUND"
        else if (exc?.cause is NoPoviderForRestore_400 || exc?.cause is RestoreLinkNotImplemented_501)
            text = "NO_USER_IN_FIREBASE_SYSTEM_GO_ONE_OFF"
        else if (exc is IOException) {
            val cause = exc.cause
            if (cause is EmailNotFoundException_404)
                text = "EMAIL_NOT_FOUND"
            else if (cause is NoPoviderForRestore_400)
                text = "NO_USER_IN_FIREBASE_SYSTEM_GO_ONE_OFF"
            else if (cause is RestoreLinkNotImplemented_501)
                text = "NO_USER_IN_FIREBASE_SYSTEM_GO_ONE_OFF"
            else if (cause is WrongRequestException) {
                // The mapped text is not returned directly; it still goes through the substring
                // checks below.
                text = mapWrongRequest(cause)
            } else if (cause is FirebaseAuthException) {
                // Firebase errors return straight away, without the substring pass.
                return firebaseAuthExcToText(cause)
            }
            else text = exc.message ?: defaultText
        } else if (exc is EmailNotFoundException_404)
            text = "EMAIL_NOT_FOUND"
        else if (exc is WrongRequestException) {
            text = mapWrongRequest(exc)
        } else if (exc is FirebaseAuthException) {
            return firebaseAuthExcToText(exc)
        } else {
            text = exc?.message ?: defaultText
        }
        require(text != null)
        // The first contains() hit wins, so branch order decides the result. For example,
        // "WEAK_PASSWORD: password is invalid" yields invalid_password, because that check comes
        // before the WEAK_PASSWORD one.
        if (text.contains("EMAIL_NOT_FOUND",true))
            return application.getString(R.string.email_not_found)
        else if (text.contains("EMAIL_NOT_CONFIRMED",true))
            return application.getString(R.string.email_not_confirmed)
        else if(text.contains("Email not confirmed",true))
            return application.getString(R.string.email_not_confirmed)
        else if(text.contains("email is not verified",true))
            return application.getString(R.string.email_not_confirmed)
        else if (text.contains("INVALID_LOGIN_CREDENTIALS",true))
            return application.getString(R.string.invalid_login_credentials)
        else if (text.contains("INVALID_PASSWORD",true))
            return application.getString(R.string.invalid_password)
        else if (text.contains("USER_DISABLED",true))
            return application.getString(R.string.user_disabled)
        else if (text.contains("TOO_MANY_ATTEMPTS_TRY_LATER",true))
            return application.getString(R.string.too_many_attempts_try_later)
        else if (text.contains("password is invalid",true))
            return application.getString(R.string.invalid_password)
        else if (text.contains("We have blocked",true))
            return application.getString(R.string.too_many_attempts_try_later)
        else if (text.contains("NETWORK_ERROR",true))
            return application.getString(R.string.network_error)
        else if (text.contains("EMAIL_ALREADY_IN_USE",true))
            return application.getString(R.string.email_already_in_use)
        else if (text.contains("already in use",true))
            return application.getString(R.string.email_already_in_use)
        else if (text.contains("already registered",true))
            return application.getString(R.string.email_already_in_use)
        else if (text.contains("OPERATION_NOT_ALLOWED",true))
            return application.getString(R.string.operation_not_allowed)
        else if (text.contains("WEAK_PASSWORD",true))
            return application.getString(R.string.weak_password)
        else if(text.contains("unauthorized",true))
           return application.getString(R.string.email_not_found)
        else if(text.contains("entitlements",true))
            return application.getString(R.string.general_error)
        else if(text.contains("Check failed",true))
            return application.getString(R.string.one_off_code_is_wrong)
        else if(text.contains("FORBIDDEN",true))
            return application.getString(R.string.error_forbidden)
        else if(text.contains("NO_USER_IN_FIREBASE_SYSTEM_GO_ONE_OFF",true))
            return application.getString(R.string.error_restore_no_provider)
        else return backendTextErrorMapper.getTextForErrorCode(text)
    }

    /**
     * An invalid user maps to email_not_found and invalid credentials map to invalid_password. Any
     * other Firebase exception comes back as raw text prefixed "FException ->", not as a localized
     * string.
     */
    private fun firebaseAuthExcToText(exc: FirebaseAuthException): String {
        if (exc is FirebaseAuthInvalidUserException) {
            return application.getString(R.string.email_not_found)
        }

        // This is built before the credentials check but is only used on the final fallback path;
        // if the message is null, the exception's own toString is used instead.
        val excMsg = exc.message?.let { "FException ->$it" }
        if (exc is FirebaseAuthInvalidCredentialsException)
            return application.getString(R.string.invalid_password)
        return excMsg ?: "FException -> $exc"
    }

    /**
     * A 401 becomes the "Check failed" marker, which later shows one_off_code_is_wrong; any other
     * code passes on the request's result text.
     */
    private fun mapWrongRequest(exc: WrongRequestException): String {
        if (exc.code == 401) {
            return "Check failed"
        }
        return exc.result
    }
}
