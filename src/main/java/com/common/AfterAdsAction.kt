/*
 * Callbacks run once an ad flow ends, told whether ads appeared.
 */
package com.common

interface AfterAdsAction {
    fun doAction(adsWasShown:Boolean)
    fun doMissingAction(wasFinished:Boolean)
}
