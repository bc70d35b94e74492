/*
 * Renders a form for creating or editing a direct location, with a domain and a token, driven by
 * the UI state of DirectLocationEditViewModel. When an id is passed, the screen asks the view
 * model to load that location. Each keystroke goes through updateDomain or updateToken, and the
 * view model's state then flows back into the fields and the error texts. The floating button
 * hands onNavigateBack to saveLocation, and the delete dialog hands it to deleteLocation. When the
 * screen leaves composition, the shared LocationsViewModel reloads its direct locations so the
 * list reflects any change.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations.direct

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.dashboard.locations.LocationsViewModel

/**
 * A null directLocationId selects the create title and skips loading, while the delete action and
 * the read-only ID field depend on uiState.isEditMode instead, which the view model sets.
 */
@Composable
fun DirectLocationEditScreen(
    directLocationId: String? = null,
    onNavigateBack: () -> Unit,
    viewModel: DirectLocationEditViewModel = hiltViewModel(),
    locationsViewModel: LocationsViewModel = hiltViewModel()
) {
    // Collecting the StateFlow as Compose state makes every emission from the view model recompose
    // the whole screen, including the dialog at the end.
    val uiState by viewModel.uiState.collectAsState()
    
    // Обновляем локации при закрытии экрана
    androidx.compose.runtime.DisposableEffect(Unit) {
        // This runs however the screen is left, whether by back, save or delete, so the list
        // reloads even when nothing was changed.
        onDispose {
            locationsViewModel.loadDirectLocations()
        }
    }

    // Загружаем локацию для редактирования при открытии
    androidx.compose.runtime.LaunchedEffect(directLocationId) {
        // The effect is keyed on the id, so it runs once per distinct id; in create mode the block
        // does nothing and the view model keeps its initial empty state.
        directLocationId?.let { id ->
            viewModel.loadLocation(id)
        }
    }

    // The status bar inset is read once here and turned into the height of the spacer above the
    // app bar.
    val insets = WindowInsets.statusBars.asPaddingValues()

    androidx.compose.material.Scaffold(
        topBar = {
            androidx.compose.foundation.layout.Column {
                // Keeps the app bar below the status bar
                androidx.compose.foundation.layout.Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(insets.calculateTopPadding())
                )
                // Only the title text differs between create and edit mode; the back button is
                // always present.
                androidx.compose.material.TopAppBar(
                    title = { 
                        androidx.compose.material.Text(
                            if (directLocationId == null) stringResource(R.string.location_edit_title_create) 
                            else stringResource(R.string.location_edit_title_edit)
                        ) 
                    },
                    navigationIcon = {
                        androidx.compose.material.TextButton(onClick = onNavigateBack) {
                            androidx.compose.material.Text(stringResource(R.string.back))
                        }
                    },
                    actions = {
                        if (uiState.isEditMode) androidx.compose.material.TextButton(onClick = { viewModel.showDeleteConfirmation() }) {
                            // The action reuses the delete-confirm string, and it only opens the
                            // dialog; nothing is deleted until the dialog is confirmed.
                            androidx.compose.material.Text(stringResource(R.string.location_edit_delete_confirm))
                        }
                    }
                )
            }
        },
        floatingActionButton = {
            androidx.compose.material.FloatingActionButton(
                onClick = { viewModel.saveLocation(onNavigateBack) },
                backgroundColor = ThemeWrapper.colorsPalette.inactiveTrack,
                contentColor = ThemeWrapper.colorsPalette.colorSecondary,
                content = { androidx.compose.material.Text(stringResource(R.string.ok)) },
            )
        }
    ) { padding ->
        androidx.compose.foundation.layout.Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp)
                .background(ThemeWrapper.colorsPalette.inactiveTrack),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // ID
            if (uiState.isEditMode) {
                // The field is disabled and its onValueChange ignores input, so the id can be seen
                // but never edited from this screen.
                androidx.compose.material.OutlinedTextField(
                    value = uiState.id,
                    onValueChange = { },
                    modifier = Modifier.fillMaxWidth(),
                    label = { androidx.compose.material.Text(stringResource(R.string.location_edit_label_id)) },
                    enabled = false
                )
            } else {
                // In create mode a plain hint replaces the ID field, because no id exists until
                // the location is saved.
                androidx.compose.material.Text(
                    text = "ID will be auto-generated",
                    color = ThemeWrapper.colorsPalette.splashEndColor.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.body2,
                )
            }

            // Domain
            androidx.compose.material.OutlinedTextField(
                value = uiState.domain,
                onValueChange = { viewModel.updateDomain(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { androidx.compose.material.Text(stringResource(R.string.location_edit_label_domain)) },
                placeholder = { androidx.compose.material.Text(stringResource(R.string.location_edit_label_domain)) },
                isError = uiState.domainError != null,
                keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(
                    keyboardType = androidx.compose.ui.text.input.KeyboardType.Uri
                ),
                singleLine = true
            )
            // The same domainError value drives both the red outline through isError and this
            // caption, so clearing it in the view model removes both.
            if (uiState.domainError != null) {
                androidx.compose.material.Text(
                    text = uiState.domainError!!,
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.caption,
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp)
                )
            }

            // Token
            androidx.compose.material.OutlinedTextField(
                value = uiState.token,
                onValueChange = { viewModel.updateToken(it) },
                modifier = Modifier.fillMaxWidth(),
                label = { androidx.compose.material.Text(stringResource(R.string.location_edit_label_token)) },
                placeholder = { androidx.compose.material.Text(stringResource(R.string.location_edit_label_token)) },
                isError = uiState.tokenError != null,
                singleLine = true
            )
            // Like the domain, the token error shows only while tokenError is non-null, and it
            // sits directly under the token field.
            if (uiState.tokenError != null) {
                androidx.compose.material.Text(
                    text = uiState.tokenError!!,
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.caption,
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp)
                )
            }

            // Save message
            if (uiState.saveMessage != null) {
                // The card appears whenever saveMessage is set, and its tint depends on
                // saveSuccess.
                androidx.compose.material.Card(
                    modifier = Modifier.fillMaxWidth(),
                    backgroundColor = if (uiState.saveSuccess == true) {
                        // Only an explicit true gives the background tint; a false or null
                        // saveSuccess falls through to the error tint below.
                        ThemeWrapper.colorsPalette.colorBackground.copy(alpha = 0.1f)
                    } else {
                        // A message with saveSuccess left null is therefore styled like a failure.
                        MaterialTheme.colors.error.copy(alpha = 0.1f)
                    },
                    elevation = 4.dp
                ) {
                    // The elvis fallback only matters if saveMessage becomes null between the
                    // check above and this read.
                    androidx.compose.material.Text(
                        text = uiState.saveMessage ?: "",
                        modifier = Modifier.padding(16.dp)
                    )
                }
            }

            // Inside the Column, weight(1f) takes up the remaining height, which pushes the
            // content to the top of the padded area.
            androidx.compose.foundation.layout.Spacer(
                Modifier.weight(1f)
            )

        }
    }

    // Диалог подтверждения удаления
    if (uiState.showDeleteDialog) {
        // The dialog is declared outside the Scaffold and is shown only while showDeleteDialog is
        // true, so hiding it depends on the view model resetting that flag.
        androidx.compose.material.AlertDialog(
            onDismissRequest = { viewModel.dismissDeleteConfirmation() },
            title = {
                androidx.compose.material.Text(
                    text = stringResource(R.string.location_edit_delete_dialog_title),
                )
            },
            text = {
                androidx.compose.material.Text(
                    text = stringResource(R.string.location_edit_delete_dialog_message)
                )
            },
            confirmButton = {
                androidx.compose.material.TextButton(
                    onClick = { viewModel.deleteLocation(onNavigateBack) }
                ) {
                    // Confirm passes onNavigateBack into deleteLocation, so any navigation after
                    // deletion is decided by the view model.
                    androidx.compose.material.Text(
                        stringResource(R.string.location_edit_delete_confirm),
                        color = MaterialTheme.colors.error
                    )
                }
            },
            dismissButton = {
                androidx.compose.material.TextButton(
                    onClick = { viewModel.dismissDeleteConfirmation() }
                ) {
                    // Cancel and an outside tap both call dismissDeleteConfirmation, which leaves
                    // the form untouched.
                    androidx.compose.material.Text(stringResource(R.string.location_edit_delete_cancel))
                }
            }
        )
    }
}
