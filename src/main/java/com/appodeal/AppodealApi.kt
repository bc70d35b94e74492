/*
 * Asks the Appodeal SDK to cache a given number of interstitial or rewarded video ads for an
 * activity.
 */
package com.appodeal

import android.app.Activity

import com.appodeal.ads.Appodeal

object AppodealApi {
    fun cacheInterstitial(context: Activity, count: Int) {
        Appodeal.cache(context, Appodeal.INTERSTITIAL, count)
    }

    fun cacheRewarded(context: Activity, count: Int) {
        Appodeal.cache(context, Appodeal.REWARDED_VIDEO, count)
    }
}
