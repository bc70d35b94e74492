/*
 * Hands sign-up straight to the repository and returns its flow as is, with no logging or
 * preference writes, so collecting it and handling failures are left to the caller.
 */
package com.dalderex.dalderex.domain.usecase

import com.dalderex.dalderex.domain.repository.CommonAuthRepository
import com.dalderex.dalderex.domain.repository.LocalUser
import javax.inject.Inject
import kotlin.Result
import kotlinx.coroutines.flow.Flow

class SignUpUseCaseImpl @Inject constructor(
    private val commonAuthRepository: CommonAuthRepository,
) : SignUpUseCase {

    override suspend operator fun invoke(email: String, password: String): Flow<Result<LocalUser>> =
        commonAuthRepository.signUp(email, password)
}
