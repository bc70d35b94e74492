/*
 * Parcelable wrapper around a list of locations; toString prints only that list.
 */
package com.privenex.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ExtVirtualLocationsData(
    val locations: List<ExtVirtualLocation>
) : Parcelable {

    override fun toString(): String = locations.toString()
}
