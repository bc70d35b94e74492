package com.fenlato.ksprefs

import android.content.Context
import android.content.SharedPreferences
import com.fenlato.ksprefs.config.KspConfig
import com.fenlato.ksprefs.extensions.bytes
import com.fenlato.ksprefs.extensions.delete
import com.fenlato.ksprefs.extensions.finalize
import com.fenlato.ksprefs.extensions.write
import com.fenlato.ksprefs.intrinsic.Checks
import com.fenlato.ksprefs.namespace.Namespace
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Typed values in one SharedPreferences file, named by the namespace. Strings, booleans, ints,
 * longs, floats and byte arrays are kept; the block sets the configuration that KsPrefs.config
 * then holds for the whole process.
 */
class KsPrefs(
    context: Context,
    namespace: String = Namespace.default(context),
    configBlock: KspConfig.() -> Unit = {}
) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(namespace, Context.MODE_PRIVATE)

    val dispatcher = KspDispatcher(sharedPreferences)

    init {
        _config = KspConfig().apply(configBlock)
    }

    fun exists(key: String): Boolean = sharedPreferences.contains(key)

    /**
     * Throws IllegalArgumentException for a key that Checks rejects or a type that cannot be kept.
     */
    fun <T : Any> push(key: String, value: T) {
        require(Checks.key(key)) { "Invalid key: \"$key\"" }
        val editor = sharedPreferences.edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is ByteArray -> editor.write(key, value)
            else -> throw IllegalArgumentException("Type ${value::class.java.name} can't be kept under \"$key\"")
        }
        editor.finalize(config.commitStrategy)
    }

    fun remove(key: String) {
        sharedPreferences.edit().delete(key).finalize(config.commitStrategy)
    }

    fun clear() {
        sharedPreferences.edit().clear().finalize(config.commitStrategy)
    }

    companion object {
        private var _config: KspConfig? = null

        /**
         * Throws KotlinNullPointerException until a KsPrefs has been built.
         */
        val config: KspConfig
            get() = _config ?: throw KotlinNullPointerException("KsPrefs is not set up")
    }
}

/**
 * Reads values back with the type they were pushed with.
 */
class KspDispatcher internal constructor(private val sharedPreferences: SharedPreferences) {

    inline fun <reified T : Any> pull(key: String): T = pull(key, T::class)

    /**
     * Throws NoSuchElementException when nothing is kept under the key, and ClassCastException
     * when the value kept there is of another type.
     */
    fun <T : Any> pull(key: String, kClass: KClass<T>): T {
        require(Checks.key(key)) { "Invalid key: \"$key\"" }
        val value: Any = (if (kClass == ByteArray::class) sharedPreferences.getString(key, null)?.bytes()
        else sharedPreferences.all[key]) ?: throw NoSuchElementException("Nothing kept under \"$key\"")
        return kClass.javaObjectType.cast(value)
    }
}

/**
 * A property kept under the key; it reads the fallback while nothing is kept there.
 */
fun <T : Any> KsPrefs.dynamic(key: String, fallback: T): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            if (exists(key)) dispatcher.pull(key, fallback.javaClass.kotlin) else fallback

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = push(key, value)
    }
