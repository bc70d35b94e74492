/*
 * Checks an email string in two steps and returns Success, or an Error that carries a string
 * resource id.
 */
package com.dalderex.dalderex.domain.usecase.validator.email

import android.util.Patterns
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.usecase.ValidationResult
import javax.inject.Inject

class ValidateEmailImpl @Inject constructor() : ValidateEmail {
    override operator fun invoke(email: String?): ValidationResult =
        if (email.isNullOrBlank()) {
            ValidationResult.Error(R.string.email_empty_error)
        } else {
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                ValidationResult.Success
            } else {
                ValidationResult.Error(R.string.email_invalid_error)
            }
        }
}
