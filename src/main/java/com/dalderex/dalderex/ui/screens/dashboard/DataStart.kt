/*
 * Bundles the allowed app list with the connection limit for a start.
 */
package com.dalderex.dalderex.ui.screens.dashboard

data class DataStart(
    val list: ArrayList<String>,
    val limit: Long
)
