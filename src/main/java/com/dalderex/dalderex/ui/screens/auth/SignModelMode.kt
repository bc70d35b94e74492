/*
 * Lists the sign-in modes: common, password or one-time code.
 */
package com.dalderex.dalderex.ui.screens.auth

enum class SignModelMode {
    COMMON,
    PASSWORD,
    ONE_TIME_CODE
}
