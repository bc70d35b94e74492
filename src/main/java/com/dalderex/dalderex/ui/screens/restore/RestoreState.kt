/*
 * Immutable snapshot of the reset screen: entered email, loading flag and error fields.
 */
package com.dalderex.dalderex.ui.screens.restore

data class RestoreState(
    val email: String = "",
    val emailErrorMessage: Int? = null,
    val isLoading: Boolean = false,
    val resetErrorMessage: String = "",
    val signInFlag: Boolean = false
)
