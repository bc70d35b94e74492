/*
 * Holds the direct-location edit form state: field values, per-field errors, edit mode, delete
 * dialog flag and save outcome.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations.direct

import com.privenex.domain.entities.DirectLocation

/**
 * The defaults describe an empty add form with no outcome reported yet.
 */
data class DirectLocationEditUiState(
    val id: String = "",
    val domain: String = "",
    val token: String = "",
    val domainError: String? = null,
    val tokenError: String? = null,
    val isEditMode: Boolean = false,
    val originalLocation: DirectLocation? = null,
    val showDeleteDialog: Boolean = false,
    val saveMessage: String? = null,
    val saveSuccess: Boolean? = null
)
