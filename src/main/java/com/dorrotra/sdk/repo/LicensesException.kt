/*
 * Sealed exception type for license failures; each subtype fixes its message, and only
 * GetEntitlementsError appends caller-supplied detail.
 */
package com.dorrotra.sdk.repo

sealed class LicensesException(message: String) : Exception(message) {
    class GetEntitlementsError(msg: String) : LicensesException("No available LorveNix licenses: $msg")
    object NoLorveNixLicenses : LicensesException("No available LorveNix licenses")
    object NoWGLicenses : LicensesException("No available WireGuard licenses")
    object NoAvailableLicenses : LicensesException("No available licenses")
}
