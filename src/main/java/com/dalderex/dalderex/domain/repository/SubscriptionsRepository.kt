/*
 * Reads the ads flag from the SDK's entitlements and logs each attempt under the "auth" tag.
 */
package com.dalderex.dalderex.domain.repository

import com.dalderex.dalderex.domain.SdkRequester

import timber.log.Timber

class SubscriptionsRepository(private val sdkRequester: SdkRequester,) {



    suspend fun showAdsByFlag(): Boolean {
        return try {
            val entitlements = sdkRequester.entitlements()
            Timber.tag("auth").d("entitlements=$entitlements")
            entitlements.ads
        } catch (e: Throwable) {
            Timber.tag("auth").e("entitlements=>$e")
            // Any thrown error falls back to true, so ads stay shown.
            true
        }
    }


}
