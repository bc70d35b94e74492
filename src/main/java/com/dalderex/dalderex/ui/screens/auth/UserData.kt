/*
 * Holds a signed-in user's id, plus an optional name and picture URL.
 */
package com.dalderex.dalderex.ui.screens.auth

data class UserData(
    val userId: String,
    val username: String?,
    val profilePictureUrl: String?,
)
