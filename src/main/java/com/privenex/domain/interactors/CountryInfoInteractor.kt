/*
 * Maps a virtual location to its country data synchronously.
 */
package com.privenex.domain.interactors

import com.privenex.domain.entities.CountryData
import com.privenex.domain.entities.ExtVirtualLocation

interface CountryInfoInteractor {
    fun fetchParams(location: ExtVirtualLocation): CountryData
}
