/*
 * Function-style contract that checks a possibly null email and returns a ValidationResult.
 */
package com.dalderex.dalderex.domain.usecase.validator.email

import com.dalderex.dalderex.domain.usecase.ValidationResult

interface ValidateEmail {
    operator fun invoke(email: String?): ValidationResult
}
