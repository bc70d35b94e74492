/*
 * Generic single-value wrapper; T may itself be nullable, so data can hold null.
 */
package com.privenex.domain.entities

data class Null<T>(
    val data: T
)
