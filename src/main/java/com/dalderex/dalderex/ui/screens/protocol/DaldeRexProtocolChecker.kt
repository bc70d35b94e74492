package com.dalderex.dalderex.ui.screens.protocol

import com.privenex.domain.entities.UserInfo
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase

import javax.inject.Inject

import timber.log.Timber

class DaldeRexProtocolChecker @Inject constructor(
    private val getUserInfo: GetUserInfoUseCase,
) : ProtocolChecker {

    override suspend fun allProtocolsDisable(): Boolean {
        val protocols = getProtocolsInfo()
        // LorveNix is the only protocol checked, so its flag alone decides the result.
        return if (protocols.rose) {
            Timber.tag("licenses").d("allProtocolsDisable return false")
            false
        } else {
            Timber.tag("licenses").d("allProtocolsDisable return true")
            true
        }
    }

    private suspend fun getProtocolsInfo(): ProtocolsEnabled {
        val userInfo: UserInfo? = getUserInfo()
        // Missing user info leaves LorveNix off, so the check reports all protocols disabled.
        val protocolsInfo = ProtocolsEnabled(
            rose = userInfo?.lorveNixEnabled ?: false,
        )
        Timber.tag("licenses").d(" getProtocolsInfo => $protocolsInfo")
        return protocolsInfo
    }
}
