/*
 * Holds fixed lists of ad network identifiers and display names, with lookups over them.
 * ALL_NETWORKS pairs each id with a display name and feeds AppodealManager.resetToDefault and
 * getNetworkName. DEFAULT_NETWORKS repeats the first ten entries of ALL_NETWORKS. The plain string
 * lists spell some names differently from ALL_NETWORKS, for example "unity ads" and "unityads"
 * against "unity_ads", so comparing names across lists needs matching forms.
 */
package com.appodeal

/**
 * List of supported Appodeal ad networks.
 */
object AppodealNetworks {

    /**
     * None of these three lists is read by any function in this object.
     */
    val INCLUDED_RU = listOf("unity ads", "mintegral", "bigoads", "vungle", "dt exchange", "bidmachine")
    val EXCLUDED_RU = listOf("yandex", "admob", "admobnative", "admobmediation", "my_target", "applovin", "bidon")
    val LOGGED_NETWORKS = listOf("a4g", "admob", "admobnative", "admobmediation", "applovin", "max", "amazon", "appodeal", "bidmachine", "bidon", "bigoads", "dtexchange", "gam", "mobilefuse", "mintegral", "inmobi", "ironsource", "levelplay", "mraid", "mytarget", "pangle", "notsy", "unityads", "vast", "vungle", "yandex")

    /**
     * Order matters here: find returns the first match, and getNetworkIds keeps this order.
     */
    val ALL_NETWORKS = listOf(
        "admob" to "Google AdMob",
        "applovin" to "AppLovin",
        "adcolony" to "AdColony",
        "unity_ads" to "Unity Ads",
        "vungle" to "Vungle",
        "chartboost" to "Chartboost",
        "ironsource" to "ironSource",
        "tapjoy" to "Tapjoy",
        "inmobi" to "InMobi",
        "mintegral" to "Mintegral",
        "bidmachine" to "BidMachine",
        "amazon" to "Amazon Ads",
        "meta_audience_network" to "Meta Audience Network",
        "yandex" to "Yandex Ads",
        "my_target" to "MyTarget",
        "pubnative" to "PubNative",
        "startapp" to "StartApp",
        "ogury" to "Ogury",
        "flurry" to "Flurry",
        "appodeal" to "Appodeal",
        "mraid" to "MRAID",
        "nast" to "Native Ad Standard Template",
        "vast" to "VAST Video Ads",
        "a4g" to "Ad4Game",
        "notsy" to "Notsy",
        "admob_native" to "Google AdMob Native"
    )

    // Default networks
    val DEFAULT_NETWORKS = listOf(
        "admob" to "Google AdMob",
        "applovin" to "AppLovin",
        "adcolony" to "AdColony",
        "unity_ads" to "Unity Ads",
        "vungle" to "Vungle",
        "chartboost" to "Chartboost",
        "ironsource" to "ironSource",
        "tapjoy" to "Tapjoy",
        "inmobi" to "InMobi",
        "mintegral" to "Mintegral"
    )

    /**
     * Get network name by ID.
     */
    fun getNetworkName(id: String): String {
        // Ids are matched exactly and case-sensitively. With no match, the id is returned with its
        // first letter capitalised, so "pangle" gives "Pangle" and "AdMob" comes back unchanged.
        return ALL_NETWORKS.find { it.first == id }?.second
            ?: id.replaceFirstChar { if (it.isLowerCase()) it.uppercase() else it.toString() }
    }

    /**
     * Get network IDs.
     */
    fun getNetworkIds(): List<String> = ALL_NETWORKS.map { it.first }

    /**
     * Get default network IDs.
     */
    fun getDefaultNetworkIds(): List<String> = DEFAULT_NETWORKS.map { it.first }
}
