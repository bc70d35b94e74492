/*
 * Specialises ErrorInterceptor with a TunnelErrorConverter and adds no behaviour of its own.
 */
package com.dorrotra.sdk.api

import com.google.gson.Gson
import com.dorrotra.sdk.api.tunnel.TunnelErrorConverter

internal class TunnelErrorInterceptor(gson: Gson, tunnelErrorConverter: TunnelErrorConverter): ErrorInterceptor(gson, tunnelErrorConverter)
