/*
 * Registers a callback on a lifecycle's start events for as long as this composable stays in
 * composition.
 */
package com.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Runs onTimeEvent every time the owner's lifecycle reaches ON_START.
@Composable
fun OneTimeScreenEvent(
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    onTimeEvent: () -> Unit
) {
    // Keyed on owner, so a new owner disposes the old observer and registers a fresh one.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    onTimeEvent()
                }

                else -> Unit
            }
        }
        // A lifecycle that is already started replays ON_START to a newly added observer, so the
        // callback also fires on first composition.
        owner.lifecycle.addObserver(observer)

        // Removing the observer here stops it from outliving the composable.
        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }
}
