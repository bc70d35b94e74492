/*
 * Parcelable pairing of a virtual location with a CountryData value.
 */
package com.privenex.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationData(
    val location: ExtVirtualLocation,
    val country: CountryData
) : Parcelable
