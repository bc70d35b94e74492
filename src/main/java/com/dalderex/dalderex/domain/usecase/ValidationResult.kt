/*
 * Outcome of an input check for Compose UI: either a single success object or an error that holds
 * a string resource id for its message.
 */
package com.dalderex.dalderex.domain.usecase

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

sealed interface ValidationResult {
    @Immutable
    object Success : ValidationResult

    @Immutable
    data class Error(@StringRes val message: Int) : ValidationResult
}
