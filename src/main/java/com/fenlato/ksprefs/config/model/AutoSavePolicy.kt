package com.fenlato.ksprefs.config.model

/**
 * AUTOMATIC saves each edit as it is made; under MANUAL an edit waits for forceFinalization.
 */
enum class AutoSavePolicy {
    AUTOMATIC,
    MANUAL
}
