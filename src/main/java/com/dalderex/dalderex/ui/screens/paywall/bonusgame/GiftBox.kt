package com.dalderex.dalderex.ui.screens.paywall.bonusgame

/**
 * Модель для бокса
 */
data class GiftBox(
    val id: Int, // Уникальный id для стабильной компоновки
    val isOpened: Boolean = false,
    val rewardValue: Long,
    var label: String,
){

    /**
     * Compact form for the debug log of boxes. Leaves out id.
     */
    override fun toString(): String {
        return "Box[opened=$isOpened, rw=$rewardValue , lbl=$label]"
    }

}
