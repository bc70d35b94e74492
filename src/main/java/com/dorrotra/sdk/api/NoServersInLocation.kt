/*
 * Declares a WireException subtype that keeps the VirtualLocation it concerns.
 */
package com.dorrotra.sdk.api

import com.dorrotra.sdk.VirtualLocation

class NoServersInLocation(val location: VirtualLocation): WireException()
