/*
 * Implements PersistentStorage on one Jetpack DataStore preferences file named settings. Typed
 * keys become StoredPreference wrappers that fall back to their default when no entry exists.
 * objectKey keeps Parcelable values as Base64 strings, converted through parcel and unparcel.
 * Every wrapper from one instance shares its single store, so a write through one wrapper reaches
 * observers of the same key.
 */
package com.dalderex.dalderex.di

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.privenex.domain.entities.Null
import com.privenex.domain.repo.PersistentStorage
import com.privenex.domain.repo.Preference
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * The app's preferences in one DataStore file. Reads and writes through get()/set() block until the
 * store answers; observe() follows the stored value.
 */
class DataStorePersistentStorage @Inject constructor(
    @ApplicationContext ctx: Context
) : PersistentStorage {

    /**
     * preferencesDataStoreFile places the file under the app's datastore directory as
     * settings.preferences_pb, with one store per instance of this class.
     */
    private val store: DataStore<Preferences> = PreferenceDataStoreFactory.create {
        ctx.preferencesDataStoreFile(FILE_NAME)
    }

    /**
     * Each call makes a new wrapper over the same store, so two wrappers made for the same key
     * name read and write the same entry.
     */
    override fun longKey(key: String, defaultValue: Long): Preference<Long> =
        StoredPreference(longPreferencesKey(key), defaultValue)

    override fun boolKey(key: String, defaultValue: Boolean): Preference<Boolean> =
        StoredPreference(booleanPreferencesKey(key), defaultValue)

    override fun stringKey(key: String, defaultValue: String): Preference<String> =
        StoredPreference(stringPreferencesKey(key), defaultValue)

    /**
     * The object is kept as its parcel, Base64 in a string entry; Null(null) removes the entry.
     */
    override fun <T : Parcelable> objectKey(key: String): Preference<Null<T?>> {
        val stored = stringPreferencesKey(key)
        return object : Preference<Null<T?>> {
            // Reads one snapshot. A missing entry gives Null(null); otherwise the result wraps the
            // decoded object.
            override fun get(): Null<T?> = Null(runBlocking { store.data.first()[stored] }?.let { unparcel<T>(it) })

            override fun set(data: Null<T?>) {
                val value = data.data
                runBlocking {
                    // Removing the entry on null makes get() answer Null(null) again, rather than
                    // leaving a stored empty string to be decoded.
                    store.edit { if (value == null) it.remove(stored) else it[stored] = parcel(value) }
                }
            }

            // distinctUntilChanged compares the raw Base64 strings before decoding, so edits to
            // other keys do not re-emit, and each emission decodes a fresh object.
            override fun observe(): Flow<Null<T?>> =
                store.data.map { it[stored] }.distinctUntilChanged().map { Null(it?.let { s -> unparcel<T>(s) }) }
        }
    }

    private inner class StoredPreference<T>(
        private val key: Preferences.Key<T>,
        private val defaultValue: T
    ) : Preference<T> {
        /**
         * Example: for boolKey with default false and no entry, get() returns false; after
         * set(true) it returns true.
         */
        override fun get(): T = runBlocking { store.data.first()[key] } ?: defaultValue

        override fun set(data: T) {
            // edit applies the change as one transaction, and runBlocking returns only after the
            // write has been persisted.
            runBlocking { store.edit { it[key] = data } }
        }

        /**
         * The default is filled in before distinctUntilChanged. Example: with default 0L and no
         * entry the flow emits 0, and a later set(0L) emits nothing new.
         */
        override fun observe(): Flow<T> = store.data.map { it[key] ?: defaultValue }.distinctUntilChanged()
    }

    private fun parcel(value: Parcelable): String {
        val parcel = Parcel.obtain()
        try {
            // writeParcelable records the class name ahead of the contents, which is how unparcel
            // can rebuild the right type.
            parcel.writeParcelable(value, 0)
            // NO_WRAP keeps line breaks out of the stored string, and decode must use the same
            // flag.
            return Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)
        } finally {
            // Recycled in finally, so the pooled Parcel goes back to the pool even when writing
            // throws.
            parcel.recycle()
        }
    }

    private fun <T : Parcelable> unparcel(encoded: String): T? {
        val bytes = Base64.decode(encoded, Base64.NO_WRAP)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            // Reading starts at the current position, which unmarshall leaves at the end, so it
            // must be reset to 0 first.
            parcel.setDataPosition(0)
            // Classes are looked up through this class's loader. The result is returned as T
            // without a runtime check, so a value of another type only fails where the caller uses
            // it as T.
            return parcel.readParcelable(DataStorePersistentStorage::class.java.classLoader)
        } finally {
            parcel.recycle()
        }
    }

    companion object {
        /**
         * Changing this name points the store at a new, empty file, and values in the old file are
         * no longer read.
         */
        private const val FILE_NAME = "settings"
    }
}
