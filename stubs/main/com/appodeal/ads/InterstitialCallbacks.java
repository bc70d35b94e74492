// Stand-in for the Appodeal SDK's InterstitialCallbacks (com.appodeal.ads, not served here): what the Appodeal
// stand-in reports about interstitials.
package com.appodeal.ads;

public interface InterstitialCallbacks {
    void onInterstitialLoaded(boolean isPrecache);

    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialShowFailed();

    void onInterstitialClicked();

    void onInterstitialClosed();

    void onInterstitialExpired();
}
