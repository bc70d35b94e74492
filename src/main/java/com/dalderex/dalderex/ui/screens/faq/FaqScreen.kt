/*
 * Observes FaqViewModel's LiveData as Compose state, so each new list recomposes the screen under
 * a back bar.
 */
package com.dalderex.dalderex.ui.screens.faq

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.common.EventTracker
import com.dalderex.dalderex.R
import com.dalderex.dalderex.ui.TextStyled
import com.dalderex.dalderex.ui.colors.ThemeWrapper
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.views.BackAppBar

/**
 * The questions and answers that FaqViewModel loads, each question above its answer.
 */
@Composable
fun FaqScreen(
    navigationViewModel: NavigationViewModel = viewModel(),
    faqViewModel: FaqViewModel = viewModel(),
    tracker: EventTracker,
) {
    // Empty until the LiveData holds a value, so only the bar shows at first.
    val items = faqViewModel.uiState.observeAsState(emptyList()).value
    Column(
        modifier = Modifier
            .background(ThemeWrapper.colorsPalette.background)
            .fillMaxSize()
    ) {
        // The title comes from R.string.faq; back handling lives in BackAppBar.
        BackAppBar(R.string.faq, navigationViewModel, tracker)
        // Lazy, so only visible entries are composed; 26 dp at the sides, 32 dp at the bottom and
        // 24 dp between entries.
        LazyColumn(
            contentPadding = PaddingValues(start = 26.dp, top = 16.dp, end = 26.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            items(items) { item ->
                Column {
                    // Titles are 18 sp bold; the other TextStyled arguments keep white and the
                    // rest of its defaults.
                    TextStyled(item.title, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    // Answers sit 8 dp below their title in a fixed grey instead of a palette
                    // colour.
                    TextStyled(item.content, Modifier.padding(top = 8.dp), color = Color(0xFFCAC4D0))
                }
            }
        }
    }
}
