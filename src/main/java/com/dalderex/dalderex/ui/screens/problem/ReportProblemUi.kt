/*
 * Holds the report-a-problem screen state: the chosen issue, the issue options, attached image
 * URIs, email text and a click count.
 */
package com.dalderex.dalderex.ui.screens.problem

import android.net.Uri

data class ReportProblemUi(
    val current: Issue?,
    val issues: List<Issue>,
    val images: List<Uri>,
    val emailText: String? = null,
    val clickCounter: Int = 0
)
