/*
 * Pairs a GAdsState with its AdsType as one value with equality.
 */
package com.privenex.domain

data class GAdsStateExt(val aGAdsState : GAdsState, val adsType: AdsType)
