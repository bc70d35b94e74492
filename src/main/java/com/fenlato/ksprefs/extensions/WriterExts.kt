/*
 * Editor extensions that store byte arrays as strings, remove keys, and finish edits by apply or
 * commit according to the auto-save policy.
 */
package com.fenlato.ksprefs.extensions

import android.content.SharedPreferences
import com.fenlato.ksprefs.KsPrefs
import com.fenlato.ksprefs.config.model.AutoSavePolicy
import com.fenlato.ksprefs.config.model.CommitStrategy

/**
 * Finishes the edit only under AUTOMATIC auto-save; otherwise callers must call forceFinalization
 * themselves.
 */
fun SharedPreferences.Editor.finalize(commitStrategy: CommitStrategy) {
    if (KsPrefs.config.autoSave == AutoSavePolicy.AUTOMATIC) {
        forceFinalization(commitStrategy)
    }
}

fun SharedPreferences.Editor.forceFinalization(commitStrategy: CommitStrategy) {
    // The boolean result of commit is dropped; any other strategy leaves the edit unsaved.
    when (commitStrategy) {
        CommitStrategy.APPLY -> apply()
        CommitStrategy.COMMIT -> commit()
        else -> {}
    }
}

fun SharedPreferences.Editor.write(key: String, value: ByteArray): SharedPreferences.Editor =
    putString(
        key,
        value.string()
    )


fun SharedPreferences.Editor.delete(key: String): SharedPreferences.Editor =
    remove(key)
