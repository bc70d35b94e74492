package com.fenlato.ksprefs.engines

/**
 * The bytes of a key for symmetric encryption.
 */
class SymmetricKey(val bytes: ByteArray)
