/*
 * Supplies the device country to the CountryProvider contract by forwarding to the SDK's
 * CountryDetector.
 */
package com.dalderex.dalderex.domain

import android.content.Context
import com.common.CountryProvider
import com.dorrotra.sdk.utils.CountryDetector

class DaldeRexCountryDetector : CountryProvider {
    override suspend fun getCountry(context: Context): String {
        return CountryDetector.getCountry(context)
    }
}
