/*
 * Models billing failures as a sealed hierarchy, each case carrying an integer code, so callers
 * can match all cases exhaustively with when. No message is passed to Throwable, so the default
 * string holds only the class name.
 */
package com.dalderex.dalderex.domain.repository

sealed class GoogleBillingException(open val code: Int) : Throwable() {
    /**
     * A single shared instance with the fixed code 0.
     */
    object BillingConnectError : GoogleBillingException(0)
    class BillingClientConnectError(override val code: Int) : GoogleBillingException(code) {
        /**
         * Prefixes the default Throwable string with the code, e.g. code=3 then the class name.
         */
        override fun toString(): String {
            return "code=$code ${super.toString()}"
        }
    }

    class BillingClientAcknowledgeError(override val code: Int) : GoogleBillingException(code) {
        override fun toString(): String {
            return "code=$code ${super.toString()}"
        }
    }

    class BillingClientRestoreError(override val code: Int) : GoogleBillingException(code) {
        override fun toString(): String {
            return "code=$code ${super.toString()}"
        }
    }

    class BillingClientUpdateListenerError(
        override val code: Int,
        val currencyCode: String? = null
    ) : GoogleBillingException(code) {
        /**
         * currencyCode defaults to null and then prints as currencyCode=null.
         */
        override fun toString(): String {
            return "code=$code currencyCode=$currencyCode ${super.toString()}"
        }
    }

    class CanceledByUser(override val code: Int, val currencyCode: String? = null) :
        GoogleBillingException(code) {
        override fun toString(): String {
            return "code=$code currencyCode=$currencyCode ${super.toString()}"
        }
    }

    /**
     * Has no toString override, so it prints without its code.
     */
    class ProductDetailsError(override val code: Int) : GoogleBillingException(code)
}
