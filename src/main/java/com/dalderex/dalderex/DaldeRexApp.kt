/*
 * Application entry point that Hilt injects; onCreate prepares time-zone data, Timber, the VPN
 * protocol checker and per-process WebView storage in every process, then in the main process
 * starts file logging and, when the requester is local-first, an in-process LorveNix engine.
 * Background work shares one appScope, so each launch runs on IO unless it picks another
 * dispatcher. logManager is only assigned by initializeLogging, so startLoggingService must not
 * run before it. The LorveNix callbacks persist its byte data through ProviderStorageRepository
 * under the "binary_data" group.
 */
package com.dalderex.dalderex

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.WebView
import androidx.work.Configuration
import com.common.LogManager
import com.common.LoggingServiceInterface
import com.common.PermissionManager
import com.jakewharton.threetenabp.AndroidThreeTen
import com.dalderex.dalderex.domain.ConfigProvider
import com.dalderex.dalderex.domain.SdkRequester
import com.dalderex.dalderex.domain.repository.SubscriptionsRepository
import com.dorrotra.sdk.repo.ProviderStorageRepository
import com.dorrotra.sdk.repo.StorageRepository
import com.dorrotra.sdk.tunnelwraps.lorvenix.initLorveNixBase
import com.dorrotra.sdk.tunnelwraps.lorvenix.util.VpnInfoChecker
import com.dorrotra.sdk.tunnelwraps.lorvenix.util.VpnServiceInfoProvider
import com.dorrotra.sdk.utils.processName
import dagger.hilt.android.HiltAndroidApp
import lorvenix.Callbacks
import lorvenix.Lorvenix
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject
import timber.log.Timber

@HiltAndroidApp
class DaldeRexApp : Hilt_DaldeRexApp(), Configuration.Provider, LoggingServiceInterface {

    @Inject
    lateinit var sdkRequester: SdkRequester

    @Inject
    lateinit var subscriptionsRepository: SubscriptionsRepository

    /**
     * WorkManager reads its configuration from this provider, and only its INFO-level and higher
     * log messages are emitted.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .build()
    }

    @Inject
    lateinit var configProvider: ConfigProvider

    @Inject
    lateinit var providerStorageRepository: ProviderStorageRepository

    @Inject
    lateinit var storageRepository: StorageRepository

    /**
     * SupervisorJob keeps a failing launch from cancelling the other jobs in this shared scope.
     */
    private val appScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onCreate() {
        Log.e("process", "on App Create")
        super.onCreate()
        // Hilt injects the @Inject fields during super.onCreate, so this line and every later use
        // of an injected field must stay after that call.
        AndroidThreeTen.init(this)

        appScope.launch {
            Timber.plant(Timber.DebugTree())
        }

        // This runs before any main-process check, so every process of the app gets the checker.
        VpnServiceInfoProvider.setVpnProtocolChecker(vpnProtocolChecker)

        // From Android P, processes of one app may not share a WebView data directory, so any
        // process whose name differs from the package gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            val packageName = this.packageName
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        var isMain = isMainProcess(this)

        var pid = android.os.Process.myPid()

        Log.i("process","process:" + processName() + " packageName: " + packageName + " isMainProcess: " +  isMain + " pid:"+  pid)

        // Logging and the local LorveNix start only in the main process; other processes just log
        // their pid.
        if ( isMainProcess(this)){
            initializeLogging()
        }else{
            Log.i("process","isMainProcess: false pid:"+ pid)

        }

        if ( isMainProcess(this)){
            // LorveNix runs inside this process only when the requester is local-first.
            if (sdkRequester.isLocalFirst()) {
                initLorveNixLocalProcess(providerStorageRepository,storageRepository)
            }
        }
    }

    private lateinit var logManager: LogManager

    @Inject
    lateinit var vpnProtocolChecker: VpnInfoChecker

    companion object {
        val DEB_SET_LOGS = false

        public var DEB_SET_UI_ROSE = false
        public var DEB_ACTIONS = false
    }

    /**
     * logManager is assigned synchronously before the launch, so startLoggingService finds it set
     * when called from here.
     */
    private fun initializeLogging() {
        logManager = LogManager(this)

        appScope.launch {
            // Without all storage permissions nothing starts here; logging stays off until
            // startLoggingService is called again.
            if (PermissionManager.hasAllStoragePermissions(this@DaldeRexApp)) {
                startLoggingService()
            } else {
                Log.d("LogManager", "Permissions not granted")
            }
        }
    }

    /**
     * Old logs are cleaned only when startLogging reports success.
     */
    override fun startLoggingService() {
        appScope.launch {
            if (logManager.startLogging()) {
                logManager.cleanOldLogs()
            }
        }
    }

    override fun onTerminate() {
        logManager.stopLogging()

        super.onTerminate()
    }

    /**
     * On P and later the process name is compared to the package name; a null name falls back to
     * the ActivityManager lookup.
     */
    fun isMainProcess(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (processName != null) processName == context.packageName else {
                isMainProcessLegacy(context)
            }
        } else {
            isMainProcessLegacy(context)
        }
    }

    /**
     * The current pid is searched among running processes; a missing ActivityManager, list or
     * entry yields true, so the process counts as main.
     */
    private fun isMainProcessLegacy(context: Context): Boolean {
        val pid = android.os.Process.myPid()
        (context.getSystemService(ACTIVITY_SERVICE) as? ActivityManager)?.let { activityManager ->
            val mainProcess = activityManager.runningAppProcesses?.find { it.pid == pid }
            return if (mainProcess != null) {
                mainProcess.processName == context.packageName
            } else {
                true
            }
        }
        return true
    }

    // Sets up LorveNix callbacks and initializes it in this process
    private fun initLorveNixLocalProcess(pref: ProviderStorageRepository, storage: StorageRepository){
        // These callbacks route LorveNix logging and key-value storage into the app.
        Lorvenix.setOSInterface(object : Callbacks {
            override fun log(level: Long, msg: String?) {
                // Levels 1 to 4 map to error, warn, info and debug; any other level is dropped.
                when {
                    level == 4L -> Log.d("lorvenix-sdk-main", msg ?: "")
                    level == 3L -> Log.i("lorvenix-sdk-main", msg ?: "")
                    level == 2L -> Log.w("lorvenix-sdk-main", msg ?: "")
                    level == 1L -> Log.e("lorvenix-sdk-main", msg ?: "")
                }
            }

            // State changes and errors reported by LorveNix are ignored here.
            override fun stateChanged(state: Long, error: String?) {}

            // Reads from the "binary_data" group; a null key, or a null result from getArray,
            // throws "Null array".
            override fun storageGet(key: String?): ByteArray {
                return key?.let { pref.getArray("binary_data", it) } ?: throw Exception("Null array")
            }

            // Null data deletes the key, so a set with null acts like storageUnset; a null key
            // does nothing.
            override fun storageSet(key: String?, data: ByteArray?) {
                if (key != null) {
                    if (data != null) {
                        pref.setArray(key, "binary_data", data)
                        return
                    }
                    pref.deleteArray("binary_data", key)
                }
            }

            override fun storageUnset(key: String?) {
                if (key != null) {
                    pref.deleteArray("binary_data", key)
                }
            }

            // Returns true for every descriptor without doing anything with it.
            override fun protect(fd: Long): Boolean {
                return true
            }
        })
        // The instance is marked secondary before initLorveNixBase runs, on the Default pool rather
        // than IO.
        appScope.launch(Dispatchers.Default) {
            Lorvenix.setIsSecondary(true)
            // The wire configuration is built from an empty list.
            initLorveNixBase(
                baseContext,
                 DaldeRexWireConfigProvider.provide(emptyList())
            , storage)
        }
    }
}
