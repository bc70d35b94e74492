/*
 * Connects the app to a remote VPN service over AIDL. A listener stub receives state and
 * statistics callbacks from the service and pushes them into two state flows, which callers
 * observe through state() and stats(). Commands such as start, stop and force stop go through
 * remoteServiceClient.executeCall, and the same listener stub is passed with every call. bind()
 * must run first: it registers this interactor as the client's event callback and binds the
 * service, after which sConnected asks the service for its state. The connecting timer is reset on
 * stops and when a CONNECTED or ERROR state is observed.
 */
package com.privenex.domain.interactors

import android.os.Bundle
import android.os.DeadObjectException
import android.os.Parcel
import com.privenex.domain.entities.ExtVirtualLocation
import com.privenex.domain.entities.ExtVpnState
import com.privenex.domain.entities.ExtVpnStats
import com.privenex.domain.repo.DirectLocationsRepository
import com.privenex.domain.repo.UserPrefRepository
import com.dorrotra.sdk.aidl.CommonStateListener
import com.dorrotra.sdk.aidl.IRemoteService
import com.dorrotra.sdk.aidl.base.AidlStatistics
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.aidl.base.CodeOfState
import dagger.Lazy
import java.util.ArrayList
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class VpnStateInteractor(
    private val apiLazy: Lazy<ExtApi>,
    private val userPreferencesRepository: UserPrefRepository,
    private val directLocationsRepository: DirectLocationsRepository, //we use only selected direct location
    private val connectingTimeHelper: ConnectingTimeHelper,
    private val aidlWireConfig: Lazy<AidlWireConfig>,
    private val remoteServiceClient: RemoteServiceClient,
) {

    /**
     * Holds NONE until the service first reports statistics through the stub.
     */
    private val statistics = MutableStateFlow<ExtVpnStats>(ExtVpnStats.NONE)
    private var currentStateIPR: ExtVpnState = ExtVpnState.IDLE
    /**
     * Reads the last value held by the flow, which is the latest callback or a forced IDLE,
     * without querying the service.
     */
    fun currentCommonState() = stateIPR.value

    /**
     * Seeded with IDLE from currentStateIPR at construction.
     */
    private val stateIPR = MutableStateFlow(currentStateIPR)

    /**
     * Both callbacks use tryEmit, which always succeeds on a MutableStateFlow, so a binder-thread
     * callback never suspends or blocks.
     */
    val commonStateListenerStub: CommonStateListener.Stub = object : CommonStateListener.Stub() {
        override fun onChangeState(state: CodeOfState) {
            Timber.tag("remote").i("stateInteractor on state: => $state Thread=${Thread.currentThread()} ths=$this")
            val newState: ExtVpnState = ExtVpnState.from(code = state.state, exc = state.exc)
            stateIPR.tryEmit(newState)
        }

        override fun onChangeStatistics(statistics: AidlStatistics) {
            Timber.tag("remote").i("stateInteractor on statistics: => $statistics Thread=${Thread.currentThread()}")
            // The same virtualLocationCode fills all three ExtVirtualLocation fields.
            val newStats: ExtVpnStats = ExtVpnStats.AVAIL(
                protocol = statistics.protocol,
                location = ExtVirtualLocation(
                    statistics.virtualLocationCode,
                    statistics.virtualLocationCode,
                    statistics.virtualLocationCode
                ),
                connectionStartTs = statistics.startConnectTimeMs,
                remoteIp = statistics.remoteIp,
                rx = statistics.rx,
                tx = statistics.tx
            )
            this@VpnStateInteractor.statistics.tryEmit(newStats)
        }
    }

    /**
     * Gives back whatever executeCall returns for the action, typed as nullable.
     */
    suspend fun <T> remoteService(from: String = "none", action: (IRemoteService) -> T): T? {
        return remoteServiceClient.executeCall(from, commonStateListenerStub, action)
    }

    suspend fun <T> remoteService(action: (IRemoteService) -> T): T? = remoteService("none", action)

    /**
     * The timer reset happens inside map, so it runs only while someone collects this flow.
     * Because a StateFlow conflates values, a quick CONNECTED that is overwritten before
     * collection may never trigger it.
     */
    fun state(): Flow<ExtVpnState> {
        return stateIPR
            .map { state ->
                if (state == ExtVpnState.CONNECTED) {
                    connectingTimeHelper.reset()
                } else if (state is ExtVpnState.ERROR) {
                    connectingTimeHelper.reset()
                }
                return@map state
            }
    }

    /**
     * The returned statistics are discarded here; the stats flow is updated only through
     * onChangeStatistics. Outside CONNECTED no remote call is made.
     */
    suspend fun requestStats() {
        if (currentCommonState() == ExtVpnState.CONNECTED) {
            remoteService("getStatistics"){ it.getStatistics() }
        }
    }

    fun stats(): Flow<ExtVpnStats> {
        return statistics
    }

    suspend fun getTimeFromStart(): Long {
        return connectingTimeHelper.getTimeFromStartMs()
    }

    /**
     * The outer runCatching turns failures from requestPerm, the timer or the repository reads
     * into a failed Result. The inner withContext result is returned directly from start.
     */
    suspend fun start(limitTms: Long, allApps: ArrayList<String>): Result<Unit> {
        return runCatching {
            apiLazy.get().requestPerm()
            // The start time is saved before the remote call, so getTimeFromStart counts from this
            // point.
            connectingTimeHelper.savedStartTime()

            val selectedLocation = userPreferencesRepository.getSelectedLocation()
            val selectedDirectLocation = directLocationsRepository.getSelectedDirectLocation()
            Timber.tag("instance").d("%snull", "start [${System.currentTimeMillis()}] limit=$limitTms ms," +
                    "\nlocationFromMemory:$selectedLocation ," +
                    "\ndirectLocationFromMemory:$selectedDirectLocation ")
            val aidlVL = selectedLocation?.id
            // the outcome of the remote start is returned as it is
            return withContext(Dispatchers.Main.immediate) {
                runCatching<Unit> {
                    Timber.tag("remote").i("startIPR ${this@VpnStateInteractor} => runCatching=> Thread=${Thread.currentThread()}")
                    Timber.tag("remote").i("appsList.size =${allApps.size}" )
                    remoteService("startIPR") { remoteService ->
                        Timber.tag("remote").d("do action with listener=${remoteService}")
                        // A coroutine is launched because the action lambda cannot suspend, and
                        // loading the disallowed apps must suspend. withContext waits for this
                        // child to finish before it returns.
                        launch {
                            val disallowedApplications: ArrayList<String> = userPreferencesRepository.loadDisallowedApplications()
                            val bundle = Bundle().apply {
                                if (selectedDirectLocation != null) {
                                    putString("direct_location_domain", selectedDirectLocation.domain)
                                    putString("direct_location_token", selectedDirectLocation.token)
                                }
                                putLong("Connection_Time_limit_key", limitTms)
                                // The app lists are exclusive. For example, an empty allApps sends
                                // the saved disallowed list, while allApps of size 3 sends those 3
                                // as allowed and no disallowed list.
                                if(allApps.isEmpty()) {
                                    Timber.tag("remote").d("put disallowed apps: ${disallowedApplications.size}")
                                    putStringArrayList("Disallowed_Apps_Array", disallowedApplications)
                                } else {
                                    Timber.tag("remote").d("put allowed apps: ${allApps.size}")
                                    putStringArrayList("Allowed_Apps_Array", allApps)
                                }
                                if(aidlVL != null) putString("virtual_location", aidlVL)
                            }

                            // Writes the bundle into a pooled Parcel only to measure its byte size
                            // for the log, then recycles the Parcel.
                            val bundleSize = Parcel.obtain().let {
                                bundle.writeToParcel(it, 0)
                                val size = it.dataSize().toLong()
                                it.recycle()
                                size
                            }
                            Timber.tag("remote").d("bundleSize: $bundleSize bytes")

                            remoteService.startIPR(aidlWireConfig.get(), bundle)
                        }
                    }
                }
            }
        }
    }

    suspend fun stop(fullStop: Boolean) {
        // The timer is reset before the remote stop, so it is cleared even if the call fails.
        connectingTimeHelper.reset()
        remoteService("stop") { remoteService ->
            remoteService.stop(fullStop)
        }
    }

    suspend fun clearVpnProcess() {
        remoteService("logOut") { remoteService ->
            remoteService.logOut()
        }
    }

    suspend fun forceStopConnecting() {
        connectingTimeHelper.reset()
        // A DeadObjectException here means the service process is gone. It is only logged, so the
        // state still falls back to IDLE below.
        try {
            remoteService("forceStopConnecting") { remoteService ->
                remoteService.forceStopConnecting()
            }
        } catch (e: DeadObjectException) {
            Timber.tag("remote").i( "remoteService().forceStopConnecting() exc=$e" )
        }
        // The state is forced to IDLE locally, whatever the service reports or fails to report.
        stateIPR.tryEmit(ExtVpnState.IDLE)
    }


    fun bind() {
        // The callback must be set before binding so that connection events reach sConnected and
        // sDisconnected.
        remoteServiceClient.eventCallback = this
        remoteServiceClient.bindServ()
    }
    fun unbind() {
        remoteServiceClient.unbind()
    }

    fun sConnected(servInterface: IRemoteService?) {
        Timber.tag("remote_sc").d("sConnected  servInterface: $servInterface")
        // This uses a new scope that is not tied to any lifecycle. The value from getState is
        // discarded, so the state flow changes only through onChangeState.
        CoroutineScope(Dispatchers.Default).launch {
            Timber.tag("remote_sc").d("sConnected  launch getState")
            remoteService("getState") { remoteService ->
                remoteService.getState()
            }
        }
    }

    /**
     * Only logs; stateIPR keeps its last value after a disconnect.
     */
    fun sDisconnected() {
        Timber.tag("remote_sc").d("sDisconnected")
    }

}
