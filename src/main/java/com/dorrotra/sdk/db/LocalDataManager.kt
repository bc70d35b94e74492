package com.dorrotra.sdk.db

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.util.Log
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * High-level database operations manager providing a convenient API for all database operations.
 */
class LocalDataManager private constructor(context: Context) {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    private val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main

    private val localDatabaseHelper = LocalDatabaseHelper(context)

    init {
        Log.d(TAG, "LocalDataManager initialized")
    }

    /**
     * Writes binary data to the database.
     *
     * @param key The identifier for the data
     * @param data The binary data to store
     * @throws IOException If an I/O error occurs
     * @throws SQLiteException If a database error occurs
     */
    @Throws(IOException::class, SQLiteException::class)
    fun writeBinaryData(key: String, data: ByteArray) {
        try {
            localDatabaseHelper.writeBinaryData(key, data)
            Log.d(TAG, "Binary data written for key: $key, size: ${data.size}")
        } catch (e: SQLiteException) {
            Log.e(TAG, "Database error while writing data for key: $key", e)
            // Rethrown after logging, so synchronous callers still see the failure. Other
            // exception types pass through without being logged here.
            throw e
        } catch (e: IOException) {
            Log.e(TAG, "IO error while writing data for key: $key", e)
            throw e
        }
    }

    /**
     * Writes binary data to the database asynchronously.
     *
     * @param key The identifier for the data
     * @param data The binary data to store
     * @param onSuccess Callback invoked on successful write with the key
     * @param onError Callback invoked on error with the exception
     */
    fun writeBinaryDataAsync(
        key: String,
        data: ByteArray,
        onSuccess: ((String) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null
    ) {
        // Each call starts a new scope that nothing cancels, so the work and callbacks run even
        // after the caller has gone away.
        CoroutineScope(ioDispatcher).launch {
            // onSuccess runs inside this try, so an exception it throws is caught below and
            // reported to onError.
            try {
                writeBinaryData(key, data)
                // Callbacks always run on the main dispatcher, never on the IO thread that did the
                // write.
                withContext(mainDispatcher) {
                    onSuccess?.invoke(key)
                }
            } catch (e: Exception) {
                withContext(mainDispatcher) {
                    onError?.invoke(e)
                }
            }
        }
    }

    /**
     * Reads binary data from the database.
     *
     * @param key The identifier for the data
     * @return The binary data, or null if not found
     * @throws SQLiteException If a database error occurs
     */
    @Throws(SQLiteException::class)
    fun readBinaryData(key: String): ByteArray? {
        return try {
            localDatabaseHelper.readBinaryData(key)
        } catch (e: SQLiteException) {
            Log.e(TAG, "Database error while reading data for key: $key", e)
            throw e
        }
    }

    /**
     * Reads binary data from the database asynchronously.
     *
     * @param key The identifier for the data
     * @param onResult Callback invoked with the result, which may be null
     * @param onError Callback invoked on error with the exception
     */
    fun readBinaryDataAsync(
        key: String,
        onResult: ((ByteArray?) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null
    ) {
        CoroutineScope(ioDispatcher).launch {
            try {
                val data = readBinaryData(key)
                withContext(mainDispatcher) {
                    onResult?.invoke(data)
                }
            } catch (e: Exception) {
                withContext(mainDispatcher) {
                    onError?.invoke(e)
                }
            }
        }
    }

    /**
     * Deletes binary data from the database.
     *
     * @param key The identifier for the data
     * @return The result reported by the database helper
     * @throws SQLiteException If a database error occurs
     */
    @Throws(SQLiteException::class)
    fun deleteBinaryData(key: String): Boolean {
        return try {
            localDatabaseHelper.deleteBinaryData(key)
        } catch (e: SQLiteException) {
            Log.e(TAG, "Database error while deleting data for key: $key", e)
            throw e
        }
    }

    /**
     * Deletes binary data from the database asynchronously.
     *
     * @param key The identifier for the data
     * @param onSuccess Callback invoked on successful deletion
     * @param onError Callback invoked on error with the exception
     */
    fun deleteBinaryDataAsync(
        key: String,
        onSuccess: ((Boolean) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null
    ) {
        CoroutineScope(ioDispatcher).launch {
            try {
                val result = deleteBinaryData(key)
                withContext(mainDispatcher) {
                    onSuccess?.invoke(result)
                }
            } catch (e: Exception) {
                withContext(mainDispatcher) {
                    onError?.invoke(e)
                }
            }
        }
    }

    /**
     * Gets all keys from the database.
     *
     * @return A list of all keys
     * @throws SQLiteException If a database error occurs
     */
    @Throws(SQLiteException::class)
    fun getAllKeys(): List<String> {
        return try {
            localDatabaseHelper.getAllKeys()
        } catch (e: SQLiteException) {
            Log.e(TAG, "Database error while getting all keys", e)
            throw e
        }
    }

    /**
     * Gets all keys from the database asynchronously.
     *
     * @param onResult Callback invoked with the list of keys
     * @param onError Callback invoked on error with the exception
     */
    fun getAllKeysAsync(
        onResult: ((List<String>) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null
    ) {
        CoroutineScope(ioDispatcher).launch {
            try {
                val keys = getAllKeys()
                withContext(mainDispatcher) {
                    onResult?.invoke(keys)
                }
            } catch (e: Exception) {
                withContext(mainDispatcher) {
                    onError?.invoke(e)
                }
            }
        }
    }

    /**
     * Checks if a key exists in the database.
     *
     * @param key The identifier to check
     * @return true if the key exists, false otherwise
     * @throws SQLiteException If a database error occurs
     */
    @Throws(SQLiteException::class)
    fun keyExists(key: String): Boolean {
        // Unlike read, write and delete, failures here propagate without being logged.
        return localDatabaseHelper.keyExists(key)
    }

    /**
     * Gets the size of stored data for a specific key.
     *
     * @param key The identifier to get size for
     * @return The size in bytes
     * @throws SQLiteException If a database error occurs
     */
    @Throws(SQLiteException::class)
    fun getDataSize(key: String): Int {
        return localDatabaseHelper.getDataSize(key)
    }

    /**
     * Clears all data from the database.
     *
     * @return The number of rows deleted
     * @throws SQLiteException If a database error occurs
     */
    @Throws(SQLiteException::class)
    fun clearAllData(): Int {
        return localDatabaseHelper.clearAllData()
    }

    /**
     * Writes data for multiple keys; failures are logged per key.
     *
     * @param dataMap Map of keys to their corresponding data
     */
    fun writeBatchData(dataMap: Map<String, ByteArray>) {
        // There is no transaction, so a failing key leaves earlier keys written. Failures are only
        // logged and the caller gets no result.
        dataMap.forEach { (key, data) ->
            try {
                writeBinaryData(key, data)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to write data for key: $key", e)
            }
        }
    }

    /**
     * Reads all keys and returns their data.
     *
     * @return Map of keys to their data (only includes successfully read items)
     */
    fun readAllData(): Map<String, ByteArray> {
        val result = mutableMapOf<String, ByteArray>()
        // Kept outside the per-key try, so a failure listing keys propagates instead of returning
        // an empty map.
        val keys = getAllKeys()

        keys.forEach { key ->
            try {
                val data = readBinaryData(key)
                // A null result, such as a key removed after it was listed, is skipped rather than
                // stored.
                if (data != null) {
                    result[key] = data
                }
            } catch (e: Exception) {
                // One unreadable key does not abort the rest, so the map can be partial.
                Log.e(TAG, "Failed to read data for key: $key", e)
            }
        }

        return result
    }

    /**
     * Closes the database connection.
     */
    fun closeDatabase() {
        // Close errors are logged and swallowed, so this never throws.
        try {
            localDatabaseHelper.close()
            Log.d(TAG, "Database closed")
        } catch (e: Exception) {
            Log.e(TAG, "Error closing database", e)
        }
    }

    /**
     * Performs a WAL checkpoint to consolidate the database files,
     * falling back to a plain checkpoint if TRUNCATE fails.
     */
    fun checkpointDatabase() {
        try {
            val db = localDatabaseHelper.readableDatabase
            var cursor: Cursor? = null
            try {
                // Only the first result row is read, and only its columns 0 and 1, both as
                // strings.
                cursor = db.rawQuery("PRAGMA wal_checkpoint(TRUNCATE)", null)
                if (cursor!!.moveToFirst()) {
                    val busy = cursor.getString(0)
                    val log = cursor.getString(1)
                    Log.d(TAG, "Database checkpoint completed: frames=$busy, meta=$log")
                } else {
                    Log.d(TAG, "Database checkpoint completed (no result)")
                }
            } catch (e: SQLiteException) {
                Log.w(TAG, "WAL checkpoint with TRUNCATE failed, trying simple checkpoint", e)
                try {
                    // Closes the cursor from the failed TRUNCATE attempt before the variable is
                    // reassigned, because the finally block only closes whatever cursor is
                    // assigned last.
                    cursor?.close()
                    cursor = db.rawQuery("PRAGMA wal_checkpoint", null)
                    if (cursor!!.moveToFirst()) {
                        Log.d(TAG, "Simple database checkpoint completed")
                    }
                } catch (e2: SQLiteException) {
                    Log.e(TAG, "Simple checkpoint also failed", e2)
                }
            } finally {
                // Runs on every path, including after the fallback query, so at most one cursor is
                // ever left for it to close.
                cursor?.close()
            }
        } catch (e: Exception) {
            // Opening readableDatabase can itself throw. Every failure ends here and is only
            // logged, so callers never see a checkpoint error.
            Log.e(TAG, "Error during database checkpoint", e)
        }
    }

    /**
     * Attempts to recover from database corruption.
     */
    fun recoverDatabase() {
        try {
            // The success message is logged only when the helper returns normally. Failures are
            // swallowed, and callers cannot tell the two apart.
            localDatabaseHelper.recoverDatabase()
            Log.d(TAG, "Database recovered successfully")
        } catch (e: Exception) {
            Log.e(TAG, "Error during database recovery", e)
        }
    }

    /**
     * Gets database information.
     *
     * @return Map containing database info, or an empty map on error
     */
    fun getDatabaseInfo(): Map<String, String> {
        return try {
            localDatabaseHelper.getDatabaseInfo()
        } catch (e: Exception) {
            Log.e(TAG, "Error getting database info", e)
            // An empty map stands for any failure, so it cannot be told apart from a helper that
            // returned no entries.
            emptyMap()
        }
    }

    companion object {
        private const val TAG = "lorvenix-db"

        private var instance: LocalDataManager? = null

        /**
         * Gets the singleton instance of LocalDataManager.
         *
         * @param context Any context; its application context is used
         * @return The LocalDataManager instance
         */
        @Synchronized
        fun getInstance(context: Context): LocalDataManager {
            if (instance == null) {
                // The application context is kept rather than the caller's, so no Activity is
                // retained. Contexts passed on later calls are ignored.
                instance = LocalDataManager(context.applicationContext)
            }
            // Never null here, because it is assigned above while the lock is held.
            return instance!!
        }
    }
}
