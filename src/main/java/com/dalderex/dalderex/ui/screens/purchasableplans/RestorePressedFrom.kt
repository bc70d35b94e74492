/*
 * Defines three named cases for where a restore press originated.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

enum class RestorePressedFrom {
    DEFAULT, RESTORE_FROM_PURCHASE, RESTORE_FAILED
}
