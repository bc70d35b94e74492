package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.RemoteException
import android.util.Log

import com.google.gson.Gson
import com.dorrotra.sdk.AppsList
import com.dorrotra.sdk.SdkConsts
import com.dorrotra.sdk.SessionConfig
import com.dorrotra.sdk.VpnState
import com.dorrotra.sdk.WireSdkGlobal
import com.dorrotra.sdk.aidl.CommonStateListener
import com.dorrotra.sdk.aidl.StateListener
import com.dorrotra.sdk.aidl.base.AidlStatistics
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.aidl.base.CodeOfState
import com.dorrotra.sdk.external.VpnStatistics
import com.dorrotra.sdk.repo.StorageRepository
import com.dorrotra.sdk.uc.ConnectionRoseUseCaseImpl
import com.dorrotra.sdk.uc.DisconnectUseCaseRoseImpl

import lorvenix.Lorvenix

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The VPN service, in the VPN process. The UI binds it with VPN_SERVICE_ACTON and talks to
 * SharedVpnServiceRemoteStub; the START/STOP/SEND_EVENT commands go to LorveNixVPNService, which
 * runs the tunnel, and its states go back to the UI's listener (listenerCS).
 */
class SharedVpnService : VpnService() {

    companion object {
        const val VPN_SERVICE_ACTON = "com.dorrotra.sdk.aidl.IRemoteService"
        const val FORCE_STOP_CONNECTION_VPN_ACTION = "tech.httptoolkit.android.FORCE_STOP_CONNECTION_VPN_ACTION"
        private const val PROTOCOL = "IPR"

        val verValLorveNix: String get() = Lorvenix.version()
    }

    val commonScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e -> Log.e("remote", "service job failed: $e") }
    )
    val gson = Gson()
    val storageRepository by lazy { StorageRepository(baseContext) }
    val fileReader by lazy { CustomFileReader(baseContext) }
    var listenerCS: CommonStateListener? = null

    private val lorveNix = LorveNixVPNService()
    private val remoteStub by lazy { SharedVpnServiceRemoteStub(this) }
    private val handler by lazy { Handler(mainLooper) }
    private var virtualLocation = ""
    @Volatile private var apps: AppsList = AppsList.Empty
    private var stoppedByLimit = false
    private val stopByLimit = Runnable {
        stoppedByLimit = true
        onStop(true)
    }

    override fun onCreate() {
        super.onCreate()
        WireSdkGlobal.register(LorveNixStateRepository())
        lorveNix.setServiceListener(object : StateListener.Stub() {
            override fun onChangeState(state: Int) {
                trustChangeState(LorveNixVPNService.TAG, PROTOCOL, stateOf(state), null, listenerCS)
                if (state == VpnState.IDLE.code && stoppedByLimit) {
                    stoppedByLimit = false
                    NotificationKeeper.showNotificationWithLimitStop(this@SharedVpnService)
                }
            }
        })
        lorveNix.onServiceCreate(this)
        // The engine of this process keeps its session through LorveNixVPNService's storage.
        Lorvenix.setOSInterface(lorveNix)
    }

    override fun onBind(intent: Intent?): IBinder? =
        if (intent?.action == SERVICE_INTERFACE) super.onBind(intent) else remoteStub

    /**
     * FORCE_STOP stops like STOP. A START may carry a time limit, after which the tunnel stops.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val command = if (intent?.action == FORCE_STOP_CONNECTION_VPN_ACTION) {
            Intent(intent).setAction(LorveNixVPNService.STOP_VPN_ACTION)
        } else intent
        val action = command?.action
        if (action == LorveNixVPNService.START_VPN_ACTION || action == LorveNixVPNService.STOP_VPN_ACTION) {
            handler.removeCallbacks(stopByLimit)
        }
        val result = lorveNix.onServiceStartCommand(this, command, flags, startId, isKillSwitchEnabled(), ownAppId())
        val limit = command?.getLongExtra(SdkConsts.CONNECTION_TIME_LIMIT_KEY, 0L) ?: 0L
        if (action == LorveNixVPNService.START_VPN_ACTION && limit > 0L) {
            NotificationKeeper.showNotificationWithLimitStart(this, isKillSwitchEnabled(), System.currentTimeMillis(), limit)
            handler.postDelayed(stopByLimit, limit)
        }
        return result
    }

    override fun onDestroy() {
        handler.removeCallbacks(stopByLimit)
        lorveNix.onServiceDestroy(this)
        commonScope.cancel()
        super.onDestroy()
    }

    /**
     * Runs the block on the service's main thread, after the work already posted there.
     */
    fun startOnService(block: () -> Unit) {
        handler.post(block)
    }

    /**
     * A Builder with the last start's apps: only these use the VPN (Allowed), or all but these (Denied).
     * A package that the device no longer has is left out.
     */
    fun getNewBuilder(): Builder = Builder().also { builder ->
        val chosen = apps
        val packages = (chosen as? AppsList.Allowed)?.packages ?: (chosen as? AppsList.Denied)?.packages.orEmpty()
        for (app in packages) try {
            if (chosen is AppsList.Allowed) builder.addAllowedApplication(app) else builder.addDisallowedApplication(app)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.i("remote", "split tunneling: $app is not on the device")
        }
    }

    /** A Builder takes allowed or disallowed apps, not both: with allowed ones, the app's own isn't disallowed. */
    private fun ownAppId(): String? = packageName.takeUnless { apps is AppsList.Allowed }

    /**
     * The licence check (entitlements) comes first; only then is the tunnel started, with the
     * config's backends. A refusal reaches the listener as an error.
     */
    fun servStartIPR(wireConfig: AidlWireConfig, bundle: Bundle) {
        virtualLocation = bundle.getString(SdkConsts.VIRTUAL_LOCATION) ?: ""
        val apps = bundle.getStringArrayList(SdkConsts.ALLOWED_APPS)?.let { AppsList.Allowed(it) }
            ?: bundle.getStringArrayList(SdkConsts.DISALLOWED_APPS)?.let { AppsList.Denied(it) }
            ?: AppsList.Empty
        this.apps = apps
        val session = SessionConfig(virtualLocation, bundle.getString(SdkConsts.DIRECT_LOCATION_DOMAIN) ?: "", apps)
        val limit = bundle.getLong(SdkConsts.CONNECTION_TIME_LIMIT_KEY, 0L)
        commonScope.launch {
            try {
                ConnectionRoseUseCaseImpl(this@SharedVpnService).connect(session).getOrThrow()
                storageRepository.setPref("startWithLimit", limit > 0L)
                startService(
                    Intent(this@SharedVpnService, SharedVpnService::class.java)
                        .setAction(LorveNixVPNService.START_VPN_ACTION)
                        .putStringArrayListExtra(LorveNixVPNService.EXTRAS_URLS_STRING, ArrayList(wireConfig.urls))
                        .putExtra(LorveNixVPNService.EXTRAS_INSTALLATION_ID, storageRepository.getLorveNixBaseData().installationId)
                        .putExtra(SdkConsts.CONNECTION_TIME_LIMIT_KEY, limit)
                )
            } catch (e: Throwable) {
                trustChangeState("servStartIPR", PROTOCOL, VpnState.Error(ex = e), e, listenerCS)
            }
        }
    }

    fun servStop(fullStop: Boolean) {
        commonScope.launch { DisconnectUseCaseRoseImpl(this@SharedVpnService).stop(true, fullStop) }
    }

    fun servForceStopConnecting() {
        commonScope.launch { ConnectionRoseUseCaseImpl(this@SharedVpnService).forceStopConnection() }
    }

    /**
     * Stops the tunnel and the service at once, on the calling thread.
     */
    fun onStop(fullStop: Boolean) {
        Log.i("remote", "onStop fullStop=$fullStop")
        handler.removeCallbacks(stopByLimit)
        lorveNix.onServiceStartCommand(
            this, Intent(LorveNixVPNService.STOP_VPN_ACTION), 0, 0, isKillSwitchEnabled(), ownAppId()
        )
    }

    fun servGetState() {
        trustChangeState("servGetState", PROTOCOL, stateOf(lorveNix.getState()), null, listenerCS)
    }

    /**
     * Has LorveNixVPNService take a fresh reading of the tunnel's counters and sends it on.
     */
    fun servGetStatistics() {
        lorveNix.onServiceStartCommand(
            this,
            Intent(LorveNixVPNService.SEND_EVENT).putExtra(LorveNixVPNService.EXTRAS_EVENT_CODE, EventToLorveNix.GET_STATISTIC.code),
            0, 0, isKillSwitchEnabled(), ownAppId()
        )
        val stats = gson.fromJson(lorveNix.getStatistics(), VpnStatistics::class.java).roseStatistics ?: return
        try {
            listenerCS?.onChangeStatistics(
                AidlStatistics(stats.startConnectTimeMs, "", virtualLocation, PROTOCOL, stats.rx, stats.tx)
            )
        } catch (e: RemoteException) {
            Log.i("remote", "statistics not delivered: $e")
        }
    }

    private fun isKillSwitchEnabled(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isLockdownEnabled

    private fun stateOf(code: Int): VpnState = when (code) {
        VpnState.CONNECTING.code -> VpnState.CONNECTING
        VpnState.CONNECTED.code -> VpnState.CONNECTED
        VpnState.IDLE.code -> VpnState.IDLE
        else -> VpnState.Error(stCode = code, ex = lorveNix.lastError ?: IllegalStateException("LorveNix state $code"))
    }
}

/**
 * Hands a state to the UI's listener. A listener whose process is gone is skipped: the UI asks for
 * the state again (getState) when it binds anew.
 */
fun trustChangeState(from: String, protocol: String, state: VpnState, exc: Throwable?, listener: CommonStateListener?) {
    try {
        listener?.onChangeState(CodeOfState(from, protocol, state.code, exc ?: (state as? VpnState.Error)?.ex))
    } catch (e: RemoteException) {
        Log.i("remote", "state $state from $from not delivered: $e")
    }
}
