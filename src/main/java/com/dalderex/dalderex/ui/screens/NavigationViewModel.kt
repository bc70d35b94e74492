/*
 * Connects a shared Navigator to the UI. Navigation calls go into the navigator, and targets it
 * emits come back through uiState. Targets emitted while the bottom sheet is marked open are
 * dropped, not queued. That flag is also passed on to the navigator. Collection starts in init and
 * lasts as long as viewModelScope.
 */
package com.dalderex.dalderex.ui.screens

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.domain.Navigator

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import timber.log.Timber

class NavigationViewModel @Inject constructor(
    private val navigator: Navigator,
    private val tracker: EventTracker
) : ViewModel() {

    private var isBottomSheetOpen : Boolean = false

    private val _uiState: MutableLiveData<Navigator.NavTarget> =
        MutableLiveData()
    val uiState: LiveData<Navigator.NavTarget> = _uiState

    /**
     * Failures in the collector are printed and tracked instead of crashing.
     */
    private val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        throwable.printStackTrace()
        // Blank messages are replaced by the exception's description; a missing one becomes empty
        tracker.trackEvent(TypeEvent.GeneralException, throwable.message?.ifBlank { throwable.toString() } ?: "")
    }

    init {
        viewModelScope.launch(exceptionHandler) {
            navigator.sharedFlow.collect {
                if(!isBottomSheetOpen) {
                    // postValue can be called off the main thread; several posts before it runs
                    // keep only the last target.
                    _uiState.postValue(it.target)
                }
            }
        }
    }

    /**
     * Wraps a plain target so both overloads reach the same navigator call.
     */
    fun navigate(target: Navigator.NavTarget) {
        navigator.navigateTo(Navigator.NavTargetExt(target))
    }

    fun navigate(target: Navigator.NavTargetExt) {
        navigator.navigateTo(target)
    }

    fun back() {
        navigator.navigateTo(Navigator.NavTargetExt(Navigator.NavTarget.Back))
    }

    fun changeBottomSheetState(bottomSheetOpen: Boolean) {
        isBottomSheetOpen = bottomSheetOpen
        navigator.setBottomSheetOpen(isBottomSheetOpen)
        Timber.tag("navi").i("changeBottomSheetState = bottomSheetOpen:" + bottomSheetOpen)
    }
}
