/*
 * One item made of Int icon, title and description values.
 */
package com.privenex.domain.entities

data class DataRequestInfoItem(
    val icon: Int,
    val title: Int,
    val description: Int,
)
