/*
 * Holds persisted state for one Context. Typed properties are delegated under fixed string keys;
 * most delegates also get the shared Gson and a target class, while iid and protocol are strings
 * that default to empty. General settings go through KsPrefs via getPref and setPref. The array
 * and Serializable helpers wrap DataContract by table and key in the same way as
 * ProviderStorageRepository, with debug logging added. getLorveNixBaseData reads its bytes from
 * prefs.
 */
package com.dorrotra.sdk.repo

import android.content.Context
import android.util.Log
import com.fenlato.ksprefs.KsPrefs
import com.google.gson.Gson
import com.dorrotra.sdk.SessionConfig
import com.dorrotra.sdk.contentprovider.DataContract
import com.dorrotra.sdk.tunnelwraps.lorvenix.LorveNixBaseData
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class StorageRepository(val ctx: Context) {
    private val gson: Gson by lazy { Gson() }
    val prefs by lazy {
        KsPrefs(ctx) {}
    }

    /**
     * Every read and assignment of the properties below goes through the delegate's getValue and
     * setValue, so each access is a fetch or a store under the quoted key.
     */
    var auth: AuthData? by DelegateContentProvider("auth_value", gson, ctx, AuthData::class)
    var ads: AdsFlags? by DelegateContentProvider("ads_value", gson, ctx, AdsFlags::class)
    var iid: String by DynamicStringDelegateContentProvider("iid_value", ctx, "")
    var locations: LocList? by DelegateContentProvider("locs_value", gson, ctx, LocList::class)
    var locLastTimeUpdated: Long? by DelegateContentProvider("locs_time_value", gson, ctx, Long::class)
    var licences: LicsList? by DelegateContentProvider("lics_value", gson, ctx, LicsList::class)
    var licencesTimeUpdated: Long? by DelegateContentProvider("lics_time_value", gson, ctx, Long::class)
    var subscriptions: SubsList? by DelegateContentProvider("subs_value", gson, ctx, SubsList::class)
    var subscriptionsTimeUpdated: Long? by DelegateContentProvider("subs_time_value", gson, ctx, Long::class)
    var sessionConfig: String? by DelegateContentProvider("success_data_full_connect_value", gson, ctx, String::class)
    var lastSuccessDataToFullConnectWG: String? by DelegateContentProvider("success_data_full_connect_wg_value", gson, ctx, String::class)
    var lastWire: SessionConfig? by DelegateContentProvider("last_wire_value", gson, ctx, SessionConfig::class)
    var lastWireScheduled: Boolean? by DelegateContentProvider("last_wire_scheduled_value", gson, ctx, Boolean::class)
    var connectionTimeLimit: Long? by DelegateContentProvider("connection_time_limit_value", gson, ctx, Long::class)
    var timeOut: Long? by DelegateContentProvider("timeout_value", gson, ctx, Long::class)
    var protocol by DynamicStringDelegateContentProvider("protocol_value", ctx, "")

    /**
     * Marks limitWasReached on the stored flags. With nothing stored, it creates flags with ads =
     * true. Otherwise it copies the stored value, keeping its other fields. In both cases it
     * writes the result back through the delegate.
     */
    fun reachLimit() {
        ads = if (ads == null) {
            AdsFlags(ads = true, limitWasReached = true)
        } else {
            ads?.copy(limitWasReached = true)
        }
    }

    /**
     * Inline with a reified T so the pull call knows the type to return. An absent key returns def
     * without touching the dispatcher; for example, getPref("x", 5) gives 5 when "x" was never
     * pushed.
     */
    inline fun <reified T : Any> getPref(key: String, def: T): T =
        if (prefs.exists(key)) {
            prefs.dispatcher.pull(key)
        } else {
            def
        }

    fun <T : Any> setPref(key: String, value: T) {
        prefs.push(key, value)
    }

    /**
     * Same parameter order as ProviderStorageRepository.setArray: key first, then tableName.
     */
    fun setArray(key: String, tableName: String, byteArray: ByteArray) {
        Log.d("CPOV", "setArray for key: $key")
        DataContract.writeBinaryData(ctx, tableName, key, byteArray)
    }

    fun getArray(tableName: String, key: String): ByteArray? =
        DataContract.readBinaryData(ctx, tableName, key)

    fun deleteArray(tableName: String, key: String): Boolean =
        DataContract.deleteBinaryData(ctx, tableName, key)

    fun getAllArrayKeys(tableName: String): MutableList<String> =
        DataContract.getAllBinaryKeys(ctx, tableName)

    fun clearAllArrays(tableName: String) {
        getAllArrayKeys(tableName).forEach { key ->
            Log.d("CPOV", "deleteArray for key: $key")
            deleteArray(tableName, key)
        }
    }

    fun setSerializable(tableName: String, key: String, serializable: Serializable) {
        val bos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(bos)
        oos.writeObject(serializable)
        // Closing flushes the stream's buffered data into bos before toByteArray reads it.
        oos.close()
        setArray(key, tableName, bos.toByteArray())
    }

    fun <T : Serializable> getSerializable(tableName: String, key: String): T? {
        val byteArray = getArray(tableName, key)

        if (byteArray != null) {
            val bis = ByteArrayInputStream(byteArray)
            return ObjectInputStream(bis).readObject() as T
        }

        return null
    }

    fun getLorveNixBaseData(): LorveNixBaseData {
        // Serializing EMPTY gives a fallback byte array, so fromByteArray handles both the stored
        // case and the missing case.
        val emptyData = LorveNixBaseData.toByteArray(LorveNixBaseData.EMPTY)
        val dataArr =
            if (prefs.exists("roseInit")) { prefs.dispatcher.pull<ByteArray>("roseInit") } else emptyData
        return LorveNixBaseData.fromByteArray(dataArr)
    }
}
