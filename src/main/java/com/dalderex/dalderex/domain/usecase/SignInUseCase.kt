/*
 * Contract for email-and-password sign-in that returns a flow of results whose user may be null.
 */
package com.dalderex.dalderex.domain.usecase

import com.dalderex.dalderex.domain.repository.LocalUser
import kotlin.Result
import kotlinx.coroutines.flow.Flow

interface SignInUseCase {
    suspend fun signIn(email: String, password: String): Flow<Result<LocalUser?>>
}
