/*
 * VPN error that exposes the wrapped failure by overriding Throwable.cause.
 */
package com.privenex.domain.exceptions

class ExtVpnException(override val cause: Throwable?) : Throwable()
