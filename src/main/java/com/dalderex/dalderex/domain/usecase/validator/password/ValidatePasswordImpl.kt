/*
 * Checks a password, or its confirmation copy, for presence and a minimum length. It returns
 * Success, or an Error whose message is picked by isConfirmation.
 */
package com.dalderex.dalderex.domain.usecase.validator.password

import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.usecase.ValidationResult
import javax.inject.Inject

class ValidatePasswordImpl @Inject constructor() : ValidatePassword {
    override operator fun invoke(
        password: String?,
        isConfirmation: Boolean
    ): ValidationResult =
        if (password.isNullOrBlank()) {
            ValidationResult.Error(
                if (isConfirmation) {
                    R.string.confirmation_password_empty_error
                } else {
                    R.string.password_empty_error
                }
            )
        } else {
            // Length counts every character, spaces included, as long as the string is not all
            // blank: "abc1234" (7) fails and "abc12345" (8) passes.
            if (password.length >= PASSWORD_SIZE) {
                ValidationResult.Success
            } else {
                ValidationResult.Error(
                    if (isConfirmation) {
                        R.string.confirmation_password_short_error
                    } else {
                        R.string.password_too_short_error
                    }
                )
            }
        }

    companion object {
        private const val PASSWORD_SIZE = 8
    }
}
