/*
 * Error type carrying no message or cause, for a denied VPN permission.
 */
package com.privenex.domain.exceptions

class ExtVpnPermissionDeniedException : Throwable()
