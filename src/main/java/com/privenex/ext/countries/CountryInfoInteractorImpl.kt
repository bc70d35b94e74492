/*
 * Maps a virtual location to a display name and flag. Country data is initialised once per
 * instance, then the location's label ID, name and ID are tried in that order. The first one that
 * resolves to a country wins.
 */
package com.privenex.ext.countries

import android.content.Context
import android.util.Log

import com.blongho.country_data.Country
import com.blongho.country_data.World
import com.privenex.domain.entities.CountryData
import com.privenex.domain.entities.ExtVirtualLocation
import com.privenex.domain.interactors.CountryInfoInteractor

class CountryInfoInteractorImpl (ctx: Context): CountryInfoInteractor {

    /**
     * Must run before any World lookup in fetchMultyParams.
     */
    init {
        World.init(ctx)
    }

    private fun fetchMultyParams(vararg candidates: String?): CountryData {

        // Null and empty candidates are dropped, so (null, "", "abc") tries only "abc".
        val params = candidates.filterNotNull().filter { it.isNotEmpty() }
        var capturedCountry: Country? = null
        var capturedParam: String = ""
        run search@{
            params.forEach { param ->
                capturedParam = param
                World.getCountryFrom(param)?.let {
                    capturedCountry = it
                    Log.d("countries", "Country have been found! param: $param country: $it")
                    // Leaves the search at the first match, so later candidates are never tried.
                    return@search
                }
            }
        }
        return if (capturedCountry == null) {
            // With no match, the world flag is paired with the raw text, for example
            // CountryData("abc", world flag).
            CountryData(capturedParam, World.getWorldFlag())
        } else if (capturedCountry!!.alpha2 == "xx") {
            CountryData(capturedParam, capturedCountry!!.flagResource)
        } else {
            CountryData(capturedCountry!!.name, capturedCountry!!.flagResource)
        }
    }

    override fun fetchParams(location: ExtVirtualLocation): CountryData {
       return if (location.isOptimal) {
            // Optimal locations have no country, so callers must handle this throw.
            throw (Throwable("Could not fetch optimal params"))
        } else {
            fetchMultyParams(location.labelId, location.name, location.id)
        }
    }
}
