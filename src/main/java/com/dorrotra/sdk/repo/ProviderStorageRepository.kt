/*
 * Stores byte arrays per table and key through DataContract with the given Context, and adds Java
 * serialization on top: setSerializable turns an object into bytes and passes them to setArray,
 * while getSerializable reads bytes back through getArray and deserializes them.
 */
package com.dorrotra.sdk.repo

import android.content.Context
import com.dorrotra.sdk.contentprovider.DataContract
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class ProviderStorageRepository(private val ctx: Context) {

    /**
     * Takes key before tableName, unlike the other methods here, which take tableName first.
     */
    fun setArray(key: String, tableName: String, byteArray: ByteArray) {
        DataContract.writeBinaryData(ctx, tableName, key, byteArray)
    }

    fun getArray(tableName: String, key: String): ByteArray? =
        DataContract.readBinaryData(ctx, tableName, key)

    fun deleteArray(tableName: String, key: String): Boolean =
        DataContract.deleteBinaryData(ctx, tableName, key)

    fun getAllArrayKeys(tableName: String): MutableList<String> =
        DataContract.getAllBinaryKeys(ctx, tableName)

    fun clearAllArrays(tableName: String) {
        // Fetches the key list once, then deletes each listed key in turn.
        getAllArrayKeys(tableName).forEach { key ->
            deleteArray(tableName, key)
        }
    }

    fun setSerializable(tableName: String, key: String, serializable: Serializable) {
        val bos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(bos)
        oos.writeObject(serializable)
        // Closing flushes the object stream's buffered data into bos, so the bytes are read only
        // after this call.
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
}
