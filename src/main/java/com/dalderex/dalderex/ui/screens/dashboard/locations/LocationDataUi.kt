/*
 * Pairs a display name and an Int resource with optional virtual and direct location entities.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import com.privenex.domain.entities.DirectLocation
import com.privenex.domain.entities.ExtVirtualLocation

/**
 * Nothing here requires either location field, or only one of them, to be set.
 */
data class LocationDataUi(
    val name: String,
    val resource: Int,
    val virtualLocation: ExtVirtualLocation?,
    val directLocation: DirectLocation?,
)
