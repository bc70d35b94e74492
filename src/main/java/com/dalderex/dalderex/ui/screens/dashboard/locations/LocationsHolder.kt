/*
 * Loads the location list through SdkRequester and turns it into sorted display rows. The JSON
 * text is parsed into ExtVirtualLocation objects, and each one is mapped through LocationsFactory.
 * The rows are then sorted by name, and an optimal row is placed at the front if the server list
 * has none.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import android.util.Log
import com.privenex.domain.entities.ExtVirtualLocation
import com.dalderex.dalderex.domain.SdkRequester
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class LocationsHolder @Inject constructor(
    private val sdkRequester: SdkRequester,
    private val locationsFactory: LocationsFactory,
) {
    private var lastCacheUpdated = 0L

    suspend fun preloadLocations() {
        // Nothing is requested unless a sign-in request is in place.
        if (!sdkRequester.isSignInRequest()) {
            Timber.tag("locations").d("not loggedIn => locations has not been requested")
            return
        }
        val locString = sdkRequester.locations()
        Timber.tag("locations").d("locString.length = ${locString.length}")
    }

    suspend fun fetchDataOrCache(): List<LocationDataUi> {
        val locString = sdkRequester.locations()
        Timber.tag("locations").d("locString.length = ${locString.length}")
        // Sorting happens before the optimal row is added. An added optimal row therefore stays
        // first, but an optimal row from the server is sorted by its localized label among the
        // countries.
        val locations: List<LocationDataUi> = parseLocations(locString)
            .map { locationsFactory.uiLocationItem(it) }
            .sortedBy { it.name }
        // The optimal entry is put first when the server list has none
        val mutableList = locations
            .firstOrNull { it.virtualLocation?.isOptimal == true }
            ?.let {
                locations.toMutableList()
            }
            ?: mutableListOf<LocationDataUi>(locationsFactory.uiLocationItemOptimal()).apply {
                addAll(locations)
            }

        lastCacheUpdated = System.currentTimeMillis()
        return mutableList
    }

    /**
     * Each array element must be an object with a boolean "optimal" and an object "labels". If
     * either is missing, a JSONException escapes and the whole list fails. A missing id, country
     * or labels.country becomes an empty string instead.
     */
    fun parseLocations(jsonString: String): List<ExtVirtualLocation> {
        val mutableList = mutableListOf<ExtVirtualLocation>()
        val jarr = JSONArray(jsonString)
        for (i in 0 until jarr.length()) {
            val obj = jarr.getJSONObject(i)

            val id : String = obj.getString("id", "")
            val country : String = obj.getString("country", "")
            val optimal : Boolean = obj.getBoolean("optimal")
            val credentials : String? = if(obj.isNull("credentials")) null else obj.getString("credentials")
            val labels = obj.getJSONObject("labels")
            val fmtCountryParent = labels.getString("country", "")
            mutableList.add(
                ExtVirtualLocation(
                    id,
                    country,
                    fmtCountryParent
                )
            )
        }
        return mutableList
    }
}

/**
 * Two-argument overload: the call inside resolves to JSONObject's own getString, and this overload
 * returns default when that call throws, for example on a missing key.
 */
fun JSONObject.getString(name: String, default: String): String {
    return try {
        getString(name)
    } catch (exc: JSONException) {
        Log.i("parsing", "ignoring exc=$exc")
        default
    }
}
