/*
 * Function-style contract that compares a password with its repeated entry, either of which may be
 * null.
 */
package com.dalderex.dalderex.domain.usecase.validator.password.match

import com.dalderex.dalderex.domain.usecase.ValidationResult

interface ValidateMatchPasswords {
    operator fun invoke(password: String?, repeatPassword: String?): ValidationResult
}
