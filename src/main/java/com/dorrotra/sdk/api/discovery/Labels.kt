/*
 * Location labels from JSON; country may be null or absent.
 */
package com.dorrotra.sdk.api.discovery

import com.google.gson.annotations.SerializedName

data class Labels(@SerializedName("country") val country: String?)
