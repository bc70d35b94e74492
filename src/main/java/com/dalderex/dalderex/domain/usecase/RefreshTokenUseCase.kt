/*
 * Contract for refreshing the token, reported as a flow of Boolean results.
 */
package com.dalderex.dalderex.domain.usecase

import kotlinx.coroutines.flow.Flow

interface RefreshTokenUseCase {
    suspend operator fun invoke(): Flow<Result<Boolean>>
}
