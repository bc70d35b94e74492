/*
 * Requests location permission from a fragment, suspending until the Boolean answer, and checks
 * whether it is granted.
 */
package com.privenex.domain.repo

import androidx.fragment.app.Fragment

interface LocationPermissionsRepository {

    suspend fun request(from: Fragment): Boolean

    fun isGranted(): Boolean
}
