/*
 * Top-level string constants, all with an amp_ prefix, naming events for install, sign-up,
 * connection, four purchase periods and uninstall.
 */
package com.dalderex.dalderex.trackers

const val AMP_INSTALLATION = "amp_installation"
const val AMP_SIGN_UP = "amp_sign_up"
const val AMP_CONNECTION = "amp_connection"
const val AMP_PURCHASE_1M = "amp_purchase_1mon"
const val AMP_PURCHASE_3M = "amp_purchase_3mon"
const val AMP_PURCHASE_6M = "amp_purchase_6mon"
const val AMP_PURCHASE_12M = "amp_purchase_12mon"
const val AMP_DEINSTALLATION = "amp_deinstallation"
