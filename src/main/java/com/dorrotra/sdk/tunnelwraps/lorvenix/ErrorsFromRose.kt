/*
 * Four error kinds; ordinals follow declaration order, so reordering shifts them.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

enum class ErrorsFromRose {
    ERROR_AUTH,            // 0
    ERROR_NOT_ALLOWED,     // 1
    ERROR_BACKEND,         // 2
    ERROR_NODE             // 3
}
