/*
 * Turns backend error text codes and exceptions into user-facing strings from app resources.
 * getTextForErrorCode resolves the code through ServerErrors and pairs each recognised value with
 * its own localized message plus the enum's numeric code and text code. Any other code falls back
 * to the general error text plus the raw code. errorFormatterGeneral(Throwable) instead walks up
 * to two levels of causes.
 */
package com.dalderex.dalderex.domain

import android.content.res.Resources
import com.dalderex.dalderex.R
import javax.inject.Inject

class BackendTextErrorMapper @Inject constructor(
    val resources: Resources,
) {

    fun getTextForErrorCode(textCode: String): String {
        // Any value not matched below, including an unrecognised code, takes the else branch. For
        // example, an input abc that getByCode does not map gives the general error text, a line
        // break and "(undefined textCode=abc)".
        return when (val error = ServerErrors.getByCode(textCode)) {
            ServerErrors.INVALID_ARGUMENT -> {
                val text = resources.getString(R.string.error_backend_text_result_invalid_argument)
                errorFormatter(error, text)
            }
            ServerErrors.UNAUTHORIZED -> {
                val text = resources.getString(R.string.error_backend_text_result_unauthorized)
                errorFormatter(error, text)
            }
            ServerErrors.AUTH_FAILED -> {
                val text = resources.getString(R.string.error_backend_text_result_auth_failed)
                errorFormatter(error, text)
            }
            ServerErrors.FORBIDDEN -> {
                val text = resources.getString(R.string.error_backend_text_result_forbidden)
                errorFormatter(error, text)
            }
            ServerErrors.EMAIL_NOT_CONFIRMED -> {
                val text = resources.getString(R.string.error_backend_text_result_email_not_confirmed)
                errorFormatter(error, text)
            }
            ServerErrors.NOT_FOUND -> {
                val text = resources.getString(R.string.error_backend_text_result_not_found)
                errorFormatter(error, text)
            }
            ServerErrors.TOO_LONG -> {
                val text = resources.getString(R.string.error_backend_text_result_too_long)
                errorFormatter(error, text)
            }
            ServerErrors.TOO_EARLY -> {
                val text = resources.getString(R.string.error_backend_text_result_too_early)
                errorFormatter(error, text)
            }
            ServerErrors.TOO_MANY_REQUESTS -> {
                val text = resources.getString(R.string.error_backend_text_result_too_many_requests)
                errorFormatter(error, text)
            }

            ServerErrors.ENTRY_EXISTS -> {
                val text = resources.getString(R.string.error_backend_text_result_entry_exists)
                errorFormatter(error, text)
            }
            ServerErrors.INTERNAL_SERVER_ERROR -> {
                val text = resources.getString(R.string.error_backend_text_result_internal_server_error)
                errorFormatter(error, text)
            }
            ServerErrors.SERVICE_UNAVAILABLE -> {
                val text = resources.getString(R.string.error_backend_text_result_service_unavailable)
                errorFormatter(error, text)
            }
            else -> {
                val text = resources.getString(R.string.general_error)
                errorFormatterGeneral(textCode, text)
            }
        }
    }

    /**
     * Produces the text, a space, a newline and carriage return, and then "(code=… textCode=…)".
     * Both values come from the enum, not from the raw input.
     */
    private fun errorFormatter(error: ServerErrors, text: String) =
        "$text \n\r (code=${error.code} textCode=${error.resultTextCode})"

    private fun errorFormatterGeneral(textCode: String, text: String) =
        "$text \n\r (undefined textCode=${textCode})"

    /**
     * Starts with the error_is label. For the direct cause, and for that cause's own cause, it
     * adds a line with the error_cause label, the cause's toString and its message. Causes deeper
     * than two levels are not shown.
     */
    fun errorFormatterGeneral(throwable: Throwable): String {
        val stringBuilder = StringBuilder().apply {
            append(resources.getString(R.string.error_is))
            throwable.cause?.let { // depth 1
                this.append("\n\r")
                append(resources.getString(R.string.error_cause))
                append(" $it")
                // The first-level message is added only when it is non-null, but the second level
                // always prints its message, so a null one appears as "message= null".
                it.message?.let { message ->
                    append(" message= $message")
                }
                throwable.cause?.cause?.let { // depth 2
                    this.append("\n\r")
                    append(resources.getString(R.string.error_cause))
                    append(" $it")
                    append(" message= ${it.message}")
                }
            }
            //fallback
            if (toString() == resources.getString(R.string.error_is)) {
                append(" ")
                append("$throwable")
            }
        }
        return stringBuilder.toString()
    }
}
