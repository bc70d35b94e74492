/*
 * Passes navigation requests to whoever collects sharedFlow, as a target with an optional string
 * argument. With no replay, requests emitted while nothing collects are lost; a single buffer slot
 * holds one pending request for slow collectors. A plain flag separately tracks whether a bottom
 * sheet is open.
 */
package com.dalderex.dalderex.domain

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class Navigator @Inject constructor() {
	enum class NavTarget {
		ROUTE_SPLASH,
		Dashboard,
		SignIn,
		SignInPassword,
		SignInOneTime,
		Restore,
		ChangePassword,
		SignUp,
		SignUpPassword,
		PrivacyPolicy,
		TermsOfService,
		RegisterDoneWithoutVerification,
		PasswordResetComplete,
		AccountCreated,
		DataRequest,
		Settings,
		PaywallFromAdsScreen,
		TimeGameScreen,
		Purchases,
		PurchasesPlans,
		Captcha,
		PurchaseSuccessScreen,
		PurchasesRestoreSuccess,
		PurchasesRestoreFailed,
		VPNProtocol,
		Profile,
		Social,
		Faq,
		LoggerScreen,
		ReportProblem,
		KillSwitchDetail,
		AppodealSettings,
		Onboarding,
		DirectLocationAdd,
		DirectLocationEdit,
		Back,
	}

	data class NavTargetExt(
		val target: NavTarget,
		val arg: String? = null,
	)

	private val _sharedFlow = MutableSharedFlow<NavTargetExt>(
		replay = 0,
		extraBufferCapacity = 1,
	)

	private var bottomSheetOpen: Boolean = false

	fun isBottomSheetOpen(): Boolean = bottomSheetOpen

	fun setBottomSheetOpen(open: Boolean) {
		bottomSheetOpen = open
	}

	val sharedFlow = _sharedFlow.asSharedFlow()

	fun navigateTo(navTarget: NavTargetExt){
		// Non-suspending; when the buffer slot is already taken the request is dropped and the
		// false result is ignored.
		_sharedFlow.tryEmit(navTarget)
	}

	fun navigateTo(navTarget: NavTarget){
		_sharedFlow.tryEmit(NavTargetExt(navTarget))
	}
}
