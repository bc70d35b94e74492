/*
 * Immutable profile-screen state: user info, current licence, all licences, a loading flag and a
 * login-navigation flag. The defaults describe an empty, idle screen.
 */
package com.dalderex.dalderex.ui.screens.profile

import com.privenex.domain.entities.UserInfo
import com.dalderex.dalderex.ui.screens.purchasableplans.LicenceUI

data class ProfileState(
    val userInfo: UserInfo? = null,
    val navigateToLoginScreen: Boolean = false,
    val currentLicence: LicenceUI? = null,
    val licences: List<LicenceUI> = emptyList(),
    val loadingLicences: Boolean = false,
)
