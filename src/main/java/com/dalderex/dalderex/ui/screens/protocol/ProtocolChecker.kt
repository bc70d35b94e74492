package com.dalderex.dalderex.ui.screens.protocol

/**
 * Protocol availability validation
 */
interface ProtocolChecker {

    /**
     * Checks whether all protocols disabled
     * @return true or false depend on result
     */
    suspend fun allProtocolsDisable(): Boolean

}
