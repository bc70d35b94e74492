/*
 * Holds a required user id, an optional username and an optional picture URL.
 */
package com.dalderex.dalderex.ui.screens.auth.signup

data class UserData(
    val userId: String,
    val username: String?,
    val profilePictureUrl: String?
)
