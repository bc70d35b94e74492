/*
 * Contract for email-based authentication: sign-in and sign-up with a password, sign-in with a
 * one-time code, and reset by email. Each call suspends and then returns a Flow of Result values.
 */
package com.dalderex.dalderex.domain.repository

import kotlinx.coroutines.flow.Flow

interface CommonAuthRepository {

    suspend fun signIn(email: String, password: String): Flow<Result<LocalUser>>

    suspend fun signUp(email: String, password: String): Flow<Result<LocalUser>>

    suspend fun signInOneTime(email: String, code: String): Flow<Result<LocalUser>>

    suspend fun resetUser(email: String): Flow<Result<Unit>>
}
