// Stand-in for the Appodeal SDK's RevenueInfo (com.appodeal.ads.revenue, not served here): one shown ad's revenue.
package com.appodeal.ads.revenue;

public class RevenueInfo {
    private final String networkName;
    private final int adType;
    private final double revenue;
    private final String currency;

    public RevenueInfo(String networkName, int adType, double revenue, String currency) {
        this.networkName = networkName;
        this.adType = adType;
        this.revenue = revenue;
        this.currency = currency;
    }

    public String getNetworkName() {
        return networkName;
    }

    public int getAdType() {
        return adType;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getCurrency() {
        return currency;
    }
}
