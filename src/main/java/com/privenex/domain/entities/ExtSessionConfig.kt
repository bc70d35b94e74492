/*
 * Wraps the single location that a session is configured with.
 */
package com.privenex.domain.entities

data class ExtSessionConfig(val location: ExtVirtualLocation)
