/*
 * WireException subtype that may carry an ErrorContent, null by default.
 */
package com.dorrotra.sdk.api

internal class UnauthorizedServerException(val error: ErrorContent? = null): WireException()
