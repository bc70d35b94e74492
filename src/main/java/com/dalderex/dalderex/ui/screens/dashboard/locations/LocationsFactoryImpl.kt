/*
 * Builds the display rows for locations. Country names and icons come from CountryInfoInteractor,
 * and optimal and direct rows get the globe icon. In each row built here, exactly one of the last
 * two constructor arguments is set: the virtual location or the direct one.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import android.content.res.Resources
import com.privenex.domain.entities.DirectLocation
import com.privenex.domain.entities.ExtVirtualLocation
import com.privenex.domain.interactors.CountryInfoInteractor
import com.dalderex.dalderex.R
import javax.inject.Inject

class LocationsFactoryImpl @Inject constructor(
    private val resources: Resources,
    private val countryInfoInteractor: CountryInfoInteractor,
) : LocationsFactory {

    override fun uiLocationItem(extLocation: ExtVirtualLocation): LocationDataUi {
        // A virtual location flagged optimal gets the shared optimal row and its localized label,
        // without asking CountryInfoInteractor.
        return if (extLocation.isOptimal) {
            uiLocationItemOptimal()
        } else {
            countryInfoInteractor.fetchParams(extLocation).let { countryData ->
                LocationDataUi(
                    countryData.name,
                    countryData.resource,
                    extLocation,
                    null,
                )
            }
        }
    }

    /**
     * Direct rows are labelled with the domain, not a country name.
     */
    override fun uiLocationItemDirect(extLocation: DirectLocation): LocationDataUi {
        return LocationDataUi(
            extLocation.domain,
            R.drawable.globe,
            null,
            extLocation,
        )
    }

    /**
     * The optimal row always uses the ExtVirtualLocation.optimal constant, so it is the same
     * whether it comes from the server list or is added by LocationsHolder.
     */
    override fun uiLocationItemOptimal(): LocationDataUi {
        return LocationDataUi(
            resources.getString(com.dalderex.dalderex.R.string.optimal),
            R.drawable.globe,
            ExtVirtualLocation.optimal,
            null,
        )
    }
}
