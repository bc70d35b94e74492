/*
 * Supplies the app's external links and the ad bonus configuration. The links are built on the
 * first request and cached in a field. getConfigAds parses the embedded JSON string on every call
 * and reads resetPeriod and guaranteedTime with millisecond fallbacks. It takes the bonus options
 * from the built-in list and checks that their probabilities sum to about 100 before returning.
 */
package com.dalderex.dalderex.domain

import android.content.Context
import android.util.Log
import com.common.BonusOption
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONObject

class ConfigProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    private var links: Links? = null

    fun getLinks(): Links {
        if (links == null) {
            links = Links(
                qRLink = "https://site.example",
                googlePlayShare = "https://play.google.com/store/apps/details?id=${context.packageName}",
                bannerBigsBet = "https://referral.example/ref",
                payDirect = "https://site.example/#pricing",
                privacyPolicy = "https://site.example/legal/privacy-policy",
                termOfService = "https://site.example/legal/terms-of-service",
            )
        }
        // Non-null here because the branch above fills the field on the first call.
        return links!!
    }

    /**
     * This is a public var, so it can be replaced before getConfigAds runs. Its times are in
     * milliseconds: 86400000 is 24 hours and 900000 is 15 minutes, which match the code defaults.
     */
    var jsonObjectString = """
{
  "configAds": {
    "resetPeriod": 86400000,
    "guaranteedTime": 900000,
    "bonusConfigs": [
      {"time": 0, "probability": 72.0},
      {"time": 780000, "probability": 18.0},
      {"time": 3600000, "probability": 7.0},
      {"time": 7200000, "probability": 2.0},
      {"time": 10800000, "probability": 0.8},
      {"time": 21600000, "probability": 0.2}
    ]
  }
}
"""

    fun getConfigAds(): com.common.ConfigAds {
        val jsonObject = JSONObject(jsonObjectString)
        // getJSONObject throws JSONException if configAds is absent, so only the two numbers below
        // get defaults.
        val rootJsonObject = jsonObject.getJSONObject("configAds")
        val resetPeriod =
            rootJsonObject.getLong("resetPeriod", default = TimeUnit.HOURS.toMillis(24))
        val guaranteedTime =
            rootJsonObject.getLong("guaranteedTime", default = TimeUnit.MINUTES.toMillis(15))
        val listProbabilities = getDefaultBonusConfigs()
        listProbabilities.checkProbabilityDistribution()
        return com.common.ConfigAds(
            guaranteedTime = guaranteedTime,
            resetPeriod = resetPeriod,
            listProbabilities = listProbabilities,
        )
    }

    private fun List<BonusOption>.checkProbabilityDistribution() {
        val checkSum = sumOf { it.probability }
        // The default list sums to 35 + 52.6 + 8 + 3 + 1.2 + 0.2 = 100 and passes. A Throwable
        // rather than an Exception is thrown, so catch (e: Exception) blocks do not stop it.
        if (checkSum !in 99.99..100.001) {
            throw Throwable("WrongProbability checkSum should be in 99.99..100.001 sum=$checkSum")
        }
        Log.d("bonus", "probabilityDistribution :: correct")
    }

    /**
     * On any failure it keeps the entries read so far and appends all six defaults, so a bad third
     * entry yields 2 + 6 = 8 options.
     */
    private fun JSONObject.parseBonusConfigs(): MutableList<BonusOption> {
        val list = mutableListOf<BonusOption>()
        try {
            val jsonArray = this.getJSONArray("bonusConfigs")
            val length = jsonArray.length()
            for (i in 0 until length) {
                val jsonObject = jsonArray.getJSONObject(i)
                val time = jsonObject.getLong("time")
                val probability = jsonObject.getDouble("probability")
                list.add(BonusOption(time = time, probability = probability))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            list.addAll(getDefaultBonusConfigs())
        }
        return list
    }

    private fun getDefaultBonusConfigs() = listOf(
        BonusOption(
            time = 0L,
            probability = 35.0,
        ),

        BonusOption(
            time = TimeUnit.MINUTES.toMillis(5),
            probability = 52.6,
        ),
        BonusOption(
            time = TimeUnit.MINUTES.toMillis(10),
            probability = 8.0,
        ),
        BonusOption(
            time = TimeUnit.MINUTES.toMillis(20),
            probability = 3.0,
        ),
        BonusOption(
            time = TimeUnit.HOURS.toMillis(1),
            probability = 1.2,
        ),
        BonusOption(
            time = TimeUnit.HOURS.toMillis(2),
            probability = 0.2,
        ),
    )
}

/**
 * Falls back to default when the key is missing or its value cannot be read as a long. The
 * one-argument call inside resolves to JSONObject's own getLong, not to this function.
 */
fun JSONObject.getLong(key: String, default: Long): Long {
    return try {
        this.getLong(key)
    } catch (t: Throwable) {
        t.printStackTrace()
        default
    }
}
