/*
 * Feature switches that decide which screens and options the app flow shows, such as the welcome
 * screen, the pay wall and its plans, ads and social entries. Only the purchase-wall check is a
 * suspend function, so callers must ask it from a coroutine.
 */
package com.common

interface ScreenFlowConfig {

    /**
     * Suspend, so an implementation may wait on other work before it answers.
     */
    suspend fun isPurchaseWallMustBeShown(): Boolean

    fun shouldWorkWithScreenWelcome(): Boolean

    fun hasAmplitudeTracker(): Boolean

    fun showAllPlansOnPayWallScreen(): Boolean
    fun hasAlterWayToPay(): Boolean

    fun showRequestDataScreen(): Boolean

    fun isPurchaseRequired(): Boolean

    fun showLogOutOnPayWallScreen(): Boolean

    fun showWgWarningOnDashboard(): Boolean

    fun showAds(): Boolean

    fun showSocial(): Boolean

    @Deprecated(message = "Use implementations of ScreenFlowConfig interface",)
    companion object {

        /**
         * Fallback whose eleven switches all return false, so every optional screen and feature is
         * off; the companion holding it is deprecated in favour of real implementations.
         */
        val EMPTY =  object : ScreenFlowConfig {
                override suspend fun isPurchaseWallMustBeShown(): Boolean {
                    return false
                }

                override fun shouldWorkWithScreenWelcome(): Boolean {
                    return false
                }

                override fun showAllPlansOnPayWallScreen(): Boolean {
                    return false
                }

                override fun hasAlterWayToPay(): Boolean {
                    return false
                }

                override fun showRequestDataScreen(): Boolean {
                    return false
                }

                override fun isPurchaseRequired(): Boolean {
                    return false
                }

                override fun hasAmplitudeTracker(): Boolean {
                    return false
                }

                override fun showLogOutOnPayWallScreen(): Boolean {
                    return false
                }

                override fun showWgWarningOnDashboard(): Boolean {
                    return false
                }

                override fun showSocial(): Boolean {
                    return false
                }

                override fun showAds(): Boolean {
                    return false
                }
            }
    }

}
