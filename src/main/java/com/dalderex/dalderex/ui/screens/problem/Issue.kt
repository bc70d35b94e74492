/*
 * Immutable value pairing an integer id with a title, compared by both fields.
 */
package com.dalderex.dalderex.ui.screens.problem

data class Issue(
    val id: Int,
    val title: String
)
