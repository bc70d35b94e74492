/*
 * Routes each account, sign-in, licence, purchase and support call to one of two requesters,
 * chosen once by the isLocalFirst constructor flag: the local requester when it is true, otherwise
 * the remote one. There is no fallback: the requester that is not chosen is never called, so its
 * results and failures are never seen. Only initRemoteLorveNixSdkInstance and logOut ignore the
 * flag. Because the flag is a val, an instance keeps the same routing for its whole lifetime.
 */
package com.dalderex.dalderex.domain

import android.net.Uri
import com.privenex.domain.entities.ExtBackendLicencesData
import com.privenex.domain.entities.ExtBackendProductData
import com.privenex.domain.entities.ExtBackendPurchaseContext
import com.privenex.domain.entities.UserInfo
import com.privenex.domain.interactors.Entitlements2
import com.privenex.domain.interactors.RemoteSdkLorveNixRequester
import com.dorrotra.sdk.aidl.base.AidlLoginResult
import kotlinx.coroutines.flow.Flow

class SdkRequester(
    private val remoteRequester: RemoteSdkLorveNixRequester,
    private val localRequester: SdkLorveNixRequester,
    private val isLocalFirst: Boolean,
) {
    /**
     * Lets callers tell which requester answers the routed calls.
     */
    fun isLocalFirst(): Boolean = isLocalFirst

    /**
     * Always goes to the remote requester, whatever the flag, so the remote SDK is set up even
     * when local calls handle the traffic.
     */
    suspend fun initRemoteLorveNixSdkInstance() {
        remoteRequester.initRemoteLorveNixSdkInstance()
    }

    suspend fun getUserInfo(): UserInfo {
        return if (isLocalFirst) localRequester.getUserInfo() else remoteRequester.getUserInfo()
    }

    suspend fun isSignInRequest(): Boolean {
        return if (isLocalFirst) localRequester.isSignInRequest() else remoteRequester.isSignInRequest()
    }

    /**
     * The branch only picks which Flow is returned, and this method adds no handling of its
     * emissions.
     */
    fun signInFirebase(token: String, authMethodId: String): Flow<Result<AidlLoginResult>> {
        return if (isLocalFirst) localRequester.signInFirebase(token, authMethodId)
        else remoteRequester.signInFirebase(token, authMethodId)
    }

    suspend fun signInOneTime(email: String, code: String, authMethodId: String): Result<AidlLoginResult> {
        return if (isLocalFirst) localRequester.signInOneTime(email, code, authMethodId)
        else remoteRequester.signInOneTime(email, code, authMethodId)
    }

    suspend fun requestCode(email: String, authMethodId: String): Result<Boolean> {
        return if (isLocalFirst) localRequester.requestCode(email, authMethodId)
        else remoteRequester.requestCode(email, authMethodId)
    }

    suspend fun locations(): String {
        return if (isLocalFirst) localRequester.locations() else remoteRequester.locations()
    }

    suspend fun entitlements(): Entitlements2 {
        return if (isLocalFirst) localRequester.entitlements() else remoteRequester.entitlements()
    }

    // Logs out of both requesters, local first
    suspend fun logOut() {
        localRequester.logOut()
        // Runs only after the local logOut returns normally, so if the local call throws, the
        // remote logout is skipped.
        remoteRequester.logOut()
    }

    suspend fun getLicenses(): Result<List<ExtBackendLicencesData>> {
        return if (isLocalFirst) localRequester.getLicenses() else remoteRequester.getLicenses()
    }

    suspend fun restoreEmail(email: String): Result<Boolean> {
        return if (isLocalFirst) localRequester.restoreEmail(email) else remoteRequester.restoreEmail(email)
    }

    suspend fun getProducts(): Result<List<ExtBackendProductData>> {
        return if (isLocalFirst) localRequester.getProducts() else remoteRequester.getProducts()
    }

    suspend fun createPurchaseContext(productId: String): Result<ExtBackendPurchaseContext> {
        return if (isLocalFirst) localRequester.createPurchaseContext(productId) else remoteRequester.createPurchaseContext(productId)
    }

    /**
     * Both strings pass through untouched, and any decoding or signature check happens in the
     * chosen requester.
     */
    suspend fun processPurchase(purchaseJsonBase64: String, signature: String): Result<Any> {
        return if (isLocalFirst) localRequester.processPurchase(purchaseJsonBase64, signature) else remoteRequester.processPurchase(purchaseJsonBase64, signature)
    }

    /**
     * Name, email, message and file Uris are forwarded unchanged, with no validation here.
     */
    suspend fun support(name: String, email: String, message: String, filePaths: List<Uri>): Result<Any> {
        return if (isLocalFirst) localRequester.support(name, email, message, filePaths) else remoteRequester.support(name, email, message, filePaths)
    }

}
