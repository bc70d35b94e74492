package com.dorrotra.sdk.utils

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * The user's country as an upper-case ISO 3166 code, e.g. "RU": from the mobile network, else
 * the SIM, else the device locale.
 */
object CountryDetector {
    fun getCountry(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val country = listOf(telephony?.networkCountryIso, telephony?.simCountryIso, Locale.getDefault().country)
            .firstOrNull { !it.isNullOrBlank() }
        return country.orEmpty().uppercase(Locale.ROOT)
    }
}
