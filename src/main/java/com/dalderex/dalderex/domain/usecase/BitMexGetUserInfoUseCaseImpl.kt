package com.dalderex.dalderex.domain.usecase

import com.privenex.domain.entities.UserInfo
import com.privenex.domain.interactors.ExtApi
import javax.inject.Inject

class BitMexGetUserInfoUseCaseImpl @Inject constructor(
    private val extApi: ExtApi
) : GetUserInfoUseCase {

    override suspend operator fun invoke(): UserInfo? {
        // Any failure from userInfo() is swallowed here and becomes a null result rather than an
        // error.
        return extApi.userInfo().getOrNull()?.let { info ->
            // Keeps the first three fields, resets the fourth to null and the fifth to false
            info.copy(info.component1(), info.component2(), info.component3(), null, false)
        }
    }
}
