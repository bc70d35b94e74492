/*
 * Wraps one split-tunneling app as a composable lazy-list item, so the app's icon can be passed
 * where item content is expected.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.dalderex.dalderex.ui.screens.splittunneling.AppDataUi
import com.dalderex.dalderex.ui.screens.splittunneling.AppImage

internal class LocSplitRowAppImage(
    private val app: AppDataUi
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The LazyItemScope receiver is unused, and the icon is drawn with size 20 and no start
        // space.
        AppImage(app = app, imageSize = 20, startSpace = 0)
    }
}
