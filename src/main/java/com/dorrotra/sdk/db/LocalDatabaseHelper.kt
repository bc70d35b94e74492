/*
 * Stores byte arrays under string keys in a single SQLite table, one row per key, and can read,
 * delete or list them. A write replaces any existing row, so a key holds at most one value. The
 * database opens lazily through writableDatabase and readableDatabase. recoverDatabase closes and
 * deletes the file, and the next access builds the table again through onCreate.
 */
package com.dorrotra.sdk.db

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The local store behind LocalDataManager: one table of byte arrays by key, in write-ahead-log mode.
 */
internal class LocalDatabaseHelper(private val context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        private const val DATABASE_NAME = "lorvenix_local.db"
        private const val DATABASE_VERSION = 1
        private const val TABLE = "local_data"
        private const val KEY = "data_key"
        private const val VALUE = "data_value"
    }

    init {
        // Write-ahead logging lets reads run alongside a write.
        setWriteAheadLoggingEnabled(true)
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE ($KEY TEXT PRIMARY KEY NOT NULL, $VALUE BLOB NOT NULL)")
    }

    /**
     * Nothing needs migrating, since onUpgrade is not called while DATABASE_VERSION stays 1.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun writeBinaryData(key: String, data: ByteArray) {
        val values = ContentValues().apply {
            put(KEY, key)
            put(VALUE, data)
        }
        // CONFLICT_REPLACE makes a second write to the same key overwrite the first instead of
        // failing on the primary key.
        writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun readBinaryData(key: String): ByteArray? =
        readableDatabase.query(TABLE, arrayOf(VALUE), "$KEY = ?", arrayOf(key), null, null, null).use {
            if (it.moveToFirst()) it.getBlob(0) else null
        }

    fun deleteBinaryData(key: String): Boolean =
        writableDatabase.delete(TABLE, "$KEY = ?", arrayOf(key)) > 0

    /**
     * Keys come back sorted by the key column, and the list is empty for an empty table.
     */
    fun getAllKeys(): List<String> =
        readableDatabase.query(TABLE, arrayOf(KEY), null, null, null, null, KEY).use {
            val keys = mutableListOf<String>()
            while (it.moveToNext()) keys.add(it.getString(0))
            keys
        }

    fun keyExists(key: String): Boolean =
        DatabaseUtils.queryNumEntries(readableDatabase, TABLE, "$KEY = ?", arrayOf(key)) > 0

    /**
     * The size in bytes of the data under the key, 0 when there is none.
     */
    fun getDataSize(key: String): Int =
        readBinaryData(key)?.size ?: 0

    /**
     * Returns how many entries were deleted.
     */
    fun clearAllData(): Int = writableDatabase.delete(TABLE, "1", null)

    /**
     * Drops the database file and starts an empty one; everything stored is lost.
     */
    fun recoverDatabase() {
        close()
        context.deleteDatabase(DATABASE_NAME)
        // Reading writableDatabase reopens the file at once, which runs onCreate and leaves an
        // empty table.
        writableDatabase
    }

    fun getDatabaseInfo(): Map<String, String> = mapOf(
        "path" to readableDatabase.path,
        "version" to readableDatabase.version.toString(),
        "entries" to DatabaseUtils.queryNumEntries(readableDatabase, TABLE).toString(),
        "file_size" to context.getDatabasePath(DATABASE_NAME).length().toString(),
    )
}
