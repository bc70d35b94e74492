/*
 * Renders screenshot tiles: one 80dp tile per entry of uiState.images, then one add tile while the
 * count stays below maxScreenshotsNumber. A tap on any tile opens the content picker through
 * launcher, and a tap on a delete icon asks reportViewModel to drop that image. Each tap is also
 * logged through tracker. The class is itself a composable lambda and emits no container, so the
 * caller's layout decides how the tiles line up.
 */
package com.dalderex.dalderex.ui.screens.problem

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.common.EventTracker
import com.common.TypeEvent
import com.dalderex.dalderex.R

/**
 * The launcher takes a MIME type string as input and returns a nullable Uri, so the picked image
 * comes back through the callback set up where the launcher was created, not here.
 */
class ScreenshotsContent(
    private val uiState: ReportProblemUi,
    private val maxScreenshotsNumber: Int,
    private val launcher: ManagedActivityResultLauncher<String, Uri?>,
    private val tracker: EventTracker,
    private val reportViewModel: ReportProblemViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Отображаем добавленные изображения
        for (image in uiState.images) {
            // The box is fixed at 80dp; the image and the dimmed overlay inside it are clipped or
            // sized against that square.
            Box(
                contentAlignment = Alignment.TopStart, // Расположение элементов внутри бокса
                modifier = Modifier
                    .size(80.dp)
                    .clickable {
                        // Tapping an existing tile opens the same picker and logs the same add
                        // event as the add tile.
                        launcher.launch("image/*")
                        tracker.trackEvent(TypeEvent.ClickAddScreenshot)
                    }
                    .background(color = Color.Transparent, RoundedCornerShape(16.dp))
                    .border(
                        border = BorderStroke(1.dp, Color.White),
                        RoundedCornerShape(16.dp)
                    )
            ) {
                //  отображаем изображение
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(image)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.clip(RoundedCornerShape(16.dp)),
                    contentScale = ContentScale.Crop
                )

                //  отображаем кнопку удаления
                Box(
                    contentAlignment = Alignment.TopStart, // Расположение элементов внутри бокса
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Color.Black.copy(alpha = 0.3f)
                        )
                ) {
                    // Only the centered icon is clickable, not the whole dimmed overlay.
                    Image(
                        painter = painterResource(id = R.drawable.ic_baseline_delete_24),
                        contentDescription = null,
                        modifier =
                        Modifier
                            .clickable {
                                // This class only reads uiState.images, so the tile goes away only
                                // when a new state without this image reaches it.
                                reportViewModel.removeImage(image)
                                tracker.trackEvent(TypeEvent.ClickRemoveScreenshot)

                            }
                            .align(Alignment.Center)
                    )
                }

            }

        }
        // The comparison is strict: with a limit of 3, two images show the add tile and three hide
        // it; a limit of 0 never shows it.
        if (uiState.images.size < maxScreenshotsNumber)
            Box(
                contentAlignment = Alignment.TopStart, // Расположение элементов внутри бокса
                modifier = Modifier
                    .size(80.dp)
                    .clickable {
                        // обработчик клика на кнопку скриншота
                        launcher.launch("image/*")

                        // The launch call does not block, so the event is logged before any image
                        // is chosen, even if the picker is cancelled.
                        tracker.trackEvent(TypeEvent.ClickAddScreenshot)

                    }
                    .background(color = Color.Transparent, RoundedCornerShape(16.dp))
                    .border(
                        border = BorderStroke(1.dp, Color.White),
                        RoundedCornerShape(16.dp)
                    )
            ) {

                Image(
                    painter = painterResource(id = R.drawable.ic_baseline_add_a_photo_24),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center)
                )
            }

    }

}
