// Stand-in for the Appodeal SDK's AdRevenueCallbacks (com.appodeal.ads.revenue, not served here): the revenue of
// each ad shown.
package com.appodeal.ads.revenue;

public interface AdRevenueCallbacks {
    void onAdRevenueReceive(RevenueInfo revenueInfo);
}
