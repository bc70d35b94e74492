/*
 * Builds the sign-in or sign-up page URL, adds the device's platform client type and installation
 * ID as query parameters, and logs the URL at debug level.
 */
package com.dalderex.dalderex.domain

import com.privenex.domain.interactors.ExtApi
import com.dorrotra.sdk.repo.DeviceInfoRepository
import javax.inject.Inject
import timber.log.Timber

class DaldeRexKeyCloakUrlProvider @Inject constructor(
    private val deviceInfoRepository: DeviceInfoRepository,
    private val extApi: ExtApi
) : KeyCloakUrlProvider {

    override suspend fun provideUrl(isSignIn: Boolean): String {
        val platformType = deviceInfoRepository.platformClientType()
        val installationId = extApi.getInstallationID()
        // With isSignIn true, platform P and ID I, this yields
        // .../auth/sign-in?platform_type=P&installation_id=I, with both values inserted without
        // URL encoding.
        return ("https://service.example/" +
                "auth/" +
                "${if (isSignIn) SIGN_IN else SIGN_UP}" +
                "?platform_type=${platformType}" +
                "&installation_id=${installationId}")
            .also {
                Timber.d("provideUrl for keycloak => $it")

            }
    }

    companion object {
        private const val SIGN_IN = "sign-in"
        private const val SIGN_UP = "sign-up"
    }
}
