/*
 * Lists the bottom sheets as singleton objects, each carrying a string key, and maps a key back to
 * its object. fromKey turns any unrecognised string, as well as "none", into None.
 */
package com.dalderex.dalderex.ui.views.bottomsheet

sealed class BottomSheetType(val key: String) {
    object None : BottomSheetType("none")
    object Locations : BottomSheetType("locations")
    object Protocols : BottomSheetType("protocols")
    object SplitTunneling : BottomSheetType("split_tunneling")
    object Settings : BottomSheetType("settings")

    companion object {
        fun fromKey(key: String): BottomSheetType = when (key) {
            Locations.key -> Locations
            Protocols.key -> Protocols
            SplitTunneling.key -> SplitTunneling
            Settings.key -> Settings
            else -> None
        }
    }
}
