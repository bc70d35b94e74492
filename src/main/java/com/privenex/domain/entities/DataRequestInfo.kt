/*
 * Groups Int title and subtitle values with an item list that defaults to empty.
 */
package com.privenex.domain.entities

data class DataRequestInfo(
    val title: Int,
    val subTitle: Int,
    val items: List<DataRequestInfoItem> = listOf(),
)
