/*
 * Fetches user info from the SDK and, when a non-anonymous Firebase user is signed in, overlays
 * that user's profile picture and whether changing the password is allowed.
 */
package com.dalderex.dalderex.domain.usecase

import com.privenex.domain.entities.UserInfo
import com.dalderex.dalderex.domain.SdkRequester
import com.dalderex.dalderex.domain.service.FirebaseAppService

import javax.inject.Inject

class GetUserInfoUseCaseImpl @Inject constructor(
    private val firebaseAppService: FirebaseAppService,
    private val sdkRequester: SdkRequester,
) : GetUserInfoUseCase {


    override suspend operator fun invoke(): UserInfo? {
        val rpc = sdkRequester.getUserInfo()

        // With no signed-in Firebase user, or an anonymous one, the SDK result is returned
        // unchanged.
        return if (firebaseAppService.mainAuthFirebase.currentUser != null && !firebaseAppService.mainAuthFirebase.currentUser!!.isAnonymous) {
            rpc.copy(
                picture = firebaseAppService.mainAuthFirebase.currentUser?.photoUrl?.toString(),
                isPasswordChangeAllowed = firebaseAppService.mainAuthFirebase.currentUser?.providerData?.firstOrNull {
                    // A linked provider whose ID contains "password" makes the flag true; with no
                    // such provider it is false.
                    it.providerId.contains("password")
                } != null
            )
        } else rpc
    }

}
