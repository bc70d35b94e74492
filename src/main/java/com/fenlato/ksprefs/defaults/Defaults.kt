/*
 * Holds the values a new KspConfig starts from, and the charset that ByteArray.string falls back
 * to.
 */
package com.fenlato.ksprefs.defaults

import com.fenlato.ksprefs.config.model.AutoSavePolicy
import com.fenlato.ksprefs.config.model.CommitStrategy
import java.nio.charset.Charset

object Defaults {
    val CHARSET: Charset = Charsets.UTF_8
    val AUTO_SAVE_POLICY = AutoSavePolicy.AUTOMATIC
    val COMMIT_STRATEGY = CommitStrategy.APPLY
}
