/*
 * Declares another field-less WireException subtype, recognised only by its type.
 */
package com.dorrotra.sdk.api

internal class NoCredentialAddressesToPing: WireException()
