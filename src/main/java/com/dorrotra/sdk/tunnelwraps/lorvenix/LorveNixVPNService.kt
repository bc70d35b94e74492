/*
 * Runs a lorvenix tunnel inside an Android VpnService. A start command reads server URLs, tokens
 * and a notification from the intent, and a main-thread runnable then builds the TUN interface and
 * hands its descriptor to the engine. The engine calls back through log, protect, the storage
 * methods and stateChanged. Failures other than auth are retried after 300 ms, at most three times
 * in a row, before an error state is published. Every state change goes through setState.
 * onServiceCreate must run before a start command, because it supplies the VpnService, the state
 * repository and the reconnect hook.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.Settings
import android.util.Log

import com.google.gson.Gson
import com.dorrotra.sdk.VpnState
import com.dorrotra.sdk.WireSdkGlobal
import com.dorrotra.sdk.aidl.StateListener
import com.dorrotra.sdk.common.KillSwitchNotificationBuilder
import com.dorrotra.sdk.external.RoseStatistics
import com.dorrotra.sdk.external.VpnStatistics
import com.dorrotra.sdk.tunnelwraps.lorvenix.util.IntentExtrasUtil
import com.dorrotra.sdk.tunnelwraps.lorvenix.util.VpnServiceInfoProvider

import lorvenix.Callbacks
import lorvenix.Instance
import lorvenix.Lorvenix

/**
 * Bridges the Android VPN service and the lorvenix library. The library reports logs, socket
 * protection and state changes back through the Callbacks methods.
 */
class LorveNixVPNService : Callbacks {

    companion object {
        const val TAG = "LorveNixVPNService"

        // Commands:
        const val START_VPN_ACTION = "tech.httptoolkit.android.START_VPN_ACTION"
        const val STOP_VPN_ACTION = "tech.httptoolkit.android.STOP_VPN_ACTION"
        const val SEND_EVENT = "tech.httptoolkit.android.SEND_EVENT"
        const val NOTIFICATION_ID = 45456
        const val NOTIFICATION_CHANNEL_ID = "vpn-notifications"

        // Intent extras
        const val EXTRAS_URLS_STRING = "urls"
        const val EXTRAS_URL_STRING = "url"
        const val EXTRAS_INSTALLATION_ID = "installationId"
        const val EXTRAS_REFRESH_TOKEN = "refreshToken"
        const val EXTRAS_EVENT_CODE = "eventCode"
        const val EXTRAS_NOTIFICATION = "notification"
        const val EXTRAS_BACKEND = "backend"
    }

    /**
     * Installation id, backend and refresh token are copied from each start intent and passed
     * unchanged to connect; a missing extra becomes an empty string.
     */
    private var instId: String = ""
    private var backend: String = ""
    /**
     * Server URLs from the start intent, replaced on every start command; urlNumber is the index
     * of the next one to try.
     */
    private var urls: MutableList<String> = mutableListOf()
    private var urlNumber: Int = 0
    private var refreshToken: String = ""
    /**
     * Reset after each connect attempt and reported by processStatEvent as the start of the
     * statistics window.
     */
    private var startTime: Long = System.currentTimeMillis()
    /**
     * Main-looper handler, so connect attempts, retries and the delayed service stop all run on
     * the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var currentAppId: String? = null
    /**
     * Consecutive non-auth failures; reset to zero by the Connected callback.
     */
    private var fatalErrorCounter: Int = 0

    /**
     * Non-null while an engine connection exists; connect refuses to start a second one, and
     * disconnectTunnel clears it.
     */
    private var instance: Instance? = null
    private var currentState: VpnState = VpnState.IDLE
    /**
     * Set when a fatal retry is scheduled and cleared on Connected; here it is only read for
     * logging.
     */
    private var shouldConnectToNextServer: Boolean = false
    var lastError: Throwable? = null
    private var vpnService: SharedVpnService? = null
    private var stateListener: StateListener? = null
    private var lorveNixStateRepository: LorveNixStateRepository? = null
    /**
     * TUN descriptor; closed when connect fails, and in disconnectTunnel after the engine has shut
     * down.
     */
    private var vpnInterface: ParcelFileDescriptor? = null
    var notification: Notification? = null

    private var currentVpnStatistics: VpnStatistics = VpnStatistics()

    fun getState(): Int{
        return currentState.code
    }

    /**
     * Serializes the snapshot from the last GET_STATISTIC event, or the default VpnStatistics if
     * none has arrived yet.
     */
    fun getStatistics(): String = Gson().toJson(currentVpnStatistics)

    fun setServiceListener(serviceListener: StateListener) {
        stateListener = serviceListener
    }

    /**
     * Throws IllegalArgumentException when no LorveNixStateRepository is registered, so a missing
     * registration fails at service creation instead of silently dropping states.
     */
    fun onServiceCreate(vpnService: SharedVpnService) {
        this.vpnService = vpnService
        val dependency = WireSdkGlobal.load(LorveNixStateRepository::class.java)
        if (dependency !is LorveNixStateRepository) {
            throw IllegalArgumentException(
                "Dependency of " + LorveNixStateRepository::class.java.canonicalName + " is not registered"
            )
        }
        lorveNixStateRepository = dependency
        // The callback given here reconnects an existing engine instance; with no instance,
        // reconnect only marks the tunnel down.
        iniConnectivityManager(vpnService) {
            //reconnect
            Log.d("instance", "reconnect should connect to next server:${shouldConnectToNextServer}")
            reconnect()
        }
        Log.d(TAG, "storage onCreate->>: $lorveNixStateRepository")
        Log.e("isAlwaysOn_Service", " onCreate isAlwaysOn = " + isVpnAlwaysOn(vpnService))
    }

    fun onServiceDestroy(vpnService: VpnService) {
        // Removing connectToNextServer cancels a pending retry, so it cannot reopen the tunnel
        // after destroy.
        disconnectTunnel()
        setState(VpnState.IDLE)
        handler.removeCallbacks(connectToNextServer)
        Log.e("isAlwaysOn_Service", " onDestroy isAlwaysOn = " + isVpnAlwaysOn(vpnService))
    }

    /**
     * Returns START_STICKY for handled start and event commands, and START_NOT_STICKY for a null
     * intent, a non-lorvenix setup, a stop command or an unknown action.
     */
    fun onServiceStartCommand(
        vpnService: VpnService,
        intent: Intent?,
        flags: Int,
        startId: Int,
        isKillSwitchEnabled: Boolean,
        appId: String?
    ): Int {
        currentAppId = appId
        if (intent == null) return Service.START_NOT_STICKY
        when (intent.action) {
            SharedVpnService.VPN_SERVICE_ACTON, START_VPN_ACTION -> {
                if(!VpnServiceInfoProvider.isLorveNix) {
                    Log.i("instance", "isLorveNix() returned false. The service will do nothing and stop.")
                    vpnService.stopForeground(true)
                    vpnService.stopSelf()
                    return Service.START_NOT_STICKY
                }
                // A repeated start while connected keeps the current tunnel and its URL list
                // untouched.
                if (currentState == VpnState.CONNECTED) {
                    Log.d("instance", "already connected currentState=$currentState ignore START_VPN_ACTION")
                    return Service.START_STICKY
                }
                setState(VpnState.CONNECTING)

                // A fresh list per start, so URLs from an earlier start are never retried.
                urls = mutableListOf()
                val extraUrls = IntentExtrasUtil.getStringArrayListExtraWithFallback(vpnService, intent, EXTRAS_URLS_STRING)
                urls.addAll(extraUrls ?: emptyList())

                // VpnNotification setup
                VpnServiceInfoProvider.vpnNotificationMsg?.let { msgConf->
                    this.notification = if (isKillSwitchEnabled) KillSwitchNotificationBuilder.createNotification(vpnService, msgConf.lorveNixMsgOnKillSwitch, msgConf.lorveNixSubMsgOnKillSwitch, msgConf.lorveNixAction, msgConf.smallIcon, msgConf.largeIcon)
                    else KillSwitchNotificationBuilder.createNotification(vpnService, msgConf.lorveNixStandardMsg, msgConf.lorveNixStandardSubMsg, msgConf.lorveNixAction, msgConf.smallIcon, msgConf.largeIcon)
                }

                refreshToken = IntentExtrasUtil.getStringExtraWithFallback(vpnService,intent, EXTRAS_REFRESH_TOKEN)?: ""
                instId = IntentExtrasUtil.getStringExtraWithFallback(vpnService, intent, EXTRAS_INSTALLATION_ID) ?: ""
                backend = IntentExtrasUtil.getStringExtraWithFallback(vpnService, intent, EXTRAS_BACKEND) ?: ""
                // Each start tries the URL list again from the first entry.
                urlNumber = 0

                this.notification?.let { KillSwitchNotificationBuilder.showServiceNotification(vpnService, it) }
                // Posted instead of called directly, so the connect runs on the handler thread,
                // like the later retries.
                handler.post(connectToNextServer)
            }
            STOP_VPN_ACTION -> {
                Log.d("instance", "disconnect command")
                disconnectAndCloseService(vpnService)
                return Service.START_NOT_STICKY
            }
            SEND_EVENT -> {
                // A missing event code reaches detectEvent as -1.
                val event = intent.getIntExtra(EXTRAS_EVENT_CODE, -1)
                processEvent(EventToLorveNix.detectEvent(event))
            }
            else -> return Service.START_NOT_STICKY
        }
        return Service.START_STICKY
    }

    /**
     * Picks a URL, connects, then advances urlNumber. With URLs [a, b], attempts use a, then b,
     * then b again, because the index is clamped to the last entry.
     */
    private val connectToNextServer = Runnable {
        Log.d("instance", "-----------------------------")
        Log.d("instance", "extra urls $urls")
        Log.d("instance", "instId $instId")
        Log.d("instance", "refresh_token set =>${refreshToken.isNotEmpty()}")
        Log.d("instance", "notification: $notification")
        Log.d("instance", "-----------------------------")
        Log.d("instance", "urlNumber:${urlNumber}")
        // With an empty list, size - 1 is -1, and the next check raises the index back to 0, so
        // getOrNull returns null.
        if(urlNumber > urls.size - 1) urlNumber = urls.size-1
        if(urlNumber <0 ) urlNumber = 0
        // No URL (the production config lists none) leaves the choice to the engine's own backend.
        var urlToConnect:String = urls.getOrNull(urlNumber)?.let { generateUrlToConnect(it) } ?: ""
        Log.d("instance", "urlNumber:${urlNumber} generateUrlToConnect${urlToConnect}")
        Log.d("instance", "backend url =>$backend<=" )
        Lorvenix.version()
        connect(urlToConnect, refreshToken, instId, backend)
        // Advanced after the attempt, so a retry posted by reconnectOnFatal tries the next URL.
        urlNumber++
    }

    private fun generateUrlToConnect(baseUrl: String): String {
        return baseUrl.replace("https://", "wss://") + "/lorvenix/v0"
    }


    /**
     * Builds the TUN device with the engine's local IPv4 address as a single /32 host and routes
     * every IPv4 address into it.
     */
    private fun createVpnInterface(localIp: String): ParcelFileDescriptor {
        val builder = vpnService?.getNewBuilder()

        builder?.addAddress(localIp, 32)
        builder?.addRoute("0.0.0.0", 0)
        builder?.addDnsServer("8.8.8.8")
        builder?.addDnsServer("1.1.1.1")
        builder?.setSession("DaldeRex")
        // Blocking mode makes reads and writes on the descriptor wait instead of returning at
        // once.
        builder?.setBlocking(true)

        // The app with this id sends its traffic outside the tunnel.
        currentAppId?.let {
            builder?.addDisallowedApplication(it)
        }
        // Throws when there is no VpnService yet or establish yields null, and connect does not
        // catch it.
        if (builder != null) {
            builder.establish()?.let {
                return it
            }
        }
        throw IllegalStateException("Can't create VpnService")
    }

    private fun connect(
        url: String,
        refreshToken: String,
        installationId: String,
        backend: String,
    ) {
        // Guards against a second engine; a retry must first clear instance through
        // disconnectTunnel.
        if (instance != null) {
            Log.d("instance", "Already started")
            return
        }
        // Marked up before the engine answers, and set down again below if connect returns null.
        tunState = TunState.UP
        setState(VpnState.CONNECTING)
        val localIp = Lorvenix.getStaticLocalIP4()
        vpnInterface = createVpnInterface(localIp)
        // The backends, the platform and the session's tokens are the engine's own, from its init and
        // sign-in in this process.
        Lorvenix.setQueueLength(1024)
        Lorvenix.setOSInterface(this)
        Lorvenix.setInstallationId(installationId)
        // The descriptor is passed as a Long; 0 is sent only if vpnInterface is null.
        instance = Lorvenix.connect(vpnInterface?.fd?.toLong() ?: 0, url)
        // On failure the Error state is published and then replaced at once by IDLE, so listeners
        // see both codes.
        if (instance == null) {
            vpnInterface?.close()
            Log.d("instance", "Failed to connect")
            tunState = TunState.DOWN
            setState(VpnState.Error(ex = Exception("Failed to connect")))
            setState(VpnState.IDLE)
        }
        startTime = System.currentTimeMillis()
    }

    /**
     * Lets the existing engine reconnect itself with its current URL and does not create a new TUN
     * interface.
     */
    private fun reconnect() {
        val rInstance = instance ?: run {
            Log.d("instance", "Can't reconnect stopped instance")
            tunState = TunState.DOWN
            return
        }
        rInstance.reconnect()
    }
    /**
     * Shuts the engine down before closing the descriptor, so the engine stops using it before it
     * closes; the instance is cleared so connect can run again.
     */
    private fun disconnectTunnel() {
        Log.d("instance", "time 1 [${System.currentTimeMillis()}]")
        setState(VpnState.DISCONNECTING)
        // With no instance, the state is still left as DISCONNECTING.
        instance ?: return
        Log.d("instance", "time 2 [${System.currentTimeMillis()}] shutdown  ")
        instance?.shutdown()
        Log.d("instance", "time 3 [${System.currentTimeMillis()}]  shutdown end instance to null")
        instance = null
        Log.d("instance", "time 4 [${System.currentTimeMillis()}]  close")
        vpnInterface?.close()
        Log.d("instance", "time 5 [${System.currentTimeMillis()}]  close end")
    }



    /**
     * The service stops and IDLE is published 100 ms after the tunnel is torn down.
     */
    private fun disconnectAndCloseService(vpnService: VpnService) {
        disconnectTunnel()
        handler.postDelayed({
            Log.d("instance", "time 6 [${System.currentTimeMillis()}] postDelayed")
            vpnService.stopForeground(true)
            vpnService.stopSelf()
            setState(VpnState.IDLE)
        }, 100)

    }

    /**
     * The engine's levels map to debug, info, warn and error. Any other level is dropped.
     */
    override fun log(level: Long, message: String?) {
        when (level) {
            Lorvenix.LogDebug -> Log.d("instance", message ?: "")
            Lorvenix.LogInfo -> Log.i("instance", message ?: "")
            Lorvenix.LogWarn -> Log.w("instance", message ?: "")
            Lorvenix.LogError -> Log.e("instance", message ?: "")
        }
    }

    override fun protect(socket: Long): Boolean {
        // Android's protect exempts the socket from the VPN so that the engine's own connection
        // does not loop back into the tunnel.
        vpnService?.protect(socket.toInt())
        Log.d("instance", "protected $socket")
        return true
    }

    /**
     * The engine's own data, in the storage the app's process shares ("binary_data"). A missing
     * key throws, as the engine expects.
     */
    override fun storageGet(key: String?): ByteArray =
        key?.let { vpnService?.storageRepository?.getArray("binary_data", it) } ?: throw Exception("Null array")

    /**
     * A null key is ignored; null data deletes the entry instead of storing it.
     */
    override fun storageSet(key: String?, data: ByteArray?) {
        if (key == null) return
        if (data == null) storageUnset(key) else vpnService?.storageRepository?.setArray(key, "binary_data", data)
    }

    override fun storageUnset(key: String?) {
        if (key != null) vpnService?.storageRepository?.deleteArray("binary_data", key)
    }

    /**
     * Maps engine states onto this service. Connecting changes nothing, Disconnected only marks
     * the tunnel down, and the four failure states go to connectionError.
     */
    override fun stateChanged(state: Long, error: String?) {
        when (state) {
            Lorvenix.StateConnecting -> {
                // do nothing
            }
            // A successful connection clears the retry budget for later failures.
            Lorvenix.StateConnected -> {
                Log.d("instance", "Connected callback")
                tunState = TunState.UP
                setState(VpnState.CONNECTED)
                shouldConnectToNextServer = false
                fatalErrorCounter = 0
            }
            Lorvenix.StateDisconnected -> {
                Log.d("instance", "disconnected callback")
                Log.d("instance", "time [${System.currentTimeMillis()}]  disconnected")
                tunState = TunState.DOWN
            }
            Lorvenix.StateAuthFailed -> {
                connectionError(ErrorsFromRose.ERROR_AUTH, error)
            }
            Lorvenix.StateBackendFailed -> {
                connectionError(ErrorsFromRose.ERROR_BACKEND, error)
            }
            Lorvenix.StateNodeFailed -> {
                connectionError(ErrorsFromRose.ERROR_NODE, error)
            }
            Lorvenix.StateNotAllowed -> {
                connectionError(ErrorsFromRose.ERROR_NOT_ALLOWED, error)
            }
        }
    }

    /**
     * Wraps the engine's reason, or an empty string, in the matching exception and keeps it in
     * lastError until resetError.
     */
    private fun connectionError(code: ErrorsFromRose, reason: String?) {
        val exception: Throwable = when (code) {
            ErrorsFromRose.ERROR_AUTH -> RoseSdkException.AuthException(reason ?: "")
            ErrorsFromRose.ERROR_NOT_ALLOWED -> RoseSdkException.NotAllowedException(reason ?: "")
            ErrorsFromRose.ERROR_BACKEND -> RoseSdkException.BackendException(reason ?: "")
            ErrorsFromRose.ERROR_NODE -> RoseSdkException.NodeException(reason ?: "")
        }
        lastError = exception
        // Auth failures are published as an error at once and are never retried.
        if (exception is RoseSdkException.AuthException) {
            setState(VpnState.Error(ex = exception))
        } else {
            // Failures 1 to 3 each schedule a retry as the counter goes from 0 to 3; the fourth
            // failure in a row publishes the error.
            if (fatalErrorCounter < 3) {
                fatalErrorCounter++
                reconnectOnFatal()
            } else {
                setState(VpnState.Error(ex = exception))
            }
        }
        Log.d("instance", "Connection error: $reason code:$code rst: $tunState")
    }

    /**
     * Tears the tunnel down first, because connect returns early while an instance exists; the 300
     * ms delay then runs connectToNextServer on the main thread.
     */
    private fun reconnectOnFatal() {
        disconnectTunnel()
        shouldConnectToNextServer = true
        handler.postDelayed(connectToNextServer, 300)
    }

    /**
     * Whether the engine tunnel is up, tracked apart from currentState; resetError uses it to pick
     * CONNECTED or IDLE.
     */
    private var tunState: TunState = TunState.DOWN

    /**
     * The repository gets the new state first, then the cached field, then the bound listener,
     * which receives only the state's code.
     */
    private fun setState(state: VpnState) {
        lorveNixStateRepository?.changeState(state)
        currentState = state
        stateListener?.onChangeState(currentState.code)
    }

    //----------------- commands processing -----------------
    private fun processEvent(event: EventToLorveNix) {
        when (event) {
            EventToLorveNix.GET_RESET_ERROR -> resetError()
            EventToLorveNix.GET_STATISTIC -> processStatEvent()
            EventToLorveNix.GET_FORCE_CRASH -> instance?.testCrash()
            EventToLorveNix.GET_FORCE_ERROR_AUTH -> instance?.testSwitch(Lorvenix.StateAuthFailed, "manual AuthFailed")
            EventToLorveNix.GET_FORCE_BACKEND_ERROR -> instance?.testSwitch(Lorvenix.StateBackendFailed, "manual StateBackendFailed")
            EventToLorveNix.GET_FORCE_NOT_ALLOWED -> instance?.testSwitch(Lorvenix.StateNotAllowed, "manual StateNotAllowed")
            EventToLorveNix.GET_FORCE_NODE_FAILED -> instance?.testSwitch(Lorvenix.StateNodeFailed, "manual StateNodeFailed")
            else -> {}
        }
    }

    /**
     * Received and sent byte counts come from the engine, or 0 with no instance.
     */
    private fun processStatEvent() {
        val dataSet = RoseStatistics(startTime, instance?.stats()?.rxBytes ?: 0, instance?.stats()?.txBytes ?:0)
        val vpnStats = VpnStatistics(null, dataSet)
        lorveNixStateRepository?.changeStats(vpnStats)
        currentVpnStatistics = vpnStats
        // Publishing the same state again notifies the listener after the stats have changed.
        setState(currentState)
    }

    /**
     * Clears the stored error and publishes CONNECTED if the tunnel is up, otherwise IDLE.
     */
    private fun resetError() {
        lastError = null
        currentState = if (tunState == TunState.UP) {
            VpnState.CONNECTED
        } else {
            VpnState.IDLE
        }
        setState(currentState)
    }

    //check if AlwaysOn was activated
    private fun isVpnAlwaysOn(vpnService: VpnService): Boolean{
        var vpnAlwaysOn = false

        // From Android 10 the service's own isAlwaysOn flag is used; on 5.1 to 9, always-on counts
        // as set when the secure setting is non-empty; older versions report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vpnAlwaysOn = vpnService.isAlwaysOn
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val alwaysOn =
                Settings.Secure.getString(vpnService.contentResolver, "always_on_vpn_app")
            vpnAlwaysOn = !(alwaysOn == null || alwaysOn.isEmpty())
        }
        return vpnAlwaysOn
    }
}
