package com.dorrotra.sdk.api

/**
 * Has no fields; only its type separates it from the other LorveNixException subtypes.
 */
internal class UnexpectedOnUpdateByResult: LorveNixException()
