/*
 * Signs the user out by clearing Firebase auth, the welcome and data-request flags,
 * split-tunneling data, the stored user name, VPN process state and the SDK session, then calls
 * the external API logout.
 */
package com.dalderex.dalderex.domain.usecase

import com.privenex.domain.interactors.ExtApi
import com.privenex.domain.interactors.VpnStateInteractor
import com.privenex.domain.repo.PreferencesRepository
import com.dalderex.dalderex.domain.SdkRequester
import com.dalderex.dalderex.domain.service.FirebaseAppService
import com.dalderex.dalderex.ui.screens.splittunneling.SplitTunnelingRepository

import javax.inject.Inject

class LogOutUserUseCaseImpl @Inject constructor(
    private val firebaseAppService: FirebaseAppService,
    private val preferencesRepository: PreferencesRepository,
    private val extApi: ExtApi,
    private val vpnStateInteractor: VpnStateInteractor,
    private val splitTunnelingRepository: SplitTunnelingRepository,
    private val sdkRequester: SdkRequester,
) : LogOutUserUseCase {


    override suspend fun invoke(): Boolean {
        firebaseAppService.mainAuthFirebase.signOut()
        preferencesRepository.welcomeShown().set(false)
        preferencesRepository.dataRequestShown().set(false)
        splitTunnelingRepository.clearData()
        preferencesRepository.setUserName(null)
        vpnStateInteractor.clearVpnProcess()
        sdkRequester.logOut()
        // Only the external API logout's outcome is returned; none of the earlier clean-up steps
        // feed into it.
        return extApi.logOut().isSuccess
    }
}
