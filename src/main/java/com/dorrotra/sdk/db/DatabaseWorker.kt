/*
 * Stores a keyed byte array in the background through the shared LocalDataManager, reads it back
 * only to log its size, then checkpoints the database. Any failure is logged, and one more
 * checkpoint is tried as recovery.
 */
package com.dorrotra.sdk.db

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DatabaseWorker(private val context: Context) {
    
    private val dataManager = LocalDataManager.getInstance(context)
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later calls still run
     * until cleanup cancels it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Returns at once. Within one call, the write, read-back and checkpoint run in that order on
     * the IO dispatcher, but separate calls may overlap.
     */
    fun performDatabaseOperation(key: String, data: ByteArray) {
        coroutineScope.launch {
            try {
                // Write data
                dataManager.writeBinaryData(key, data)
                
                // Read back to verify (optional)
                val readData = dataManager.readBinaryData(key)
                // A null read-back only skips the log line and is not treated as a failure.
                readData?.let {
                    Log.d("DatabaseWorker", "Data saved successfully: ${it.size} bytes")
                }

                // Force checkpoint after operation
                dataManager.checkpointDatabase()

            } catch (e: Exception) {
                Log.e("DatabaseWorker", "Database operation failed", e)
                // Try to recover with a checkpoint
                try {
                    dataManager.checkpointDatabase()
                } catch (recoveryException: Exception) {
                    Log.e("DatabaseWorker", "Recovery failed", recoveryException)
                }
            }
        }
    }

    fun cleanup() {
        coroutineScope.cancel()
    }
}
