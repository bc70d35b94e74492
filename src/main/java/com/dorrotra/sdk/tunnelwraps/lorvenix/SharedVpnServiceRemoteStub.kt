/*
 * Receives IRemoteService binder calls from client processes and hands each one to the owning
 * SharedVpnService. Tunnel control calls (startIPR, stop, forceStopConnecting, getStatistics,
 * getState) go through owner.startOnService. Account, location and store calls launch coroutines
 * in owner.commonScope, so the binder method returns before the answer, which arrives later
 * through the AIDL callback. Several coroutine paths first make sure the Lorvenix SDK is
 * initialized via initLorveNixIfNeed, then catch any Throwable and send it to the client as a
 * RemoteThrowable. State updates reach the client through the CommonStateListener that
 * setStateListener stores in owner.listenerCS.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.util.Log

import com.dorrotra.sdk.VpnState
import com.dorrotra.sdk.aidl.CommonStateListener
import com.dorrotra.sdk.aidl.IRemoteBooleanCallback
import com.dorrotra.sdk.aidl.IRemoteCallback
import com.dorrotra.sdk.aidl.IRemoteCodeCallback
import com.dorrotra.sdk.aidl.IRemoteCustomRequestCallback
import com.dorrotra.sdk.aidl.IRemoteLoginCallback
import com.dorrotra.sdk.aidl.IRemoteService
import com.dorrotra.sdk.aidl.IRemoteStringCallback
import com.dorrotra.sdk.aidl.IRemoteUserInfoCallback
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import com.dorrotra.sdk.api.authorizer.restoreEmail
import com.dorrotra.sdk.api.authorizer.sendOneOffPassword as sendOneOffPasswordHere
import com.dorrotra.sdk.api.authorizer.support
import com.dorrotra.sdk.api.billing_and_licences.PurchaseContextRequestDto
import com.dorrotra.sdk.tunnelwraps.lorvenix.locations as locationsHere
import com.dorrotra.sdk.tunnelwraps.lorvenix.loginAnonymous as loginAnonymousHere
import com.dorrotra.sdk.tunnelwraps.lorvenix.loginFirebase as loginFirebaseHere
import com.dorrotra.sdk.tunnelwraps.lorvenix.loginOneOffPassword as loginOneOffPasswordHere
import com.dorrotra.sdk.tunnelwraps.lorvenix.loginRegistered as loginRegisteredHere
import com.dorrotra.sdk.utils.lorveNixLogInfo

import lorvenix.Lorvenix

import kotlinx.coroutines.launch

/**
 * Keeps no state of its own besides the owner reference. Everything it reads or writes
 * (listenerCS, storageRepository, commonScope, gson, baseContext) lives on the owning service.
 */
class SharedVpnServiceRemoteStub(
    private val owner: SharedVpnService,
) : IRemoteService.Stub() {

    private fun showCurrentServiceNotification() {
    }

    fun notifyBackground(from: String) {
    }

    override fun setStateListener(listener: CommonStateListener) {
        Log.i(
            "remote",
            "setStateListener pid [${Process.myPid()}] thread=>${Thread.currentThread()}"
        )
        // The listener is assigned on the owner inside startOnService, so a later call replaces
        // any earlier listener. startIPR's error path and getState read it from there.
        owner.startOnService { owner.listenerCS = listener }
    }

    override fun startIPR(
        wireConfig: AidlWireConfig,
        bundle: Bundle,
    ) {
        lorveNixLogInfo("startIPR")
        Log.i(
            "remote",
            "startIPR =>\npid [${Process.myPid()}]\nthread=>${Thread.currentThread()}\nwireConfig=${wireConfig}\n"
        )
        // Errors from servStartIPR are not rethrown to the binder caller. Instead they become a
        // VpnState.Error passed through trustChangeState to whatever listener is stored at that
        // moment, which can be null if setStateListener was never called.
        owner.startOnService {
            try {
                owner.servStartIPR(wireConfig, bundle)
            } catch (e: Throwable) {
                trustChangeState(
                    "servStartIPR",
                    "IPR",
                    VpnState.Error(ex = e),
                    e,
                    owner.listenerCS
                )
            }
        }
    }

    override fun stop(fullStop: Boolean) {
        lorveNixLogInfo("stop")
        Log.i("remote", "stop pid [${Process.myPid()}] thread=>${Thread.currentThread()}")
        // fullStop is passed through unchanged; what it changes is decided in servStop.
        owner.startOnService { owner.servStop(fullStop) }
    }

    override fun forceStopConnecting() {
        lorveNixLogInfo("forceStop")
        Log.i("remote", "forceStopConnecting pid [${Process.myPid()}] thread=>${Thread.currentThread()}")
        Log.i("remote", "forceStopConnecting => -_(00)_-")
        owner.startOnService { owner.servForceStopConnecting() }
    }

    /**
     * Unlike the other account calls, logOut does its work directly on the binder thread, with
     * neither startOnService nor a coroutine.
     */
    override fun logOut() {
        lorveNixLogInfo("logOut")
        notifyBackground("logOut")
        Log.i("remote", "logOut pid [${Process.myPid()}] thread=>${Thread.currentThread()}")
        // Stored auth and ads are cleared and startWithLimit is reset before the SDK logout.
        // owner.onStop(true) runs last, after both.
        owner.storageRepository.apply {
            auth = null
            ads = null
            setPref("startWithLimit", false)
        }
        Lorvenix.logout()
        owner.onStop(true)
    }

    override fun getEmail(
        wireConfig: AidlWireConfig,
        callback: IRemoteCallback,
    ) {
        // Returns at once; the e-mail, or the error, reaches the client later through callback
        // from the commonScope coroutine.
        owner.commonScope.launch {
            getEmailCoroutine(wireConfig, callback)
        }
    }

    override fun getAccessToken(
        wireConfig: AidlWireConfig,
        callback: IRemoteCallback,
    ) {
        notifyBackground("getAccessToken")
        owner.commonScope.launch {
            getAccessTokenCoroutine(wireConfig, callback)
        }
    }

    override fun isLoggedIn(wireConfig: AidlWireConfig, callback: IRemoteBooleanCallback) {
        owner.commonScope.launch {
            isLoggedInCoroutine(wireConfig, callback)
        }
    }

    override fun loginAnonymous(
        wireConfig: AidlWireConfig,
        authMethodID: String,
    ) {
        // loginAnonymous and loginRegistered take no callback, so their outcome is never reported
        // back through this call itself.
        owner.startOnService {
            owner.commonScope.launch {
                loginAnonymousCoroutine(wireConfig, authMethodID)
            }
        }
    }

    override fun loginFirebase(
        wireConfig: AidlWireConfig,
        authMethodID: String,
        firebaseToken: String,
        callback: IRemoteLoginCallback,
    ) {
        owner.startOnService {
            owner.commonScope.launch {
                loginFirebaseCoroutine(wireConfig, authMethodID, firebaseToken, callback)
            }
        }
    }

    override fun loginRegistered(
        wireConfig: AidlWireConfig,
        firebaseToken: String?,
    ) {
        owner.startOnService {
            owner.commonScope.launch {
                loginRegisteredCoroutine(wireConfig, firebaseToken)
            }
        }
    }

    override fun sendOneOffPassword(
        wireConfig: AidlWireConfig,
        authMethodID: String,
        email: String,
        callback: IRemoteCodeCallback,
    ) {
        owner.startOnService {
            owner.commonScope.launch {
                sendOneOffPasswordCoroutine(wireConfig, authMethodID, email, callback)
            }
        }
    }

    override fun loginOneOffPassword(
        wireConfig: AidlWireConfig,
        authMethodID: String,
        email: String,
        code: String,
        callback: IRemoteLoginCallback,
    ) {
        owner.startOnService {
            owner.commonScope.launch {
                loginOneOffPasswordCoroutine(wireConfig, authMethodID, email, code, callback)
            }
        }
    }

    override fun initBaseLorvenix(aidlWireConfig: AidlWireConfig?) {
        // A null config makes this a no-op. Otherwise the config is converted on the binder thread
        // before scheduling, and base init then runs unconditionally, without the check that
        // initLorveNixIfNeed makes.
        aidlWireConfig?.let {
            val config = it.toWireConfig()
            owner.startOnService {
                owner.commonScope.launch {
                    initLorveNixBase(owner.baseContext, config, owner.storageRepository)
                }
            }
        }
    }

    /**
     * Unlike initBaseLorvenix, this suspends the caller until any needed init has finished.
     */
    suspend fun initLorveNixIfNeed(aidlWireConfig: AidlWireConfig?) {
        // The config is converted before the check, even when no init follows. toWireConfig is
        // called here on a nullable receiver.
        val wireConfig = aidlWireConfig.toWireConfig()
        // Counts as initialized when the three ids that base init sets are set.
        if (Lorvenix.getClientVersion().isNullOrEmpty()
            || Lorvenix.getProjectId().isNullOrEmpty()
            || Lorvenix.getDeviceId().isNullOrEmpty()
        ) {
            Log.i("lorvenix", "lorvenix-sdk is NOT initialized!")
            lorveNixLogInfo("check init need:[true]:")
            // The secondary flag is cleared before base init, so an init started from here always
            // runs as non-secondary. For example, a set client version and project id but an empty
            // device id still triggers a full init.
            Lorvenix.setIsSecondary(false)
            initLorveNixBase(owner.baseContext, wireConfig, owner.storageRepository)
        } else {
            Log.i("lorvenix", "lorvenix-sdk is initialized!")
            lorveNixLogInfo("check init need[false]:")
        }
    }

    override fun locations(
        wireConfig: AidlWireConfig,
        callback: IRemoteStringCallback,
    ) {
        owner.commonScope.launch {
            locationsCoroutine(wireConfig, callback)
        }
    }

    override fun entitlements(
        wireConfig: AidlWireConfig,
        callback: IRemoteStringCallback,
    ) {
        owner.commonScope.launch {
            entitlementsCoroutine(wireConfig, callback)
        }
    }

    override fun getUserInfo(
        wireConfig: AidlWireConfig,
        callback: IRemoteUserInfoCallback,
    ) {
        Log.i("auth", "getUserInfo service")
        notifyBackground("userInfo")
        owner.commonScope.launch {
            getUserInfoCoroutine(wireConfig, callback)
        }
    }

    // ======= STORE ======= //
    override fun getLicenses(
        aidlWireConfig: AidlWireConfig,
        callback: IRemoteCustomRequestCallback,
    ) {
        // Each store call goes through startOnService first and only then launches its coroutine,
        // so the request starts from inside the service's own scheduling.
        notifyBackground("getLicenses")
        owner.startOnService {
            owner.commonScope.launch {
                getLicensesCoroutine(aidlWireConfig, callback)
            }
        }
    }

    override fun getProducts(
        aidlWireConfig: AidlWireConfig,
        callback: IRemoteCustomRequestCallback,
    ) {
        notifyBackground("getProducts")
        owner.startOnService {
            owner.commonScope.launch {
                getProductsCoroutine(aidlWireConfig, callback)
            }
        }
    }

    override fun support(
        name: String,
        email: String,
        message: String,
        filePaths: List<Uri>,
        aidlWireConfig: AidlWireConfig,
        callback: IRemoteCustomRequestCallback,
    ) {
        notifyBackground("support")
        owner.startOnService {
            owner.commonScope.launch {
                // The arguments are reordered here, with config and file list first and the
                // callback last.
                supportCoroutine(aidlWireConfig, filePaths, name, email, message, callback)
            }
        }
    }

    override fun createPurchaseContext(
        productId: String,
        aidlWireConfig: AidlWireConfig,
        callback: IRemoteCustomRequestCallback,
    ) {
        notifyBackground("createPurchaseContext")
        owner.startOnService {
            owner.commonScope.launch {
                createPurchaseContextCoroutine(aidlWireConfig, productId, callback)
            }
        }
    }

    override fun processPurchase(
        purchase: String,
        signature: String,
        aidlWireConfig: AidlWireConfig,
        callback: IRemoteCustomRequestCallback,
    ) {
        notifyBackground("processPurchase")
        owner.startOnService {
            owner.commonScope.launch {
                // purchase and signature are forwarded as given, with no checks made in this
                // class.
                processPurchaseCoroutine(aidlWireConfig, purchase, signature, callback)
            }
        }
    }

    override fun restoreEmail(
        email: String,
        aidlWireConfig: AidlWireConfig,
        callback: IRemoteCodeCallback,
    ) {
        notifyBackground("restoreEmail")
        owner.startOnService {
            owner.commonScope.launch {
                restoreEmailCoroutine(aidlWireConfig, email, callback)
            }
        }
    }

    override fun getStatistics() {
        owner.startOnService {
            // Returns nothing to the binder caller; whatever servGetStatistics produces is not
            // returned through this method.
            owner.servGetStatistics()
        }
    }

    override fun getState() {
        // When no listener is set, the log shows 0 in place of its hash.
        Log.i(
            "remote",
            "getState:\npid [${Process.myPid()}]\nthread=>${Thread.currentThread()}\nlistenerCS=" +
                    "${owner.listenerCS?.hashCode() ?: 0} "
        )
        owner.startOnService {
            owner.servGetState()
        }
    }

    /**
     * Runs on the binder thread and returns the id of the process hosting this stub, which may
     * differ from the caller's.
     */
    override fun getPid(): Int = Process.myPid()

    // The work of the calls above, in the commonScope. The helpers of the same name elsewhere are
    // reached by their import aliases, as the binder methods here hide them.
    private suspend fun getEmailCoroutine(config: AidlWireConfig, callback: IRemoteCallback) {
        // Init runs before the try, so only the SDK read and the callback are guarded. If
        // onSuccess itself throws, onError is then called with that Throwable.
        initLorveNixIfNeed(config)
        try {
            callback.onSuccess(Lorvenix.email())
        } catch (exc: Throwable) {
            callback.onError(RemoteThrowable(exc))
        }
    }

    private suspend fun getAccessTokenCoroutine(config: AidlWireConfig, callback: IRemoteCallback) {
        // Same shape as getEmailCoroutine, with the access token as the value sent to onSuccess.
        initLorveNixIfNeed(config)
        try {
            callback.onSuccess(Lorvenix.accessToken())
        } catch (exc: Throwable) {
            callback.onError(RemoteThrowable(exc))
        }
    }

    private suspend fun entitlementsCoroutine(config: AidlWireConfig, callback: IRemoteStringCallback) {
        // Same shape again; the entitlements string from the SDK goes to onSuccess unchanged.
        initLorveNixIfNeed(config)
        try {
            callback.onSuccess(Lorvenix.entitlements())
        } catch (exc: Throwable) {
            callback.onError(RemoteThrowable(exc))
        }
    }

    /**
     * IsLoggedInRequest gets this stub, the config, the owner and the callback. How the boolean
     * answer is built is decided by its execute.
     */
    private suspend fun isLoggedInCoroutine(config: AidlWireConfig, callback: IRemoteBooleanCallback) =
        IsLoggedInRequest(this, config, owner, callback).execute()

    private suspend fun loginAnonymousCoroutine(config: AidlWireConfig, authMethodID: String) =
        loginAnonymousHere(config, authMethodID)

    private suspend fun loginFirebaseCoroutine(
        config: AidlWireConfig, authMethodID: String, firebaseToken: String, callback: IRemoteLoginCallback
    ) = loginFirebaseHere(config, authMethodID, firebaseToken, callback)

    /**
     * A null token becomes an empty string before it reaches the loginRegistered helper.
     */
    private suspend fun loginRegisteredCoroutine(config: AidlWireConfig, firebaseToken: String?) =
        loginRegisteredHere(config, firebaseToken.orEmpty())

    private suspend fun sendOneOffPasswordCoroutine(
        config: AidlWireConfig, authMethodID: String, email: String, callback: IRemoteCodeCallback
    ) = sendOneOffPasswordHere(config, authMethodID, email, callback)

    private suspend fun loginOneOffPasswordCoroutine(
        config: AidlWireConfig, authMethodID: String, email: String, code: String, callback: IRemoteLoginCallback
    ) = loginOneOffPasswordHere(config, authMethodID, email, code, callback)

    private suspend fun locationsCoroutine(config: AidlWireConfig, callback: IRemoteStringCallback) =
        locationsHere(config, callback)

    /**
     * Unlike the licence, product and login-state requests, UserInfoRequest is not given the
     * owner.
     */
    private suspend fun getUserInfoCoroutine(config: AidlWireConfig, callback: IRemoteUserInfoCallback) =
        UserInfoRequest(this, config, callback).execute()

    private suspend fun getLicensesCoroutine(config: AidlWireConfig, callback: IRemoteCustomRequestCallback) =
        LicensesRequest(this, config, owner, callback).execute()

    private suspend fun getProductsCoroutine(config: AidlWireConfig, callback: IRemoteCustomRequestCallback) =
        ProductsRequest(this, config, owner, callback).execute()

    /**
     * The member support takes six arguments, so this seven-argument call resolves to the imported
     * authorizer function, not back to the binder method.
     */
    private suspend fun supportCoroutine(
        config: AidlWireConfig, filePaths: List<Uri>, name: String, email: String, message: String,
        callback: IRemoteCustomRequestCallback,
    ) = support(owner, config, filePaths, name, email, message, callback)

    /**
     * The purchase context is made for the signed-in user's e-mail.
     */
    private suspend fun createPurchaseContextCoroutine(
        config: AidlWireConfig, productId: String, callback: IRemoteCustomRequestCallback
    ) {
        // Init happens before the try, so an init failure does not reach the callback here.
        initLorveNixIfNeed(config)
        lorveNixLogInfo("createPurchaseContext")
        try {
            // The DTO is built from productId, the config's project and the SDK e-mail, then
            // serialized by gson. A failure to read the e-mail lands in the catch below.
            val body = owner.gson.toJson(PurchaseContextRequestDto(productId, config.project, Lorvenix.email()))
            // The JSON is sent as the bytes of Kotlin's default UTF-8 encoding in a POST with a
            // null third argument. Whatever generateRequestAndCall returns goes to onSuccess
            // unchanged.
            callback.onSuccess(
                owner.baseContext.generateRequestAndCall(
                    "POST", "/api/client/create-purchase-context", null, body.toByteArray(), wireConfig = config
                )
            )
        } catch (exc: Throwable) {
            callback.onError(RemoteThrowable(exc))
        }
    }

    /**
     * The binder method processPurchase takes four arguments, so this five-argument call resolves
     * to a different processPurchase function.
     */
    private suspend fun processPurchaseCoroutine(
        config: AidlWireConfig, purchase: String, signature: String, callback: IRemoteCustomRequestCallback
    ) = processPurchase(config, purchase, signature, owner, callback)

    /**
     * The member restoreEmail takes three arguments, so this four-argument call resolves to the
     * imported authorizer function rather than recursing into the binder method.
     */
    private suspend fun restoreEmailCoroutine(config: AidlWireConfig, email: String, callback: IRemoteCodeCallback) =
        restoreEmail(owner, config, email, callback)
}
