// Stand-in for play-services-analytics' Tracker (not served here): the tracker of one tracking id.
package com.google.android.gms.analytics;

public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }
}
