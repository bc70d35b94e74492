package com.dalderex.dalderex.data.periodicjob

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Holds the context its factory hands in; nothing in the app asks it for more.
 */
class PeriodicTokenUpdate @Inject constructor(
    @ApplicationContext val context: Context
)
