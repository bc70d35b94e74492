/*
 * Pairs an optional method id with info text. Reading the id substitutes a placeholder for null.
 */
package com.dorrotra.sdk.repo

data class AuthMode(private val authMethodId: String?, val info: String) {
    fun authMethodIdMigration(): String = authMethodId ?: "no method id"
}
