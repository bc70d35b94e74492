/*
 * Holds a billing month and year, both stored as strings.
 */
package com.privenex.domain.entities

data class BillingInfo(
    val month: String,
    val year: String,
)
