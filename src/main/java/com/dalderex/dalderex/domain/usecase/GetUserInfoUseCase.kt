/*
 * Contract for loading the current user's info, which may be null.
 */
package com.dalderex.dalderex.domain.usecase

import com.privenex.domain.entities.UserInfo

interface GetUserInfoUseCase {

    suspend operator fun invoke(): UserInfo?
}
