// Stand-in for the Appodeal SDK's Log (com.appodeal.ads.utils, not served here): the log level of the Appodeal
// stand-in, which logs its ad events at verbose.
package com.appodeal.ads.utils;

public class Log {
    public enum LogLevel {
        none,
        verbose
    }
}
