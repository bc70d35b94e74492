/*
 * Implements ExtApi by forwarding calls to the Wire SDK. The SDK client is built lazily from the
 * app version and context.
 */
package com.privenex.ext.vpn

import android.content.Context

import com.privenex.domain.interactors.ExtApi
import com.dorrotra.sdk.IWireConfigProvider
import com.dorrotra.sdk.WireSdkApi
import com.dorrotra.sdk.repo.PermissionRepository

class ExtApiImpl(wireConfigProvider: IWireConfigProvider, val context: Context) : ExtApi {

    /**
     * Built on first use, so the config provider is queried only once.
     */
    private val delegate by lazy {
        WireSdkApi.provideWireApi(
            appVersion = wireConfigProvider.provideAppVersion(),
            context = context
        )
    }

    override suspend fun logOut(): Result<Boolean> {
        return delegate.api().logout()
    }

    override fun testSetGetArray() {
        return delegate.api().testSetGetArray()
    }

    override fun getInstallationID(): String = delegate.api().getInstallationID()

    /**
     * Makes a new PermissionRepository each call, independent of the SDK delegate.
     */
    override suspend fun requestPerm() {
        PermissionRepository(context).request()
    }
}
