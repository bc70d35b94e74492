/*
 * Contract for resetting a user by email, reported as a flow of results.
 */
package com.dalderex.dalderex.domain.usecase

import kotlinx.coroutines.flow.Flow

interface ResetUserUseCase {
    suspend operator fun invoke(email: String): Flow<Result<Unit>>
}
