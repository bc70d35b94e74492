/*
 * Contract for a password check returning a ValidationResult; isConfirmation defaults to false.
 */
package com.dalderex.dalderex.domain.usecase.validator.password

import com.dalderex.dalderex.domain.usecase.ValidationResult

interface ValidatePassword {
    operator fun invoke(password: String?, isConfirmation: Boolean = false): ValidationResult
}
