/*
 * Holds one header string as a plain immutable value.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

class CustomExecutionResult(val headers: String)
