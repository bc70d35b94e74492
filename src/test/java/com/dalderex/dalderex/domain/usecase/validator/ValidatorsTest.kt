/*
 * Checks the email and password-match validators directly, comparing each result with
 * ValidationResult values that carry string resource ids; the test runs under Robolectric.
 */
package com.dalderex.dalderex.domain.usecase.validator

import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.usecase.ValidationResult
import com.dalderex.dalderex.domain.usecase.validator.email.ValidateEmailImpl
import com.dalderex.dalderex.domain.usecase.validator.password.match.ValidateMatchPasswordsImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidatorsTest {
    private val validateEmail = ValidateEmailImpl()
    private val validateMatch = ValidateMatchPasswordsImpl()

    @Test
    fun emailIsRefusedWhenEmptyOrMalformed() {
        // Null and whitespace-only input both give the empty error, while user@, which has text
        // but no domain, gives the invalid error.
        assertEquals(ValidationResult.Error(R.string.email_empty_error), validateEmail(null))
        assertEquals(ValidationResult.Error(R.string.email_empty_error), validateEmail("  "))
        assertEquals(ValidationResult.Error(R.string.email_invalid_error), validateEmail("user@"))
        assertEquals(ValidationResult.Success, validateEmail("user@example.com"))
    }

    @Test
    fun passwordsMustMatch() {
        // Strings that differ only in their last character are refused, so the match has to be
        // exact.
        assertEquals(ValidationResult.Error(R.string.password_confirmation_error), validateMatch("secret123", "secret124"))
        assertEquals(ValidationResult.Success, validateMatch("secret123", "secret123"))
    }
}
