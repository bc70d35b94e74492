/*
 * Holds shared string keys. Of the two app-list keys, the allowed key selects only the chosen
 * apps, while the disallowed key selects every app except them.
 */
package com.dorrotra.sdk

object SdkConsts {
    const val ALLOWED_APPS             = "Allowed_Apps_Array"        // Select some apps
    const val DISALLOWED_APPS          = "Disallowed_Apps_Array"     // All apps except selected
    const val CONNECTION_TIME_LIMIT_KEY= "Connection_Time_limit_key"
    const val VIRTUAL_LOCATION         = "virtual_location"
    const val DIRECT_LOCATION_TOKEN    = "direct_location_token"
    const val DIRECT_LOCATION_DOMAIN   = "direct_location_domain"
}
