package com.fenlato.ksprefs.config.model

/**
 * How an edit reaches the disk: APPLY writes in the background, COMMIT before returning.
 */
enum class CommitStrategy {
    APPLY,
    COMMIT
}
