/*
 * Immutable bonus box game screen state; every field has a default, so BonusGameState() is an
 * empty game that is not over.
 */
package com.dalderex.dalderex.ui.screens.paywall.bonusgame

data class BonusGameState(
    val boxes: List<GiftBox> = listOf(),
    val isGameOver: Boolean = false,
    val selectedReward: Long = 0,
    val showResultDialog: Boolean = false,
    //list of available bonus MINUTES
    val bonusesMinutes: List<Int> = listOf(),
    val currentTotalTime: Long = 15L,
    val alreadyHasTime: Long = 15L,
)
