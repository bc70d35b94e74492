/*
 * Builds a fixed list of five FAQ entries from string resources once, when the view model is
 * created. It publishes that list through LiveData for the UI to observe. Nothing changes the list
 * after init, so uiState carries a single value for the view model's whole life.
 */
package com.dalderex.dalderex.ui.screens.faq

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FaqViewModel @Inject constructor (
    private val resources: Resources,
    internal val tracker: EventTracker
) : ViewModel() {

    private val _uiState: MutableLiveData<List<FaqDataItem>> = MutableLiveData()
    val uiState: LiveData<List<FaqDataItem>> = _uiState

    /**
     * A null message is tracked as an empty string, and a blank message falls back to toString().
     * A missing string resource therefore gets reported instead of crashing the app.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        tracker.trackEvent(TypeEvent.GeneralException, throwable.message?.ifBlank { throwable.toString() } ?: "")
    }

    init {
        // Unconfined runs the block at once on the constructing thread, so the strings are read
        // during init. postValue then hands the list to the main thread, so uiState can still be
        // empty right after construction.
        viewModelScope.launch(exceptionHandler + Dispatchers.Unconfined) {
            // Entries follow question numbers 1 to 5. Adding a question means adding a matching
            // title and text resource pair here.
            _uiState.postValue(
                listOf(
                    FaqDataItem(
                        resources.getString(R.string.faq_question_1_title),
                        resources.getString(R.string.faq_question_1_text)
                    ),
                    FaqDataItem(
                        resources.getString(R.string.faq_question_2_title),
                        resources.getString(R.string.faq_question_2_text)
                    ),
                    FaqDataItem(
                        resources.getString(R.string.faq_question_3_title),
                        resources.getString(R.string.faq_question_3_text)
                    ),
                    FaqDataItem(
                        resources.getString(R.string.faq_question_4_title),
                        resources.getString(R.string.faq_question_4_text)
                    ),
                    FaqDataItem(
                        resources.getString(R.string.faq_question_5_title),
                        resources.getString(R.string.faq_question_5_text)
                    )
                )
            )
        }
    }
}
