/*
 * Restarts the VPN whenever the tunnel library's kill switch event reports true. init subscribes
 * to that event. Each true value launches a coroutine that checks the user's licences and the
 * network, then asks the state interactor to prepare and start the VPN with a notification. Saved
 * protocol choices are only read and logged here and do not change what is started.
 */
package com.dalderex.dalderex.data.receiver

import android.app.Application
import android.util.Log
import com.privenex.domain.interactors.DebugVpnStateInteractor
import com.privenex.domain.interactors.ExtVpn
import com.privenex.domain.interactors.VpnStateInteractor
import com.privenex.domain.repo.UserPrefRepository
import com.privenex.domain.repo.VpnStateRepository
import com.dalderex.dalderex.createNotification
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase
import com.dalderex.dalderex.domain.usecase.LogOutUserUseCase
import com.dalderex.dalderex.trackers.EventTracker
import com.dalderex.dalderex.ui.screens.dashboard.isNetworkAvailable
import com.dorrotra.sdk.tunnelwraps.lorvenix.VpnStatusNotifier
import com.dorrotra.sdk.tunnelwraps.lorvenix.util.VpnServiceInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class VpnConnectionManager @Inject constructor(
    private val vpn: ExtVpn,
    @Named("rose") private val vpnRose: ExtVpn,
    private val vpnStateInteractor: VpnStateInteractor,
    private val vpnStateRepository: VpnStateRepository,
    private val userPreferencesRepository: UserPrefRepository,
    private val tracker: EventTracker,
    private val debugStateInteractor: DebugVpnStateInteractor,
    private val getUserInfo: GetUserInfoUseCase,
    private val logOutUserUseCase: LogOutUserUseCase,
) {

    fun init(app: Application) {
        // observeForever has no lifecycle owner, so the observer stays registered until it is
        // removed, and nothing here removes it; each init call adds another observer.
        VpnStatusNotifier.killSwitchEvent.observeForever { isActive ->
            if (isActive) {
                restartVpnService(app)
            }
        }
    }

    private fun restartVpnService(app: Application) {
        // The scope is created fresh and is not held anywhere, so nothing in this class can cancel
        // a restart once it is launched.
        CoroutineScope(Dispatchers.IO).launch {
            val userInfo = getUserInfo.invoke()
            // Missing user info counts as having neither licence, which ends the restart below.
            val lorveNixLic = userInfo?.lorveNixEnabled ?: false
            val wgLic = userInfo?.wgEnabled ?: false
            val lorveNixSelected = userPreferencesRepository.isLorveNixSaved()
            val wgSelected = userPreferencesRepository.isWGSaved()

            Log.e("WG_TAG", " start isWG = ${VpnServiceInfoProvider.isWG()}" )
            Timber.tag("licenses").d("licenses: wg,ipr= [$wgLic,$lorveNixLic] selected: wg,ipr= [$wgSelected,$lorveNixSelected] ")

            // Without braces, the first else pairs with if (!lorveNixLic) and the second with if
            // (wgLic). Only the case with no licence at all returns early; every other case just
            // logs and goes on to connect.
            if (wgLic)
                if (!lorveNixLic) {
                    if (!wgSelected) Timber.tag("licenses").d(" selected  WG")

                } else {
                    if (!lorveNixSelected && !wgSelected) Timber.tag("licenses").d(" selected  WG")
                }
            else {
                if (lorveNixLic) {
                    if (!lorveNixSelected) Timber.tag("licenses").d(" selected  IPR")

                } else {
                    Timber.tag("licenses").d(" throw Error")
                    return@launch
                }
            }

            Timber.tag("licenses").d(" go to connect")

            Timber.tag("instance")
                .d("start [${System.currentTimeMillis()}] mainActivity")
            // With no network, the restart is dropped silently and nothing here retries it.
            if (!app.isNetworkAvailable()) return@launch
            // The interactor is prepared before start, and start receives a notification built
            // from the application.
            vpnStateInteractor.prepareStarting()
            vpnStateInteractor.start(createNotification(app))
        }
    }
}
