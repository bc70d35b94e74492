package com.privenex.domain.interactors

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.DeadObjectException
import android.os.IBinder
import android.os.RemoteException
import com.dorrotra.sdk.aidl.CommonStateListener
import com.dorrotra.sdk.aidl.IRemoteService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Holds one binding to the remote service and rebinds whenever the binder dies or a call finds it
 * unavailable.
 */
@Singleton
class RemoteServiceClient(
    @ApplicationContext val context: Context,
    private val serverAction: String
) {

    @Volatile private var servInterface: IRemoteService? = null
    @Volatile private var isBound = false
    var eventCallback: VpnStateInteractor? = null

    /**
     * Resolved on first bind; if no service matches, the exception propagates and lazy retries on
     * the next access.
     */
    private val serviceIntent: Intent by lazy { createExplicitIntent() }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Timber.tag("remote_sc").d("onServiceConnected  p0: $name p1:$service")
            servInterface = IRemoteService.Stub.asInterface(service)
            // The death link triggers a rebind if the server process dies.
            service?.linkToDeath(deathRecipient, 0)
            isBound = true
            eventCallback?.sConnected(servInterface)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Timber.tag("remote_sc").d("onServiceDisconnected  p0: $name")
            servInterface = null
            isBound = false
            eventCallback?.sDisconnected()
        }

        override fun onBindingDied(name: ComponentName?) {
            Timber.tag("remote_sc").d("onBindingDied  name: $name")
            servInterface = null
            isBound = false
            eventCallback?.sDisconnected()
        }

        override fun onNullBinding(name: ComponentName?) {
            Timber.tag("remote_sc").d("onNullBinding  name: $name")
            servInterface = null
            isBound = false
            eventCallback?.sDisconnected()
            // The binding stays registered after a null binding, so it still has to be unbound.
            unbind()
        }
    }

    private val deathRecipient = IBinder.DeathRecipient {
        handleServiceDeath()
    }

    /**
     * bindService requires an explicit intent, so the action is resolved to the first matching
     * component.
     */
    private fun createExplicitIntent(): Intent {
        val intent = Intent(serverAction)
        val services = context.packageManager.queryIntentServices(intent, 0)
        Timber.tag("remote").d("services=$services")
        if (services.isEmpty()) {
            throw IllegalStateException("Приложение-сервер не установлено")
        }
        return Intent(intent).apply {
            val serviceInfo = services[0]
            component =
                ComponentName(serviceInfo.serviceInfo.packageName, serviceInfo.serviceInfo.name)
            Timber.tag("remote").d("createExplicitIntent=$this")
        }
    }

    fun bindServ() {
        Timber.tag("remote").d("[$this] start binding thread=${Thread.currentThread()}")
        Timber.tag("remote").d("[$this] through death")
        // Goes through the death path so any earlier binding is dropped before binding again.
        handleServiceDeath()
    }

    fun unbind(){
        try {
            context.unbindService(serviceConnection)
        } catch (throwable: Throwable) {
            Timber.tag("remote").d("try to unbindService error= $throwable")
        }
    }

    private fun handleServiceDeath() {
        Timber.tag("remote").d("[$tName]  handleServiceDeath")
        servInterface = null
        isBound = false
        // Unbinding a connection that is not registered throws, which is expected on the first
        // bind.
        try {
            context.unbindService(serviceConnection)
        } catch (e: Throwable) {
            Timber.tag("remote").d("ignored unbindError[$tName]: $e")
        }
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Executes a call to the remote service with the provided block of code.
     *
     * @param block The suspending block of code that takes an instance of [IRemoteService] as a parameter
     *              and returns a generic result. This block should contain the actual call logic.
     *
     * @return The result of the call within the specified generic type [T], or `null` if
     *         the call fails or the service connection was lost.
     */
    suspend fun <T> executeCall(
        from: String,
        stateListener: CommonStateListener,
        block: suspend IRemoteService.() -> T,
    ): T? = withContext(Dispatchers.IO) {
        try {
            Timber.tag(AIDLServiceManager.TAG).d("[$tName]  [$from]")
            val service = servInterface
            // Both are checked because isBound can still be true for a binder that has already
            // died.
            if (isBound && service?.asBinder()?.isBinderAlive == true) {
                // Set before every call so a freshly bound service also receives the listener.
                service.setStateListener(stateListener)
                block.invoke(service)
            } else {
                Timber.tag(AIDLServiceManager.TAG)
                    .w("[$tName]  [$from] Service not available, attempting rebind...")
                reconnectAndExecute(from, stateListener,block)
            }
        } catch (e: DeadObjectException) {
            Timber.tag(AIDLServiceManager.TAG).e(e, "[$tName]  [$from] Service died during call")
            handleServiceDeath()
            null
        } catch (e: RemoteException) {
            Timber.tag(AIDLServiceManager.TAG).e(e, "[$tName]  [$from] Remote exception")
            null
        }
    }

    /**
     * Attempts to reconnect to the remote service and execute the specified block of code.
     *
     * @param block A suspending lambda function that operates on an [IRemoteService] instance.
     * @return The result of executing the block, or null if the operation fails.
     */
    private suspend fun <T> reconnectAndExecute(
        from: String,
        stateListener: CommonStateListener,
        block: suspend IRemoteService.() -> T
    ): T? {
        handleServiceDeath()

        Timber.tag("remote").d("[$tName]  [$from] delay")
        // Waits up to 10 s for the new binding to connect; the bind is not repeated meanwhile.
        repeat(20) {
            delay(500)
            val service = servInterface
            if (isBound && service?.asBinder()?.isBinderAlive == true) {
                service.setStateListener(stateListener)
                return block.invoke(service)
            }
        }
        return null
    }

    fun cleanup() {
        try {
            // Unlinking stops the death recipient from rebinding after cleanup.
            servInterface?.asBinder()?.unlinkToDeath(deathRecipient, 0)
        } catch (e: Exception) {

        }
        context.unbindService(serviceConnection)
        servInterface = null
        isBound = false
    }

    private val tName: String
        get() = this.toString().takeLast(8)

}
