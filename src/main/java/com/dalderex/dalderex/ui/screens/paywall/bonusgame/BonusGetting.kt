/*
 * Contract for anything that yields a single bonus value as a Long.
 */
package com.dalderex.dalderex.ui.screens.paywall.bonusgame

interface BonusGetting {

    fun getBonus(): Long

}
