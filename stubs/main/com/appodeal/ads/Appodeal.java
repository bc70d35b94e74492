// Stand-in for the Appodeal SDK (com.appodeal.ads, not served here; an ad network is not rebuilt). Toward the app it
// behaves as the ad network would, with no UI and one network of its own: initialize() finishes without errors,
// cache() loads the asked number of ads of a type once that type is initialized, show() takes one loaded ad and
// reports it shown and its revenue (nothing earned: 0 USD), then, SHOW_MS later, an interstitial closed, or a
// rewarded video finished (REWARD_AMOUNT of REWARD_CURRENCY) and, SHOW_MS after that, closed having finished.
// Every callback comes on the main looper. Test mode, network and muting settings are only logged.
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.appodeal.ads.revenue.AdRevenueCallbacks;
import com.appodeal.ads.revenue.RevenueInfo;
import com.appodeal.ads.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class Appodeal {
    public static final int INTERSTITIAL = 1;
    public static final int REWARDED_VIDEO = 2;

    static final String NETWORK = "stand-in";
    static final double REWARD_AMOUNT = 1.0;
    static final String REWARD_CURRENCY = "reward";
    /** How long a shown ad stays up before it finishes or closes, as a viewer would take. */
    static final long SHOW_MS = 1000;

    private static final int[] TYPES = {INTERSTITIAL, REWARDED_VIDEO};
    private static int initialized;
    private static final int[] requested = new int[3];
    private static final int[] loaded = new int[3];
    private static volatile Log.LogLevel logLevel = Log.LogLevel.none;
    private static volatile InterstitialCallbacks interstitialCallbacks;
    private static volatile RewardedVideoCallbacks rewardedVideoCallbacks;
    private static volatile AdRevenueCallbacks adRevenueCallbacks;

    public interface InitializationCallback {
        void onInitializationFinished(List<Exception> errors);
    }

    public static void initialize(Activity activity, String appKey, int adTypes, InitializationCallback callback) {
        post(0, () -> {
            synchronized (Appodeal.class) {
                initialized |= adTypes;
            }
            log("initialized " + adTypes);
            callback.onInitializationFinished(new ArrayList<>());
            load(adTypes);
        });
    }

    public static synchronized boolean isInitialized(int adTypes) {
        return (initialized & adTypes) == adTypes;
    }

    /** Asked before its type is initialized, the load waits for initialize(). */
    public static void cache(Activity activity, int adTypes, int count) {
        synchronized (Appodeal.class) {
            for (int type : TYPES) {
                if ((adTypes & type) != 0) {
                    requested[type] = Math.max(requested[type], count);
                }
            }
        }
        post(0, () -> load(adTypes));
    }

    public static synchronized boolean isLoaded(int adType) {
        return (adType == INTERSTITIAL || adType == REWARDED_VIDEO) && loaded[adType] > 0;
    }

    public static boolean show(Activity activity, int adType) {
        synchronized (Appodeal.class) {
            if (!isLoaded(adType)) {
                log("nothing loaded to show for " + adType);
                return false;
            }
            loaded[adType]--;
        }
        post(0, () -> {
            log("shown " + adType);
            if (adType == INTERSTITIAL) {
                InterstitialCallbacks callbacks = interstitialCallbacks;
                if (callbacks != null) callbacks.onInterstitialShown();
            } else {
                RewardedVideoCallbacks callbacks = rewardedVideoCallbacks;
                if (callbacks != null) callbacks.onRewardedVideoShown();
            }
            AdRevenueCallbacks revenue = adRevenueCallbacks;
            if (revenue != null) revenue.onAdRevenueReceive(new RevenueInfo(NETWORK, adType, 0.0, "USD"));
        });
        if (adType == INTERSTITIAL) {
            post(SHOW_MS, () -> {
                log("closed " + adType);
                InterstitialCallbacks callbacks = interstitialCallbacks;
                if (callbacks != null) callbacks.onInterstitialClosed();
            });
        } else {
            post(SHOW_MS, () -> {
                log("finished " + adType);
                RewardedVideoCallbacks callbacks = rewardedVideoCallbacks;
                if (callbacks != null) callbacks.onRewardedVideoFinished(REWARD_AMOUNT, REWARD_CURRENCY);
            });
            post(2 * SHOW_MS, () -> {
                log("closed " + adType);
                RewardedVideoCallbacks callbacks = rewardedVideoCallbacks;
                if (callbacks != null) callbacks.onRewardedVideoClosed(true);
            });
        }
        return true;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static void setAdRevenueCallbacks(AdRevenueCallbacks callbacks) {
        adRevenueCallbacks = callbacks;
    }

    public static void setLogLevel(Log.LogLevel level) {
        logLevel = level;
    }

    public static void setTesting(boolean testing) {
        log("testing " + testing);
    }

    public static void disableNetwork(String network) {
        log("network disabled: " + network);
    }

    public static void muteVideosIfCallsMuted(boolean mute) {
        log("mute videos if calls muted: " + mute);
    }

    /** On the main looper: hands each initialized type's requested ads over as loaded. */
    private static void load(int adTypes) {
        for (int type : TYPES) {
            synchronized (Appodeal.class) {
                if ((adTypes & type) == 0 || (initialized & type) == 0 || requested[type] == 0) {
                    continue;
                }
                loaded[type] = Math.max(loaded[type], requested[type]);
                requested[type] = 0;
            }
            log("loaded " + type);
            if (type == INTERSTITIAL) {
                InterstitialCallbacks callbacks = interstitialCallbacks;
                if (callbacks != null) callbacks.onInterstitialLoaded(false);
            } else {
                RewardedVideoCallbacks callbacks = rewardedVideoCallbacks;
                if (callbacks != null) callbacks.onRewardedVideoLoaded(false);
            }
        }
    }

    private static void post(long delayMs, Runnable event) {
        new Handler(Looper.getMainLooper()).postDelayed(event, delayMs);
    }

    private static void log(String message) {
        if (logLevel == Log.LogLevel.verbose) {
            android.util.Log.v("Appodeal", message);
        }
    }
}
