/*
 * Login always reports success without using the injected API.
 */
package com.privenex.domain.interactors

import javax.inject.Inject

class AuthInteractor @Inject constructor(
    private val api: ExtApi
) {
    suspend fun login(): Result<Unit> {
        return Result.success(Unit)
    }
}
