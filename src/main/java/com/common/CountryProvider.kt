/*
 * Supplies a country string for a Context through a suspending call, so callers need a coroutine.
 */
package com.common

import android.content.Context

interface CountryProvider {
    suspend fun getCountry(context:Context):String
}
