/*
 * Error and result string pair marked @Keep, so code shrinking leaves the class and its field
 * names intact.
 */
package com.dorrotra.sdk.api

import androidx.annotation.Keep

@Keep
data class ErrorContent(
    val error: String,
    val result: String
)
