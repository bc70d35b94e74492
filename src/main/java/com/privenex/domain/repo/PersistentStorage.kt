/*
 * Hands out typed Preference handles by string key, with defaults for the primitive kinds. Object
 * keys hold a nullable Parcelable inside a Null wrapper.
 */
package com.privenex.domain.repo

import android.os.Parcelable
import com.privenex.domain.entities.Null

interface PersistentStorage {

    fun longKey(key: String, defaultValue: Long = 0): Preference<Long>

    fun boolKey(key: String, defaultValue: Boolean = false): Preference<Boolean>

    fun stringKey(key: String, defaultValue: String = ""): Preference<String>

    fun<T: Parcelable> objectKey(key: String): Preference<Null<T?>>

}
