/*
 * ErrorInterceptor bound to a DiscoveryErrorConverter, which maps discovery HTTP errors to
 * exceptions.
 */
package com.dorrotra.sdk.api

import com.google.gson.Gson
import com.dorrotra.sdk.api.discovery.DiscoveryErrorConverter

internal class DiscoveryErrorInterceptor(gson: Gson, discoveryErrorConverter: DiscoveryErrorConverter) :
    ErrorInterceptor(gson, discoveryErrorConverter)
