/*
 * Holds a user's account details. Two fields are deprecated, and lorveNixEnabled is superseded by
 * entitlements.
 */
package com.privenex.domain.entities

data class UserInfo(
    val email: String?,
    val access: String,
    @Deprecated("stop using expireAt, useless field")
    val expireAt: Long,
    val picture: String?,
    val isPasswordChangeAllowed: Boolean,
    @Deprecated("stop using lorveNixEnabled here, use entitlements")
    val lorveNixEnabled: Boolean?
) {
    companion object {
        /**
         * Placeholder user with no email or picture and a blank access value. expireAt is set to
         * Long.MAX_VALUE, the largest possible timestamp.
         */
        val EMPTY = UserInfo(
            email = null,
            access = "",
            expireAt = Long.MAX_VALUE,
            picture = null,
            isPasswordChangeAllowed = false,
            lorveNixEnabled = null
        )
    }
}
