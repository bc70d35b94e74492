/*
 * Contract for registering with email and password, called as a function and yielding a flow of
 * non-null user results.
 */
package com.dalderex.dalderex.domain.usecase

import com.dalderex.dalderex.domain.repository.LocalUser
import kotlin.Result
import kotlinx.coroutines.flow.Flow

interface SignUpUseCase {
    suspend operator fun invoke(email: String, password: String): Flow<Result<LocalUser>>
}
