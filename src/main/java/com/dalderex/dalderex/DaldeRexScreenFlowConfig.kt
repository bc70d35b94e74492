/*
 * Decides from AppConfig flavor checks which onboarding screens, paywall options, ads and tracking
 * the app uses. The main class gives DaldeRex and BlackWolf separate feature sets, while Tahaluf
 * alone gets the request-data screen. The companion NO_VPN_HOUSE is a second configuration that
 * keeps only the welcome and request-data rules and turns every other feature off.
 */
package com.dalderex.dalderex

import com.common.ScreenFlowConfig
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase
import javax.inject.Inject

class DaldeRexScreenFlowConfig @Inject constructor(
    private val userInfoUseCase: GetUserInfoUseCase
) : ScreenFlowConfig {
    /**
     * For example, a Tahaluf build returns true here, while a BlackWolf build returns false.
     */
    override fun shouldWorkWithScreenWelcome(): Boolean {
        // The welcome screen is used for every flavor except DaldeRex and BlackWolf.
        return !AppConfig.isDaldeRex() && !AppConfig.isBlackWolf()
    }

    override fun showRequestDataScreen(): Boolean {
        return AppConfig.isTahaluf()
    }

    /**
     * Always false, so this configuration never forces the purchase wall.
     */
    override suspend fun isPurchaseWallMustBeShown(): Boolean {
        return false
    }

    /**
     * Only BlackWolf requires a purchase; it is also the only flavor with social links, all plans
     * and logout on the paywall.
     */
    override fun isPurchaseRequired(): Boolean = AppConfig.isBlackWolf()

    /**
     * DaldeRex alone gets the Amplitude tracker, the WG dashboard warning, ads and the alternate
     * payment way.
     */
    override fun hasAmplitudeTracker(): Boolean {
        return AppConfig.isDaldeRex()
    }

    override fun showWgWarningOnDashboard(): Boolean {
        return AppConfig.isDaldeRex()
    }

    override fun showAds(): Boolean {
        return AppConfig.isDaldeRex()
    }

    override fun hasAlterWayToPay(): Boolean {
        return AppConfig.isDaldeRex()
    }

    override fun showSocial(): Boolean {
        return AppConfig.isBlackWolf()
    }

    override fun showAllPlansOnPayWallScreen(): Boolean {
        return AppConfig.isBlackWolf()
    }

    override fun showLogOutOnPayWallScreen(): Boolean {
        return AppConfig.isBlackWolf()
    }

    companion object {
        /**
         * Unlike the main configuration, the welcome screen here is skipped only for DaldeRex, so
         * BlackWolf gets it; every feature flag below request-data is false.
         */
        val NO_VPN_HOUSE: ScreenFlowConfig = object : ScreenFlowConfig {
            override fun shouldWorkWithScreenWelcome(): Boolean {
                return !AppConfig.isDaldeRex()
            }

            override fun showRequestDataScreen(): Boolean {
                return AppConfig.isTahaluf()
            }

            override suspend fun isPurchaseWallMustBeShown(): Boolean {
                return false
            }

            override fun isPurchaseRequired(): Boolean {
                return false
            }

            override fun hasAmplitudeTracker(): Boolean {
                return false
            }

            override fun showWgWarningOnDashboard(): Boolean {
                return false
            }

            override fun showAds(): Boolean {
                return false
            }

            override fun hasAlterWayToPay(): Boolean {
                return false
            }

            override fun showSocial(): Boolean {
                return false
            }

            override fun showAllPlansOnPayWallScreen(): Boolean {
                return false
            }

            override fun showLogOutOnPayWallScreen(): Boolean {
                return false
            }
        }
    }
}
