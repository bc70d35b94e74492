/*
 * Models an app filter as one of three Parcelable states that Moshi can serialize: no list, an
 * allowed list of package names, or a denied list of package names.
 */
package com.dorrotra.sdk

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
sealed class AppsList : Parcelable {

    /**
     * A data object gives Empty value-based equals and a readable toString.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data object Empty : AppsList()

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Allowed(val packages: List<String>) : AppsList()

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Denied(val packages: List<String>) : AppsList()
}
