package com.fenlato.ksprefs.config

import com.fenlato.ksprefs.config.model.AutoSavePolicy
import com.fenlato.ksprefs.config.model.CommitStrategy
import com.fenlato.ksprefs.defaults.Defaults
import java.nio.charset.Charset

/**
 * Settings of KsPrefs, set in the block given to its constructor. A null keyRegex accepts any
 * key that is not blank.
 */
class KspConfig {
    var charset: Charset = Defaults.CHARSET
    var autoSave: AutoSavePolicy = Defaults.AUTO_SAVE_POLICY
    var commitStrategy: CommitStrategy = Defaults.COMMIT_STRATEGY
    var keyRegex: Regex? = null
}
