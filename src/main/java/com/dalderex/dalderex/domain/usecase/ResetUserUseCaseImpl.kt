/*
 * Passes the email straight to the common auth repository's resetUser and returns its flow as is.
 */
package com.dalderex.dalderex.domain.usecase

import com.dalderex.dalderex.domain.repository.CommonAuthRepository

import javax.inject.Inject

class ResetUserUseCaseImpl @Inject constructor(
    private val commonAuthRepository: CommonAuthRepository,
) : ResetUserUseCase {

    override suspend operator fun invoke(email: String) = commonAuthRepository.resetUser(email)
}
