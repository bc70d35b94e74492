/*
 * Exposes an SDK's key-value settings and two tables of binary blobs to other components through a
 * content provider. Each data call first goes through the URI matcher. It then takes one of two
 * paths: the preference path maps a column name to a fixed KsPrefs key, and the SQLite path reads
 * and writes binary_key/binary_value rows in binary_data or binary_data_ads. onCreate must run
 * first, because it builds the database helper and moves auth, ads flags and iid values from older
 * keys to the newer keys the handlers read. query, insert and delete each lock on the same context
 * object, so they run one at a time.
 */
package com.dorrotra.sdk.contentprovider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Log
import com.fenlato.ksprefs.KsPrefs
import com.fenlato.ksprefs.dynamic
import com.google.gson.Gson
import com.dorrotra.sdk.repo.AdsFlags
import com.dorrotra.sdk.repo.AuthData
import com.dorrotra.sdk.utils.gsonJust
import com.dorrotra.sdk.utils.gsonPref

class WireSdkProvider : ContentProvider() {

    private val gson by lazy { Gson() }
    /**
     * Built lazily because the provider's context is only available once the provider is attached;
     * its first use is in onCreate.
     */
    private val prefs by lazy { KsPrefs(context!!) {} }
    /**
     * Assigned in onCreate, and every SQLite path reads it, so those paths rely on onCreate having
     * run first.
     */
    private lateinit var dbHelper: BinaryDataDatabaseHelper

    /**
     * Match codes produced by uriMatcher; the public methods dispatch on them, and
     * UriMatcher.NO_MATCH (-1) falls to their else branches.
     */
    companion object {
        private const val DATA = 1
        private const val DATA_ID = 2
        private const val DATA_KEY = 3
        private const val  BINARY_DATA = 4
        private const val BINARY_DATA_KEY = 5
        private const val BINARY_DATA_ADS = 6
        private const val BINARY_DATA_ADS_KEY = 7
    }

    /**
     * Lazy because the authority is derived from the context; '#' matches one numeric segment and
     * '*' any single segment, so binary_data/token is an item URI while binary_data addresses the
     * whole table.
     */
    private val uriMatcher by lazy {
        val authority = getContentProviderAuthorities(context!!)
        UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(authority, "data", DATA) // Общий путь для данных
            addURI(authority, "data/#", DATA_ID) // Универсальный путь для ID
            addURI(authority, "data/*", DATA_KEY) // Путь для строковых ключей
            addURI(authority, "binary_data", BINARY_DATA)
            addURI(authority, "binary_data/*", BINARY_DATA_KEY)
            addURI(authority, "binary_data_ads", BINARY_DATA_ADS)
            addURI(authority, "binary_data_ads/*", BINARY_DATA_ADS_KEY)
        }
    }

    override fun onCreate(): Boolean {
        Log.e("CPOV", "start init CPOV")
        dbHelper = BinaryDataDatabaseHelper(context!!)
        val authOldPref by prefs.gsonPref<AuthData>("key:auth", gson)
        val adsOldPref by prefs.gsonPref<AdsFlags>("key:ads:flags", gson)
        val iidOldPref by prefs.dynamic("key:iid", "")

        Log.d("CPOV", "authOldPref !=null : ${authOldPref != null}")
        // The old auth entry is the only trigger: because clear empties the store, the next start
        // finds it null and skips the migration.
        if (authOldPref != null) {
            // Migrate old values to the new keys
            Log.d("CPOV", "migration start")
            // Snapshots are taken before clear, since the delegates above are backed by prefs and
            // would not give the old values once it is cleared.
            val authOldData = authOldPref?.copy()
            val adsOldData = adsOldPref?.copy()
            // buildString produces an independent String holding the iid delegate's current value.
            val iidOldData = buildString { append(iidOldPref) }
            // clear removes every entry in this prefs store, not only the three old keys, so other
            // stored values such as locations or licences are dropped as well.
            prefs.clear().also { Log.d("CPOV", "cleared()") }

            var authNewPref by prefs.gsonJust("key:auth2", gson)
            var adsNewPref by prefs.gsonJust("key:ads2:flags", gson)
            var iidNewPref by prefs.dynamic("key:iid2", "")

            Log.d("CPOV", "put values")
            // Objects are stored as JSON text; when ads flags were absent, gson.toJson(null)
            // writes the text null.
            authNewPref = gson.toJson(authOldData)
            adsNewPref = gson.toJson(adsOldData)
            iidNewPref = iidOldData

            Log.d(
                "CPOV", "result values: \n" +
                        "=> authNewPref?.length=${authNewPref?.length}\n" +
                        "=> authOldPref : $authOldPref"
            )
        } else {
            Log.d("CPOV", "no migration need")
        }
        Log.e("CPOV", "done init CPOV")
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = synchronized(context!!) {
        when (uriMatcher.match(uri)) {
            DATA -> handleDataQuery(uri, projection)
            BINARY_DATA_KEY, BINARY_DATA -> handleBinaryQuery("binary_data", uri, selection, selectionArgs)
            BINARY_DATA_ADS_KEY, BINARY_DATA_ADS -> handleBinaryQuery("binary_data_ads", uri, selection, selectionArgs)
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    /**
     * Selects one preference by scanning the projection for known column names in the fixed order
     * below, so the first listed name present wins: projection [ads_value, auth_value] reads
     * key:auth2. The result is a one-row cursor whose key column holds the column name, not the
     * preference key.
     */
    private fun handleDataQuery(uri: Uri, projection: Array<String>?): Cursor {
        if (projection == null) throw IllegalArgumentException("No projection parameters projection is null!")
        val (key, field) = when {
            "auth_value" in projection -> "key:auth2" to "auth_value"
            "ads_value" in projection -> "key:ads2:flags" to "ads_value"
            "locs_value" in projection -> "key:locations" to "locs_value"
            "locs_time_value" in projection -> "key:locations:time" to "locs_time_value"
            "lics_value" in projection -> "key:licences" to "lics_value"
            "lics_time_value" in projection -> "key:licences:time" to "lics_time_value"
            "subs_value" in projection -> "key:subscriptions" to "subs_value"
            "subs_time_value" in projection -> "key:subscriptions:time" to "subs_time_value"
            "iid_value" in projection -> "key:iid2" to "iid_value"
            "success_wc_value" in projection -> "lastSuccessData_WC2" to "success_wc_value"
            "success_data_full_connect_value" in projection -> "lastSuccessData_dataToFullConnect2" to "success_data_full_connect_value"
            "last_wire_value" in projection -> "pref:reconnect:last" to "last_wire_value"
            "last_wire_scheduled_value" in projection -> "pref:scheduled" to "last_wire_scheduled_value"
            "connection_time_limit_value" in projection -> "connection:time:limit" to "connection_time_limit_value"
            "protocol_value" in projection -> "connection:protocol" to "protocol_value"
            "timeout_value" in projection -> "time:timeout" to "timeout_value"
            "success_data_full_connect_wg_value" in projection -> "lastSuccessData_dataToFullConnect_wg" to "success_data_full_connect_wg_value"
            else -> throw IllegalArgumentException("No such keys: ${projection.contentToString()} !")
        }
        val cursor = MatrixCursor(arrayOf("key", "value"))
        // iid is read through gsonJust while every other field goes through dynamic with an
        // empty-string default, mirroring how handleDataInsert writes them.
        if(field == "iid_value"){
            val resJson by prefs.gsonJust(key, gson)
            cursor.addRow(arrayOf(field, resJson))
        }else{
            val resJsonDynamic by prefs.dynamic(key, "")
            cursor.addRow(arrayOf(field, resJsonDynamic))
        }
        // Ties the cursor to the requested URI so notifyChange calls on it reach observers of this
        // cursor.
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    /**
     * Picks the filter by priority. A key in the last path segment wins and the caller's selection
     * is ignored: binary_data/token becomes binary_key = 'token'. Otherwise the caller's selection
     * is used if both it and its args are given, and failing that every row is returned. Only
     * binary_key and binary_value are returned.
     */
    private fun handleBinaryQuery(tableName: String, uri: Uri, selection: String?, selectionArgs: Array<String>?): Cursor {
        val db: SQLiteDatabase = dbHelper.readableDatabase
        val keyId: String? = when (uriMatcher.match(uri)) {
            BINARY_DATA_ADS_KEY, BINARY_DATA_KEY -> uri.lastPathSegment
            else -> null
        }
        return if (keyId != null) {
            db.query(tableName, arrayOf("binary_key", "binary_value"), "binary_key = ?", arrayOf(keyId), null, null, null).apply {
                setNotificationUri(context!!.contentResolver, uri)
            }
        } else if (selection != null && selectionArgs != null) {
            db.query(tableName, arrayOf("binary_key", "binary_value"), selection, selectionArgs, null, null, null).apply {
                setNotificationUri(context!!.contentResolver, uri)
            }
        } else {
            db.query(tableName, arrayOf("binary_key", "binary_value"), null, null, null, null, null).apply {
                setNotificationUri(context!!.contentResolver, uri)
            }
        }
    }

    /**
     * Returns dir types for set URIs and item types for keyed ones; unlike the data methods it
     * takes no lock.
     */
    override fun getType(uri: Uri): String? = when (uriMatcher.match(uri)) {
        DATA -> "vnd.android.cursor.dir/vnd.example.data"
        DATA_ID, DATA_KEY -> "vnd.android.cursor.item/vnd.example.data"
        BINARY_DATA -> "vnd.android.cursor.dir/vnd.example.binary"
        BINARY_DATA_KEY -> "vnd.android.cursor.item/vnd.example.binary"
        BINARY_DATA_ADS -> "vnd.android.cursor.dir/vnd.example.binary.ads"
        BINARY_DATA_ADS_KEY ->"vnd.android.cursor.item/vnd.example.binary.ads"
        else -> throw IllegalArgumentException("Unknown URI: $uri")
    }

    /**
     * Only set URIs accept inserts; keyed URIs such as binary_data/token throw.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = synchronized(context!!) {
        when (uriMatcher.match(uri)) {
            DATA -> handleDataInsert(uri, values)
            BINARY_DATA -> handleBinaryInsert("binary_data", uri, values)
            BINARY_DATA_ADS -> handleBinaryInsert("binary_data_ads", uri, values)
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    /**
     * Resolves the target preference like handleDataQuery but from ContentValues keys. Named
     * fields take priority over the generic key/value form, so values holding both auth_value and
     * key write to key:auth2.
     */
    private fun handleDataInsert(uri: Uri, values: ContentValues?): Uri? {
        val (key, field) = when {
            values?.containsKey("auth_value") == true -> "key:auth2" to "auth_value"
            values?.containsKey("ads_value") == true -> "key:ads2:flags" to "ads_value"
            values?.containsKey("locs_value") == true -> "key:locations" to "locs_value"
            values?.containsKey("locs_time_value") == true -> "key:locations:time" to "locs_time_value"
            values?.containsKey("lics_value") == true -> "key:licences" to "lics_value"
            values?.containsKey("lics_time_value") == true -> "key:licences:time" to "lics_time_value"
            values?.containsKey("subs_value") == true -> "key:subscriptions" to "subs_value"
            values?.containsKey("subs_time_value") == true -> "key:subscriptions:time" to "subs_time_value"
            values?.containsKey("iid_value") == true -> "key:iid2" to "iid_value"
            values?.containsKey("success_wc_value") == true -> "lastSuccessData_WC2" to "success_wc_value"
            values?.containsKey("success_data_full_connect_value") == true -> "lastSuccessData_dataToFullConnect2" to "success_data_full_connect_value"
            values?.containsKey("last_wire_value") == true -> "pref:reconnect:last" to "last_wire_value"
            values?.containsKey("last_wire_scheduled_value") == true -> "pref:scheduled" to "last_wire_scheduled_value"
            values?.containsKey("connection_time_limit_value") == true -> "connection:time:limit" to "connection_time_limit_value"
            values?.containsKey("protocol_value") == true -> "connection:protocol" to "protocol_value"
            values?.containsKey("timeout_value") == true -> "time:timeout" to "timeout_value"
            values?.containsKey("success_data_full_connect_wg_value") == true -> "lastSuccessData_dataToFullConnect_wg" to "success_data_full_connect_wg_value"
            // DataContract's key/value form: the value is kept under the key it names
            values?.containsKey("key") == true -> values.getAsString("key") to "value"
            else -> throw IllegalArgumentException("No key for values: $values !")
        }

        // values is non-null here: every matching branch above required it
        val value = values!!.getAsString(field)

        if(field == "iid_value"){
            var resJson by prefs.gsonJust(key, gson)
            resJson = value
        }else{
            var resJsonDynamic by prefs.dynamic(key, "")
            resJsonDynamic = value
        }

        // Preference writes have no row id, so the returned URI is always the given URI with /0
        // appended, for example data/0, and observers of that URI are notified.
        val id = 0L
        val insertedUri = ContentUris.withAppendedId(uri, id)
        context!!.contentResolver.notifyChange(insertedUri, null)
        return insertedUri
    }

    private fun handleBinaryInsert(tableName: String, uri: Uri, values: ContentValues?): Uri? {
        // getAsByteArray does not convert other types, so a binary_value that is not a byte array
        // comes back null and fails the check below.
        val key = values?.getAsString("binary_key")
        val value = values?.getAsByteArray("binary_value")

        if (key == null || value == null) {
            throw IllegalArgumentException("Key or binary data is missing")
        }
        val db: SQLiteDatabase = dbHelper.writableDatabase
        val contentValues = ContentValues().apply {
            put("binary_key", key)
            put("binary_value", value)
            // updated_at records the write time in epoch milliseconds.
            put("updated_at", System.currentTimeMillis())
        }
        // CONFLICT_REPLACE removes any row that clashes with a table constraint before inserting.
        // The call returns the new row id, or -1 on error, and that number becomes the last
        // segment of the returned URI.
        val id = db.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE)
        val insertedUri = ContentUris.withAppendedId(uri, id)
        context!!.contentResolver.notifyChange(insertedUri, null)
        return insertedUri
    }

    /**
     * Unmatched URIs, including every data URI, return 0 instead of throwing as query and insert
     * do.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = synchronized(context!!) {
        when (uriMatcher.match(uri)) {
            BINARY_DATA -> deleteBinary("binary_data", uri, selection, selectionArgs)
            BINARY_DATA_KEY -> deleteBinary("binary_data", uri, selection, selectionArgs)
            BINARY_DATA_ADS -> deleteBinary("binary_data_ads", uri, selection, selectionArgs)
            BINARY_DATA_ADS_KEY -> deleteBinary("binary_data_ads", uri, selection, selectionArgs)
            else -> 0
        }
    }

    /**
     * Keyed URIs replace the caller's selection and args with an exact binary_key match. Set URIs
     * pass the caller's filter through, and a null selection deletes every row in the table.
     */
    private fun deleteBinary(tableName: String, uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val db: SQLiteDatabase = dbHelper.writableDatabase
        var selection = selection
        var selectionArgs = selectionArgs
        if (uriMatcher.match(uri) == BINARY_DATA_KEY || uriMatcher.match(uri) == BINARY_DATA_ADS_KEY) {
            selection = "binary_key = ?"
        }
        if (uriMatcher.match(uri) == BINARY_DATA_KEY || uriMatcher.match(uri) == BINARY_DATA_ADS_KEY) {
            // Non-null because the matched keyed pattern requires a segment after the table name.
            val keyId = uri.lastPathSegment!!
            selectionArgs = arrayOf(keyId)
        }
        val deletedRows = db.delete(tableName, selection, selectionArgs)
        // Observers are notified only when at least one row was removed.
        if (deletedRows > 0) {
            context!!.contentResolver.notifyChange(uri, null)
        }
        return deletedRows
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }
}
