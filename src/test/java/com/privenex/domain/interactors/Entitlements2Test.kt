/*
 * Checks how Entitlements2.parseEntitlements reads JSON: null, an empty string and {} all give
 * DEFAULT.
 */
package com.privenex.domain.interactors

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Entitlements2Test {
    @Test
    fun absentOrEmptyJsonGivesTheDefault() {
        assertEquals(Entitlements2.DEFAULT, Entitlements2.parseEntitlements(null))
        assertEquals(Entitlements2.DEFAULT, Entitlements2.parseEntitlements(""))
        assertEquals(Entitlements2.DEFAULT, Entitlements2.parseEntitlements("{}"))
    }

    @Test
    fun partialJsonKeepsTheDefaultsOfAbsentKeys() {
        val parsed = Entitlements2.parseEntitlements("""{"lorvenix": false, "ads": true}""")
        // Only "lorvenix" and "ads" are given, so proxy and wg take values that no key set.
        assertEquals(Entitlements2(ipr = false, proxy = true, wg = true, ads = true), parsed)
    }
}
