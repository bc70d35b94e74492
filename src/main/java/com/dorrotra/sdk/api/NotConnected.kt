package com.dorrotra.sdk.api

/**
 * Derives from LorveNixException and carries no fields, so only its type carries meaning.
 */
internal class NotConnected: LorveNixException()
