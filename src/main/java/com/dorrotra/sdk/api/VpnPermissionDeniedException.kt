/*
 * Field-less WireException subtype; callers distinguish it only by type.
 */
package com.dorrotra.sdk.api

internal class VpnPermissionDeniedException: WireException()
