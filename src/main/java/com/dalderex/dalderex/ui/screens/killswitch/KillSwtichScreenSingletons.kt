/*
 * Defines four composable lambdas, each drawing one numbered step drawable across the full
 * available width. They are vals on an object, so each lambda is created once and the same
 * instance is reused. Callers passing one as a content slot therefore hand Compose an identical
 * reference on every recomposition.
 */
package com.dalderex.dalderex.ui.screens.killswitch

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.dalderex.dalderex.R

/**
 * Kotlin initializes all four vals together the first time any member of this object is accessed.
 */
internal object KillSwtichScreenSingletons {
    /**
     * Crop scales the image to cover the full width and trims any overflow instead of
     * letterboxing. The other three images follow the same rule.
     */
    val step1Image:@Composable ()-> Unit={      Image(
                painter = painterResource(R.drawable.step_1),
                contentDescription = "step 1",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )}

    /**
     * This is identical to step1Image except for the drawable and the description, as are the
     * other two images.
     */
    val step2Image:@Composable ()-> Unit={      Image(
                painter = painterResource(R.drawable.step_2),
                contentDescription = "step 2",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )}

    val step3Image:@Composable ()-> Unit={      Image(
                painter = painterResource(R.drawable.step_3),
                contentDescription = "step 3",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )}

    val step4Image:@Composable ()-> Unit={      Image(
                painter = painterResource(R.drawable.step_4),
                contentDescription = "step 4",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )}
}
