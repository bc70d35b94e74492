/*
 * Client-side helpers that reach this app's own content provider through ContentResolver, storing
 * strings under a named column and blobs under text keys in a named table. Each call first
 * resolves the provider authority, looked up once from the package manager and then kept in a
 * process-wide field. It then builds a content URI from it: the string calls use the fixed data
 * path, and the binary calls use the table name as the path. Write methods log insert failures
 * instead of throwing, as does readData(context), while the other read, delete and key-listing
 * calls let resolver exceptions reach the caller.
 */
package com.dorrotra.sdk.contentprovider

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import android.util.Log
import androidx.core.net.toUri

object DataContract {

    // MIME types for content providers
    const val CONTENT_TYPE = "vnd.android.cursor.dir/vnd.example.data"
    const val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.example.data"

    // content provider authority
    private var authority: String? = null
    /**
     * The result stays in authority for the rest of the process, so only the first call reaches
     * the package manager. A lookup failure throws out of every caller, including the write
     * methods, since they call this before their try block.
     */
    private fun getAuthority(context: Context): String {
        if(authority == null) {
            authority = getContentProviderAuthorities(context)
        }
        return authority!!
    }

    // Content URI
    private fun contentUri(authority: String): Uri {
        return "content://${authority}/data".toUri()
    }

    // binary content URI
    private fun binaryContentUri(authority: String, tableName: String): Uri {
        return "content://${authority}/$tableName".toUri()
    }

    // Data entry definition
    object DataEntry : BaseColumns {
        const val _ID = "_ID"
        const val TABLE_NAME = "shared_data"
        const val COLUMN_NAME_KEY = "key"
        const val COLUMN_NAME_VALUE = "value"

        /**
         * Same string as BinaryDataDatabaseHelper.TABLE_BINARY_DATA.
         */
        const val TABLE_BINARY_DATA = "binary_data"
        const val COLUMN_NAME_BINARY_KEY = "binary_key"
        const val COLUMN_NAME_BINARY_VALUE = "binary_value"

        /**
         * Names usable as the proj column of writeData and readData; writeAuthData uses
         * NAME_VALUE_AUTH.
         */
        const val NAME_VALUE_AUTH = "auth_value"
        const val NAME_VALUE_PROTOCOL = "protocol_value"
        const val NAME_VALUE_IID = "iid_value"
        const val NAME_VALUE_TIMEOUT = "timeout_value"
        const val NAME_VALUE_DT_TO_FULL_CONNECT = "success_data_full_connect_value"
        const val NAME_VALUE_DT_TO_FULL_CONNECT_WG = "success_data_full_connect_wg_value"
        const val NAME_VALUE_CONN_TIME_LIMIT = "connection_time_limit_value"
        const val NAME_VALUE_SC_WC = "success_wc_value"
        const val NAME_VALUE_ADS = "ads_value"
        const val NAME_VALUE_SUBS = "subs_value"
        const val NAME_VALUE_SUBS_TIME = "subs_time_value"
        const val NAME_VALUE_LOCS = "locs_value"
        const val NAME_VALUE_LOCS_TIME = "locs_time_value"
        const val NAME_VALUE_LICS = "lics_value"
        const val NAME_VALUE_LICS_TIME = "lics_time_value"
        const val NAME_VALUE_LAST_WIRE = "last_wire_value"
        const val NAME_VALUE_LAST_WIRE_SCHEDULED = "last_wire_scheduled_value"
    }

    /**
     * Stores the whole JSON text as one key/value row whose key column is fixed to process_data.
     */
    fun writeData(context: Context, jsonString: String) {
        val auth = getAuthority(context)
        try {
            val values = ContentValues().apply {
                put(DataEntry.COLUMN_NAME_KEY, "process_data")
                put(DataEntry.COLUMN_NAME_VALUE, jsonString)
            }

            context.contentResolver.insert(contentUri((auth)), values)
        } catch (e: Exception) {
            Log.e("CPOV", "Error writing data", e)
        }
    }

    @Deprecated("use `writeData(context: Context, proj: String, data: String?)` instead")
    fun writeAuthData(context: Context, authData: String?) {
        return writeData(context, DataEntry.NAME_VALUE_AUTH, authData)
    }

    /**
     * Puts data into one column named by proj, so proj = NAME_VALUE_AUTH writes column auth_value;
     * a null data stores SQL NULL there.
     */
    fun writeData(context: Context, proj: String, data: String?) {
        val auth = getAuthority(context)
        try {
            val values = ContentValues().apply {
                put(proj, data)
            }

            context.contentResolver.insert(contentUri((auth)), values)
        } catch (e: Exception) {
            Log.e("CPOV", "Error writing data", e)
        }
    }


    /**
     * Asks the provider for column proj only and returns a string from the first row, or null when
     * the cursor is null or empty; unlike the other readData, a query exception is not caught
     * here.
     */
    fun readData(proj: String, context: Context): String? {
        val contentResolver = context.contentResolver
        val auth = getAuthority(context)

        val projection = arrayOf(
            proj
        )

        val cursor: Cursor? = contentResolver.query(
            contentUri((auth)), projection,
            "", null, null
        )

        cursor?.use {
            if (it.count == 0) {
                Log.d("CPOV", "No data found")
                return null
            }
            while (it.moveToNext()) {
                val key = it.getString(0)
                val value = it.getString(1)

                return value
            }
        }
        return null
    }
    
    fun readData(context: Context) {
        val contentResolver = context.contentResolver
        val auth = getAuthority(context)

        val projection = arrayOf(
            DataEntry.COLUMN_NAME_KEY
            ,DataEntry.COLUMN_NAME_VALUE
        )

        // A failing query is logged and ends the call without throwing.
        val cursor: Cursor? = try {
            contentResolver.query(
                contentUri((auth)), projection,
                "", null, null
            )
        } catch (e: Exception) {
            Log.e("CPOV", "Error reading data", e)
            return
        }

        cursor?.use {
            if (it.count == 0) {
                Log.d("CPOV", "No data found")
                return
            }
            while (it.moveToNext()) {
                val key = it.getString(0)
                val value = it.getString(1)
            }
        }
    }

    // binary data functions
    fun writeBinaryData(context: Context, tableName: String, key: String, data: ByteArray) {
        // The comparison after the insert uses this copy of the bytes, not the caller's array.
        val keyCopy = StringBuilder(key).toString()
        val dataCopy = data.copyOf()
        val auth = getAuthority(context)
        try {
            val values = ContentValues().apply {
                put(DataEntry.COLUMN_NAME_BINARY_KEY, keyCopy)
                put(DataEntry.COLUMN_NAME_BINARY_VALUE, dataCopy)
            }

            val uri: Uri? = context.contentResolver.insert(binaryContentUri(auth, tableName), values)
            Log.d("CPOV", "Binary data written for key: $keyCopy, size: ${dataCopy.size}, uri: $uri")

            // verification read-back
            val readData = readBinaryData(context, tableName, keyCopy)
            // The read-back result is only logged: a mismatch or missing row does not change the
            // outcome, and any exception from the insert or read-back lands in the catch below.
            Log.d("CPOV", "Verification - read back size: ${readData?.size}, matches: ${readData?.contentEquals(dataCopy)}")

        } catch (e: Exception) {
            Log.e("CPOV", "Error writing binary data", e)
        }
    }

    fun readBinaryData(context: Context, tableName: String, key: String): ByteArray? {
        val keyCopy = StringBuilder(key).toString()

        val projection = arrayOf(DataEntry.COLUMN_NAME_BINARY_VALUE)
        // The key is bound through the ? placeholder rather than pasted into the SQL, so quotes in
        // a key need no escaping.
        val selection = "${DataEntry.COLUMN_NAME_BINARY_KEY} = ?"
        val selectionArgs = arrayOf(keyCopy)

        val cursor: Cursor? = context.contentResolver.query(
            binaryContentUri(getAuthority(context), tableName), projection, selection, selectionArgs, null
        )

        cursor?.use {
            if (it.moveToFirst()) {
                val binaryData = it.getBlob(1)
                Log.d("CPOV", "Binary data read for key: $keyCopy, size: ${binaryData?.size}")

                // show first 20 bytes of binary data
                if (binaryData != null) {
                    // Logs at most 20 bytes as two-digit lowercase hex joined by spaces; bytes
                    // 0x0A and 0xFF give "0a ff", and a shorter array is shown whole.
                    val preview = binaryData.take(20)
                        .joinToString(" ") { "%02x".format(it) }
                    Log.d("CPOV", "Binary data preview: $preview")
                }

                // A copy is returned, so the caller owns the array it gets.
                return binaryData!!.copyOf()
            } else {
                Log.d("CPOV", "No binary data found for key: $keyCopy")
            }
        }
        // Reached when the cursor is null or no row matches the key.
        return null
    }

    /**
     * Returns true when the provider reports at least one deleted row, and false when no row has
     * the key.
     */
    fun deleteBinaryData(context: Context, tableName: String, key: String): Boolean {
        val auth = getAuthority(context)
        val selection = "${DataEntry.COLUMN_NAME_BINARY_KEY} = ?"
        val selectionArgs = arrayOf(key)

        val deletedRows = context.contentResolver.delete(
            binaryContentUri(auth, tableName), selection, selectionArgs)

        return deletedRows > 0
    }

    /**
     * With a null selection every row of the table is read; the list is empty when the cursor is
     * null or the table has no rows.
     */
    fun getAllBinaryKeys(context: Context, tableName: String): MutableList<String> {
        val auth = getAuthority(context)
        val keys = mutableListOf<String>()
        val projection = arrayOf(DataEntry.COLUMN_NAME_BINARY_KEY)

        val cursor: Cursor? = context.contentResolver.query(
            binaryContentUri(auth, tableName), projection, null, null, null)

        cursor?.use {
            while (it.moveToNext()) {
                keys.add(it.getString(0))
            }
        }
        return keys
    }
}
