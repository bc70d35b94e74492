/*
 * Parcelable virtual location; an instance with every field blank marks the optimal choice.
 */
package com.privenex.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExtVirtualLocation(
    val id: String,
    val name: String,
    val labelId: String?
) : Parcelable {

    /**
     * labelId may be null or empty, so both optimal and a copy with a null labelId match.
     */
    val isOptimal: Boolean get() = id.isEmpty() && name.isEmpty() && labelId.isNullOrEmpty()

    companion object {
        val optimal = ExtVirtualLocation(
            id = "",
            name = "",
            labelId = ""
        )
    }
}
