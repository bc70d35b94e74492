/*
 * Contract for signing the user out, with success reported as a Boolean.
 */
package com.dalderex.dalderex.domain.usecase

interface LogOutUserUseCase {
    suspend operator fun invoke(): Boolean
}
