/*
 * Runs calls on a remote service bound over Binder, and rebinds when that binder is gone. Binder
 * death, a DeadObjectException or a missing service all go through handleServiceDeath. That method
 * clears state, unbinds and binds again. executeCall then runs the block at once or waits for the
 * new binding. cleanup unbinds when the manager is done.
 */
package com.privenex.domain.interactors

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.DeadObjectException
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import com.dorrotra.sdk.aidl.IRemoteService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AIDLServiceManager(
    private val context: Context,
    private val serviceIntent: Intent
) {
    /**
     * These fields are written from connection and binder-death callbacks and read on IO threads,
     * so they are volatile.
     */
    @Volatile
    private var aidlService: IRemoteService? = null
    @Volatile
    private var isBound = false

    private val deathRecipient =
        IBinder.DeathRecipient { handleServiceDeath() }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(
            name: ComponentName?,
            service: IBinder?
        ) {
            aidlService = IRemoteService.Stub.asInterface(service)
            service?.linkToDeath(deathRecipient, 0)
            isBound = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            aidlService = null
            isBound = false
        }
    }

    /**
     * Also runs on the binder thread when the service dies. Unbinding when not bound throws
     * IllegalArgumentException, which is logged and ignored before binding afresh.
     */
    private fun handleServiceDeath() {
        aidlService = null
        isBound = false
        try {
            context.unbindService(connection)
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "Connection was not bound", e)
        }
        context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
    }

    suspend fun <T> executeCall(block: IRemoteService.() -> T): T? =
        withContext(Dispatchers.IO) {
            try {
                val service = aidlService
                // The block runs directly only if a connection exists and its binder still
                // answers.
                if (isBound && service != null && service.asBinder().isBinderAlive) {
                    return@withContext service.block()
                }

                Log.w(TAG, "Service not available, attempting rebind...")
                reconnectAndExecute(block)
            } catch (e: DeadObjectException) {
                Log.e(TAG, "Service died during call", e)
                handleServiceDeath()
                null
            } catch (e: RemoteException) {
                Log.e(TAG, "Remote exception", e)
                null
            }
        }

    private suspend fun <T> reconnectAndExecute(block: IRemoteService.() -> T): T? {
        // Forces a fresh bind, then polls 20 times at 500 ms intervals.
        handleServiceDeath()
        // Binding is asynchronous; waits up to 10 s for onServiceConnected without binding again.
        repeat(20) {
            delay(500)
            val service = aidlService
            if (isBound && service != null && service.asBinder().isBinderAlive) {
                return service.block()
            }
        }
        return null
    }

    fun cleanup() {
        try {
            // Unlink failures are swallowed so unbinding and the state reset still happen.
            aidlService?.asBinder()?.unlinkToDeath(deathRecipient, 0)
        } catch (e: Exception) {
        }
        context.unbindService(connection)
        aidlService = null
        isBound = false
    }

    companion object {
        val TAG = "aidl2"
    }
}
