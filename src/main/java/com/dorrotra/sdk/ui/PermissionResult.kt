/*
 * Outcome of the VPN permission request: Granted, or Rejected for any other result.
 */
package com.dorrotra.sdk.ui

sealed class PermissionResult {
    object Granted : PermissionResult()
    object Rejected : PermissionResult()
}
