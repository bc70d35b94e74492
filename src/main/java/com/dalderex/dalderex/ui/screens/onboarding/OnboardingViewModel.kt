/*
 * Its only action records, through the injected preferences repository, that the welcome split was
 * shown, and onCleared adds nothing beyond the superclass.
 */
package com.dalderex.dalderex.ui.screens.onboarding

import androidx.lifecycle.ViewModel
import com.privenex.domain.repo.PreferencesRepository
import javax.inject.Inject

class OnboardingViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository
): ViewModel() {
    fun setShown() {
        preferencesRepository.setWelcomeSplitShown()
    }

    override fun onCleared() {
        super.onCleared()
    }

}
