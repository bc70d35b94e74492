/*
 * Builds LocationDataUi rows in three ways: from a virtual location, from a direct location, or as
 * the fixed optimal entry.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import com.privenex.domain.entities.DirectLocation
import com.privenex.domain.entities.ExtVirtualLocation

interface LocationsFactory {
    fun uiLocationItem(extLocation: ExtVirtualLocation): LocationDataUi
    fun uiLocationItemDirect(extLocation: DirectLocation): LocationDataUi
    fun uiLocationItemOptimal(): LocationDataUi
}
