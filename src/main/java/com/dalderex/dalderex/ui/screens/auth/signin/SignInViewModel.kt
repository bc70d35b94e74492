package com.dalderex.dalderex.ui.screens.auth.signin

import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.screens.auth.SignModelMode

/**
 * Picks the string resource id for the input box's text in each mode.
 */
fun getTextInputBox(mode: SignModelMode): Int {
    return when (mode) {
        SignModelMode.COMMON -> R.string.email
        SignModelMode.PASSWORD -> R.string.password
        SignModelMode.ONE_TIME_CODE -> R.string.one_time_code_hint
    }
}
