/*
 * Lists two onboarding steps, with ordinals Mission 0 and SmartConnection 1.
 */
package com.dalderex.dalderex.ui.screens.onboarding

internal enum class AnonymousOnboardingStep {
    Mission,
    SmartConnection
}
