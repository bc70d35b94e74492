/*
 * Stops the VPN through the interactor with the flag startVpnActions uses.
 */
package com.dalderex.dalderex.ui.screens.dashboard

suspend fun DashboardViewModel.stopVpn() {
    vpnStateInteractor.stop(true)
}
