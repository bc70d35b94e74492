/*
 * Compares the two entries and returns a mismatch error or Success.
 */
package com.dalderex.dalderex.domain.usecase.validator.password.match

import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.usecase.ValidationResult
import javax.inject.Inject

class ValidateMatchPasswordsImpl @Inject constructor() : ValidateMatchPasswords {
    override operator fun invoke(
        password: String?,
        repeatPassword: String?
    ): ValidationResult {
        // This is plain nullable string equality with no trimming or case folding: two nulls count
        // as a match, while null and "" do not.
        return if (password != repeatPassword) {
            ValidationResult.Error(R.string.password_confirmation_error)
        } else {
            ValidationResult.Success
        }
    }
}
