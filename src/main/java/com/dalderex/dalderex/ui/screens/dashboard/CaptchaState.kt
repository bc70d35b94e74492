package com.dalderex.dalderex.ui.screens.dashboard

/**
 * Contains information about current captcha state
 * @param showCaptcha - Boolean value that indicates if captcha should be shown
 * @param formSubmitted - Indicates that captcha form was submitted
 */
data class CaptchaState(
    val showCaptcha: Boolean,
    val formSubmitted: Boolean
)
