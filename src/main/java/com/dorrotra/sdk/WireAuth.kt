/*
 * Models the ways a caller can authenticate. Each variant supplies an auth method id and an
 * optional info string: two variants use fixed ids, AuthFirebase uses the literal firebase, and
 * AuthSignUp passes through whatever id it is given.
 */
package com.dorrotra.sdk

sealed class WireAuth {
    object AuthAnonymous : WireAuth() {
        override fun authMethodIdType(): String = "7e4cfc26-da82-4f04-aaa0-00d03f9de58f"
        override fun info(): String? = null
    }

    data class AuthFirebase(val token: String) : WireAuth() {
        override fun authMethodIdType(): String = "firebase"
        override fun info(): String? = token
    }

    data class AuthSignUp(val token: String, val authMethodId: String) : WireAuth() {
        override fun authMethodIdType(): String = authMethodId
        override fun info(): String? = token
    }

    data class AuthOneOff(val code: String, val email: String) : WireAuth() {
        override fun authMethodIdType(): String = "e3e5457b-797d-4017-a9c3-a191903dd2a9"
        override fun info(): String? = code + ":" + email
    }

    abstract fun authMethodIdType(): String
    internal abstract fun info(): String?
}
