/*
 * Declares a field-less WireException subtype, told apart from others only by type.
 */
package com.dorrotra.sdk.api

internal class NoCredentialAddressesToDisconnect: WireException()
